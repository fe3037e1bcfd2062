/*
 * Connects PaymentSearchActivity's annotated fields and click method to the inflated layout, and
 * undoes that on unbind. The two-argument constructor looks up each required view by id and stores
 * it in the activity's field. It also gives the three clickable views a DebouncingOnClickListener
 * that forwards to the activity's OnClickListener, and keeps those three views so unbind can
 * detach the listeners. unbind nulls every bound field, removes the listeners and then runs the
 * base unbind; it can succeed once per binding.
 */
package com.galbeto.fauna.activity.order;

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

public class PaymentSearchActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set in the constructor and cleared first in unbind; a null value marks the binding as
     * already released.
     */
    private PaymentSearchActivity target;

    /**
     * These three views are held only so unbind can remove their click listeners after the
     * activity's own fields are nulled.
     */
    private View confirmBtnView;
    private View customerServiceView;
    private View loadingErrorBtnView;


    @UiThread
    public PaymentSearchActivity_ViewBinding(PaymentSearchActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target,target.getWindow().getDecorView());
    }


    @Override
    public void unbind() {

        PaymentSearchActivity target = this.target;
        if(target == null){
            // A second unbind fails here, before reaching the listener removal, where the saved
            // views would already be null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        target.orderAmountTotalText = null;
        target.channelFeeText = null;
        target.techniquefeeText = null;
        target.bankServiceFeeText = null;
        target.orderAmountText = null;
        target.confirmBtn = null;
        target.customerServiceLayout = null;
        target.confirmedLayout = null;

        target.loadingErrorBtn = null;
        target.progressView = null;
        target.progressLayout = null;

        target.loadingErrorImg = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorView = null;


        // Listeners are cleared through the saved references because the target's fields were
        // nulled above.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        loadingErrorBtnView.setOnClickListener(null);
        loadingErrorBtnView = null;

        super.unbind();
    }

    @UiThread
    public PaymentSearchActivity_ViewBinding(final PaymentSearchActivity target, View view) {
        super(target, view.getContext());

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.orderAmountTotalText = Utils.findRequiredViewAsType(view,R.id.order_amount_total,"field 'orderAmountTotalText'", TextView.class);
        target.channelFeeText = Utils.findRequiredViewAsType(view,R.id.logisticsFee_text,"field 'channelFeeText'", TextView.class);
        target.techniquefeeText = Utils.findRequiredViewAsType(view,R.id.techniquefee_text,"field 'techniquefeeText'",TextView.class);
        target.bankServiceFeeText = Utils.findRequiredViewAsType(view,R.id.bank_service_fee_text,"field 'bankServiceFeeText'", TextView.class);
        target.orderAmountText = Utils.findRequiredViewAsType(view,R.id.order_amount_text,"field 'orderAmountText'", TextView.class);

        // A view that also gets a click method is found once, cast to the field type and kept for
        // unbind.
        View view1 = Utils.findRequiredView(view,R.id.confirm_btn,"field 'confirmBtn' and method 'OnClickListener'");
        target.confirmBtn = Utils.castView(view1,R.id.confirm_btn,"field 'confirmBtn'", Button.class);
        confirmBtnView = view1;
        // Each clickable view forwards the clicked view to the same OnClickListener, which
        // switches on its id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });

        View view2 = Utils.findRequiredView(view,R.id.customer_service_layout,"field 'customerServiceLayout' and method 'OnClickListener'");
        target.customerServiceLayout = Utils.castView(view2,R.id.customer_service_layout,"field 'customerServiceLayout'", LinearLayout.class);
        customerServiceView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });

        target.confirmedLayout = Utils.findRequiredViewAsType(view,R.id.confirmed_layout,"field 'confirmedLayout'", LinearLayout.class);

        View view3 = Utils.findRequiredView(view,R.id.loading_error_btn,"field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(view3,R.id.loading_error_btn,"field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });

        target.progressView = Utils.findRequiredViewAsType(view,R.id.progress_view,"field 'progressView'", LinearLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(view,R.id.progress,"field 'progressLayout'", LinearLayout.class);
        target.loadingErrorImg = Utils.findRequiredViewAsType(view,R.id.loading_error_img,"field 'loadingErrorImg'", ImageView.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(view,R.id.loading_error_msg_text,"field 'loadingErrorMsgText'", TextView.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(view,R.id.loading_error_view,"field 'loadingErrorView'", LinearLayout.class);
    }
}
