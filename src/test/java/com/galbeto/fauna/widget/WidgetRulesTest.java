/*
 * Robolectric tests that build the app's widgets by hand on the application context and check one
 * behaviour of each: a pull-to-refresh frame, a load-more list container, a generated list-item
 * binding, the goods quantity dialog and the arc progress bar. Each test drives its widget the way
 * the UI would, through the shared layout and touch helpers, layout passes, button clicks or
 * main-looper idling. It then asserts on a counter filled by a handler or on the widget's visible
 * state.
 */
package com.galbeto.fauna.widget;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.viewmodel.CStoreListItemViewModel;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.databinding.CStoreListItemViewBindingImpl;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures at exactly 480x800 and places the view at the origin, so the children get real
     * sizes; before this the views are 0x0 and touch or scroll checks have nothing to work with.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Sends one single-pointer event at x = 100 with down time and event time both set to now,
     * then recycles it, so the event object must not be kept after dispatch.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingDownPastTheHeaderCallsTheRefreshHandler() {
        PtrFrameLayout frame = new PtrFrameLayout(context);
        View header = new View(context);
        frame.setHeaderView(header);
        // Works only because setHeaderView leaves the header with layout params; the pull below
        // must travel past this 100 px height.
        header.getLayoutParams().height = 100;
        frame.addView(new FrameLayout(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A one-element array lets the handler count calls, since a captured local must be
        // effectively final.
        final int[] refreshes = {0};
        frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes[0]++;
            }
        });
        layout(frame);

        touch(frame, MotionEvent.ACTION_DOWN, 10);
        // Nine moves at y = 60, 110, ..., 460, a total drag of 450 px from the press at 10, well
        // past the 100 px header.
        for (int y = 60; y <= 460; y += 50) {
            touch(frame, MotionEvent.ACTION_MOVE, y);
        }
        // Releasing past the header must start exactly one refresh, and nothing ends it, so the
        // frame is still refreshing at the assertions.
        touch(frame, MotionEvent.ACTION_UP, 460);

        assertEquals(1, refreshes[0]);
        assertEquals(true, frame.isRefreshing());
    }

    @Test
    public void reachingTheListEndAsksForTheNextPageOnce() {
        LoadMoreListViewContainer container = new LoadMoreListViewContainer(context);
        ListView listView = new ListView(context);
        container.addView(listView, new LinearLayout.LayoutParams(480, 800));
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        final int[] requests = {0};
        container.setLoadMoreHandler(c -> requests[0]++);
        container.useDefaultFooter();
        container.loadMoreFinish(false, true);

        // Two layout passes over the same list: the count of 1 checks that the second pass does
        // not ask for the page again.
        layout(container);
        layout(container);

        assertEquals(1, requests[0]);
    }

    @Test
    public void bindingShowsTheNewValueWhenItsFieldChanges() {
        com.galbeto.fauna.util.FaunaCommonUtil.init(context); // as the app's start does; not left to an earlier test class
        LinearLayout root = new LinearLayout(context);
        // The root tag and the binding_1..binding_6 tags are how the generated binding finds its
        // views, so they and the order of view types must match its layout; slot 1 (binding_2) is
        // the TextView checked below.
        root.setTag("layout/c_store_list_item_view_0");
        View[] slots = {new ImageView(context), new TextView(context), new ImageView(context),
                new ImageButton(context), new TextView(context), new TextView(context)};
        for (int i = 0; i < slots.length; i++) {
            slots[i].setTag("binding_" + (i + 1));
            root.addView(slots[i]);
        }
        CStoreListItemViewBindingImpl binding = new CStoreListItemViewBindingImpl(null, root);
        BuyerStoreInfo store = new BuyerStoreInfo();
        store.buyerStoreName = "first";
        CStoreListItemViewModel model = new CStoreListItemViewModel(context, store);
        binding.setModel(model);
        // The first flush shows "first"; setting the field at the next step only schedules a
        // rebind, which the second flush runs at once instead of leaving it to the looper.
        binding.executePendingBindings();

        model.storeName.set("second");
        binding.executePendingBindings();

        assertEquals("second", ((TextView) slots[1]).getText().toString());
    }

    @Test
    public void quantityDialogKeepsTheAmountUnderTheLimitAndOnTheGrid() {
        // Steps of 6 up to 100: a typed 98 goes to the nearest allowed amount at most 100.
        com.galbeto.fauna.util.SnackbarUtil.init(context);
        GoodsNumDialog dialog = new GoodsNumDialog(context, R.style.dialog);
        final int[] reported = {-1};
        // Starts at -1 so a listener that is never called fails the check instead of matching by
        // chance.
        dialog.setInputNumListener(n -> reported[0] = n);
        dialog.setMaxNumber(100);
        dialog.setStep(6);
        dialog.setStepFromZero(true);
        dialog.setAmount("98");
        dialog.findViewById(R.id.confirm_btn).performClick();
        // On the grid from zero the multiples of 6 around 98 are 96 and 102; 102 is above the
        // limit of 100, which leaves 96.
        assertEquals(96, reported[0]);

        // From 3 in steps of 5, plus goes from 3 to 8.
        dialog = new GoodsNumDialog(context, R.style.dialog);
        // A fresh dialog, so the limit and step-from-zero of the first case do not carry over and
        // the grid counts from the minimum: 3, 8, 13 and on.
        dialog.setMinNumber(3);
        dialog.setStep(5);
        dialog.setAmount("3");
        dialog.findViewById(R.id.btn_plus).performClick();
        assertEquals("8", ((EditText) dialog.findViewById(R.id.total_amount_num)).getText().toString());

        // A number too long for an int is kept as typed, with a message, instead of crashing.
        dialog.setAmount("99999999999");
        // 99999999999 has 11 digits, above the int maximum 2147483647, so the amount cannot be
        // parsed as an int before plus is applied.
        dialog.findViewById(R.id.btn_plus).performClick();
        assertEquals("99999999999", ((EditText) dialog.findViewById(R.id.total_amount_num)).getText().toString());
    }

    @Test
    public void arcFromALayoutSweepsToItsCurrentValue() throws Exception {
        // 20 of 60 on the default 270-degree arc sweeps 90 degrees.
        ColorArcProgressBar bar = new ColorArcProgressBar(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.current_value, "20").addAttribute(R.attr.max_value, "60").build());
        // Runs two seconds of posted and delayed main-thread work, so whatever update the bar
        // schedules has finished before the sweep is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The sweep is read from the private field by name, so renaming currentSweep breaks this
        // test.
        java.lang.reflect.Field sweep = ColorArcProgressBar.class.getDeclaredField("currentSweep");
        sweep.setAccessible(true);
        // 20 / 60 of the 270-degree arc is 90 degrees, checked within 0.01.
        assertEquals(90f, sweep.getFloat(bar), 0.01f);
    }
}
