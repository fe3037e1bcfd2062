/*
 * Runs a mixed-batch purchase screen: it fetches an activity by activityKey, lists its goods, and
 * uses a BridgeWebView loaded with the activity's rule script to judge the current selection.
 * initViews sets the header and calls loadActivity, which toggles three status panels (progress,
 * network failure, server error) and, for a "normal" activity, builds the adapter, the header and
 * footer images, and loads the script into the web view. updateTotal sends the selected goods as
 * JSON to the script's handler, and the reply decides whether the buy button is enabled and what
 * price is shown. The activityParam built there is what the buy button later hands to
 * OrderConfirmActivity.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.MixedBatchListAdapter;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityGoodsInfo;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivityJSParam;
import com.galbeto.fauna.api.entity.ActivityStyleInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.jsbridge.DefaultHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MixedBatchActivity extends BaseActivity {

    /**
     * Rebuilt with the fetched goods and styleInfo on every successful load of a normal activity.
     */
    MixedBatchListAdapter listAdapter;
    /**
     * Starts empty and is replaced by the fetched activityGoodsViewList, the same list object
     * handed to the adapter.
     */
    List<ActivityGoodsInfo> goodsList = new ArrayList<ActivityGoodsInfo>();

    /**
     * Null until a fetch returns data; it must be set before updateTotal or addHeaderAndFooter
     * runs, as both read it without a null check.
     */
    ActivityInfo activityInfo;

    /**
     * Holds the last selection sent to the rule script; gotoOrderConfirm passes it on as it is.
     */
    private ActivityJSParam activityParam;

    /**
     * Starts as a default instance but is overwritten with activityStyle, which may be null, so
     * every use checks for null and falls back to a fixed color resource.
     */
    ActivityStyleInfo styleInfo = new ActivityStyleInfo();

    @InjectView(R.id.header_title)
    TextView headerTitle;

    @InjectView(R.id.header_left_text)
    TextView headLeftText;

    @InjectView(R.id.listview)
    ListView listView;

    @InjectView(R.id.total_amount_text)
    TextView totalAmountText;

    @InjectView(R.id.total_price_text)
    TextView totalPriceText;

    @InjectView(R.id.buy_now_btn)
    Button buyNowBtn;

    @InjectView(R.id.listview_layout)
    LinearLayout listViewLayout;

    @InjectView(R.id.loading_use_progress)
    LinearLayout progressView;

    @InjectView(R.id.loading_fail)
    LinearLayout loadingFailView;

    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @InjectView(R.id.loading_error_msg)
    TextView loadingErrorMsgText;

    @InjectView(R.id.webView)
    BridgeWebView webView;

    /**
     * Selects which activity getActivityInfo fetches, and is reused on every reload.
     */
    @Extra
    String activityKey;

    /**
     * Both the back text and the error panel's retry button close the screen through popView; only
     * the network-failure retry reloads.
     */
    @OnClick({R.id.header_left_text, R.id.buy_now_btn, R.id.load_failed_retry_btn, R.id.loading_error_retry_btn})
    void OnClickListener(View v){
        switch (v.getId()){
            case R.id.header_left_text:
                popView();
                break;
            case R.id.buy_now_btn:
                // Skips a tap that isFastDoubleClick reports as too soon after the last one, so
                // the order screen is not pushed twice.
                if(!FaunaCommonUtil.isFastDoubleClick()) {
                    gotoOrderConfirm();
                }
                break;
            case R.id.load_failed_retry_btn:
                loadActivity();
                break;
            case R.id.loading_error_retry_btn:
                popView();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mixedbatch;
    }

    /**
     * Recomputes the selection summary: it shows totalNumber with the activity's unit, keeps only
     * goods whose goodsNumber is set and not zero, stores them in a new activityParam and sends
     * that as JSON to the rule script. For counts 2, 0 and null, only the first entry is sent.
     * Everything after the call happens later, in onResult.
     */
    public void updateTotal(int totalNumber, List<ActivityJSGoodsInfo> goodsList) {
        if(activityInfo.activityParamDo.activityUnit != null) {
            totalAmountText.setText("总计 " + totalNumber + " " + activityInfo.activityParamDo.activityUnit);
        }else{
            totalAmountText.setText("总计 " + totalNumber + " 套");
        }

        activityParam = new ActivityJSParam();
        activityParam.activityId = activityInfo.id;
        activityParam.activityName = activityInfo.activityName;
        activityParam.unuseActivityPriceRule = true;
        activityParam.totalGoodsNumber = totalNumber;

        List<ActivityJSGoodsInfo> goodslist = new ArrayList<ActivityJSGoodsInfo>();
        for(int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).goodsNumber != null && !goodsList.get(i).goodsNumber.equals(0)){
                goodslist.add(goodsList.get(i));
            }
        }
        activityParam.goodsList = goodslist;

        ULog.i("--------" + new Gson().toJson(activityParam));

        // The JSON goes to the JavaScript handler named by ruleHandlerName, and the script's reply
        // arrives in onResult as a JSON string.
        webView.callHandler(activityInfo.ruleHandlerName, new Gson().toJson(activityParam), new CallBackFunction() {
            @Override
            public void onResult(String jsonStr) {
                ULog.i("=======" + jsonStr);
                JSONObject json = AppUtil.getJSONObject(jsonStr);
                String isCanBuy = AppUtil.getJsonStringValue(json, "isCanBuy");
                // Only the exact string "true" enables buying; a missing key or any other value
                // disables the button and turns it gray.
                if("true".equals(isCanBuy)) {
                    buyNowBtn.setEnabled(true);
                    if (styleInfo != null) {
                        buyNowBtn.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.red), styleInfo.btnBuyBackgroundColorNormal));
                    } else {
                        buyNowBtn.setBackgroundColor(getResources().getColor(R.color.red));
                    }

                    // Swaps between the normal and highlight colors on press and release.
                    // Returning false leaves the event unconsumed, so the click still reaches
                    // OnClickListener. Each reply that allows buying installs a fresh listener in
                    // place of the last one.
                    buyNowBtn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (styleInfo != null) {
                                    buyNowBtn.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.red), styleInfo.btnBuyBackgroundColorHighlight));
                                } else {
                                    buyNowBtn.setBackgroundColor(getResources().getColor(R.color.red));
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (styleInfo != null) {
                                    buyNowBtn.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.red), styleInfo.btnBuyBackgroundColorNormal));
                                } else {
                                    buyNowBtn.setBackgroundColor(getResources().getColor(R.color.red));
                                }

                            }
                            return false;
                        }
                    });
                }else{
                    buyNowBtn.setEnabled(false);
                    buyNowBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                }
                // The price sits in the nested object tempOrderVO under allOrderAmount and is
                // shown in both branches; a value the BigDecimal constructor cannot parse makes it
                // throw here.
                String tempOrderVO = AppUtil.getJsonStringValue(json, "tempOrderVO");
                JSONObject json2 = AppUtil.getJSONObject(tempOrderVO);
                String allOrderAmount = AppUtil.getJsonStringValue(json2, "allOrderAmount");
                totalPriceText.setText(FaunaCommonUtil.transformMoney(new BigDecimal(allOrderAmount)));
            }
        });
    }

    /**
     * 跳转到确认订单界面
     */
    private void gotoOrderConfirm() {
        // activityParam is set by now, since the button only becomes enabled inside updateTotal's
        // reply. The order screen's result comes back through onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putSerializable("activityParam", activityParam);
        pushViewForResult(OrderConfirmActivity.class, bundle, 0);
    }

    private void loadActivity(){
        // Shows only the progress panel before the request; the callback branches below then set
        // the panels themselves.
        progressView.setVisibility(View.VISIBLE);
        loadingFailView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);

        Net.getApi(ActivityApi.class).getActivityInfo(activityKey, new Callback<Result<ActivityInfo>>() {
            @Override
            public void success(Result<ActivityInfo> result, Response response) {
                if(result.success) {
                    if(result.data != null) {
                        activityInfo = result.data;
                        // wait and expire both end on the error panel with a fixed message; only
                        // normal fills the screen.
                        if("wait".equals(activityInfo.activityStatusType)) {
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText("活动未开始");
                        }else if("expire".equals(activityInfo.activityStatusType)) {
                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText("活动已过期");
                        }else if("normal".equals(activityInfo.activityStatusType)){
                            // Clears child views left from an earlier load before a new adapter is
                            // installed.
                            if(listView.getChildCount() != 0){
                                listView.removeAllViewsInLayout();
                            }

                            styleInfo = activityInfo.activityParamDo.activityStyle;

                            headerTitle.setText(activityInfo.activityName);

                            goodsList = activityInfo.activityGoodsViewList;
                            listAdapter = new MixedBatchListAdapter(MixedBatchActivity.this, goodsList, styleInfo);

                            // Adds the images before setAdapter, because older ListView versions
                            // reject a header added after an adapter is set.
                            addHeaderAndFooter();
                            listView.setAdapter(listAdapter);

                            if(activityInfo.activityParamDo.activityUnit != null) {
                                totalAmountText.setText("总计 0 " + activityInfo.activityParamDo.activityUnit);
                            }else{
                                totalAmountText.setText("总计 0 套");
                            }

                            totalPriceText.setText("0.00");

                            if (styleInfo != null) {
                                listViewLayout.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.default_background), styleInfo.backgroundColor));
                            } else {
                                listViewLayout.setBackgroundColor(getResources().getColor(R.color.default_background));
                            }

                            // The button starts disabled and gray until a rule-script reply
                            // reports isCanBuy.
                            buyNowBtn.setEnabled(false);
                            buyNowBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                            if (styleInfo != null) {
                                buyNowBtn.setTextColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.white), styleInfo.btnBuyTitleColor));
                            } else {
                                buyNowBtn.setTextColor(getResources().getColor(R.color.white));
                            }

                            // 设置JS回调处理函数
                            webView.setDefaultHandler(new DefaultHandler());

                            // 加载JS规则处理文件
                            webView.loadUrl(activityInfo.ruleHandlerScript);

                            progressView.setVisibility(View.GONE);
                            loadingFailView.setVisibility(View.GONE);
                            loadingErrorView.setVisibility(View.GONE);
                        }
                    }else{
                        // Success without data hides every panel, leaving whatever the list
                        // already showed.
                        progressView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.GONE);
                        loadingErrorView.setVisibility(View.GONE);
                    }
                }else{
                    // On a server-side rejection the error panel shows result.errorMsg, and its
                    // retry button only closes the screen.
                    progressView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorMsgText.setText(result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // RetrofitError covers network, HTTP and conversion failures; all of them show the
                // fail panel, whose retry button calls loadActivity again.
                ULog.d(error.toString());
                progressView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds the banner header and the rule-image footer once each; the count checks keep repeated
     * loads from stacking them.
     */
    final void addHeaderAndFooter() {
        if (listView.getHeaderViewsCount() == 0) {
            ImageView headerView = new ImageView(context);
            // The header is a 3:1 strip: a screenWidth of 1080 gives a height of 360.
            int height4Header = screenWidth / 3;
            AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(screenWidth, height4Header);
            headerView.setLayoutParams(headerParams);
            ImageUtil.loadImage(activityInfo.activityImg + "!L", headerView, FaunaApplication.displayImageOptions);
            headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listView.addHeaderView(headerView);
        }

        if (listView.getFooterViewsCount() == 0) {
            // The footer is built only once its image has loaded. A failed or cancelled load adds
            // nothing, so the next reload tries again while the footer count is still zero.
            ImageLoader.getInstance().loadImage(activityInfo.activityParamDo.activityRuleImg + "!L", new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    View footerView = View.inflate(context, R.layout.item_activity_rule_desc, null);
                    ImageView activityRuleDescImg = (ImageView)footerView.findViewById(R.id.activity_rule_desc_img);
                    int imgHeight = bitmap.getHeight();
                    int imgWidth = bitmap.getWidth();
                    // Scales the bitmap to full screen width at its aspect ratio, multiplying
                    // before dividing to keep integer precision: an 800x1600 image on a 1080-wide
                    // screen gives 1080 * 1600 / 800 = 2160.
                    int footerHeight = screenWidth * imgHeight / imgWidth;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, footerHeight);
                    params.bottomMargin = AppUtil.dp2px(10);
                    activityRuleDescImg.setLayoutParams(params);
                    activityRuleDescImg.setImageBitmap(bitmap);
                    listView.addFooterView(footerView);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    @Override
    protected void initViews() {
        // Shows a default title until a loaded activity replaces it with its name.
        headerTitle.setText(getResources().getString(R.string.string_goods_details_batch_buy));

        int drawableWidth = AppUtil.dp2px(20);

        Drawable leftDrawable = getResources().getDrawable(R.drawable.selector_common_return_arrow);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to a 20dp
        // square first.
        leftDrawable.setBounds(0, 0, drawableWidth, drawableWidth);

        headLeftText.setCompoundDrawables(leftDrawable, null, null, null);

        loadActivity();
    }

    @Override
    protected void onRetry(){
        loadActivity();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 7 and 8 from a child screen are passed up unchanged and this screen closes;
        // any other code keeps it open.
        if(resultCode == 7) {
            setResult(7, null);
            finish();
        }else if(resultCode == 8) {
            setResult(8, null);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view's children and destroys it before the base class finishes
        // teardown; the null check covers a view that was never injected.
        if (webView != null){
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
