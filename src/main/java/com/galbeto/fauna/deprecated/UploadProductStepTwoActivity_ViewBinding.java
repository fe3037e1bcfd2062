/*
 * Attaches UploadProductStepTwoActivity's product form views to its fields and sends clicks from
 * seven views to its OnClickListener method. Both constructors find every view as required, so the
 * layout must contain each id with a compatible type. unbind undoes the work in reverse: it drops
 * the target, nulls all 23 view fields, removes the seven click listeners and then calls the base
 * unbind. The private fields at the end keep the clickable views between binding and unbinding.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.ToggleButton;
import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class UploadProductStepTwoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private UploadProductStepTwoActivity target;

    @UiThread
    public UploadProductStepTwoActivity_ViewBinding(UploadProductStepTwoActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadProductStepTwoActivity_ViewBinding(UploadProductStepTwoActivity target, View source) {
        // The base binding gets the target and the context first, before this class sets any
        // fields.
        super(target, source.getContext());

        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when an id is missing or has the wrong type,
        // naming the field in the message. The field names need not match the ids, for example
        // productTypeText is bound to brand_name_text.
        target.productTypeText = Utils.findRequiredViewAsType(source, R.id.brand_name_text, "field 'productTypeText'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", EditText.class);
        target.productBrand = Utils.findRequiredViewAsType(source, R.id.product_brand, "field 'productBrand'", TextView.class);
        target.OECodeText = Utils.findRequiredViewAsType(source, R.id.oe_code, "field 'OECodeText'", EditText.class);
        target.productUnitText = Utils.findRequiredViewAsType(source, R.id.product_unit_text, "field 'productUnitText'", EditText.class);
        target.productPriceText = Utils.findRequiredViewAsType(source, R.id.product_price_text, "field 'productPriceText'", EditText.class);
        target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggle_button, "field 'toggleButton'", ToggleButton.class);
        target.otherNotesText = Utils.findRequiredViewAsType(source, R.id.other_notes_text, "field 'otherNotesText'", EditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.packageUnitText = Utils.findRequiredViewAsType(source, R.id.package_unit_text, "field 'packageUnitText'", EditText.class);
        target.packageNumText = Utils.findRequiredViewAsType(source, R.id.package_num_text, "field 'packageNumText'", EditText.class);
        target.icoTriangle = Utils.findRequiredViewAsType(source, R.id.ico_triangle, "field 'icoTriangle'", ImageView.class);
        target.startSell = Utils.findRequiredViewAsType(source, R.id.start_sell, "field 'startSell'", EditText.class);
        target.unitText1 = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'unitText1'", TextView.class);
        target.unitText2 = Utils.findRequiredViewAsType(source, R.id.unit_text2, "field 'unitText2'", TextView.class);
        target.etIncrease = Utils.findRequiredViewAsType(source, R.id.et_increase, "field 'etIncrease'", EditText.class);
        View view;
        // unified_price_text is both a field and a click source, so it is found once, cast to
        // TextView and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.unified_price_text, "field 'unifiedPriceText' and method 'OnClickListener'");
        target.unifiedPriceText = Utils.castView(view, R.id.unified_price_text, "field 'unifiedPriceText'", TextView.class);
        unifiedPriceView = view;
        // Every listener here is debounced and calls the same target method with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        // The next step button is stored in the field named completeBtn.
        view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'completeBtn' and method 'OnClickListener'");
        target.completeBtn = Utils.castView(view, R.id.next_step_btn, "field 'completeBtn'", Button.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
        target.rmbText = Utils.findRequiredViewAsType(source, R.id.rmb_text, "field 'rmbText'", TextView.class);
        target.attrContainer = Utils.findRequiredViewAsType(source, R.id.attribute_container, "field 'attrContainer'", LinearLayout.class);
        // This id comes from the com.easemob.chat resource class, not the app's own R.
        target.progressLayout = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progressLayout'", LinearLayout.class);
        // The last five click sources have no field on the target. They are kept only in this
        // binding so that unbind can detach them.
        view = Utils.findRequiredView(source, R.id.pre_step_btn, "method 'OnClickListener'");
        preStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_quality_layout, "method 'OnClickListener'");
        productQualityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_brand_layout, "method 'OnClickListener'");
        productBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_type_layout, "method 'OnClickListener'");
        productTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_car_type_layout, "method 'OnClickListener'");
        chooseCarTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

    @Override
    public void unbind() {
        UploadProductStepTwoActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so this check fails on any later call.
        this.target = null;

        // All 23 view fields bound in the constructor are nulled, so the activity holds no views
        // after unbinding.
        target.productTypeText = null;
        target.productName = null;
        target.productBrand = null;
        target.OECodeText = null;
        target.productUnitText = null;
        target.productPriceText = null;
        target.toggleButton = null;
        target.otherNotesText = null;
        target.scrollView = null;
        target.packageUnitText = null;
        target.packageNumText = null;
        target.icoTriangle = null;
        target.startSell = null;
        target.unitText1 = null;
        target.unitText2 = null;
        target.etIncrease = null;
        target.unifiedPriceText = null;
        target.completeBtn = null;
        target.progressView = null;
        target.infoText = null;
        target.rmbText = null;
        target.attrContainer = null;
        target.progressLayout = null;

        // Listeners are removed from all seven kept views, and the references are dropped so the
        // views can be collected.
        unifiedPriceView.setOnClickListener(null);
        unifiedPriceView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        preStepView.setOnClickListener(null);
        preStepView = null;
        productQualityView.setOnClickListener(null);
        productQualityView = null;
        productBrandView.setOnClickListener(null);
        productBrandView = null;
        productTypeView.setOnClickListener(null);
        productTypeView = null;
        chooseCarTypeView.setOnClickListener(null);
        chooseCarTypeView = null;

        super.unbind();
    }

    /**
     * Views kept from the constructor until unbind, one for each click source.
     */
    private View unifiedPriceView;
    private View nextStepView;
    private View preStepView;
    private View productQualityView;
    private View productBrandView;
    private View productTypeView;
    private View chooseCarTypeView;
}
