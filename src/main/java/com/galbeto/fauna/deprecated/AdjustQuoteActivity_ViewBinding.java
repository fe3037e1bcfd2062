/*
 * Butter Knife binding for AdjustQuoteActivity. The constructor looks up each annotated view by id
 * in the source view, assigns it to the activity's field, and routes clicks on expect_fee,
 * next_step_btn and loading_error_btn to the activity's OnClickListener. unbind reverses this by
 * nulling every field and detaching the three listeners, and it may run only once.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class AdjustQuoteActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
     */
    private AdjustQuoteActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View expectFeeView;

    private View nextStepView;

    private View loadingErrorBtnView;

    @UiThread

    public AdjustQuoteActivity_ViewBinding(AdjustQuoteActivity target) {

        // Binding an activity searches its whole window through the decor view.
        this(target, target.getWindow().getDecorView());

    }


    @Override
    public void unbind() {
        AdjustQuoteActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nowFee = null;
        target.expectFee = null;
        target.targetFee = null;
        target.nextMonthText = null;
        target.currentMonthTaskText = null;
        target.nextMonthTaskText = null;
        target.nextStepBtn = null;
        target.loadingErrorImg = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorBtn = null;
        target.loadingErrorView = null;
        target.progressView = null;
        target.totalFee1 = null;
        target.totalFee2 = null;
        target.textInfo1 = null;
        target.textInfo2 = null;
        target.container = null;
        target.tipContainer = null;

        // Removing the listeners stops these views from holding a reference to the activity.
        expectFeeView.setOnClickListener(null);
        expectFeeView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        loadingErrorBtnView.setOnClickListener(null);
        loadingErrorBtnView = null;

        // The base binding's own cleanup runs after this class's cleanup.
        super.unbind();
    }

    @UiThread

    public AdjustQuoteActivity_ViewBinding(final AdjustQuoteActivity target, View source) {

        super(target, source.getContext());


        this.target = target;

        View view;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, so a layout change shows up at bind time rather than as a later null.
        target.nowFee = Utils.findRequiredViewAsType(source, R.id.now_fee, "field 'nowFee'", TextView.class);
        // Views with click handlers are found and cast in two steps, so the uncast View can also
        // receive the listener and be stored for unbind.
        view = Utils.findRequiredView(source, R.id.expect_fee, "field 'expectFee' and method 'OnClickListener'");
        target.expectFee = Utils.castView(view, R.id.expect_fee, "field 'expectFee'", TextView.class);
        expectFeeView = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
        // re-enables it, so a quick double tap reaches OnClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.targetFee = Utils.findRequiredViewAsType(source, R.id.target_fee, "field 'targetFee'", TextView.class);
        target.nextMonthText = Utils.findRequiredViewAsType(source, R.id.next_month_text, "field 'nextMonthText'", TextView.class);
        target.currentMonthTaskText = Utils.findRequiredViewAsType(source, R.id.current_month_task, "field 'currentMonthTaskText'", TextView.class);
        target.nextMonthTaskText = Utils.findRequiredViewAsType(source, R.id.next_month_task, "field 'nextMonthTaskText'", TextView.class);

        // Uses the same lookup, cast and debounced listener as expect_fee.
        view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'OnClickListener'");

        target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");

        target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnView = view;
        // Clicks on the error button also reach OnClickListener, which receives the clicked view
        // so it can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
        target.totalFee1 = Utils.findRequiredViewAsType(source, R.id.total_fee_1, "field 'totalFee1'", TextView.class);
        target.totalFee2 = Utils.findRequiredViewAsType(source, R.id.total_fee_2, "field 'totalFee2'", TextView.class);
        target.textInfo1 = Utils.findRequiredViewAsType(source, R.id.text_info1, "field 'textInfo1'", TextView.class);
        target.textInfo2 = Utils.findRequiredViewAsType(source, R.id.text_info2, "field 'textInfo2'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tip_container, "field 'tipContainer'", LinearLayout.class);
    }
}
