/*
 * Lists the live room's coupons as plain text rows in a scrolling column, inside the common pop-up
 * frame; each call to setCouponList replaces every row.
 */
package com.galbeto.fauna.broadcastlive.widget;

import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.broadcastlive.bean.LiveCouponInfo;

import java.util.List;

/**
 * The live room's coupons: one row per coupon with its value, name, rule and the number left.
 */
public class LiveCouponsWindow extends PopupWindow {
    private final LiveActivity activity;
    private final LinearLayout couponContainer;

    public LiveCouponsWindow(LiveActivity activity, boolean isLandscape) {
        this.activity = activity;
        LinearLayout content = LiveWindowLayout.setUp(this, activity, isLandscape);
        ScrollView scrollView = new ScrollView(activity);
        couponContainer = new LinearLayout(activity);
        couponContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(couponContainer);
        content.addView(scrollView);
    }

    public void setCouponList(List<LiveCouponInfo> couponList) {
        // Clearing first means an empty or null list shows no rows at all.
        couponContainer.removeAllViews();
        if (couponList == null) {
            return;
        }
        for (LiveCouponInfo coupon : couponList) {
            TextView item = new TextView(activity);
            // The value and name go on the first line and the rule on the second. A leftNum of 3,
            // for example, adds "  剩余3张"; a null leftNum adds nothing.
            item.setText(coupon.couponsValueStr + "  " + coupon.couponsName + "\n" + coupon.couponsValueRuleDesc
                    + (coupon.leftNum == null ? "" : "  剩余" + coupon.leftNum + "张"));
            couponContainer.addView(item);
        }
    }
}
