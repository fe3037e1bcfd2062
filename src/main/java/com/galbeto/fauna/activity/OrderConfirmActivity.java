/*
 * Shows a settlement preview of an order and submits it. initViews picks one of two settlement
 * requests: by activity when an ActivityJSParam extra is present, by goods otherwise. The matching
 * callback turns the returned stores into OrderStoreParam entries on orderParam, applies each
 * store's first coupon, stores the address and refreshes the adapter and the total. Submitting
 * checks the address and store mobiles, sends createActivityOrder or createOrder, and on success
 * opens PreparePayActivity. onActivityResult merges address, coupon and delivery choices back in
 * and passes finish codes upward. The static nested callbacks write straight into the activity's
 * package-level fields.
 */
package com.galbeto.fauna.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.OrderStoreListAdapter;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivityJSParam;
import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.BalanceOrderParam;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.CreateOrderParam;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.OrderStoreParam;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.wechat.util.WXUtil;
import com.galbeto.fauna.widget.ListRecyclerView;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderConfirmActivity extends BaseActivity {

	@InjectView(R.id.header_title)
	TextView headerTitle;
	@InjectView(R.id.head_left_text)
	TextView headLeftText;
	@InjectView(R.id.total_amount_text)
	TextView totalAmountText;
	@InjectView(R.id.list_view)
	ListRecyclerView listView;
	@InjectView(R.id.progress_bar)
	LinearLayout progressView;
	@InjectView(R.id.submit_progress_bar)
	LinearLayout mProgressBar;
	// 加载失败相关控件
	@InjectView(R.id.loading_error_view)
	LinearLayout loadingErrorView;
	@InjectView(R.id.loading_error_img)
	ImageView loadingErrorImg;
	@InjectView(R.id.loading_error_msg_text)
	TextView loadingErrorMsgText;
	@InjectView(R.id.loading_error_btn)
	Button loadingErrorBtn;

	@InjectView(R.id.create_order_btn)
	Button createOrderBtn;
	/**
	 * Pre-coupon orderAmount of the store last handled by a settlement callback; each store in the
	 * loop overwrites it, and resultCode 30 in onActivityResult recomputes the first store's
	 * amount from it.
	 */
	BigDecimal originalAmount;
	/**
	 * Set both by settlement (first coupon of a store) and by the coupon picker result.
	 */
	CouponInfo selectedCoupon;

	/**
	 * Request body for order creation; it starts non-null, settlement callbacks fill its store
	 * list and address, and submitOrder and getTotalAmount read it.
	 */
	CreateOrderParam orderParam = new CreateOrderParam();
	OrderStoreListAdapter orderStoreAdapter;
	UserAddressInfo userAddress;
	ActivityJSParam activityParam;
	/**
	 * Shared between the settlement callbacks, which set it, and updateLoadingView, which shows or
	 * hides the error view from it.
	 */
	boolean loadingError = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_confirm;
	}

	/**
	 * Replaces the order and redraws the total. compareTo returning 1 means strictly positive, so
	 * a total of 0 or below (e.g. -5) is shown as "0" and only positive totals go through
	 * transformMoney.
	 */
	public void setOrderParam(CreateOrderParam orderParam) {
		this.orderParam = orderParam;

		BigDecimal totalAmount = getTotalAmount();
		if(totalAmount.compareTo(new BigDecimal(0)) == 1) {
			totalAmountText.setText(FaunaCommonUtil.transformMoney(totalAmount));
		}else {
			totalAmountText.setText("0");
		}
	}
	/**
	 * setBounds is needed because setCompoundDrawables draws with the drawable's own bounds;
	 * without it the 20dp back arrow would have empty bounds and not appear.
	 */
	@Override
	protected void initViews() {
		headerTitle.setText("确认订单");
		int size1 = AppUtil.dp2px(20);
		Drawable blackArrow = getResources().getDrawable(R.drawable.back_img);
		blackArrow.setBounds(0, 0, size1, size1);
		headLeftText.setCompoundDrawables(blackArrow, null, null, null);

		orderStoreAdapter = new OrderStoreListAdapter(this);
		listView.setAdapter(orderStoreAdapter);

		// The presence of this extra decides the settlement path here, in refreshData, in the
		// retry button and in submitOrder.
		activityParam = (ActivityJSParam) getIntent().getSerializableExtra("activityParam");
		if(activityParam != null) {
			loadBalanceByActivity();
		}else {
			loadBalanceByGoods();
		}
	}

	/**
	 * 重新获取网络数据
	 */
	@Override
	protected void refreshData() {
		if (activityParam != null) {
			loadBalanceByActivity();
		} else {
			loadBalanceByGoods();
		}
	}

	/**
	 * The two progress overlays are registered but fall to default; having a click listener makes
	 * them clickable, so they consume taps while visible instead of letting them reach the views
	 * beneath.
	 */
	@OnClick({ R.id.create_order_btn, R.id.head_left_text, R.id.loading_error_btn, R.id.submit_progress_bar, R.id.progress_bar })
	void clickListener(View v) {
		switch (v.getId()) {
			case R.id.head_left_text:
				setResult(9);
				startWechatPayCancel();
				break;
			case R.id.loading_error_btn:
				// The button text tells the failure kind apart: server-side errors set btn_refresh
				// and this branch cancels, network failures set btn_load_error and the branch
				// below retries the settlement that matches activityParam.
				if(getResources().getString(R.string.btn_refresh).equals(loadingErrorBtn.getText().toString())) {
					startWechatPayCancel();
				}
				
				if(getResources().getString(R.string.btn_load_error).equals(loadingErrorBtn.getText().toString())) {
					if(!FaunaCommonUtil.isFastDoubleClick()) {
						if (activityParam != null) {
							loadBalanceByActivity();
						} else {
							loadBalanceByGoods();
						}
					}
				}
				break;
			case R.id.create_order_btn:
				// The fast-double-click guard keeps a second tap from sending a duplicate
				// create-order request before the button is disabled.
				if(!FaunaCommonUtil.isFastDoubleClick()) {
					submitOrder();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void goBack() {
		finish();
	}
	
	/**
	 * Requires a supported WeChat install; the int id is widened to long through its decimal
	 * string. progressView stays visible until PayOrderCallback hides it on either outcome.
	 */
	private void startWechatPay(int orderid) {
	    if (!WXUtil.isVersionSupported()) {
            AppUtil.showShortMessage(FaunaApplication.appContext, "微信版本过低或未安装，请安装最新版本");
        } else {
            progressView.setVisibility(View.VISIBLE);
            Net.create(PayApi.class).payOrder(Long.parseLong(String.valueOf(orderid)), new PayOrderCallback(this));
        }
	}
	
	/**
	 * 获得总金额
	 */
	private BigDecimal getTotalAmount() {
		BigDecimal totalamount = BigDecimal.ZERO;
		if (orderParam != null) {
			for (int i = 0; i < orderParam.orderParamList.size(); i++) {
				OrderStoreParam orderStoreParam = orderParam.orderParamList.get(i);
				if ("logistics".equals(orderStoreParam.logisticType)) {
					totalamount = totalamount.add(orderStoreParam.orderAmount);
				} else {
					totalamount = totalamount.add(orderStoreParam.goodsAmount);
				}
			}
		}
		return totalamount;
	}
	
	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// An address is required. A store's bizMobile is only checked when non-empty, and the
		// first invalid one aborts before the button is disabled, so the user can correct it and
		// tap again.
		if (orderParam.userAddressId != null) {
    		for(int i = 0; i<orderParam.orderParamList.size(); i++) {
    			if (!TextUtils.isEmpty(orderParam.orderParamList.get(i).bizMobile) && !AppUtil.isMobilePhoneNumber(orderParam.orderParamList.get(i).bizMobile)) {
    				AppUtil.showShortMessage(context, "请输入正确手机号");
    		        return;
    	        }
    		}
    		
	        // Disabling the button and showing the overlay block a second submit; both
	        // create-order callbacks re-enable the button and hide the overlay on success and
	        // failure alike.
	        createOrderBtn.setEnabled(false);
	        mProgressBar.setVisibility(View.VISIBLE);
	        if(activityParam != null) {
				Net.create(ActivityApi.class).createActivityOrder(orderParam, new CreateActivityOrderCallback(this));
	        }else {
				Net.create(OrderApi.class).createOrder(orderParam, new CreateOrderCallback(this));
	        }
		} else {
			AppUtil.showShortMessage(context, "请选择收货地址");
		}
	}
	
	/**
	 * 发送登录广播
	 */
	final void sendLoginBroadcast() {
		Intent intent = new Intent();
		intent.setAction("login_receiver_action");
		sendBroadcast(intent);
	}

	/**
	 * 按商品获取结算详情信息
	 */
	private void loadBalanceByGoods() {
		progressView.setVisibility(View.VISIBLE);
		List<GoodsInfoParam> goodsInfoParamList = (List<GoodsInfoParam>) getIntent().getSerializableExtra("goodsInfoParamList");

		BalanceOrderParam param = new BalanceOrderParam();
		param.goodsList = goodsInfoParamList;
		
		Net.create(OrderApi.class).balanceByGoods(param, new BalanceByGoodsCallback(this));
	}

	/**
	 * 按活动获取结算详情信息
	 */
	private void loadBalanceByActivity() {
		progressView.setVisibility(View.VISIBLE);

		BalanceOrderParam param = new BalanceOrderParam();
		param.activityId = activityParam.activityId;
		param.totalGoodsNumber = activityParam.totalGoodsNumber;
		param.goodsList = new ArrayList<GoodsInfoParam>();

		List<ActivityJSGoodsInfo> skuInfoList = activityParam.goodsList;
		for (int i = 0; i < skuInfoList.size(); i++) {
			ActivityJSGoodsInfo skuInfo = skuInfoList.get(i);
			GoodsInfoParam goodsParam = new GoodsInfoParam();
			goodsParam.goodsId = skuInfo.goodsId;
			goodsParam.goodsNumber = skuInfo.goodsNumber;
			param.goodsList.add(goodsParam);
		}

		Net.create(ActivityApi.class).balanceByActivity(param, new BalanceByActivityCallback(this));
	}
	
	/**
	 * 更新加载失败视图
	 */
	final void updateLoadingView() {
		if(progressView != null && progressView.getVisibility() == View.VISIBLE) {
			progressView.setVisibility(View.GONE);
		}
		
		if(loadingError) {
			loadingErrorView.setVisibility(View.VISIBLE);
		}else {
			loadingErrorView.setVisibility(View.GONE);
		}
	}

	/**
	 * Both address pages use request code 1; their result codes 1 and 2 are handled together in
	 * onActivityResult.
	 */
	public void openAddressList() {
		Bundle bundle = new Bundle();
		bundle.putString("pageFrom", "page_from_orderCreate");
		bundle.putSerializable("userAddressInfo", userAddress);
		openActivityForResult(AddressListActivity.class, bundle, 1);
	}

	public void openAddressCreate() {
		Bundle bundle = new Bundle();
		bundle.putString("pageFrom", "page_from_orderCreate");
		bundle.putString("type", "add");
		openActivityForResult(AddressCreateActivity.class, bundle, 1);
	}

	/**
	 * Only valid on the activity path; with no activityParam this dereferences null.
	 */
	public String getActivityName() {
		return activityParam.activityName;
	}

	/**
	 * Acts on resultCode alone, not requestCode. Codes 1 and 2 read the address from data, so data
	 * must be present. Codes 7, 8 and 9 pass the same code to the caller and finish; code 13
	 * finishes without setting a result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1 || resultCode == 2) {
			userAddress = (UserAddressInfo) data.getSerializableExtra("userAddressInfo");
			orderParam.userAddressId = userAddress.id;

			orderStoreAdapter.setOrderParam(orderParam);
			orderStoreAdapter.setUserAddress(userAddress);
			orderStoreAdapter.notifyDataChanged();
		} else if(resultCode == 7) {
			setResult(7);
			finish();
		}else if(resultCode == 8) {
			setResult(8);
			finish();
		}else if(resultCode == 9) {
			setResult(9);
			finish();
		}else if(resultCode == 13) {
			finish();
		} else if (resultCode == 30) {
			if (data != null) {
				CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("couponInfo");
				selectedCoupon = couponInfo;

				// The coupon is applied to the first store only. The amount is floored at zero:
				// original 100 with coupon 30 gives 70, while coupon 120 gives 0.
				orderParam.orderParamList.get(0).userCouponsId = couponInfo.id;

				if (originalAmount.subtract(couponInfo.couponsAmount).compareTo(new BigDecimal(0)) == 1) {
					orderParam.orderParamList.get(0).orderAmount = originalAmount.subtract(couponInfo.couponsAmount);
				}else {
					orderParam.orderParamList.get(0).orderAmount = new BigDecimal(0);
				}
				
				// setOrderParam recomputes and redraws the total after the amount change.
				setOrderParam(orderParam);
				orderStoreAdapter.setCoupon(couponInfo);
				orderStoreAdapter.notifyDataChanged();
			}
		} else if(resultCode == 33) {
			if(data != null) {
				String express_name = data.getStringExtra("delivery_name");
				orderStoreAdapter.setExpressName(express_name);
				orderStoreAdapter.notifyDataChanged();
			}
		}

	}
	
	/**
	 * 隐藏提交的进度图标
	 */
	final void hideSubmitProgress() {
		if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/***
	 * 注册支付结果回调
	 */
	private void registerPayReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("WXPay");
		registerReceiver(payResultReceiver, filter);
	}
	
	private BroadcastReceiver payResultReceiver = new PayResultReceiver(this);
	
	/**
	 * Any back key press sets result 9 and runs the cancel step, then super still runs, so the
	 * default back handling continues.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			setResult(9);
			startWechatPayCancel();
		}
		return super.onKeyDown(keycode, event);
	}

	/**
	 * Static nested callback that reaches the activity through an explicit reference. Either
	 * outcome re-enables submit; success wraps the returned order id list in a PayParam for
	 * PreparePayActivity, opened with request code 0.
	 */
	static class CreateActivityOrderCallback implements Callback<Result<List<Long>>> {
		final OrderConfirmActivity activity;

		CreateActivityOrderCallback(OrderConfirmActivity activity) {
			this.activity = activity;
		}

		@Override
		public void failure(RetrofitError error) {
			activity.hideSubmitProgress();
			activity.createOrderBtn.setEnabled(true);
			ULog.d(error.toString());
			AppUtil.showShortMessage(activity.context, activity.getResources().getString(R.string.net_error_tips));
		}

		public void handleResult(Result<List<Long>> result, Response response) {
			activity.hideSubmitProgress();
			activity.createOrderBtn.setEnabled(true);
			if (result.success) {
				PayParam payParam = new PayParam();
				payParam.orderList = result.data;
				Bundle data = new Bundle();
				data.putSerializable("payParam", payParam);
				activity.openActivityForResult(PreparePayActivity.class, data, 0);
			} else {
				AppUtil.showShortMessage(activity.context, result.errorMsg);
			}
		}

		@Override
		public void success(Result<List<Long>> listResult, Response response) {
			handleResult(listResult, response);
		}
	}

	/**
	 * Same flow as CreateActivityOrderCallback, but success also calls onOrderCreated after
	 * opening the pay screen.
	 */
	static class CreateOrderCallback implements Callback<Result<List<Long>>> {
		final OrderConfirmActivity activity;

		CreateOrderCallback(OrderConfirmActivity activity) {
			this.activity = activity;
		}

		@Override
		public void failure(RetrofitError error) {
			activity.hideSubmitProgress();
			activity.createOrderBtn.setEnabled(true);
			ULog.d(error.toString());
			AppUtil.showShortMessage(activity.context, activity.getResources().getString(R.string.net_error_tips));
		}

		public void handleResult(Result<List<Long>> result, Response response) {
			activity.hideSubmitProgress();
			activity.createOrderBtn.setEnabled(true);
			if (result.success) {
				PayParam payParam = new PayParam();
				payParam.orderList = result.data;
				Bundle data = new Bundle();
				data.putSerializable("payParam", payParam);
				activity.openActivityForResult(PreparePayActivity.class, data, 0);
				activity.onOrderCreated();
			} else {
				AppUtil.showShortMessage(activity.context, result.errorMsg);
			}
		}

		@Override
		public void success(Result<List<Long>> listResult, Response response) {
			handleResult(listResult, response);
		}
	}

	/**
	 * Both a network failure and a server-side error hide the spinner and open
	 * OrderCompleteActivity as buyer. Success copies the server's signed fields one by one into a
	 * WeChat PayReq and hands it to WXUtil.
	 */
	static class PayOrderCallback implements Callback<Result<PayInfo>> {
		final OrderConfirmActivity activity;

		PayOrderCallback(OrderConfirmActivity activity) {
			this.activity = activity;
		}

		@Override
		public void failure(RetrofitError error) {
			ULog.d(error.toString());
			activity.progressView.setVisibility(View.GONE);
			AppUtil.showShortMessage(activity.context, activity.getResources().getString(R.string.net_error_tips));
			Bundle data = new Bundle();
			data.putBoolean("isBuyer", true);
			activity.openActivityForResult(OrderCompleteActivity.class, data, 0);
		}

		public void handleResult(Result<PayInfo> result, Response response) {
			if (result.success) {
				PayInfo payInfo = result.data;
				PayReq req = new PayReq();
				req.appId = payInfo.appid;
				req.partnerId = payInfo.partnerid;
				req.prepayId = payInfo.prepayid;
				req.packageValue = payInfo.packageValue;
				req.nonceStr = payInfo.noncestr;
				req.timeStamp = payInfo.timestamp;
				req.sign = payInfo.sign;
				WXUtil.sendPayRequest(req);
				activity.progressView.setVisibility(View.GONE);
			} else {
				AppUtil.showShortMessage(activity.context, result.errorMsg);
				activity.progressView.setVisibility(View.GONE);
				Bundle data = new Bundle();
				data.putBoolean("isBuyer", true);
				activity.openActivityForResult(OrderCompleteActivity.class, data, 0);
			}
		}

		@Override
		public void success(Result<PayInfo> result, Response response) {
			handleResult(result, response);
		}
	}

	/**
	 * Failure marks a network error: net_broken image and btn_load_error text, which makes the
	 * error button retry the settlement.
	 */
	static class BalanceByGoodsCallback implements Callback<Result<BalanceOrderInfo>> {
		final OrderConfirmActivity activity;

		BalanceByGoodsCallback(OrderConfirmActivity activity) {
			this.activity = activity;
		}

		@Override
		public void failure(RetrofitError error) {
			activity.loadingError = true;
			activity.loadingErrorMsgText.setText(activity.getResources().getString(R.string.net_error_tips));
			activity.loadingErrorImg.setImageResource(R.drawable.net_broken);
			activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.btn_load_error));
			activity.updateLoadingView();
			ULog.d(error.toString());
		}

		/**
		 * Rebuilds orderParam's store list from the response. The error branch uses no_data and
		 * btn_refresh, so the error button cancels instead of retrying.
		 */
		public void handleResult(Result<BalanceOrderInfo> result, Response response) {
			if (result.success) {
				activity.loadingError = false;
				BalanceOrderInfo balanceOrderInfo = result.data;
				List<OrderStoreParam> orderStoreParamList = new ArrayList<>();
				for (int i = 0; i < balanceOrderInfo.orderStoreViewList.size(); i++) {
					OrderStoreInfo orderStoreInfo = balanceOrderInfo.orderStoreViewList.get(i);
					OrderStoreParam orderStoreParam = new OrderStoreParam();

					orderStoreParam.storeId = orderStoreInfo.storeId;
					orderStoreParam.goodsAmount = orderStoreInfo.goodsAmount;
					orderStoreParam.logisticType = "logistics";
					orderStoreParam.shipFee = orderStoreInfo.shipFee;
					List<GoodsInfoParam> goodsInfoParamList = new ArrayList<>();

					for (int j = 0; j < orderStoreInfo.goodsViewList.size(); j++) {
						GoodsInfo goodsInfo = orderStoreInfo.goodsViewList.get(j);
						GoodsInfoParam goodsInfoParam = new GoodsInfoParam();

						// intValue narrows the goods id to int.
						goodsInfoParam.goodsId = goodsInfo.id.intValue();
						goodsInfoParam.goodsNumber = goodsInfo.goodsNumber;
						if (goodsInfo.cartId != null) {
							// The cart id is converted through its string form; Integer.valueOf
							// throws NumberFormatException if that string is not an int-range
							// integer.
							goodsInfoParam.id = Integer.valueOf(String.valueOf(goodsInfo.cartId));
						}
						goodsInfoParamList.add(goodsInfoParam);
					}

					orderStoreParam.goodsList = goodsInfoParamList;

					BigDecimal amount = orderStoreInfo.orderAmount;
					activity.originalAmount = amount;

					// 查看有无优惠券，拿到列表中的第一个去做逻辑操作
					if (orderStoreInfo.userCouponsList != null && orderStoreInfo.userCouponsList.size() > 0) {
						activity.selectedCoupon = orderStoreInfo.userCouponsList.get(0);
						activity.orderStoreAdapter.setCoupon(activity.selectedCoupon);
						// Only the first coupon in the list is applied. Example: orderAmount 80
						// and a coupon of 10 leave 70.
						amount = activity.originalAmount.subtract(activity.selectedCoupon.couponsAmount);
						orderStoreParam.userCouponsId = activity.selectedCoupon.id;
					}

					orderStoreParam.orderAmount = amount;

					orderStoreParamList.add(orderStoreParam);
				}

				// The adapter gets the rebuilt order before the address is merged in.
				activity.orderParam.orderParamList = orderStoreParamList;
				activity.orderStoreAdapter.setOrderParam(activity.orderParam);

				activity.userAddress = balanceOrderInfo.userAddressVO;
				if (activity.userAddress != null) {
					activity.orderStoreAdapter.setUserAddress(activity.userAddress);
					activity.orderParam.userAddressId = activity.userAddress.id;
				}

				// Runs after the address id is set, so the total on screen reflects the final
				// orderParam.
				activity.setOrderParam(activity.orderParam);

				// Clearing before addAll makes the adapter's list mirror this response instead of
				// adding to an earlier load.
				activity.orderStoreAdapter.getStoreList().clear();
				activity.orderStoreAdapter.getStoreList().addAll(balanceOrderInfo.orderStoreViewList);
				activity.orderStoreAdapter.notifyDataChanged();
			} else {
				activity.loadingError = true;
				activity.loadingErrorMsgText.setText(result.errorMsg);
				activity.loadingErrorImg.setImageResource(R.drawable.no_data);
				activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.btn_refresh));
			}
			// Runs on both branches so the spinner is always hidden after a server answer.
			activity.updateLoadingView();
		}

		@Override
		public void success(Result<BalanceOrderInfo> balanceOrderParamResult, Response response) {
			handleResult(balanceOrderParamResult, response);
		}
	}

	/**
	 * Same conversion as BalanceByGoodsCallback, except that success also copies the activity id
	 * onto orderParam.
	 */
	static class BalanceByActivityCallback implements Callback<Result<BalanceOrderInfo>> {
		final OrderConfirmActivity activity;

		BalanceByActivityCallback(OrderConfirmActivity activity) {
			this.activity = activity;
		}

		@Override
		public void failure(RetrofitError error) {
			activity.loadingError = true;
			activity.loadingErrorMsgText.setText(activity.getResources().getString(R.string.net_error_tips));
			activity.loadingErrorImg.setImageResource(R.drawable.net_broken);
			activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.btn_load_error));
			ULog.d(error.toString());
			activity.updateLoadingView();
		}

		public void handleResult(Result<BalanceOrderInfo> result, Response response) {
			if (result.success) {
				activity.loadingError = false;
				BalanceOrderInfo balanceOrderInfo = result.data;
				List<OrderStoreParam> orderStoreParamList = new ArrayList<>();
				for (int i = 0; i < balanceOrderInfo.orderStoreViewList.size(); i++) {
					OrderStoreInfo orderStoreInfo = balanceOrderInfo.orderStoreViewList.get(i);
					OrderStoreParam orderStoreParam = new OrderStoreParam();

					orderStoreParam.storeId = orderStoreInfo.storeId;
					orderStoreParam.goodsAmount = orderStoreInfo.goodsAmount;
					orderStoreParam.logisticType = "logistics";
					orderStoreParam.shipFee = orderStoreInfo.shipFee;
					List<GoodsInfoParam> goodsInfoParamList = new ArrayList<>();

					for (int j = 0; j < orderStoreInfo.goodsViewList.size(); j++) {
						GoodsInfo goodsInfo = orderStoreInfo.goodsViewList.get(j);
						GoodsInfoParam goodsInfoParam = new GoodsInfoParam();

						goodsInfoParam.goodsId = goodsInfo.id.intValue();
						goodsInfoParam.goodsNumber = goodsInfo.goodsNumber;
						if (goodsInfo.cartId != null) {
							goodsInfoParam.id = Integer.valueOf(String.valueOf(goodsInfo.cartId));
						}
						goodsInfoParamList.add(goodsInfoParam);
					}

					orderStoreParam.goodsList = goodsInfoParamList;

					BigDecimal amount = orderStoreInfo.orderAmount;
					activity.originalAmount = amount;

					// 查看有无优惠券，拿到列表中的第一个去做逻辑操作
					if (orderStoreInfo.userCouponsList != null && orderStoreInfo.userCouponsList.size() > 0) {
						activity.selectedCoupon = orderStoreInfo.userCouponsList.get(0);
						activity.orderStoreAdapter.setCoupon(activity.selectedCoupon);
						orderStoreParam.userCouponsId = activity.selectedCoupon.id;
						amount = activity.originalAmount.subtract(activity.selectedCoupon.couponsAmount);
					}
					orderStoreParam.orderAmount = amount;

					orderStoreParamList.add(orderStoreParam);
				}

				// Requires activityParam to be non-null, which holds because only
				// loadBalanceByActivity creates this callback.
				activity.orderParam.activityId = activity.activityParam.activityId;
				activity.orderParam.orderParamList = orderStoreParamList;
				activity.orderStoreAdapter.setOrderParam(activity.orderParam);

				activity.userAddress = balanceOrderInfo.userAddressVO;
				if (activity.userAddress != null) {
					activity.orderStoreAdapter.setUserAddress(activity.userAddress);
					activity.orderParam.userAddressId = activity.userAddress.id;
				}

				activity.setOrderParam(activity.orderParam);

				activity.orderStoreAdapter.getStoreList().clear();
				activity.orderStoreAdapter.getStoreList().addAll(balanceOrderInfo.orderStoreViewList);
				activity.orderStoreAdapter.notifyDataChanged();
			} else {
				activity.loadingError = true;
				activity.loadingErrorMsgText.setText(result.errorMsg);
				activity.loadingErrorImg.setImageResource(R.drawable.no_data);
				activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.btn_refresh));
			}
			activity.updateLoadingView();
		}

		@Override
		public void success(Result<BalanceOrderInfo> balanceOrderParamResult, Response response) {
			handleResult(balanceOrderParamResult, response);
		}
	}

	/**
	 * Reads payResult, which is false when the extra is missing. Both outcomes open
	 * OrderCompleteActivity as buyer with request code 0 and send the login broadcast.
	 */
	static class PayResultReceiver extends BroadcastReceiver {
		final OrderConfirmActivity activity;

		PayResultReceiver(OrderConfirmActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean result = intent.getBooleanExtra("payResult", false);
			if (result) {
				Bundle data = new Bundle();
				data.putBoolean("isBuyer", true);
				activity.openActivityForResult(OrderCompleteActivity.class, data, 0);
				activity.sendLoginBroadcast();
			} else {
				Bundle data = new Bundle();
				data.putBoolean("isBuyer", true);
				activity.openActivityForResult(OrderCompleteActivity.class, data, 0);
				activity.sendLoginBroadcast();
			}
		}
	}
}
