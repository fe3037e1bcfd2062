/*
 * Shows one flash-sale activity screen: loadData fetches the ActivityInfo for activityKey and
 * switches between progress, failure and error layouts, and for a "normal" activity it fills the
 * goods list, header and footer images, totals and style colors and loads the rule page into the
 * BridgeWebView. updateSelectedGoods sums the chosen quantities, builds activityParam and sends it
 * as JSON to the page's rule handler, whose reply enables the buy button and sets the total price.
 * Buying opens OrderConfirmActivity with that activityParam, and result codes 7 or 8 coming back
 * are passed on before this screen closes.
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
import com.galbeto.fauna.adapter.SeckillingAdapter;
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

/**
 * 秒杀规则Activity
 */
public class SeckillingActivity extends BaseActivity {
	/**
	 * Starts non-null but is replaced by the server's style, which may be null; every later color
	 * choice checks for null and uses a resource color then.
	 */
	ActivityStyleInfo activityStyle = new ActivityStyleInfo();
	List<ActivityGoodsInfo> goodsList = new ArrayList<ActivityGoodsInfo>();
	/**
	 * Set only when a load succeeds with data; updateSelectedGoods and the header and footer code
	 * read it without a null check.
	 */
	ActivityInfo activityInfo;
	SeckillingAdapter adapter;
	@InjectView(R.id.header_title)
	TextView headerTitle;
	/**
	 * The back text and the failure screen's go-back text both close the screen, retry reloads,
	 * and buy is guarded against fast repeat taps.
	 */
	@OnClick({R.id.header_left_text, R.id.buy_now_btn, R.id.loading_fail_retry_text, R.id.loading_fail_goback_text})
	void OnClickListener(View view) {
		switch(view.getId()) {
		case R.id.header_left_text:
		case R.id.loading_fail_goback_text:
			finishActivity();
			break;
		case R.id.loading_fail_retry_text:
			loadData();
			break;
		case R.id.buy_now_btn:
			if (!FaunaCommonUtil.isFastDoubleClick()) {
				goToOrderConfirm();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 跳转到订单确认页
	 */
	private void goToOrderConfirm() {
		// activityParam is assigned only in updateSelectedGoods, and the buy button is enabled
		// only in that method's handler callback, so by the time it can be tapped the parameter
		// has been built.
		Bundle data = new Bundle();
		data.putSerializable("activityParam", activityParam);
		startActivityForResult(OrderConfirmActivity.class, data, 0);
	}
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
	@InjectView(R.id.progressLayout)
	LinearLayout progressView; // 进度条
	@InjectView(R.id.loading_fail_layout)
	LinearLayout loadingFailView; // 加载失败时显示
	@InjectView(R.id.loading_error_layout)
	LinearLayout loadingErrorView;// 加载数据错误
	@InjectView(R.id.loadingErrorMsg)
	TextView loadingErrorMsgText;// 显示的错误提示信息
	
	@InjectView(R.id.webView)
	BridgeWebView webView;
	
	/**
	 * Filled from the starting Intent's extras and passed unchanged as the key for
	 * getActivityInfo.
	 */
	@Extra
	String activityKey;
	
	@Override
	protected void initViews() {
		headerTitle.setText(getResources().getString(R.string.activity_detail));
		int drawableSize = AppUtil.dp2px(20f);
		Drawable drawable = getResources().getDrawable(R.drawable.back_btn_img);
		// setCompoundDrawables draws a drawable at its current bounds, so without setBounds the
		// back icon would have zero size; here it becomes a 20dp square.
		drawable.setBounds(0, 0, drawableSize, drawableSize);
		headLeftText.setCompoundDrawables(drawable, null, null, null);
		loadData(); // 加载数据
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_flash_sale_layout;
	}

	@Override
	protected void refreshData() {
		loadData();
	}

	@Override
	protected void goBack() {

	}
	
	/**
	 * 加载数据
	 */
	private void loadData(){
		// Shows only the progress layout while the request runs, so a retry from the failure
		// screen hides the failure layout again.
		progressView.setVisibility(View.VISIBLE);
		loadingFailView.setVisibility(View.GONE);
		loadingErrorView.setVisibility(View.GONE);

		Net.getApi(ActivityApi.class).getActivityInfo(activityKey, new Callback<Result<ActivityInfo>>() {
			@Override
			public void success(Result<ActivityInfo> result, Response response) {
				handleResult(result, response);
			}

			@Override
			public void failure(RetrofitError error) {
				ULog.d(error.toString());
				progressView.setVisibility(View.GONE);
				loadingFailView.setVisibility(View.VISIBLE);
				loadingErrorView.setVisibility(View.GONE);
			}

			// Five outcomes: success false shows the error layout with errorMsg; success with null
			// data hides all three layouts; status "wait" or "expire" shows the error layout with
			// a fixed message; "normal" fills the screen; any other status leaves the progress
			// layout showing.
			public void handleResult(Result<ActivityInfo> resultInfo, Response response) {
				if (resultInfo.success) {
					if (resultInfo.data != null) {
						activityInfo = resultInfo.data;
						if ("wait".equals(activityInfo.activityStatusType)) {
							progressView.setVisibility(View.GONE);
							loadingFailView.setVisibility(View.GONE);
							loadingErrorView.setVisibility(View.VISIBLE);
							loadingErrorMsgText.setText("活动未开始");
						} else if ("expire".equals(activityInfo.activityStatusType)) {
							progressView.setVisibility(View.GONE);
							loadingFailView.setVisibility(View.GONE);
							loadingErrorView.setVisibility(View.VISIBLE);
							loadingErrorMsgText.setText("活动已过期");
						} else if ("normal".equals(activityInfo.activityStatusType)) {
							// Clears child views left from an earlier load before the new adapter
							// is set.
							if (listView.getChildCount() != 0) {
								listView.removeAllViewsInLayout();
							}
							activityStyle = activityInfo.activityParamDo.activityStyle;
							headerTitle.setText(activityInfo.activityName);
							goodsList = activityInfo.activityGoodsViewList;
							adapter = new SeckillingAdapter(SeckillingActivity.this, goodsList, activityStyle);
							// Header and footer are added before setAdapter, which ListView
							// required on older Android versions.
							addListHeaderFooter(); // 添加listview的头部和脚部
							listView.setAdapter(adapter);
							if (activityInfo.activityParamDo.activityUnit != null) {
								// Totals start at 0 on every load and only change in
								// updateSelectedGoods; a null unit falls back to the "箱" text.
								totalAmountText.setText("总计 0 " + activityInfo.activityParamDo.activityUnit);
							} else {
								totalAmountText.setText("总计 0 箱");
							}
							totalPriceText.setText("0.00");
							if (activityStyle != null) {
								// The resource color is passed first and the style's color string
								// second.
								listViewLayout.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.ds_gray12), activityStyle.backgroundColor));
							} else {
								listViewLayout.setBackgroundColor(getResources().getColor(R.color.ds_gray12));
							}
							// Starts disabled and grey; only the rule handler's isCanBuy reply in
							// updateSelectedGoods enables it.
							buyNowBtn.setEnabled(false);
							buyNowBtn.setBackgroundColor(getResources().getColor(R.color.ds_gray5));
							if (activityStyle != null) {
								buyNowBtn.setTextColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.ds_white0), activityStyle.btnBuyTitleColor));
							} else {
								buyNowBtn.setTextColor(getResources().getColor(R.color.ds_white0));
							}
							webView.setDefaultHandler(new DefaultHandler());
							// ruleHandlerScript is loaded as the page address, and
							// updateSelectedGoods later calls the handler named ruleHandlerName
							// inside this page.
							webView.loadUrl(activityInfo.ruleHandlerScript);
							progressView.setVisibility(View.GONE);
							loadingFailView.setVisibility(View.GONE);
							loadingErrorView.setVisibility(View.GONE);
						}
					} else {
						progressView.setVisibility(View.GONE);
						loadingFailView.setVisibility(View.GONE);
						loadingErrorView.setVisibility(View.GONE);
					}
				} else {
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.VISIBLE);
					loadingErrorMsgText.setText(resultInfo.errorMsg);
				}
			}
		});
	}

	/**
	 * 添加listview的头部和脚部
	 */
	void addListHeaderFooter() {
		// The count check adds the header only once, so reloading does not stack a second header
		// image.
		if (listView.getHeaderViewsCount() == 0) {
			// 添加头部
			ImageView headerImage = new ImageView(context);
			// Height keeps a 434:720 ratio to the screen width; for a width of 1080 it is 1080 *
			// 434 / 720 = 651.
			int imageHeight = screenWidth * 434 / 720;
			headerImage.setLayoutParams(new AbsListView.LayoutParams(screenWidth, imageHeight));
			// The "!L" suffix is appended to the image address before loading.
			ImageUtil.loadImage(activityInfo.activityImg +"!L", headerImage, FaunaApplication.imageOptions);
			headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

			listView.addHeaderView(headerImage);
		}
		if (listView.getFooterViewsCount() == 0) {
			// 添加脚部
			ImageLoader.getInstance().loadImage(activityInfo.activityParamDo.activityRuleImg + "!L", new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String arg0, View arg1) {
					
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
				       
				}
				
				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
					 View footerView = View.inflate(context, R.layout.activity_flash_sale_listview_footer_layout_new, null);
					 ImageView footerImage = (ImageView)footerView.findViewById(R.id.footer_image);
					 int hi = arg2.getHeight();
					 int wi = arg2.getWidth();
					 // Scales the bitmap to the full screen width while keeping its aspect; a
					 // 750x1500 bitmap on a 1080-wide screen gets 1500 * 1080 / 750 = 2160.
					 // Multiplying before dividing keeps integer precision, and a zero-width
					 // bitmap would divide by zero.
					 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, hi * screenWidth / wi);
					 lp.bottomMargin = AppUtil.dp2px(10f);
					 footerImage.setLayoutParams(lp);
					 footerImage.setImageBitmap(arg2);
					 listView.addFooterView(footerView);
				}
				
				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
					
				}
			});
			
		}
	}
	
	/**
	 * 成功返回数据,更新购买的商品总价
	 * @param mySelectedGoodsList
	 */
	public void updateSelectedGoods(List<ActivityJSGoodsInfo> mySelectedGoodsList){
		// Null quantities are skipped, so quantities 2, null and 3 give a total of 5.
		int totalNum = 0;
		for(int i = 0;i<mySelectedGoodsList.size();i++){
			if(mySelectedGoodsList.get(i).goodsNumber != null){
				totalNum = totalNum + mySelectedGoodsList.get(i).goodsNumber.intValue();
			}
		}
		if(activityInfo.activityParamDo.activityUnit != null){
			totalAmountText.setText("总计 " + totalNum + " " + activityInfo.activityParamDo.activityUnit);
		}else{
			totalAmountText.setText("总计 "+totalNum+" 箱");
		}
        // A new parameter object is built on each call, replacing the one the buy button would
        // send.
        activityParam = new ActivityJSParam();
        activityParam.activityId = activityInfo.id;
        activityParam.activityName = activityInfo.activityName;
        activityParam.unuseActivityPriceRule = true;
        activityParam.totalGoodsNumber = totalNum;
        List<ActivityJSGoodsInfo> slotNull = new ArrayList<ActivityJSGoodsInfo>();
        for(int i = 0;i<mySelectedGoodsList.size();i++){
        	// Only entries with a non-null quantity that is not equal to 0 go to the rule handler,
        	// though totalGoodsNumber counts all of them.
        	if(mySelectedGoodsList.get(i).goodsNumber != null && !mySelectedGoodsList.get(i).goodsNumber.equals(0)){
        		slotNull.add(mySelectedGoodsList.get(i));
        	}
        }
        activityParam.goodsList = slotNull;
        // The parameter is sent as Gson JSON, and the page answers asynchronously through
        // onCallBack with a JSON string.
        webView.callHandler(activityInfo.ruleHandlerName, new Gson().toJson(activityParam), new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            	JSONObject jsonObject = AppUtil.getJSONObject(data);
            	// isCanBuy is read as a string and must equal "true" exactly; any other value or a
            	// missing key disables and greys the button.
            	if("true".equals(AppUtil.getJsonStringValue(jsonObject, "isCanBuy"))){
            		buyNowBtn.setEnabled(true);
            		if (activityStyle != null) {
            			buyNowBtn.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.red), activityStyle.btnBuyBackgroundColorNormal));
            		} else {
            			buyNowBtn.setBackgroundColor(getResources().getColor(R.color.red));
            		}
                    // Swaps between the style's highlight color on press and its normal color on
                    // release; returning false lets the click still reach OnClickListener.
                    buyNowBtn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                               if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            	   if (activityStyle != null) {
                            		   buyNowBtn.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.red), activityStyle.btnBuyBackgroundColorHighlight));
                            	   } else {
                            		   buyNowBtn.setBackgroundColor(getResources().getColor(R.color.red));
                            	   }
                               } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            	   if (activityStyle != null) {
                            		   buyNowBtn.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.red), activityStyle.btnBuyBackgroundColorNormal));
                            	   } else {
                            		   buyNowBtn.setBackgroundColor(getResources().getColor(R.color.red));
                            	   }
                               }
                            return false;
                        }
                    });
            	}else{
            		buyNowBtn.setEnabled(false);
            		buyNowBtn.setBackgroundColor(getResources().getColor(R.color.ds_gray5));
            	}
            	// tempOrderVO is read as a string value and parsed again as its own JSON object to
            	// reach allOrderAmount.
            	JSONObject orderJson = AppUtil.getJSONObject(AppUtil.getJsonStringValue(jsonObject, "tempOrderVO"));
            	String allOrderAmount = AppUtil.getJsonStringValue(orderJson, "allOrderAmount");
            	// A missing or non-numeric allOrderAmount shows 0.00, because new BigDecimal throws
            	// on empty or non-numeric text.
            	try {
            		totalPriceText.setText(FaunaCommonUtil.transformMoney(new BigDecimal(allOrderAmount)));
            	} catch (NumberFormatException e) {
            		totalPriceText.setText("0.00");
            	}
            }

        });
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 7 and 8 are passed unchanged to this screen's caller and close this screen
		// too; any other code keeps it open.
		switch(resultCode){
		case 7:
			setResult(7, null);
			finish();
			break;
		case 8:
			setResult(8, null);
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Built by updateSelectedGoods and sent to OrderConfirmActivity as the "activityParam" extra;
	 * null until updateSelectedGoods has run.
	 */
	private ActivityJSParam activityParam;
	
	@Override
	protected void onDestroy() {
		// The web view's children are removed and the view destroyed before super.onDestroy, so
		// the page stops holding this activity's resources once the screen closes.
		if(webView != null){
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}
}
