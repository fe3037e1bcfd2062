/*
 * Binds each coupon in a goods-detail coupon list to its row view: it fills in the amount and
 * unit, the rule text and the validity period, and sets the claim button. The activity provides
 * the formatted strings, and the product's store id goes with every claim request. A click on an
 * unclaimed coupon hands a receive request back to the activity.
 */
package com.galbeto.fauna.activity.goods;

import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.ReceiveCouponParam;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.util.List;

class CouponListAdapter extends FullListViewAdapter<CouponInfo> {
	/**
	 * The owning activity supplies string formatting and performs the actual coupon claim.
	 */
	private final GoodsDetailActivity activity;
	private final SpuView spuView;
	/**
	 * Kept apart from the list passed to the superclass and used only to find the last row for the
	 * divider.
	 */
	private final List coupons;

	CouponListAdapter(GoodsDetailActivity activity, int layoutRid, List<CouponInfo> datas, List<CouponInfo> coupons, SpuView spuView) {
		super(layoutRid, datas);
		this.activity = activity;
		this.coupons = coupons;
		this.spuView = spuView;
	}

	@Override
	public void onBindViewHolder(int position, final CouponInfo coupon, NestFullViewHolder holder) {
		// A null entry leaves the row exactly as it was bound before.
		if (coupon == null) {
			return;
		}
		// Validity period, with the dates written using dots instead of dashes
		String timeInfo = "";
		// Both dates must be non-empty; otherwise the time text is bound as an empty string.
		if (!TextUtils.isEmpty(coupon.startTimeStr) && !TextUtils.isEmpty(coupon.endTimeStr)) {
			timeInfo = "使用期限" + coupon.startTimeStr.replace("-", ".") + "-" + coupon.endTimeStr.replace("-", ".");
		}
		// An unknown or null value type falls through to the cash display with the yuan unit.
		if (TextUtils.equals(coupon.couponsValueType, "discount")) {
			holder.setText(R.id.symbol_type, "折");
			holder.setText(R.id.coupon_money, coupon.couponsValueStr);
		} else if (TextUtils.equals(coupon.couponsValueType, "cash")) {
			holder.setText(R.id.symbol_type, "元");
			holder.setText(R.id.coupon_money, coupon.couponsValueStr);
		} else if (TextUtils.equals(coupon.couponsValueType, "random")) {
			holder.setText(R.id.symbol_type, coupon.couponsName);
		} else {
			holder.setText(R.id.symbol_type, "元");
			holder.setText(R.id.coupon_money, coupon.couponsValueStr);
		}
		// For example, a cash coupon with a null couponsValue gets its whole value area hidden,
		// but a random coupon keeps the area visible.
		if (coupon.couponsValue == null && !TextUtils.equals(coupon.couponsValueType, "random")) {
			holder.getView(R.id.coupon_value_layout).setVisibility(View.GONE);
		} else {
			holder.getView(R.id.coupon_value_layout).setVisibility(View.VISIBLE);
		}
		holder.getView(R.id.show_in_goods_detail).setVisibility(View.VISIBLE);
		holder.setText(R.id.rule_text, coupon.couponsValueRuleDesc)
			.setText(R.id.time_info, timeInfo)
			.toggleVisibility(position == coupons.size() - 1, R.id.bottom_divider);
		// Only the exact value "Y" counts as claimed. Both branches set the enabled state
		// explicitly because a reused row may still hold the other state.
		if (TextUtils.equals(coupon.isReceived, "Y")) {
			holder.getView(R.id.get_btn).setEnabled(false);
			holder.setText(R.id.get_btn, activity.formatString(R.string.have_got_str));
		} else {
			holder.getView(R.id.get_btn).setEnabled(true);
			holder.setText(R.id.get_btn, activity.formatString(R.string.get_str)).setOnClickListener(R.id.get_btn, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The request is built at click time from the coupon's id and the product's
					// store id.
					ReceiveCouponParam receiveCouponParam = new ReceiveCouponParam();
					receiveCouponParam.id = coupon.id;
					receiveCouponParam.storeId = spuView.storeId;
					activity.receiveCoupon(receiveCouponParam);
				}
			});
		}
	}
}
