/*
 * Shows a package of goods for one activity key: loadData fetches the activity over the network,
 * fills the list, applies server colors and loads the rule script into the bridge web view. When
 * updateTotal is called with a count and goods, it builds jsParam, sends it as JSON to the
 * script's named handler, and uses the reply to enable or disable the buy button and show the
 * total price. The buy button opens the order page with the last jsParam. activityInfo and
 * styleInfo must be set by a successful load before updateTotal runs, since both are read without
 * checks there.
 */
package com.galbeto.fauna.activity;

import android.graphics.Color;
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
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PackageListAdapter;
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
import com.galbeto.fauna.util.ImageUtil;
import com.galbeto.fauna.util.ULog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 搭配页面
 */
public class PackageActivity extends BaseActivity {
	@InjectView(R.id.headerTitle)
	TextView headerTitle;
	@InjectView(R.id.headLeftText)
	TextView headLeftText;
	@InjectView(R.id.listView)
	ListView listView;
	@InjectView(R.id.totalAmountText)
	TextView totalAmountText;
	@InjectView(R.id.totalPriceText)
	TextView totalPriceText;
	@InjectView(R.id.buyNowBtn)
	Button buyNowBtn;

	@InjectView(R.id.listViewLayout)
	LinearLayout listViewLayout; // listview 和 总计布局的外部布局

	@InjectView(R.id.progressView)
	LinearLayout progressView;
	@InjectView(R.id.loadingFailView)
	LinearLayout loadingFailView;
	@InjectView(R.id.loadingErrorView)
	LinearLayout loadingErrorView;
	@InjectView(R.id.loadingErrorMsgText)
	TextView loadingErrorMsgText;

	@InjectView(R.id.webView)
	BridgeWebView webView;

	/**
	 * Created again on each successful load and attached to listView.
	 */
	PackageListAdapter packageListAdapter;
	/**
	 * Key sent to getActivityInfo on every load and retry.
	 */
	@Extra
	String activityKey;

