/*
 * Backs one row of the topic list. It copies a topic's applaud state, its first two linked goods
 * and its HTML content into bindable fields. Its commands open the topic, its store, its images in
 * a gallery, or a linked goods detail screen. The applaud command sends a request and updates
 * applauded, applaudCount and the shared detail object from the answer, using applaudPending to
 * ignore taps while a request is in flight. Messages go to the owning fragment's snackbar when it
 * is a BaseFragment or BaseBindingFragment, and to the activity otherwise.
 */
package com.galbeto.fauna.fragment.mainPage.viewModel;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.topic.TopicDetailActivity;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.entity.TopicPicInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.databinding.TopicListItemGoodsLayoutBinding;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragmentItemViewModel extends BaseViewModel {
    public final ObservableBoolean applauded = new ObservableBoolean(false);
    public final ObservableLong applaudCount = new ObservableLong();
    public final ObservableField<SpuView> firstSpu = new ObservableField<>();
    public final ObservableField<SpuView> secondSpu = new ObservableField<>();
    public final ObservableField<Drawable> avatar = new ObservableField<>();
    public final ObservableField<Spanned> content = new ObservableField<>();

    private Fragment fragment;
    private BaseActivity activity;
    /**
     * The entity this row was built from. applaudCommand writes its isApplauded field, so later
     * checks see the new state.
     */
    public TopicDetailInfo detail;
    /**
     * True from sending an applaud request until onNext or onError clears it.
     */
    private boolean applaudPending;

    public ReplyCommand openDetailCommand = new ReplyCommand(() -> {
        Bundle b = new Bundle();
        b.putLong("topicId", detail.id);
        activity.pushActivityForResult(TopicDetailActivity.class, b, 0);
    });

    public ReplyCommand<View> imageClickCommand = new ReplyCommand<View>(view -> {
        // Image urls are collected in the order of detail.pics, and the clicked view's id picks
        // the start index: img_0, img_1 and img_2 map to 0, 1 and 2. Any other id, or an empty
        // pics list, opens nothing.
        if (FaunaCommonUtil.getInstance().listIsNotNull(detail.pics)) {
            List<String> imgList = new ArrayList<>();
            for (TopicPicInfo info : detail.pics) {
                imgList.add(info.imgUrl);
            }
            switch (view.getId()) {
                case R.id.img_0:
                    openGallery(imgList, 0);
                    break;
                case R.id.img_1:
                    openGallery(imgList, 1);
                    break;
                case R.id.img_2:
                    openGallery(imgList, 2);
                    break;
            }
        }
    });

    public ReplyCommand storeClickCommand = new ReplyCommand(() -> {
        // A tap on a topic without a store id does nothing.
        if (detail.storeId != null) {
            Bundle b = new Bundle();
            b.putLong("storeId", detail.storeId);
            activity.pushView(VipStoreActivity.class, b);
        }
    });

    public ReplyCommand applaudCommand = new ReplyCommand(() -> {
        // An applaud is sent only when none is pending and the topic is not already marked. An
        // empty isApplauded or "N" qualifies; "Y" or any other value does not.
        if (!applaudPending && (TextUtils.isEmpty(detail.isApplauded) || TextUtils.equals(detail.isApplauded, "N"))) {
            // The flag is set before the request so that a second tap during the round trip is
            // ignored.
            applaudPending = true;
            Observable<Result<Long>> observableNum = Net.getApi(TopicApi.class, true).applaudTopic(detail.id);
            Net.subscribe(observableNum, new SimpleObserver<Result<Long>>(activity) {

                @Override
                public void onNext(Result<Long> longResult) {
                    applaudPending = false;
                    if (longResult.success) {
                        applauded.set(true);
                        showToast("点赞成功");
                        //点赞后返回可变更的点赞数
                        if (longResult.data != null)
                            applaudCount.set(longResult.data);
                        // Marking the entity "Y" makes later taps fail the check above, and a row
                        // rebuilt from the same detail starts as applauded. applaudCount is
                        // replaced only when the server returns a count; otherwise the old count
                        // stays.
                        detail.isApplauded = "Y";
                    }else{
                        showToast("点赞失败，请稍后再试");
                        applauded.set(false);
                    }
                }
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // The flag is cleared on error as well as in onNext, so the user can retry
                    // after a failure.
                    applaudPending = false;
                    showToast("点赞失败，请稍后再试");
                    applauded.set(false);
                }
            });
        }
    });

    public ReplyCommand firstSpuCommand = new ReplyCommand(() -> {
        // openSpu reads firstSpu at tap time; firstSpu is set only when detail.spus is non-empty.
        openSpu(firstSpu.get());
    });

    public ReplyCommand secondSpuCommand = new ReplyCommand(() -> {
        openSpu(secondSpu.get());
    });

    public TopicListFragmentItemViewModel(Fragment fragment, TopicDetailInfo detail) {
        this.fragment = fragment;
        this.activity = (BaseActivity) fragment.getActivity();
        this.detail = detail;
        // Only an exact "Y" marks the row applauded; other values leave applauded false.
        if (!TextUtils.isEmpty(this.detail.isApplauded)) {
            if (TextUtils.equals(this.detail.isApplauded, "Y"))
                applauded.set(true);
        }
        applaudCount.set(this.detail.applaudNum);
        if (this.detail != null) {
            if (FaunaCommonUtil.getInstance().listIsNotNull(this.detail.spus)) {
                // At most two goods are kept. A list of three sets firstSpu to index 0 and
                // secondSpu to index 1 and drops the third; a list of one leaves secondSpu null.
                firstSpu.set(this.detail.spus.get(0));
                if (this.detail.spus.size() > 1)
                    secondSpu.set(this.detail.spus.get(1));
            }

            if (this.detail != null && !TextUtils.isEmpty(this.detail.content)) {
                // The content is parsed as HTML into a Spanned, so the bound text keeps the
                // markup's styling.
                content.set(Html.fromHtml(this.detail.content));
            }
        }


        // Every row gets the bundled default avatar drawable.
        avatar.set(activity.getResources().getDrawable(R.drawable.em_default_avatar));
    }


    private void openGallery(List<String> imgList, int currentPos) {
        Bundle b = new Bundle();
        // The cast needs an ArrayList; imageClickCommand builds one, so it holds for that caller.
        b.putStringArrayList("imgList", (ArrayList<String>) imgList);
        b.putInt("currentPos", currentPos);
        b.putString("pageFrom", "GoodsDetailActivity");
        activity.pushActivityForResult(PhotoGalleryActivity.class, b, 0);
    }

    /**
     * Builds one inflated goods row per SpuView, 67.5dp high with a 2dp top margin. Each row's tap
     * opens the goods detail, or shows a snackbar when the id is missing. Returns null for a null
     * or empty list.
     */
    private List<View> createGoodsViews(List<SpuView> spuViews) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(spuViews)) {
            List<View> views = new ArrayList<>();
            for (final SpuView spuView : spuViews) {

                TopicListItemGoodsLayoutBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.topic_list_item_goods_layout, null, false);
                binding.setHidden(true);
                binding.setSpuView(spuView);
                binding.getRoot().setOnClickListener(v -> {
                    if (spuView.id != null) {
                        Bundle b = new Bundle();
                        // The id is sent as a string under spuId, the same key openSpu uses.
                        b.putString("spuId", String.valueOf(spuView.id));
                        activity.pushActivityForResult(GoodsDetailActivity.class, b, 0);
                    } else {
                        activity.showShortSnackbar(activity.getResources().getString(R.string.spu_no_id));
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        AppUtil.dp2px(67.5f));
                lp.topMargin = AppUtil.dp2px(2f);
                binding.itemLayout.setLayoutParams(lp);
                views.add(binding.getRoot());
            }
            return views;
        }
        return null;
    }
    private void openSpu(SpuView spuView) {
        // A goods entry without an id cannot be opened, so a snackbar is shown instead.
        if(spuView.id!=null) {
            Bundle b = new Bundle();
            b.putString("spuId", String.valueOf(spuView.id));
            activity.pushActivityForResult(GoodsDetailActivity.class, b, 0);
        }else{
            activity.showShortSnackbar(activity.getResources().getString(R.string.spu_no_id));
        }
    }

    private void showToast(String text) {
        // The fragment's snackbar is tried first; the activity is the fallback.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).showShortSnackbar(text);
        } else if (fragment instanceof BaseBindingFragment) {
            ((BaseBindingFragment) fragment).showShortSnackbar(text);
        } else {
            activity.showShortSnackbar(text);
        }
    }

}
