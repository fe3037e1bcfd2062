/*
 * Shows topics in a RecyclerView, each with three square pictures, a like counter, attached goods
 * and an optional selection mark. Three lists run in parallel by position: topics, checkedStates
 * and applauseCounts. Callers fill all three through the getters. onBindViewHolder fills the
 * data-bound row and tags its root with the topic, so clicks and late network replies can tell
 * which topic a recycled row now shows. It also wires clicks that open the detail, goods or
 * gallery screens through the BaseActivity.
 */
package com.galbeto.fauna.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.topic.TopicDetailActivity;
import com.galbeto.fauna.activity.user.PersonalCollectionActivity;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.entity.TopicPicInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.TopicGoodsItemBinding;
import com.galbeto.fauna.databinding.TopicSquareTopicItemLayoutBinding;
import com.galbeto.fauna.fragment.mainPage.TopicFragment;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicSquareListAdapter extends RecyclerView.Adapter<TopicSquareListAdapter.ViewHolder> {

    /**
     * Topics to show; getItemCount follows this list only, so checkedStates and applauseCounts
     * need at least as many entries, or get(position) fails during binding.
     */
    private List<TopicDetailInfo> topics;
    private List<Boolean> checkedStates;
    private List<Long> applauseCounts;
    private BaseActivity activity;
    /**
     * Optional host fragment; when it is a TopicFragment, messages go to its coordinatorLayout
     * instead of the activity's snackbar.
     */
    private Fragment fragment;
    private int screenWidth;
    private boolean showLikeState = false;
    /**
     * When true, each row shows a toggle that flips the matching checkedStates entry.
     */
    private boolean selectMode = false;

    public TopicSquareListAdapter(BaseActivity activityParam){
        this.activity = activityParam;
        topics = new ArrayList<>();
        checkedStates = new ArrayList<>();
        // The screen width is read once here and later split into three picture widths.
        screenWidth = activityParam.screenWidth;
        applauseCounts = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return topics.size();
    }

    public List<Long> getApplauseCounts(){
        return applauseCounts;
    }

    public List<Boolean> getCheckedStates(){
        return checkedStates;
    }

    public List<TopicDetailInfo> getTopics(){
        return topics;
    }

    @Override
    public TopicSquareListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view = View.inflate(activity, R.layout.topic_square_topic_item_layout, null);
        return new ViewHolder(view);
    }

    public void setSelectMode(boolean flag){
        selectMode = flag;
    }

    public void setShowLikeState(boolean flag){
        showLikeState = flag;
    }

    public void setFragment(Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(final TopicSquareListAdapter.ViewHolder holder, final int position) {

        final TopicDetailInfo info = topics.get(position);
        // 41: binding variable id of the topic item
        holder.getBinding().setVariable(41,info);
        holder.getBinding().executePendingBindings();
        // The three pictures share the width left after 25dp of gaps; for example, a 1080px screen
        // at density 3 leaves 1080 - 75 = 1005, so each side is 335px.
        int picWidth = (screenWidth - AppUtil.dp2px(25)) / 3;

        final TopicSquareTopicItemLayoutBinding binding = (TopicSquareTopicItemLayoutBinding) holder.getBinding();
        binding.topicPic1.getLayoutParams().width = picWidth;
        binding.topicPic1.getLayoutParams().height = picWidth;
        binding.topicPic2.getLayoutParams().width = picWidth;
        binding.topicPic2.getLayoutParams().height = picWidth;
        binding.topicPic3.getLayoutParams().width = picWidth;
        binding.topicPic3.getLayoutParams().height = picWidth;

        // The topic is stored on the root so the click handler reads whichever topic the row shows
        // when it is clicked. The async callbacks below compare this tag with their captured topic
        // and skip view updates once the row has been rebound to another topic.
        binding.itemRootView.setTag(info);
        binding.itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TopicDetailInfo topicDetailInfo = (TopicDetailInfo) v.getTag();

                // A trace event with the topic id is sent only from the collection screen; any
                // failure there is logged, and the detail screen still opens.
                if(activity != null && activity instanceof PersonalCollectionActivity){
                    try{

                        // 埋点：收藏页点击话题
                        HashMap<String,Object> data = new HashMap<>();
                        data.put("postId", topicDetailInfo.id);

                        TraceUtil.Companion.getInstance().sendEventTrace(
                                TraceUtil.Companion.getInstance().buildEventParams(
                                        Integer.valueOf(2203),
                                        data,
                                        ((PersonalCollectionActivity)activity).getClass(),
                                        ((PersonalCollectionActivity)activity).getIntent())
                        );
                    } catch (Exception ex){
                        ULog.e(ex.getMessage());
                    }

                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("topicId",topicDetailInfo.id);
                activity.pushActivityForResult(TopicDetailActivity.class,bundle,0);
            }
        });

        if(selectMode){

            binding.chooseBtnLayout.setVisibility(View.VISIBLE);

            // The icon is set from the stored flag on every bind because a recycled row may still
            // carry the previous topic's icon.
            if(checkedStates.get(position)){
                binding.chooseBtn.setImageResource(R.drawable.ico_xuanzhong_hl);
            } else {
                binding.chooseBtn.setImageResource(R.drawable.ico_xuanzhong_normal);
            }
            binding.chooseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped in the shared list first, so it survives scrolling, and
                    // then the icon is changed to match it.
                    if(checkedStates.get(position)){
                        checkedStates.set(position,false);
                        binding.chooseBtn.setImageResource(R.drawable.ico_xuanzhong_normal);
                    } else {
                        checkedStates.set(position,true);
                        binding.chooseBtn.setImageResource(R.drawable.ico_xuanzhong_hl);
                    }
                }
            });
        } else {
            binding.chooseBtnLayout.setVisibility(View.GONE);
        }


        // The count comes from applauseCounts, not from the topic, so a count set by a like reply
        // shows again when the row is rebound.
        binding.applaudNum.setText(""+String.valueOf(applauseCounts.get(position)));

        binding.applaudLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A request is sent only while the topic is not marked as liked; once a
                        // reply succeeds the flag becomes "Y", and later taps on this topic do
                        // nothing.
                        if (TextUtils.isEmpty(info.isApplauded) || TextUtils.equals(info.isApplauded, "N")) {

                            Net.subscribe(Net.create(TopicApi.class, true).applaudTopic(info.id),
                                    new SimpleObserver<Result<Long>>(activity) {

                                        @Override
                                        public void onNext(Result<Long> result) {
                                            // On success, the count in result.data, when present,
                                            // replaces the stored count; the icon and the number
                                            // change only if the row still shows this topic.
                                            if (result.success) {

                                                if(fragment != null && fragment instanceof TopicFragment){
                                                    SnackbarUtil.getInstance().showShortMessage(((TopicFragment)fragment).coordinatorLayout,"点赞成功");
                                                } else {
                                                    activity.showShortSnackbar("点赞成功");
                                                }
                                                if (binding.itemRootView.getTag() == info) {
                                                    binding.likeIcon.setImageResource(R.drawable.ico_dianzan_hl);
                                                }
                                                if (null != result.data) {
                                                    applauseCounts.set(position,result.data);
                                                    if (binding.itemRootView.getTag() == info) {
                                                        binding.applaudNum.setText(""+String.valueOf(applauseCounts.get(position)));
                                                    }
                                                }
                                                info.isApplauded = "Y";

                                            } else {

                                                // A failed reply, like an error, leaves the liked
                                                // flag unchanged so the user can tap again, and
                                                // resets the icon to the unliked one.
                                                if(fragment != null && fragment instanceof TopicFragment){
                                                    SnackbarUtil.getInstance().showShortMessage(((TopicFragment)fragment).coordinatorLayout,"点赞失败，请稍后再试");
                                                } else {
                                                    activity.showShortSnackbar("点赞失败，请稍后再试");
                                                }
                                                if (binding.itemRootView.getTag() == info) {
                                                    binding.likeIcon.setImageResource(R.drawable.ico_dianzan);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            ULog.e(error.getMessage());
                                            if (binding.itemRootView.getTag() == info) {
                                                binding.likeIcon.setImageResource(R.drawable.ico_dianzan);
                                            }

                                            if(fragment != null && fragment instanceof TopicFragment){
                                                SnackbarUtil.getInstance().showShortMessage(((TopicFragment)fragment).coordinatorLayout,"点赞失败，请稍后再试");
                                            } else {
                                                activity.showShortSnackbar("点赞失败，请稍后再试");
                                            }
                                        }
                                    });
                        }
                    }
                });

        // Goods views from the topic previously bound to this recycled row are removed before the
        // current ones are added.
        binding.productLayout.removeAllViews();
        if (FaunaCommonUtil.getInstance().listIsNotNull(info.spus)) {

            binding.productLayout.setVisibility(View.VISIBLE);
            // One LayoutParams object is created for the first goods item and shared by every item
            // of this bind: full width, 67.5dp high, with a 2dp top margin.
            LinearLayout.LayoutParams params = null;
            for (int i = 0; i < info.spus.size(); i++) {

                final SpuView spu = info.spus.get(i);
                TopicGoodsItemBinding itemBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.topic_goods_item, null, false);
                itemBinding.setHidden(true);
                itemBinding.setSpuView(spu);
                itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Goods without an id show a message instead of opening the goods detail
                        // screen; the id is passed as a string under spuId.
                        if(spu.id != null){
                            Bundle bundle = new Bundle();
                            bundle.putString("spuId", String.valueOf(spu.id));
                            activity.pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
                        } else {
                            activity.showShortSnackbar(activity.getResources().getString(R.string.spu_no_id));
                        }
                    }
                });

                if (params == null) {
                    params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            AppUtil.dp2px(67.5f));
                    params.topMargin = AppUtil.dp2px(2);
                }
                itemBinding.itemLayout.setLayoutParams(params);
                binding.productLayout.addView(itemBinding.getRoot());
            }
        } else {
            binding.productLayout.setVisibility(View.GONE);
        }


        /**
         * 九宫格处理
         */
        if (FaunaCommonUtil.getInstance().listIsNotNull(info.pics)) {
            // URLs are collected in picture order, so the index passed by each picture tap is the
            // gallery's start position; only the three picture views get listeners, whatever the
            // picture count.
            final List<String> picUrls = new ArrayList<>();
            for (TopicPicInfo pic : info.pics) {
                picUrls.add(pic.imgUrl);
            }

            binding.topicPic1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhotoGallery(picUrls,0);
                }
            });
            binding.topicPic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhotoGallery(picUrls,1);
                }
            });
            binding.topicPic3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhotoGallery(picUrls,2);
                }
            });
        }

    }

    /**
     * Opens the gallery at the given index with the download and delete actions hidden; the cast
     * holds because the only caller builds the list as an ArrayList.
     */
    private void openPhotoGallery(List<String> picUrls,int position){
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgList",(ArrayList<String>) picUrls);
        bundle.putInt("currentPos",position);
        bundle.putBoolean("showDownloadImg",false);
        bundle.putBoolean("showDeleteImg",false);
        activity.pushActivityForResult(PhotoGalleryActivity.class,bundle,0);
    }

    /**
     * Holds the data binding attached to the inflated row; onBindViewHolder casts it to the topic
     * item binding type.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding(){
            return binding;
        }


    }
}
