/*
 * Wires the activity's layout to its fields and clicks. The two-argument constructor looks up each
 * required view by id and casts it into the matching activity field. For the eight clickable views
 * it also installs a DebouncingOnClickListener that forwards to the activity's OnClickListener,
 * and keeps those views in this object's fields. unbind later detaches those listeners, nulls
 * every bound activity field and drops the activity reference, so a second unbind throws.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PurchaseStepTwoActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * The bound activity; it is null after unbind, and that is how a repeated unbind is detected.
     */
    private PurchaseStepTwoActivity activity;
    /**
     * Views that received click listeners, stored so unbind can detach them. For next_step_btn and
     * target_city_container these fields are the only references, since the activity has no field
     * for them.
     */
    private View brandNameView;
    private View goodsNumView;
    private View goodsUnitView;
    private View expectPriceView;
    private View percentageView;
    private View dateContainerView;
    private View nextStepView;
    private View targetCityView;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set;
     * otherwise the required lookups fail.
     */
    @UiThread
    public PurchaseStepTwoActivity_ViewBinding(PurchaseStepTwoActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Clears activity fields first, then the listeners and stored views, then the base class.
     * Every stored view must still be set, so this can run only after the full constructor has
     * completed.
     */
    @Override
    public void unbind() {
        PurchaseStepTwoActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.brandNameText = null;
            activity.etGoodsName = null;
            activity.goodsNum = null;
            activity.goodsUnitText = null;
            activity.expectPrice = null;
            activity.percentageText = null;
            activity.expiryDate = null;
            activity.date = null;
            activity.promptInfo = null;
            activity.targetCity = null;
            activity.yuanText = null;
            activity.decimalText = null;
            activity.unitPriceText = null;
            activity.progressView = null;
            activity.loadingErrorView = null;
            activity.loadingFailView = null;
            activity.prepayContainer = null;
            activity.dateContainer = null;
            // Removing the listener drops the reference from the view back to this binding and the
            // activity.
            this.brandNameView.setOnClickListener((View.OnClickListener) null);
            this.brandNameView = null;
            this.goodsNumView.setOnClickListener((View.OnClickListener) null);
            this.goodsNumView = null;
            this.goodsUnitView.setOnClickListener((View.OnClickListener) null);
            this.goodsUnitView = null;
            this.expectPriceView.setOnClickListener((View.OnClickListener) null);
            this.expectPriceView = null;
            this.percentageView.setOnClickListener((View.OnClickListener) null);
            this.percentageView = null;
            this.dateContainerView.setOnClickListener((View.OnClickListener) null);
            this.dateContainerView = null;
            this.nextStepView.setOnClickListener((View.OnClickListener) null);
            this.nextStepView = null;
            this.targetCityView.setOnClickListener((View.OnClickListener) null);
            this.targetCityView = null;
            // The base unbind runs last, after this class's own references are gone.
            super.unbind();
        }
    }

    /**
     * findRequiredView throws with the given description if an id is absent, and castView throws
     * if a view is not the expected type, so a layout mismatch fails here at bind time.
     */
    @UiThread
    public PurchaseStepTwoActivity_ViewBinding(final PurchaseStepTwoActivity activity, View view) {
        // The base binding receives the context of the root view.
        super(activity, view.getContext());
        this.activity = activity;
        View clickableView = Utils.findRequiredView(view, R.id.brand_name_text, "field \'brandNameText\' and method \'OnClickListener\'");
        activity.brandNameText = Utils.castView(clickableView, R.id.brand_name_text, "field \'brandNameText\'", TextView.class);
        this.brandNameView = clickableView;
        // After one click, DebouncingOnClickListener ignores clicks on every debounced view until
        // a runnable it posts to the main thread re-enables them. This works on top of the
        // activity's own isFastDoubleClick check.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickListener(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        activity.etGoodsName = Utils.findRequiredViewAsType(view, R.id.et_goods_name, "field \'etGoodsName\'", EditText.class);
        clickableView = Utils.findRequiredView(view, R.id.et_goods_number, "field \'goodsNum\' and method \'OnClickListener\'");
        activity.goodsNum = Utils.castView(clickableView, R.id.et_goods_number, "field \'goodsNum\'", TextView.class);
        this.goodsNumView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickListener(v);
            }
        });
        clickableView = Utils.findRequiredView(view, R.id.goods_unit_text, "field \'goodsUnitText\' and method \'OnClickListener\'");
        activity.goodsUnitText = Utils.castView(clickableView, R.id.goods_unit_text, "field \'goodsUnitText\'", TextView.class);
        this.goodsUnitView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickListener(v);
            }
        });
        clickableView = Utils.findRequiredView(view, R.id.et_expect_price, "field \'expectPrice\' and method \'OnClickListener\'");
        activity.expectPrice = Utils.castView(clickableView, R.id.et_expect_price, "field \'expectPrice\'", TextView.class);
        this.expectPriceView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickListener(v);
            }
        });
        clickableView = Utils.findRequiredView(view, R.id.percentage, "field \'percentageText\' and method \'OnClickListener\'");
        activity.percentageText = Utils.castView(clickableView, R.id.percentage, "field \'percentageText\'", TextView.class);
        this.percentageView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickListener(v);
            }
        });
        // expiry_date is display only; taps reach the days picker through date_container below.
        activity.expiryDate = Utils.findRequiredViewAsType(view, R.id.expiry_date, "field \'expiryDate\'", TextView.class);
        activity.date = Utils.findRequiredViewAsType(view, R.id.date, "field \'date\'", TextView.class);
        activity.promptInfo = Utils.findRequiredViewAsType(view, R.id.prompt_info, "field \'promptInfo\'", TextView.class);
        activity.targetCity = Utils.findRequiredViewAsType(view, R.id.target_city, "field \'targetCity\'", TextView.class);
        activity.yuanText = Utils.findRequiredViewAsType(view, R.id.yuan, "field \'yuanText\'", TextView.class);
        activity.decimalText = Utils.findRequiredViewAsType(view, R.id.decimal, "field \'decimalText\'", TextView.class);
        activity.unitPriceText = Utils.findRequiredViewAsType(view, R.id.unit_price_text, "field \'unitPriceText\'", TextView.class);
        activity.progressView = Utils.findRequiredViewAsType(view, R.id.progress_view, "field \'progressView\'", LinearLayout.class);
        activity.loadingErrorView = Utils.findRequiredViewAsType(view, R.id.loading_error_view, "field \'loadingErrorView\'", LinearLayout.class);
        activity.loadingFailView = Utils.findRequiredViewAsType(view, R.id.loading_fail_view, "field \'loadingFailView\'", LinearLayout.class);
        activity.prepayContainer = Utils.findRequiredViewAsType(view, R.id.prepay_container, "field \'prepayContainer\'", LinearLayout.class);
        clickableView = Utils.findRequiredView(view, R.id.date_container, "field \'dateContainer\' and method \'OnClickListener\'");
        activity.dateContainer = Utils.castView(clickableView, R.id.date_container, "field \'dateContainer\'", LinearLayout.class);
        this.dateContainerView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickListener(v);
            }
        });
        // next_step_btn and target_city_container only take clicks, so their views go into this
        // binding's fields and not the activity's.
        clickableView = Utils.findRequiredView(view, R.id.next_step_btn, "method \'OnClickListener\'");
        this.nextStepView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickListener(v);
            }
        });
        clickableView = Utils.findRequiredView(view, R.id.target_city_container, "method \'OnClickListener\'");
        this.targetCityView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.OnClickListener(v);
            }
        });
    }
}