	ActivityInfo activityInfo;
	ActivityStyleInfo styleInfo;
	String remark;
	List<ActivityGoodsInfo> goodsList = new ArrayList<ActivityGoodsInfo>();
	/**
	 * Stays null until updateTotal runs; each later call replaces it.
	 */
	private ActivityJSParam jsParam;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_package;
	}

	/**
	 * The title set here stays only until a successful load replaces it with the activity name.
	 */
	@Override
	protected void initView() {
		headerTitle.setText(getResources().getString(R.string.show_package));
		loadData();
	}

	@Override
	protected void reload() {
		loadData();

	}

	/**
	 * The header-count check adds the 105 dp image once, so a reload does not stack a second
	 * header. loadData calls this before setAdapter, which older Android versions require for
	 * addHeaderView.
	 */
	private void addHeaderImage(String remark) {
		if (listView.getHeaderViewsCount() == 0) {
			ImageView headerView = new ImageView(context);
			final int imageHeight = AppUtil.dp2px(105);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, imageHeight);
			headerView.setLayoutParams(layoutParams);
			headerView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageUtil.loadImage(activityInfo.activityImg, headerView,
					FaunaApplication.imageOptions);
			listView.addHeaderView(headerView);
		}

	}

	/**
	 * Shows the progress view first, then the callback ends in one of three states: content shown,
	 * error view with the server message, or fail view whose confirm button calls loadData again.
	 */
	private void loadData() {
		progressView.setVisibility(View.VISIBLE);
		loadingFailView.setVisibility(View.GONE);
		loadingErrorView.setVisibility(View.GONE);

		Net.getApi(ActivityApi.class).getActivityInfo(activityKey, new Callback<Result<ActivityInfo>>() {
			// When success is true but data is null, the loading views are hidden and nothing is
			// filled in.
			public void handleResult(Result<ActivityInfo> result, Response response) {
				if (result.success) {
					if (result.data != null) {
						activityInfo = result.data;
						styleInfo = activityInfo.activityParamDo.activityStyle;

						headerTitle.setText(activityInfo.activityName);
						goodsList = activityInfo.activityGoodsViewList;
						remark = activityInfo.remark;
						addHeaderImage(remark);

						packageListAdapter = new PackageListAdapter(
								PackageActivity.this, goodsList);
						listView.setAdapter(packageListAdapter);

						// 设置header左侧的返回样式
						final int drawableSize = AppUtil.dp2px(20);
						Drawable backDrawable = getResources().getDrawable(
								R.drawable.icon_back);
						backDrawable.setBounds(0, 0, drawableSize,
								drawableSize);
						headLeftText.setCompoundDrawables(backDrawable, null,
								null, null);

						// 初始的状态为0
						totalAmountText.setText("总计 0 套");
						totalPriceText.setText("0");

						// 这里通过后台数据设置列表背景的颜色
						if (styleInfo.backgroundColor != null) {
							// Color.parseColor takes forms such as #RRGGBB and throws
							// IllegalArgumentException on text it cannot read.
							listViewLayout.setBackgroundColor(Color
									.parseColor(styleInfo.backgroundColor));
						} else {
							listViewLayout.setBackgroundColor(getResources()
									.getColor(R.color.bg_gray));
						}

						// 这里通过后台数据设置按钮的颜色
						buyNowBtn.setBackgroundColor(getResources().getColor(
								R.color.bg_orange));
						if (styleInfo.btnBuyTitleColor != null) {
							buyNowBtn.setTextColor(Color
									.parseColor(styleInfo.btnBuyTitleColor));
						} else {
							buyNowBtn.setTextColor(getResources().getColor(
									R.color.text_2));
						}

						// 加载html，执行对应的rule handler script，得到的js方法handler名称为 ruleHandlerName
						webView.setDefaultHandler(new DefaultHandler());
						webView.loadUrl(activityInfo.ruleHandlerScript);
					}

					// All three loading views are hidden, so the list and total area show.
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.GONE);
				} else {
					progressView.setVisibility(View.GONE);
					loadingFailView.setVisibility(View.GONE);
					loadingErrorView.setVisibility(View.VISIBLE);
					loadingErrorMsgText.setText(result.errorMsg);
				}

			}

			@Override
			public void failure(RetrofitError error) {
				ULog.d(error.toString());
				progressView.setVisibility(View.GONE);
				loadingFailView.setVisibility(View.VISIBLE);
				loadingErrorView.setVisibility(View.GONE);
			}

			@Override
			public void success(Result<ActivityInfo> result, Response response) {
				handleResult(result, response);
			}

		});
	}

	/**
	 * 动态更新 总计的套数 和总价 ,然后进行js调用，设置 购买按钮是否可用 同时更新总价
	 */
	public void updateTotal(int totalCount, List<ActivityJSGoodsInfo> goodsList) {
		totalAmountText.setText("总计 " + totalCount + " 套");
		jsParam = new ActivityJSParam();
		jsParam.activityId = activityInfo.id;
		jsParam.activityName = activityInfo.activityName;
		jsParam.totalGoodsNumber = totalCount;

		List<ActivityJSGoodsInfo> goodList = new ArrayList<ActivityJSGoodsInfo>();
		for (int i = 0; i < goodsList.size(); i++) {
			if (goodsList.get(i).goodsNumber != null
					&& !goodsList.get(i).goodsNumber.equals(0)) {
				goodList.add(goodsList.get(i));
			}
		}
		jsParam.goodsList = goodList;

		ULog.i(new Gson().toJson(jsParam));
		// The handler name and the script both come from activityInfo. The reply arrives as a JSON
		// string, and isCanBuy must be exactly "true" to enable buying.
		webView.callHandler(activityInfo.ruleHandlerName,
				new Gson().toJson(jsParam), new CallBackFunction() {
					@Override
					public void onJsResult(String data) {
						JSONObject result = AppUtil.getJSONObject(data);
						String isCanBuy = AppUtil.getJsonStringValue(result,
								"isCanBuy");
						if ("true".equals(isCanBuy)) {
							buyNowBtn.setEnabled(true);
							buyNowBtn.setBackgroundColor(getResources()
									.getColor(R.color.bg_red));
							// Each allowed reply installs a new touch listener that replaces the
							// last. Returning false lets the click listener still receive the tap.
							buyNowBtn
									.setOnTouchListener(new View.OnTouchListener() {
										@Override
										public boolean onTouch(View v,
												MotionEvent event) {
											// Down shows the highlight color and up shows the
											// normal color, each falling back to red. Other
											// actions, such as cancel, leave the color as it is.
											if (event.getAction() == MotionEvent.ACTION_DOWN) {
												if (styleInfo.btnBuyBackgroundColorHighlight != null) {
													ULog.i("------------------------------------"
															+ styleInfo.btnBuyBackgroundColorHighlight);
													buyNowBtn
															.setBackgroundColor(Color
																	.parseColor(styleInfo.btnBuyBackgroundColorHighlight));
												} else {
													buyNowBtn
															.setBackgroundColor(getResources()
																	.getColor(
																			R.color.bg_red));
												}
											} else if (event.getAction() == MotionEvent.ACTION_UP) {

												if (styleInfo.btnBuyBackgroundColorNormal != null) {
													buyNowBtn
															.setBackgroundColor(Color
																	.parseColor(styleInfo.btnBuyBackgroundColorNormal));
												} else {
													buyNowBtn
															.setBackgroundColor(getResources()
																	.getColor(
																			R.color.bg_red));
												}

											}
											return false;
										}
									});

						} else {
							buyNowBtn.setEnabled(false);
							buyNowBtn.setBackgroundColor(getResources()
									.getColor(R.color.bg_orange));
						}

						// tempOrderVO is a nested JSON string parsed a second time to read
						// allOrderAmount.
						String tempOrderVO = AppUtil.getJsonStringValue(result,
								"tempOrderVO");
						JSONObject orderVO = AppUtil.getJSONObject(tempOrderVO);
						String allOrderAmount = AppUtil.getJsonStringValue(
								orderVO, "allOrderAmount");

						totalPriceText.setText(allOrderAmount);
					}
				});

	}

	/**
	 * A failed load's confirm button retries, while the error confirm leaves the screen.
	 */
	@OnClick({ R.id.headLeftText, R.id.buyNowBtn, R.id.loadingErrorConfirmBtn,
			R.id.loadingFailConfirmBtn })
	void OnClickListener(View view) {
		switch (view.getId()) {
		case R.id.headLeftText:
			goBack();
			break;

		case R.id.loadingErrorConfirmBtn:
			goBack();
			break;

		case R.id.loadingFailConfirmBtn:
			loadData();
			break;

		case R.id.buyNowBtn:
			// 进入到报价 填写订单 页面
			goToOrderConfirm();
			break;
		}
	}

	/**
	 * Passes the jsParam from the most recent updateTotal, under the key "activityParam".
	 */
	private void goToOrderConfirm() {

		Bundle bundle = new Bundle();
		bundle.putSerializable("activityParam", jsParam);
		openActivity(OrderConfirmActivity.class, bundle);

	}

	@Override
	protected void onBackKey() {
		goBack();
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy that comes before the views were bound; the web view is
		// torn down before super.onDestroy.
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}

}
