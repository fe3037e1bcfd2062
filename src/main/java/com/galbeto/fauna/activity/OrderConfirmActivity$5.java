package com.galbeto.fauna.activity;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.OrderStoreParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for balanceByActivity. It works like the goods settlement callback and also copies
 * activityId into the order parameter for createActivityOrder.
 */
class OrderConfirmActivity$5 implements Callback<Result<BalanceOrderInfo>> {
	final OrderConfirmActivity activity;

	OrderConfirmActivity$5(OrderConfirmActivity activity) {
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
				// Overwritten for each store, so it ends up holding the last store's amount before
				// any coupon.
				activity.originalAmount = amount;

				// 查看有无优惠券，拿到列表中的第一个去做逻辑操作
				if (orderStoreInfo.userCouponsList != null && orderStoreInfo.userCouponsList.size() > 0) {
					activity.selectedCoupon = orderStoreInfo.userCouponsList.get(0);
					activity.orderStoreAdapter.setCoupon(activity.selectedCoupon);
					orderStoreParam.userCouponsId = activity.selectedCoupon.id;
					// Only the first coupon counts. For example, orderAmount 100 with a 30 coupon
					// gives 70; this step does not clamp at zero.
					amount = activity.originalAmount.subtract(activity.selectedCoupon.couponsAmount);
				}
				orderStoreParam.orderAmount = amount;

				orderStoreParamList.add(orderStoreParam);
			}

			// createActivityOrder needs the activity id, so it is set here before the adapter and
			// the total are refreshed.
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
			// btn_refresh text marks a server-side failure; clickListener then cancels instead of
			// reloading.
			activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.btn_refresh));
		}
		activity.updateLoadingView();
	}
	
	@Override
	public void success(Result<BalanceOrderInfo> balanceOrderParamResult, Response response) {
		handleResult(balanceOrderParamResult, response);
	}
}
