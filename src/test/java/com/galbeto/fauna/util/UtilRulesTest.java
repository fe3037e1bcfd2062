/*
 * Checks the helpers that screens rely on: ExtraInject, which copies Intent or Bundle extras into
 * fields marked @Extra, and the DateUtils, NumberUtil and DataCleanUtil formatters. One test
 * injects into a real LogisticsDetailActivity built by Robolectric and reads its private fields by
 * reflection. Another injects into a small local class to show type conversion and that a missing
 * extra leaves a field as it was. The last checks each formatter against fixed dates, millisecond
 * counts and amounts.
 */
package com.galbeto.fauna.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import com.galbeto.fauna.activity.order.LogisticsDetailActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.annotation.ExtraInject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/** The rules screens rest on: @Extra injection, and the dates and money they show. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    static class Holder {
        @Extra Long orderId;
        @Extra int count;
        @Extra String note = "kept";
    }

    /**
     * Reads a private declared field by name; setAccessible is needed because the activity's
     * injected fields are not public.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @Test
    public void extrasFillTheStartedScreensFields() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class)
                .putExtra("isReturnOrder", true).putExtra("returnSn", "R-1001").putExtra("orderId", 88L);
        LogisticsDetailActivity activity = Robolectric.buildActivity(LogisticsDetailActivity.class, intent).get();
        // The one-argument inject reads the extras from the activity's own starting Intent.
        ExtraInject.inject(activity);
        assertEquals(Boolean.TRUE, field(activity, "isReturnOrder"));
        assertEquals("R-1001", field(activity, "returnSn"));
        assertEquals(88L, field(activity, "orderId"));
    }

    @Test
    public void extrasAreConvertedAndMissingOnesLeaveTheField() {
        Bundle extras = new Bundle();
        // orderId arrives as the text "42" and is converted to the Long field; count arrives as a
        // long and fits the int field.
        extras.putString("orderId", "42");
        extras.putLong("count", 7L);
        Holder holder = new Holder();
        ExtraInject.inject(holder, extras);
        assertEquals(Long.valueOf(42), holder.orderId);
        assertEquals(7, holder.count);
        assertEquals("kept", holder.note);
        // A long id given as text keeps every digit.
        extras.putString("orderId", "123456789012345678");
        ExtraInject.inject(holder, extras);
        assertEquals(Long.valueOf(123456789012345678L), holder.orderId);
    }

    @Test
    public void datesAndMoneyAsScreensShowThem() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves the current milliseconds in place, which is why the parsed date is
        // compared in whole seconds below.
        calendar.set(2024, Calendar.FEBRUARY, 27, 10, 30, 0);
        Date date = calendar.getTime();
        assertEquals("2024-02-27", DateUtils.convertDateToYMD(date));
        // 2024 is a leap year, so three days after 27 February runs through the 29th and lands on
        // 1 March.
        assertEquals("2024-03-01", DateUtils.formatChineseDate(date, 3, "yyyy-MM-dd"));
        assertEquals("2024-02-20", DateUtils.convertDateToYMD(DateUtils.getDateBefore(date, 7)));
        assertEquals(date.getTime() / 1000, DateUtils.convertStringToDate("2024-02-27 10:30:00").getTime() / 1000);
        assertNull(DateUtils.convertStringToDate("not a date"));
        // 90061000 ms is 90061 s, which is one day (86400 s) plus 3661 s, or 01:01:01.
        assertEquals("1天01:01:01", DateUtils.formatCountingDown(90061000L));
        // A negative remaining time is shown as zeros.
        assertEquals("00:00:00", DateUtils.formatCountingDown(-5L));
        assertEquals("12.50", NumberUtil.transformMoney(new BigDecimal("12.5")));
        // 1536 bytes is 1.5 × 1024, shown as 1.5KB.
        assertEquals("1.5KB", DataCleanUtil.getFormatSize(1536));
    }
}
