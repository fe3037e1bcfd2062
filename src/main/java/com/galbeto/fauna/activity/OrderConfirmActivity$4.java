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
 * Callback for balanceByGoods. It turns the settlement response into one OrderStoreParam per
 * store, picks a coupon, fills the address, and replaces the adapter's store list.
 */
class OrderConfirmActivity$4 implements Callback<Result<BalanceOrderInfo>> {
	final OrderConfirmActivity activity;

	OrderConfirmActivity$4(OrderConfirmActivity activity) {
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
				// Always "logistics", so getTotalAmount sums orderAmount rather than goodsAmount.
				orderStoreParam.logisticType = "logistics";
				orderStoreParam.shipFee = orderStoreInfo.shipFee;
				List<GoodsInfoParam> goodsInfoParamList = new ArrayList<>();

				for (int j = 0; j < orderStoreInfo.goodsViewList.size(); j++) {
					GoodsInfo goodsInfo = orderStoreInfo.goodsViewList.get(j);
					GoodsInfoParam goodsInfoParam = new GoodsInfoParam();

					// intValue() on a value outside int range silently wraps.
					goodsInfoParam.goodsId = goodsInfo.id.intValue();
					goodsInfoParam.goodsNumber = goodsInfo.goodsNumber;
					if (goodsInfo.cartId != null) {
						// Integer.valueOf throws NumberFormatException when cartId does not fit in
						// an int.
						goodsInfoParam.id = Integer.valueOf(String.valueOf(goodsInfo.cartId));
					}
					goodsInfoParamList.add(goodsInfoParam);
				}

				orderStoreParam.goodsList = goodsInfoParamList;

				BigDecimal amount = orderStoreInfo.orderAmount;
				activity.originalAmount = amount;

				// 查看有无优惠券，拿到列表中的第一个去做逻辑操作
				if (orderStoreInfo.userCouponsList != null && orderStoreInfo.userCouponsList.size() > 0) {
					// Only the first coupon in the list is applied. For example, orderAmount 100
					// with a 30 coupon sends 70; this step does not clamp at zero.
					activity.selectedCoupon = orderStoreInfo.userCouponsList.get(0);
					activity.orderStoreAdapter.setCoupon(activity.selectedCoupon);
					amount = activity.originalAmount.subtract(activity.selectedCoupon.couponsAmount);
					orderStoreParam.userCouponsId = activity.selectedCoupon.id;
				}

				orderStoreParam.orderAmount = amount;

				orderStoreParamList.add(orderStoreParam);
			}

			activity.orderParam.orderParamList = orderStoreParamList;
			activity.orderStoreAdapter.setOrderParam(activity.orderParam);

			activity.userAddress = balanceOrderInfo.userAddressVO;
			if (activity.userAddress != null) {
				activity.orderStoreAdapter.setUserAddress(activity.userAddress);
				activity.orderParam.userAddressId = activity.userAddress.id;
			}

			// Runs after orderParamList is replaced so the displayed total matches the new stores.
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
