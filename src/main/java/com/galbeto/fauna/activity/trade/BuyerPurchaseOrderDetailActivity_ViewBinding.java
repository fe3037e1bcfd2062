/*
 * Connects BuyerPurchaseOrderDetailActivity to its layout for ButterKnife. The two-argument
 * constructor looks up each bound view id under a root view and assigns it to the matching
 * activity field. It also installs a debounced click listener that forwards taps on the service
 * layout to the activity's OnClickListener method. unbind reverses this by nulling every field and
 * removing the listener, after which the binding cannot be used again. The one-argument
 * constructor uses the activity's window decor view as the root, so the content view must already
 * be set.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class BuyerPurchaseOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * released.
     */
    private BuyerPurchaseOrderDetailActivity target;

    /**
     * Kept apart from target.customerService so unbind can still remove the listener after that
     * field has been cleared.
     */
    private View customerServiceView;

    @UiThread
    public BuyerPurchaseOrderDetailActivity_ViewBinding(BuyerPurchaseOrderDetailActivity target) {
        // Binds against the window's decor view, so the lookups cover the activity's whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        BuyerPurchaseOrderDetailActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.receiveAreaText = null;
        target.tagCategory = null;
        target.tagBrand = null;
        target.purchaseUnit = null;
        target.releaseDate = null;
        target.quoteInfoContainer = null;
        target.goodsNameText = null;
        target.goodsNumText = null;
        target.unitPrice = null;
        target.prepaymentPercentage = null;
        target.goodsDesc = null;
        target.purchaseNum = null;
        target.gridView = null;
        target.progressView = null;
        target.loadingErrorView = null;
        target.loadingFailView = null;
        target.loadErrorMsgText = null;
        target.progressDialogView = null;
        target.scrollView = null;
        target.customerService = null;

        // Removing the listener drops the anonymous listener's reference to target, so the view no
        // longer points back at the activity through it.
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;

        // Subclass fields are cleared first, then the base binding releases its own.
        super.unbind();
    }

    @UiThread
    public BuyerPurchaseOrderDetailActivity_ViewBinding(final BuyerPurchaseOrderDetailActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Each lookup throws with the given field description if the id is missing or the view has
        // another type, so a layout change fails at bind time instead of later as a null or cast
        // error.
        target.receiveAreaText = Utils.findRequiredViewAsType(source, R.id.receive_area_text, "field 'receiveAreaText'", TextView.class);
        target.tagCategory = Utils.findRequiredViewAsType(source, R.id.tag_category, "field 'tagCategory'", TextView.class);
        target.tagBrand = Utils.findRequiredViewAsType(source, R.id.tag_brand, "field 'tagBrand'", TextView.class);
        target.purchaseUnit = Utils.findRequiredViewAsType(source, R.id.purchase_unit, "field 'purchaseUnit'", TextView.class);
        target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
        target.quoteInfoContainer = Utils.findRequiredViewAsType(source, R.id.quote_info_container, "field 'quoteInfoContainer'", LinearLayout.class);
        target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'goodsNameText'", TextView.class);
        target.goodsNumText = Utils.findRequiredViewAsType(source, R.id.purchase_amount, "field 'goodsNumText'", TextView.class);
        target.unitPrice = Utils.findRequiredViewAsType(source, R.id.purchase_price, "field 'unitPrice'", TextView.class);
        target.prepaymentPercentage = Utils.findRequiredViewAsType(source, R.id.quotation_percentage, "field 'prepaymentPercentage'", TextView.class);
        target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
        target.purchaseNum = Utils.findRequiredViewAsType(source, R.id.purchase_num, "field 'purchaseNum'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
        // This id comes from another package's R class, not this app's.
        target.progressView = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progressView'", LinearLayout.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
        target.loadErrorMsgText = Utils.findRequiredViewAsType(source, R.id.load_error_msg_text, "field 'loadErrorMsgText'", TextView.class);
        target.progressDialogView = Utils.findRequiredViewAsType(source, R.id.progress_dialog_view, "field 'progressDialogView'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // The service layout backs both a field and a click method, so it is looked up once and
        // then cast for the field.
        View view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'customerService' and method 'OnClickListener'");
        target.customerService = Utils.castView(view, R.id.customer_service_layout, "field 'customerService'", LinearLayout.class);
        customerServiceView = view;
        // The debouncing listener ignores a repeat tap that arrives before the previous tap's
        // posted reset has run, then calls the activity handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }
}
