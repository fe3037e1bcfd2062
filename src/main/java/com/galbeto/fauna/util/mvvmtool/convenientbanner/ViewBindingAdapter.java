/*
 * Binding adapter that sets up a ConvenientBanner from layout attributes: optional layout params,
 * a page holder creator, a data list and an auto-turn interval. Pages, a two-drawable indicator
 * and looping are applied only when a data list is bound. A list of one or no items hides the
 * indicator, disables swiping and stops auto-turning.
 */
package com.galbeto.fauna.util.mvvmtool.convenientbanner;

import android.databinding.BindingAdapter;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;

import java.util.List;

public class ViewBindingAdapter {

    @BindingAdapter(value = {"bannerPages", "bannerData", "bannerTurningTime", "bannerLinearParam"}, requireAll = false)
    public static void setPages(ConvenientBanner banner, CBViewHolderCreator holderCreator, List bannerDataList,
                                int turningTime, LinearLayout.LayoutParams linearLayoutParams) {
        if(linearLayoutParams != null) {
            banner.setLayoutParams(linearLayoutParams);
        }
        // An unbound int attribute arrives as 0, so a missing or zero turningTime becomes 5000.
        if(turningTime == 0) {
            turningTime = 5000;
        }
        // Without a data list, nothing but the layout params is applied.
        if (bannerDataList != null) {
            banner.setPages(holderCreator, bannerDataList).setTurningTime(turningTime)
                    .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white,
                            R.drawable.ico_1spots_white})
                    .setCanLoop(true);

            //如果只有1个则不支持手动滑动
            if (bannerDataList.size() <= 1) { //若只有一条数据，则不要滚动
                banner.setPointViewVisible(false);
                banner.setManualPageable(false);
                banner.stopTurning();
            } else {
                // Two or more pages show the indicator, allow swiping and start auto-turning at
                // turningTime.
                banner.setPointViewVisible(true);
                banner.setManualPageable(true);
                banner.startTurning(turningTime);
            }
        }

    }


}
