/*
 * Shared base for sale-activity screens. onCreate looks up the common state views and the list,
 * and wires list taps to open goods detail pages. A screenshot path that comes back through
 * onActivityResult opens a share panel. Subclasses load an ActivityInfo into activityInfo, then
 * call setupHeaderFooter and setViewVisibility. The row click handler and hitSpu read
 * activityInfo, so a row tap relies on that field being filled first. originType and originId, set
 * by subclasses, go into the trace value attached to each goods page that is opened.
 */
package com.galbeto.fauna.activity.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivityJSParam;
import com.galbeto.fauna.api.entity.ActivityStyleInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.HitSpuParam;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BaseGlideBuilder;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.SnackbarUtil;
import com.galbeto.fauna.widget.SharePopWindow;

import java.util.HashMap;
import java.util.Map;

public abstract class SaleBaseActivity extends BaseActivity {

    protected ActivityJSParam jsParam;
    /**
     * Set by subclasses once data loads and combined into the goodsOrigin trace value when a list
     * row opens a goods page.
     */
    public String originType, originId;
    /**
     * Starts as an empty instance, but a subclass may replace it with null when the loaded
     * activity has no style block.
     */
    protected ActivityStyleInfo styleInfo = new ActivityStyleInfo();
    /**
     * The loaded activity. The row click handler reads its goods list, and hitSpu reads its id.
     */
    protected ActivityInfo activityInfo;
    protected LinearLayout contentLayout, loadFailView;
    protected LinearLayout emptyView, progressView;
    protected TextView errorText;
    protected ListView listView;
    protected CoordinatorLayout coordinatorLayout;
    protected ImageView headerImage;
    /**
     * Replaced each time the rule image finishes loading, and this is the footer that
     * setupHeaderFooter removes on the next call.
     */
    protected View footerView;
    /**
     * Holds the panel most recently shown so that the share command closures can dismiss it.
     */
    private SharePopWindow sharePopWindow;


    @Override
    protected abstract void onLoginCancelled();

    /**
     * coordinatorLayout is null when the subclass layout has no view_snackbar view, and then the
     * base snackbar handling is used.
     */
    @Override
    public void showShortSnackbar(String msg) {
        if (coordinatorLayout != null) {
            SnackbarUtil.getInstance().showShortMessage(coordinatorLayout, msg);
        } else {
            super.showShortSnackbar(msg);
        }
    }

    @Override
    protected abstract void onFirstFocus();

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void onLoginSuccess();

