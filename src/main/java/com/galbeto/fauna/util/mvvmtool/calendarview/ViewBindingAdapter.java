/*
 * Data binding adapter that passes the calendarSignData value from a layout unchanged to the
 * SignCalendarView's setOptionalDate.
 */
package com.galbeto.fauna.util.mvvmtool.calendarview;

import android.databinding.BindingAdapter;

import com.galbeto.fauna.api.entity.SignMonthData;
import com.galbeto.fauna.widget.SignCalendarView;

public class ViewBindingAdapter {

    @BindingAdapter("calendarSignData")
    public static void setData(SignCalendarView calendarView, SignMonthData data) {
        calendarView.setOptionalDate(data);
    }

}
