/*
 * Shows a user's coupons in a ListView. Each CouponInfo becomes a row with a price or discount, a
 * name, a store name, restriction text and a validity span, and one footer row can link to expired
 * coupons. getItemViewType picks the row kind from the position, the static
 * PersonalCouponActivity.noMoreData flag and the host activity's class. getView inflates or reuses
 * a ButterKnife-bound ViewHolder for coupons and builds a fresh BottomHolder for the footer.
 * Callers fill the list through getCouponList, and setStyle switches coupon rows to the look used
 * for style 1.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Paint;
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
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.activity.user.PersonalCouponExpiredActivity;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalCouponAdapter extends BaseAdapter {

    /**
     * Type codes must stay within 0 to getViewTypeCount() - 1, because ListView uses them to index
     * its recycle pools.
     */
    private final int typeNormal = 0;
    private final int typeFooter = 1;
    private Activity activity;
    private List<CouponInfo> couponList;
    /**
     * Stays 0 until setStyle is called; only the value 1 changes how rows look.
     */
    private int style;


    public PersonalCouponAdapter(Activity activity) {
        this.activity = activity;
        couponList = new ArrayList<>();
    }

    /**
     * Returns the backing list itself. Callers change the rows by adding or removing items here
     * and then notifying the adapter.
     */
    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    @Override
    public int getCount() {

        // No extra slot is added for the footer. When the footer applies, it takes the last
        // coupon's position, so that CouponInfo is not drawn as a coupon. With 5 coupons and
        // noMoreData set, positions 0 to 3 are coupons and position 4 is the footer.
        return couponList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep footer views out of the pool that coupon rows are recycled from, so a
        // reused convertView in the coupon branch always carries a ViewHolder tag.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // 如果是最后一项,并且加载完所有数据,
        // 并且是优惠券列表界面,显示person_coupon_list_footer_view
        if ((0 == position)) {
            return typeNormal;
        }

        // The footer needs all three conditions: the static flag, the last position and a
        // PersonalCouponActivity host. Under any other host, every row is a coupon.
        if (PersonalCouponActivity.noMoreData && position == getCount() - 1
                && activity instanceof PersonalCouponActivity) {
            return typeFooter;
        }
        return typeNormal;
    }

    @Override
    public CouponInfo getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is fetched before the type is known, so the footer position also reads a list
        // entry; only the coupon branch uses it.
        final CouponInfo couponInfo=getItem(position);
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        //判断类型
        switch (type) {
            case typeNormal:
                // Reuse works because a convertView reaching this branch can only be a coupon row
                // built here, with its ViewHolder as tag.
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.personal_coupon_list_item, null);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                //设置值
                if ("discount".equals(couponInfo.couponsValueType)) {// 打折
                    // Discount coupons format the value with transformDiscount inside
                    // discount_detail. The symbol is set INVISIBLE, so it still keeps its width in
                    // the layout.
                    viewHolder.coupon_price.setText(activity.getResources().getString(R.string.discount_detail, NumberUtil.transformDiscount(couponInfo.couponsValue)));
                    viewHolder.symbol.setVisibility(View.INVISIBLE);
                } else {
                    // Every other value type, including a null one, is shown as an amount from
                    // transformAmount, with the symbol visible.
                    viewHolder.coupon_price.setText(NumberUtil.transformAmount(couponInfo.couponsValue));
                    viewHolder.symbol.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(couponInfo.couponsName)) {
                    viewHolder.coupon_name.setText(couponInfo.couponsName);
                } else {
                    // Cleared explicitly because the row may be recycled and still hold the
                    // previous coupon's name.
                    viewHolder.coupon_name.setText("");
                }
                //如果店铺长度超过七个字
                final String storeName = couponInfo.storeName;
                // Names longer than 7 characters use store_info_container1 and hide the other
                // container; shorter names do the reverse. A null name hides both containers.
                if (null != storeName) {
                    // The length counts chars, so a name of exactly 7 characters still uses the
                    // short container.
                    if (storeName.length() > 7) {
                        viewHolder.store_info_container.setVisibility(View.GONE);
                        viewHolder.store_info_container1.setVisibility(View.VISIBLE);
                        viewHolder.store_name1.setText(storeName);
                        // "WJH" shows a fixed activation text. "YJH" and an empty status show
                        // couponsValueRuleDesc. Any other status clears the restriction text.
                        if (!TextUtils.isEmpty(couponInfo.couponsStatus)) {
                            if (TextUtils.equals("WJH", couponInfo.couponsStatus)) {
                                viewHolder.coupon_restriction1.setTextColor(activity.getResources().getColor(R.color.black_5));
                                viewHolder.coupon_restriction1.setText("发货后激活");
                            } else if (TextUtils.equals("YJH", couponInfo.couponsStatus)) {
                                viewHolder.coupon_restriction1.setTextColor(activity.getResources().getColor(R.color.black_5));
                                viewHolder.coupon_restriction1.setText(couponInfo.couponsValueRuleDesc);
                            } else {
                                viewHolder.coupon_restriction1.setText("");
                            }
                        } else {
                            viewHolder.coupon_restriction1.setTextColor(activity.getResources().getColor(R.color.black_5));
                            viewHolder.coupon_restriction1.setText(couponInfo.couponsValueRuleDesc);
                        }
                    } else {
                        // Short names mirror the branch above, using store_name and
                        // coupon_restriction in the other container.
                        viewHolder.store_info_container1.setVisibility(View.GONE);
                        viewHolder.store_info_container.setVisibility(View.VISIBLE);
                        viewHolder.store_name.setText(storeName);
                        if (!TextUtils.isEmpty(couponInfo.couponsStatus)) {
                            if (TextUtils.equals("WJH", couponInfo.couponsStatus)) {
                                viewHolder.coupon_restriction.setTextColor(activity.getResources().getColor(R.color.black_5));
                                viewHolder.coupon_restriction.setText("发货后激活");
                            } else if (TextUtils.equals("YJH", couponInfo.couponsStatus)) {
                                viewHolder.coupon_restriction.setTextColor(activity.getResources().getColor(R.color.black_5));
                                viewHolder.coupon_restriction.setText(couponInfo.couponsValueRuleDesc);
                            } else {
                                viewHolder.coupon_restriction.setText("");
                            }
                        } else {
                            viewHolder.coupon_restriction.setTextColor(activity.getResources().getColor(R.color.black_5));
                            viewHolder.coupon_restriction.setText(couponInfo.couponsValueRuleDesc);
                        }
                    }
                } else {
                    // With no store name, neither container shows, so neither restriction text is
                    // seen either.
                    viewHolder.store_info_container.setVisibility(View.GONE);
                    viewHolder.store_info_container1.setVisibility(View.GONE);
                }
                // The time span is set only when both ends are present, and cleared otherwise.
                // Every "-" in them is replaced by ".".
                if (couponInfo.startTimeStr != null && couponInfo.endTimeStr != null) {
                    // Both converted ends go into the time_span resource string, start first and
                    // end second.
                    viewHolder.coupon_time.setText(activity.getResources().getString(R.string.time_span,
                            couponInfo.startTimeStr.replace("-", "."), couponInfo.endTimeStr.replace("-", ".")));
                } else {
                    viewHolder.coupon_time.setText("");
                }

                // Style 1 swaps in the ico_coupon2 background, turns the name, symbol and price
                // black_5, and shows couponLabel. Any other style only hides the label.
                if (style == 1) {
                    viewHolder.coupon_layout.setBackgroundResource(R.drawable.ico_coupon2);
                    viewHolder.coupon_name.setTextColor(activity.getResources().getColor(R.color.black_5));
                    viewHolder.symbol.setTextColor(activity.getResources().getColor(R.color.black_5));
                    viewHolder.coupon_price.setTextColor(activity.getResources().getColor(R.color.black_5));
                    viewHolder.couponLabel.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.couponLabel.setVisibility(View.GONE);
                }
                // The choose button is hidden on every coupon row of this adapter.
                viewHolder.chooseBtnLayout.setVisibility(View.GONE);
                break;
            case typeFooter:
                // The footer ignores convertView and inflates a new view each time, without
                // setting a tag.
                convertView = View.inflate(activity, R.layout.person_coupon_list_footer_view, null);
                BottomHolder bottomHolder = new BottomHolder(convertView);
                // The footer shows the expired-coupons link and hides back_coupon_text.
                bottomHolder.expired_coupon_layout.setVisibility(View.VISIBLE);
                bottomHolder.back_coupon_text.setVisibility(View.GONE);
                bottomHolder.expired_coupon_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                bottomHolder.expired_coupon_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation to PersonalCouponExpiredActivity happens only when the host
                        // is a PersonalCouponActivity, which getItemViewType already requires
                        // before it returns a footer.
                        if (activity instanceof PersonalCouponActivity) {
                            ((PersonalCouponActivity) activity).pushView(PersonalCouponExpiredActivity.class, null);
                        }
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Affects rows bound after the call. Rows already on screen change only when getView runs
     * again, for example after notifyDataSetChanged.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    class BottomHolder {

        @BindView(R.id.expired_coupon_layout)
        LinearLayout expired_coupon_layout;
        @BindView(R.id.expired_coupon_text)
        TextView expired_coupon_text;
        @BindView(R.id.back_coupon_text)
        TextView back_coupon_text;

        public BottomHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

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


        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
