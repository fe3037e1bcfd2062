/*
 * Backs a ListView of coupons with two lists: the selectable usable coupons come first, then, only
 * when there are unusable ones, a single divider row followed by the unusable coupons. getCount,
 * getItemViewType and getItem share the same position arithmetic over these lists, and getView
 * draws each row from it, reusing a tagged ViewHolder on coupon rows. Tapping a usable coupon
 * hands it back to the hosting OrderConfirmCouponActivity through setResult, using the resultCode
 * and position stored by setResultCode and setPosition. The lists are filled through their
 * getters, since no setter replaces them.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.OrderConfirmCouponActivity;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmCouponAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType. getViewTypeCount reports 3 to match these values.
     */
    private final int TYPE_COUPON = 0;
    private final int TYPE_MIDDLE = 1;
    private final int TYPE_UNAVAILABLE = 2;

    /**
     * Passed to setResult when a usable coupon is tapped. It stays 0 until setResultCode is
     * called.
     */
    private int resultCode;
    /**
     * Sent back as the "pos" extra on a tap. It is not a row position and stays 0 until
     * setPosition is called.
     */
    private int position;

    /**
     * The getters return these list objects themselves, so callers add coupons in place and then
     * have to refresh the adapter.
     */
    private List<CouponInfo> usableCoupons;
    private List<CouponInfo> unusableCoupons;

    /**
     * Used to inflate rows and read resources. On taps it is cast to OrderConfirmCouponActivity or
     * BaseActivity, so the click path needs an OrderConfirmCouponActivity here.
     */
    private Activity activity;

    public OrderConfirmCouponAdapter(Activity activity) {
        this.activity = activity;
        usableCoupons = new ArrayList<>();
        unusableCoupons = new ArrayList<>();
    }

    public List<CouponInfo> getUsableCoupons() {
        return usableCoupons;
    }

    public List<CouponInfo> getUnusableCoupons() {
        return unusableCoupons;
    }

    @Override
    public int getCount() {
        // With 3 usable and 2 unusable coupons this gives 3 + 2 + 1 = 6 rows, the extra one being
        // the divider. With no unusable coupons there is no divider, and the count is just the
        // usable size.
        if (FaunaCommonUtil.getInstance().listIsNotNull(unusableCoupons)) {
            return usableCoupons.size() + unusableCoupons.size() + 1;
        }

        return usableCoupons.size();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 usable and 2 unusable coupons, positions 0–2 give TYPE_COUPON, position 3 (equal
        // to the usable size) gives TYPE_MIDDLE, and positions 4–5 give TYPE_UNAVAILABLE.
        if (FaunaCommonUtil.getInstance().listIsNotNull(usableCoupons) && position < usableCoupons.size()) {
            return TYPE_COUPON;
        } else if (FaunaCommonUtil.getInstance().listIsNotNull(unusableCoupons)) {
            if (position == usableCoupons.size()) {
                return TYPE_MIDDLE;
            }

            return TYPE_UNAVAILABLE;
        }

        // Returned only for a position that falls in neither range.
        return -1;
    }

    @Override
    public CouponInfo getItem(int position) {
        // Uses the same split as getItemViewType. For the unusable part the extra 1 skips the
        // divider, so with 3 usable coupons position 4 reads unusableCoupons index 0. At the
        // divider position the index would be -1, which is why getView calls this only for the
        // other row types.
        if (FaunaCommonUtil.getInstance().listIsNotNull(usableCoupons) && position < usableCoupons.size()) {
            return usableCoupons.get(position);
        } else if (FaunaCommonUtil.getInstance().listIsNotNull(unusableCoupons)) {
            // unusable coupons come after the divider row
            return unusableCoupons.get(position - 1 - usableCoupons.size());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View contentView;
        ViewHolder holder = null;

        // The type picks the layout. The divider is inflated afresh on every call and returned at
        // once without a tag, while both coupon types share personal_coupon_list_item and a
        // ViewHolder.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_MIDDLE) {
            contentView = View.inflate(activity, R.layout.order_confirm_coupon_middle_item_view, null);
            return contentView;
        } else {
            CouponInfo couponInfo = getItem(position);
            // A new row gets a ViewHolder stored as its tag. A recycled convertView gets its
            // holder back from that tag, so the lookups happen once per inflated row.
            if (convertView == null) {
                contentView = View.inflate(activity, R.layout.personal_coupon_list_item, null);
                holder = new ViewHolder(contentView);
                contentView.setTag(holder);
            } else {
                contentView = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            // Discount coupons show their value through the discount_detail string and hide the
            // currency symbol. Any other value type is shown as an amount with the symbol visible.
            // INVISIBLE keeps the symbol's space in the row, so the price does not shift.
            if ("discount".equals(couponInfo.couponsValueType)) {
                holder.coupon_price.setText(activity.getResources().getString(R.string.discount_detail, NumberUtil.transformDiscount(couponInfo.couponsValue)));
                holder.symbol.setVisibility(View.INVISIBLE);
            } else {
                holder.coupon_price.setText(NumberUtil.transformAmount(couponInfo.couponsValue));
                holder.symbol.setVisibility(View.VISIBLE);
            }

            // An empty name clears the view's text.
            if (!TextUtils.isEmpty(couponInfo.couponsName)) {
                holder.coupon_name.setText(couponInfo.couponsName);
            } else {
                holder.coupon_name.setText("");
            }

            // A name longer than 7 characters uses the second container (store_name1,
            // coupon_restriction1) and hides the first. Shorter names do the reverse. A null store
            // name hides both containers.
            if (couponInfo.storeName != null) {
                if (couponInfo.storeName.length() > 7) {
                    holder.store_info_container.setVisibility(View.GONE);
                    holder.store_info_container1.setVisibility(View.VISIBLE);
                    holder.store_name1.setText(couponInfo.storeName);
                    if (!TextUtils.isEmpty(couponInfo.couponsStatus)) {
                        // Only these two status values set text. Any other non-empty status clears
                        // coupon_restriction1.
                        if (TextUtils.equals("WJH", couponInfo.couponsStatus)) {
                            holder.coupon_restriction1.setTextColor(activity.getResources().getColor(R.color.black_5));
                            holder.coupon_restriction1.setText("发货后激活");
                        } else if (TextUtils.equals("YJH", couponInfo.couponsStatus)) {
                            holder.coupon_restriction1.setTextColor(activity.getResources().getColor(R.color.black_5));
                            holder.coupon_restriction1.setText(couponInfo.couponsValueRuleDesc);
                        } else {
                            holder.coupon_restriction1.setText("");
                        }
                    } else {
                        holder.coupon_restriction1.setTextColor(activity.getResources().getColor(R.color.black_5));
                        holder.coupon_restriction1.setText(couponInfo.couponsValueRuleDesc);
                    }
                } else {
                    holder.store_info_container1.setVisibility(View.GONE);
                    holder.store_info_container.setVisibility(View.VISIBLE);
                    holder.store_name.setText(couponInfo.storeName);
                    if (!TextUtils.isEmpty(couponInfo.couponsStatus)) {
                        if (TextUtils.equals("WJH", couponInfo.couponsStatus)) {
                            holder.coupon_restriction.setTextColor(activity.getResources().getColor(R.color.black_5));
                            holder.coupon_restriction.setText("发货后激活");
                        } else if (TextUtils.equals("YJH", couponInfo.couponsStatus)) {
                            holder.coupon_restriction.setTextColor(activity.getResources().getColor(R.color.black_5));
                            holder.coupon_restriction.setText(couponInfo.couponsValueRuleDesc);
                        } else {
                            holder.coupon_restriction.setText("");
                        }
                    } else {
                        holder.coupon_restriction.setTextColor(activity.getResources().getColor(R.color.black_5));
                        holder.coupon_restriction.setText(couponInfo.couponsValueRuleDesc);
                    }
                }
            } else {
                holder.store_info_container.setVisibility(View.GONE);
                holder.store_info_container1.setVisibility(View.GONE);
            }

            // The time range shows only when both ends are present, with every "-" turned into
            // "."; otherwise the text is cleared so a recycled row does not keep an old range.
            if (couponInfo.startTimeStr != null && couponInfo.endTimeStr != null) {
                holder.coupon_time.setText(activity.getResources().getString(R.string.time_span, couponInfo.startTimeStr.replace("-", "."), couponInfo.endTimeStr.replace("-", ".")));
            } else {
                holder.coupon_time.setText("");
            }

            // Hidden first on every coupon row, so a recycled view never keeps an error from an
            // earlier unusable coupon. Only an unusable coupon with a non-empty errorMsg shows it
            // again.
            holder.errorMsgLayout.setVisibility(View.GONE);

            if (viewType == TYPE_UNAVAILABLE) {
                // Unusable rows get the alternate background and a greyed name, symbol and price.
                holder.coupon_layout.setBackgroundResource(R.drawable.ico_coupon2);
                holder.coupon_name.setTextColor(activity.getResources().getColor(R.color.black_5));
                holder.symbol.setTextColor(activity.getResources().getColor(R.color.black_5));
                holder.coupon_price.setTextColor(activity.getResources().getColor(R.color.black_5));
                if (!TextUtils.isEmpty(couponInfo.errorMsg)) {
                    holder.errorMsgLayout.setVisibility(View.VISIBLE);
                    holder.errorMsg.setText(couponInfo.errorMsg);
                }
            }

            // Only usable rows show the choose area. isUsed selects the highlighted or the normal
            // icon. A coupon that is used but not chosen shows the label image in place of the
            // button.
            if (viewType == TYPE_COUPON) {
                holder.chooseBtnLayout.setVisibility(View.VISIBLE);
                if (couponInfo.isUsed) {
                    holder.chooseBtn.setImageResource(R.drawable.ico_xuanzhong_hl);
                } else {
                    holder.chooseBtn.setImageResource(R.drawable.ico_xuanzhong_normal);
                }
                if (couponInfo.isUsed && !couponInfo.isChose) {
                    holder.couponLabel.setVisibility(View.VISIBLE);
                    holder.chooseBtn.setVisibility(View.GONE);
                    holder.couponLabel.setImageResource(R.drawable.ico_yishiyong);
                } else {
                    holder.couponLabel.setVisibility(View.GONE);
                    holder.chooseBtn.setVisibility(View.VISIBLE);
                }
                // Set again on each bind so the lambda captures this row's couponInfo. There are
                // three outcomes: an unused coupon is marked used, returned with setResult and
                // followed by popView; a used and chosen coupon only calls popView; a used coupon
                // that is not chosen shows a snackbar with fixed text.
                holder.coupon_layout.setOnClickListener(v -> {
                    if (!couponInfo.isUsed) {
                        Intent data = new Intent();
                        // couponInfo is the same object held in usableCoupons, so this also
                        // changes the list entry before it is put into the Intent.
                        couponInfo.isUsed = true;
                        data.putExtra("couponInfo", couponInfo);
                        // Sends the adapter-wide value from setPosition, not the tapped row's
                        // position.
                        data.putExtra("pos", this.position);
                        ((OrderConfirmCouponActivity) activity).setResult(resultCode, data);
                        ((OrderConfirmCouponActivity) activity).popView();

                    } else if (couponInfo.isUsed && couponInfo.isChose) {
                        ((OrderConfirmCouponActivity) activity).popView();
                    } else {
                        ((BaseActivity) activity).showShortSnackbar("该优惠券在您其他订单中已经使用~");
                    }
                });
            } else {
                // Unusable rows have no choose button.
                holder.chooseBtnLayout.setVisibility(View.GONE);
            }
        }

        return contentView;
    }

    /**
     * Holds the views of one coupon row. ButterKnife.bind fills every annotated field from the
     * row, so the inflated layout must contain all of these IDs.
     */
    class ViewHolder {

        @BindView(R.id.coupon_layout)
        LinearLayout coupon_layout;
        @BindView(R.id.coupon_time)
        TextView coupon_time;
        @BindView(R.id.coupon_name)
        TextView coupon_name;
        @BindView(R.id.coupon_price)
        TextView coupon_price;
        @BindView(R.id.store_name)
        TextView store_name;
        @BindView(R.id.store_name1)
        TextView store_name1;
        @BindView(R.id.coupon_restriction)
        TextView coupon_restriction;
        @BindView(R.id.coupon_restriction1)
        TextView coupon_restriction1;
        @BindView(R.id.symbol)
        TextView symbol;
        @BindView(R.id.store_info_container)
        LinearLayout store_info_container;
        @BindView(R.id.store_info_container1)
        LinearLayout store_info_container1;
        @BindView(R.id.choose_btn_layout)
        RelativeLayout chooseBtnLayout;
        @BindView(R.id.choose_btn)
        ImageView chooseBtn;
        @BindView(R.id.coupon_label)
        ImageView couponLabel;
        @BindView(R.id.error_msg)
        TextView errorMsg;
        @BindView(R.id.error_msg_layout)
        LinearLayout errorMsgLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the divider row's container in the same way.
     */
    class MiddleHolder {
        @BindView(R.id.unavailable_coupon_container)
        LinearLayout unavailableCouponContainer;

        public MiddleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stored as is and sent as the "pos" extra when a usable coupon is chosen.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stores the argument as resultCode, which setResult later uses on a tap.
     */
    public void setResultCode(int requestCode) {
        this.resultCode = requestCode;
    }
}