    /**
     * Builds three commands under the keys SharePopWindow receives. Each shares the same
     * screenshot file with the same title and text but a different integer and channel string,
     * then dismisses the panel. The panel is anchored at the bottom centre of the R.id.container
     * view.
     */
    private void showSharePopup(String filePath) {
        Map<String, ReplyCommand> map = new HashMap<>();
        ReplyCommand shareToFriendCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(currentActivity, "示例商城分享", "我用示例商城APP分享了一张图片给你，快去看看吧！",
                    filePath, 0, "wechat");
            sharePopWindow.dismiss();
        });
        ReplyCommand shareToMomentCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(currentActivity, "示例商城分享", "我用示例商城APP分享了一张图片给你，快去看看吧！",
                    filePath, 1, "wechat");
            sharePopWindow.dismiss();
        });
        ReplyCommand shareToDingtalkCommand = new ReplyCommand<>(() -> {
            FaunaCommonUtil.shareScreenShot(currentActivity, "示例商城分享", "我用示例商城APP分享了一张图片给你，快去看看吧！",
                    filePath, -1, "dingtalk");
            sharePopWindow.dismiss();
        });
        map.put("wechat_friend", shareToFriendCommand);
        map.put("wechat_moment", shareToMomentCommand);
        map.put("dingtalk", shareToDingtalkCommand);
        sharePopWindow = new SharePopWindow(currentActivity, map);
        sharePopWindow.showAtLocation((View) currentActivity.findViewById(R.id.container),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回截图文件路径时弹出分享面板
        if (resultCode == 40 && data != null) {
            showSharePopup(data.getStringExtra("filePath"));
        }
        // The base class still receives every result, including code 40. SeckillingActivity calls
        // this method first and only then checks its own codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lookup returns null when a subclass layout lacks that id. listView and
        // coordinatorLayout are null-checked later, but setViewVisibility uses the three state
        // views directly.
        contentLayout = findViewById(R.id.content_layout);
        loadFailView = findViewById(R.id.loading_fail_view);
        emptyView = findViewById(R.id.empty_view);
        errorText = findViewById(R.id.error_content);
        progressView = findViewById(R.id.progress);
        listView = findViewById(R.id.list_view);
        coordinatorLayout = findViewById(R.id.view_snackbar);

        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int index, long id) {
                    // When a header is attached, position 0 is the header image and opens nothing.
                    // Other positions shift down by one to index activityGoodsViewList, so
                    // position 3 maps to goods entry 2.
                    if (((listView.getHeaderViewsCount() > 0) && (0 == index))) {
                        return;
                    } else {
                        index--;
                        // Positions past the goods list are ignored. With 5 goods, the footer sits
                        // at position 6, which becomes index 5 and fails this check.
                        if (index < activityInfo.activityGoodsViewList.size()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFromActivity", true);
                            // The detail page opens even when the entry lacks spu data. In that
                            // case only the trace value, the spuId extra and the hit report are
                            // skipped.
                            if (activityInfo != null && FaunaCommonUtil.getInstance().listIsNotNull(activityInfo.activityGoodsViewList)
                                    && activityInfo.activityGoodsViewList.get(index).getSpuView() != null
                                    && activityInfo.activityGoodsViewList.get(index).getSpuId() != null) {
                                // Stores originType and originId, formatted with string1_string2,
                                // under a key built from GoodsDetailActivity and this spu id.
                                addTraceValue(buildClassPageKey(GoodsDetailActivity.class,
                                        String.valueOf(activityInfo.activityGoodsViewList.get(index).getSpuId())),
                                        "goodsOrigin",
                                        formatString(R.string.string1_string2, originType, originId));
                                bundle.putString("spuId", String.valueOf(activityInfo.activityGoodsViewList.get(index).getSpuId()));
                                // Reports the tap with the spu view's id and the entry's bid spu
                                // id.
                                hitSpu(activityInfo.activityGoodsViewList.get(index).getSpuView().spuId,
                                        activityInfo.activityGoodsViewList.get(index).getBidSpuId());
                            }
                            pushActivityForResult(GoodsDetailActivity.class, bundle, 0);
                        }
                    }
                }
            });
        }
        // Starts the behaviour trace at the current top activity and registers screenshot
        // listening. onDestroy clears the trace again.
        BehaviourTrace.setStartTracePoint(ActivityCollector.Companion.getTopActivityName());
        FaunaCommonUtil.getInstance().addScreenShotListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BehaviourTrace.clear();
    }

    /**
     * Sends the activity id with the tapped spu id and bid spu id. The observer adds nothing
     * beyond SimpleObserver's own handling, so the result is not used here.
     */
    private void hitSpu(Long spuId, Long bidSpuId) {
        HitSpuParam param = new HitSpuParam();
        param.setActivityId(activityInfo.id);
        param.setSpuId(spuId);
        param.setBidSpuId(bidSpuId);
        Net.subscribe(Net.getApi(ActivityApi.class, true).hitSpu(param), new SimpleObserver<Result>() {
            @Override
            public void onNext(Result result) {
                super.onNext(result);
            }
        });
    }

    /**
     * 控制内容、加载失败及空视图的显隐
     */
    protected void setViewVisibility(boolean contentV, boolean loadFailV, boolean emptyV) {
        // Each flag maps to one view, and any combination is applied as given, including all
        // false.
        if (contentV) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        if (loadFailV) {
            loadFailView.setVisibility(View.VISIBLE);
        } else {
            loadFailView.setVisibility(View.GONE);
        }
        if (emptyV) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the header from activityImg and the footer from the rule image. Repeated calls on
     * refresh therefore replace these views instead of stacking them.
     */
    protected void setupHeaderFooter(ActivityInfo info) {
        if (listView.getHeaderViewsCount() > 0) {
            listView.removeHeaderView(headerImage);
        }
        if (listView.getHeaderViewsCount() == 0) {
            // The header is attached at once. Its size and bitmap are set later, when Glide
            // delivers the image.
            headerImage = new ImageView(context);

            GlideUtil.getInstance().loadImage(this, info.activityImg + "!L", "bitmap", FaunaCommonUtil.getInstance().options,
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            // Scales the height with integer math to keep the aspect ratio at full
                            // screen width. For example, a 750×300 image on a 1080-pixel screen
                            // gives 300*1080/750 = 432.
                            int height = imageHeight * screenWidth / imageWidth;
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(screenWidth, height);
                            headerImage.setLayoutParams(params);
                            headerImage.setImageBitmap(resource);
                        }
                    }
            );
            headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listView.addHeaderView(headerImage);
        }
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
        // No footer is built when the activity has no activityParamDo.
        if (listView.getFooterViewsCount() == 0 && info.activityParamDo != null) {

            GlideUtil.getInstance().loadImage(this, info.activityParamDo.activityRuleImg + "!L", "bitmap",
                    FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Unlike the header, the footer is inflated and added only once its
                            // image arrives, so if that load never succeeds the list has no
                            // footer.
                            footerView = View.inflate(context, R.layout.activity_rule_layout, null);
                            ImageView ruleImage = footerView.findViewById(R.id.footer_image);
                            int imageHeight = resource.getHeight();
                            int imageWidth = resource.getWidth();
                            int height = imageHeight * screenWidth / imageWidth;
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
                            // Leaves a 10dp gap below the rule image.
                            params.bottomMargin = AppUtil.dp2px(10.0F);
                            ruleImage.setLayoutParams(params);
                            ruleImage.setImageBitmap(resource);
                            listView.addFooterView(footerView);
                        }
                    });
        }
    }


}
