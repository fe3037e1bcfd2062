/*
 * Shows a list of coupons as rows split into a left and a right panel, styled by one status shared
 * by all rows. The constructor derives both panel widths from the screen width once. getView then
 * sizes each recycled row, fills its texts and image from a CouponInfo, and picks the light or
 * dark styling and the click action from couponStatus, which callers set through setCouponStatus.
 * getItemViewType may swap the last row for a footer linking to the expired-coupon screen,
 * depending on the static PersonalCouponActivity.noMoreData flag and on the hosting activity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.user.PersonalCouponActivity;
import com.galbeto.fauna.activity.user.PersonalCouponExpiredActivity;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows follow the order of the coupons list, and an item's id is its position.
 */
public class PersonalCouponNewAdapter extends BaseAdapter {

    /**
     * Must be a BaseActivity: the constructor reads its screenWidth and the click handlers cast to
     * it, so any other Activity fails with a ClassCastException.
     */
    private Activity activity;
    private List<CouponInfo> coupons;
    private float leftWidth;//左边区域的宽度
    private float rightWidth;//右边区域的宽度

    private int couponStatus;//优惠券状态 0-未使用 1-已过期 2-已使用

    /**
     * As final int fields with constant initializers these are compile-time constants, which is
     * what lets getView use them as case labels; getViewTypeCount must stay above the largest of
     * them.
     */
    private final int normalViewType = 0;
    private final int footerViewType = 1;

