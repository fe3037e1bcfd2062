/*
 * Connects PurchaseOrderDetailActivity's annotated fields to the views in its layout and routes
 * clicks on next-step, retry and back to its OnClickListener method. The one-argument constructor
 * searches the activity's decor view; the two-argument one looks up each id under source and fails
 * when a view is missing or has the wrong type. The three clickable views are kept so that unbind
 * can detach their listeners after clearing the activity's view fields. unbind may run only once.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class PurchaseOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null until unbind; its null state is how a second unbind is detected.
     */
    private PurchaseOrderDetailActivity target;

    /**
     * Held only so unbind can remove the listeners attached in the constructor.
     */
    private View nextStepBtnView;
    private View loadAgainBtnView;
    private View backBtnView;

    @UiThread
    public PurchaseOrderDetailActivity_ViewBinding(PurchaseOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseOrderDetailActivity_ViewBinding(final PurchaseOrderDetailActivity target, View source) {
        // The base binding receives the context of the view tree being searched.
        super(target, source.getContext());

        this.target = target;

        // Each lookup throws when the id is absent from source or the view has a different type;
        // the quoted text names the field in the error message.
        target.purchaseNum = Utils.findRequiredViewAsType(source, R.id.purchase_sn, "field 'purchaseNum'", TextView.class);
        target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
        target.tagCategory = Utils.findRequiredViewAsType(source, R.id.tag_category, "field 'tagCategory'", TextView.class);
        target.tagBrand = Utils.findRequiredViewAsType(source, R.id.tag_brand, "field 'tagBrand'", TextView.class);
        target.receiveAreaText = Utils.findRequiredViewAsType(source, R.id.receive_area_text, "field 'receiveAreaText'", TextView.class);
        target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'goodsNameText'", TextView.class);
        target.purchaseAmount = Utils.findRequiredViewAsType(source, R.id.purchase_amount, "field 'purchaseAmount'", TextView.class);
        target.purchasePrice = Utils.findRequiredViewAsType(source, R.id.purchase_price, "field 'purchasePrice'", TextView.class);
        target.purchaseUnit = Utils.findRequiredViewAsType(source, R.id.purchase_unit, "field 'purchaseUnit'", TextView.class);
        target.quotationPercentage = Utils.findRequiredViewAsType(source, R.id.quotation_percentage, "field 'quotationPercentage'", TextView.class);
        target.quoteInfo = Utils.findRequiredViewAsType(source, R.id.quote_info, "field 'quoteInfo'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
        target.customerServiceContiner = Utils.findRequiredViewAsType(source, R.id.customer_service_layout, "field 'customerServiceContiner'", LinearLayout.class);
        target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
        // next_step_btn is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and given the listener.
        nextStepBtnView = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextBtn' and method 'OnClickListener'");
        target.nextBtn = Utils.castView(nextStepBtnView, R.id.next_step_btn, "field 'nextBtn'", Button.class);
        // A debouncing listener keeps a quick double tap from running the handler twice, which
        // would open the quote or payment screen twice.
        nextStepBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        // This id comes from the chat library's R class, so the layout must contain a view with
        // that library's progress id.
        target.progressView = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progressView'", LinearLayout.class);
        target.progressDialog = Utils.findRequiredViewAsType(source, R.id.progress_dialog, "field 'progressDialog'", LinearLayout.class);
        target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
        target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
        target.loadErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_errMsg, "field 'loadErrorMsgText'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.customerService = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'customerService'", LinearLayout.class);
        target.purchasePeopleName = Utils.findRequiredViewAsType(source, R.id.purchase_people, "field 'purchasePeopleName'", TextView.class);
        target.purchasePeopleTel = Utils.findRequiredViewAsType(source, R.id.purchase_people_tel, "field 'purchasePeopleTel'", TextView.class);
        target.chatServiceContainer = Utils.findRequiredViewAsType(source, R.id.chat_service_container, "field 'chatServiceContainer'", RelativeLayout.class);
        // The local variable shares the field's name, so this. is needed to store the view for
        // unbind.
        View loadAgainBtnView = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
        this.loadAgainBtnView = loadAgainBtnView;
        loadAgainBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        View backBtnView = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClickListener'");
        this.backBtnView = backBtnView;
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseOrderDetailActivity target = this.target;
        // A second call fails at once instead of detaching listeners again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first so the guard above trips on any later call.
        this.target = null;

        // Nulling the fields drops the activity's references to the unbound views.
        target.purchaseNum = null;
        target.releaseDate = null;
        target.tagCategory = null;
        target.tagBrand = null;
        target.receiveAreaText = null;
        target.goodsNameText = null;
        target.purchaseAmount = null;
        target.purchasePrice = null;
        target.purchaseUnit = null;
        target.quotationPercentage = null;
        target.quoteInfo = null;
        target.gridView = null;
        target.customerServiceContiner = null;
        target.goodsDesc = null;
        target.nextBtn = null;
        target.progressView = null;
        target.progressDialog = null;
        target.loadingErrorView = null;
        target.loadingFailView = null;
        target.loadErrorMsgText = null;
        target.scrollView = null;
        target.customerService = null;
        target.purchasePeopleName = null;
        target.purchasePeopleTel = null;
        target.chatServiceContainer = null;

        // Each held view's listener captures the activity, so detaching it before dropping the
        // reference ends that link.
        nextStepBtnView.setOnClickListener(null);
        nextStepBtnView = null;
        loadAgainBtnView.setOnClickListener(null);
        loadAgainBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        // Base cleanup runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