    public PersonalCouponNewAdapter(Activity activity) {
        this.activity = activity;
        this.coupons = new ArrayList<>();
        int screenWidth = ((BaseActivity) this.activity).screenWidth;
        // The width left after an 18dp allowance is split between the panels, 508 of 706 parts to
        // the left and 198 to the right. With screenWidth 1080 and dp2px(18) returning 54,
        // leftWidth is 1026 / 706 * 508 ≈ 738.25 and rightWidth is ≈ 287.75.
        this.leftWidth = ((float) (screenWidth - AppUtil.dp2px(18.0F)) / 706) * 508;
        this.rightWidth = screenWidth - AppUtil.dp2px(18.0F) - leftWidth;
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it alter what getCount
     * and getItem report.
     */
    public List<CouponInfo> getCoupons() {
        return coupons;
    }

    @Override
    public int getCount() {
        return this.coupons.size();
    }

    /**
     * The footer type is returned only for the last position, and never for position 0, so a
     * one-item list has no footer. It also needs PersonalCouponActivity.noMoreData to be true and
     * the host to be a PersonalCouponActivity; at that position getView draws the footer in place
     * of the coupon.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return normalViewType;
        } else {
            if (position == getCount() - 1) {
                if (PersonalCouponActivity.noMoreData) {
                    if (activity instanceof PersonalCouponActivity) {
                        return footerViewType;
                    } else {
                        return normalViewType;
                    }
                } else {
                    return normalViewType;
                }
            } else {
                return normalViewType;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public CouponInfo getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is fetched for every position, including the footer position, where it goes
        // unused.
        final CouponInfo couponInfo = getItem(position);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case normalViewType:
                ViewHolder holder;
                // New rows keep their holder as the view tag, and a recycled convertView of the
                // normal type still carries it. Every field below is rewritten because the view
                // may have shown another coupon.
                if (convertView == null) {
                    convertView = View.inflate(activity, R.layout.personal_coupon_new_list_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                ViewGroup.LayoutParams leftParams = holder.leftLayout.getLayoutParams();
                // A view not yet attached to a parent can have no layout params; a WRAP_CONTENT by
                // MATCH_PARENT set is created then, and only its width is overridden.
                if (leftParams == null) {
                    leftParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // The float widths are truncated here, so 738.25 becomes 738.
                leftParams.width = (int) leftWidth;
                holder.leftLayout.setLayoutParams(leftParams);

                ViewGroup.LayoutParams rightParams = holder.rightLayout.getLayoutParams();
                if (rightParams == null) {
                    rightParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                rightParams.width = (int) rightWidth;
                holder.rightLayout.setLayoutParams(rightParams);

                // Only the exact type "discount" uses the discount format; any other value, null
                // included, is shown as an amount with the currency symbol.
                if ("discount".equals(couponInfo.couponsValueType)) {
                    //折扣券
                    holder.couponPrice.setText(activity.getResources().getString(R.string.discount_detail, NumberUtil.transformDiscount(couponInfo.couponsValue)));
                } else {
                    //满减券
                    holder.couponPrice.setText(activity.getResources().getString(R.string
                            .rmb_symbol_with_num, NumberUtil.transformAmount(couponInfo.couponsValue)));
                }

                // Written even when empty so a reused row does not keep the previous coupon's
                // name; the scale and time fields below follow the same rule.
                if (!TextUtils.isEmpty(couponInfo.couponsName)) {
                    holder.couponName.setText(couponInfo.couponsName);
                } else {
                    holder.couponName.setText("");
                }

                holder.storeName.setText(couponInfo.storeName);

                // Loads the image at storeImg with "!S" appended into storeIcon.
                GlideUtil.getInstance().loadImage(activity, couponInfo.storeImg + "!S", holder.storeIcon,
                        FaunaCommonUtil.getInstance().options);


                if (couponInfo.goodsCouponsView != null && !TextUtils.isEmpty(couponInfo.goodsCouponsView.getObjIdNameStr())) {
                    holder.couponScale.setText(couponInfo.goodsCouponsView.getObjIdNameStr());
                } else {
                    holder.couponScale.setText("");
                }

                holder.couponRules.setText(couponInfo.couponsValueRuleDesc);

                // The period text needs both bounds; if either is null the field is blanked.
                if (couponInfo.startTimeStr != null && couponInfo.endTimeStr != null) {
                    holder.couponTime.setText(activity.getResources().getString(R.string.time_span, couponInfo.startTimeStr, couponInfo.endTimeStr));
                } else {
                    holder.couponTime.setText("");
                }

                // Status 0 gets the light background, the use button and a click action. Every
                // other value gets the dark styling, the history icon and no action.
                if (couponStatus == 0) {
                    holder.couponLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_coupon_light));
                    holder.useRightNowBtn.setVisibility(View.VISIBLE);
                    holder.historyIconImage.setVisibility(View.GONE);
                    holder.layout1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.icon_coupon_red_bg));

                    // With a page id and page parameters the click opens that page; otherwise it
                    // returns to the main page with "0".
                    holder.rightLayout.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(couponInfo.pageId) && couponInfo.couponsPageParam != null) {
                            FaunaCommonUtil.getInstance().pushToNextPage(((BaseActivity) activity), couponInfo.pageId, couponInfo.couponsPageParam, 0);
                        } else {
                            ((BaseActivity) activity).returnToMainPage("0");
                        }
                    });
                } else {
                    holder.couponLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_coupon_dark));
                    holder.useRightNowBtn.setVisibility(View.GONE);
                    holder.historyIconImage.setVisibility(View.VISIBLE);
                    holder.layout1.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.icon_coupon_gray_bg));

                    // The empty listener replaces any navigation handler left on a recycled row
                    // that was bound while the status was 0.
                    holder.rightLayout.setOnClickListener(v -> {
                    });

                    // Only statuses 1 and 2 choose an image for the history icon.
                    if (couponStatus == 1) {
                        holder.historyIconImage.setImageResource(R.drawable.icon_coupon_expired);
                    } else if (couponStatus == 2) {
                        holder.historyIconImage.setImageResource(R.drawable.icon_coupon_used);
                    }

                }
                break;
            case footerViewType:
                // The footer is inflated anew on each call: convertView is not reused and its
                // holder is not stored as a tag.
                convertView = View.inflate(activity, R.layout.person_coupon_list_footer_view, null);
                BottomHolder bottomHolder = new BottomHolder(convertView);
                // Shows the expired-coupon link, hides the back text and underlines the link.
                bottomHolder.expired_coupon_layout.setVisibility(View.VISIBLE);
                bottomHolder.back_coupon_text.setVisibility(View.GONE);
                bottomHolder.expired_coupon_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                bottomHolder.expired_coupon_text.setOnClickListener(v -> {
                    // Always true here, since the footer type is only chosen for this host.
                    if (activity instanceof PersonalCouponActivity) {
                        ((PersonalCouponActivity) activity).pushView(PersonalCouponExpiredActivity.class, null);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Takes effect for each row at its next getView call; until it is set, couponStatus is 0.
     */
    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class, one for each
     * annotated id; they stay null until then.
     */
    class ViewHolder {
        @BindView(R.id.coupon_layout)
        LinearLayout couponLayout;
        @BindView(R.id.layout_1)
        LinearLayout layout1;
        @BindView(R.id.left_layout)
        LinearLayout leftLayout;
        @BindView(R.id.coupon_price)
        TextView couponPrice;
        @BindView(R.id.coupon_rules)
        TextView couponRules;
        @BindView(R.id.coupon_name)
        TextView couponName;
        @BindView(R.id.coupon_scale)
        TextView couponScale;
        @BindView(R.id.coupon_time)
        TextView couponTime;
        @BindView(R.id.use_right_now_btn)
        TextView useRightNowBtn;
        @BindView(R.id.history_icon_image)
        ImageView historyIconImage;
        @BindView(R.id.store_icon)
        ImageView storeIcon;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;

        public ViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }

    /**
     * Holds the footer's link views; a new one is made for each footer view.
     */
    class BottomHolder {

        @BindView(R.id.expired_coupon_layout)
        LinearLayout expired_coupon_layout;
        @BindView(R.id.expired_coupon_text)
        TextView expired_coupon_text;
        @BindView(R.id.back_coupon_text)
        TextView back_coupon_text;

        public BottomHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }
}
