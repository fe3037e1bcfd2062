/*
 * Wires ReturnOrderReasonActivity's fields and handlers to its inflated layout, and releases them
 * on unbind. The constructor looks up each required view by id and stores it in the activity's
 * field. Seven views get a DebouncingOnClickListener that forwards the view to the activity's
 * OnClickListener, and the grid gets an item listener that passes only the position to
 * OnItemClickListener. All eight listener-bearing views are kept here as well, so unbind can
 * detach them after nulling the activity's fields. Calling unbind a second time throws.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class ReturnOrderReasonActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null while bound; unbind clears it first and treats a null value as an earlier unbind.
     */
    private ReturnOrderReasonActivity target;

    private View confirmBtnView;
    private View progressBarView;
    private View progressViewView;
    private View loadingErrorBtnView;
    /**
     * Holds the grid as a plain View; unbind casts it back to AdapterView to clear its item
     * listener, since it has no click listener.
     */
    private View gridViewView;
    private View returnPayTypeView;
    /**
     * reason_layout and return_type have no field in the activity, so these two references are the
     * only ones unbind can use to remove their listeners.
     */
    private View reasonLayoutView;
    private View returnTypeView;


    @UiThread
    public ReturnOrderReasonActivity_ViewBinding(
            ReturnOrderReasonActivity target) {
        // Uses the window's decor view, so the activity's content view must be set before binding.
        this(target,target.getWindow().getDecorView());
    }


    @Override
    public void unbind() {

        ReturnOrderReasonActivity target = this.target;
        if(target == null){

            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        // Every view field set in the constructor is nulled here, including those with listeners;
        // their listeners are removed afterwards through the saved references.
        target.reasonText = null;
        target.returnAmountText = null;
        target.briefText = null;
        target.confirmBtn = null;
        target.returnAmountLayout = null;
        target.reasonStr = null;
        target.briefStr = null;
        target.mProgressBar = null;

        target.progressView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.loadingErrorBtn = null;
        target.returnTypeText = null;
        target.receiveUserNmae = null;
        target.bankNumText = null;
        target.bankNameText = null;
        target.gridView = null;

        target.wechatContainer = null;
        target.alipayContainer = null;
        target.bankInfoContainer = null;

        target.returnPaytTypeText = null;
        target.returnPayTypeContainer = null;

        target.alipayUserName = null;
        target.wechatUserName = null;
        target.alipayAccountText = null;
        target.wechatAccountText = null;
        target.bankSubNameText = null;
        target.returnTypeContainer = null;
        target.returnReasonTip = null;
        target.uploadPhotoLayout = null;
        target.returnPayTypeTip =null;

        target.returnAmountTipContainer = null;
        target.returnAmountTipText = null;





        // Listener removal can follow the field clearing because the saved View references are
        // separate from the target's fields.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;

        progressBarView.setOnClickListener(null);
        progressBarView = null;

        progressViewView.setOnClickListener(null);
        progressViewView = null;

        loadingErrorBtnView.setOnClickListener(null);
        loadingErrorBtnView = null;
        ((AdapterView<?>)gridViewView).setOnItemClickListener(null);
        gridViewView = null;

        returnPayTypeView.setOnClickListener(null);
        returnPayTypeView = null;

        reasonLayoutView.setOnClickListener(null);
        reasonLayoutView = null;

        returnTypeView.setOnClickListener(null);
        returnTypeView = null;


        // The base binding is released last, after this class has dropped its own references.
        super.unbind();
    }

    @UiThread
    public ReturnOrderReasonActivity_ViewBinding(final ReturnOrderReasonActivity target, View view) {

        super(target, view.getContext());

        this.target = target;


        // Each lookup throws if the id is absent or the view is not the requested type; the quoted
        // text names the field in that error.
        target.reasonText = Utils.findRequiredViewAsType(view,R.id.reason_text,"field 'reasonText'", TextView.class);
        target.returnAmountText = Utils.findRequiredViewAsType(view,R.id.return_amount_text,"field 'returnAmountText'", EditText.class);
        target.briefText = Utils.findRequiredViewAsType(view,R.id.brief_text,"field 'briefText'", EditText.class);

        View view1 = Utils.findRequiredView(view,R.id.confirm_btn,"field 'confirmBtn' and method 'OnClickListener'");
        // The confirm view is cast only to TextView, so the layout may use any TextView subclass,
        // such as Button, for confirm_btn.
        target.confirmBtn = Utils.castView(view1,R.id.confirm_btn,"field 'confirmBtn'",TextView.class);
        confirmBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });

        target.returnAmountLayout = Utils.findRequiredViewAsType(view,R.id.return_amount_layout,"field 'returnAmountLayout'", LinearLayout.class);
        target.reasonStr = Utils.findRequiredViewAsType(view,R.id.reason_str,"field 'reasonStr'",TextView.class);
        target.briefStr = Utils.findRequiredViewAsType(view,R.id.brief_str,"field 'briefStr'",TextView.class);

        // The progress overlay is itself clickable, so clicks on it are consumed and passed to
        // OnClickListener rather than to the views behind it.
        View view2 = Utils.findRequiredView(view,R.id.progress,"field 'mProgressBar' and method 'OnClickListener'");

        target.mProgressBar = Utils.castView(view2,R.id.progress,"field 'mProgressBar'", LinearLayout.class);
        progressBarView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });

        // progress_view is handled the same way: it is stored as progressView and its clicks go to
        // the shared handler.
        View view3 = Utils.findRequiredView(view,R.id.progress_view,"field 'progressView' and method 'OnClickListener'");
        target.progressView = Utils.castView(view3,R.id.progress_view,"field 'progressView'", LinearLayout.class);
        progressViewView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });


        target.loadingErrorView = Utils.findRequiredViewAsType(view,R.id.loading_error_view,"field 'loadingErrorView'", LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(view,R.id.loading_error_msg_text,"field 'loadingErrorMsgText'", TextView.class);

        View view4 = Utils.findRequiredView(view,R.id.loading_error_btn,"field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(view4,R.id.loading_error_btn,"field 'loadingErrorBtn'", Button.class);
        loadingErrorBtnView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });

        target.returnTypeText = Utils.findRequiredViewAsType(view, R.id.return_type_text,"field 'returnTypeText'", TextView.class);
        target.receiveUserNmae = Utils.findRequiredViewAsType(view, R.id.receive_user_name,"field 'receiveUserNmae'", EditText.class);
        target.bankNumText = Utils.findRequiredViewAsType(view, R.id.bank_num_text,"field 'bankNumText'", EditText.class);
        target.bankNameText = Utils.findRequiredViewAsType(view, R.id.bank_name_text,"field 'bankNameText'", EditText.class);

        // The grid is bound for item clicks, so view5 must be an AdapterView; castView then
        // narrows it to NoScrollGridView for the field.
        View view5 = Utils.findRequiredView(view,R.id.grid_view,"field 'gridView' and method 'OnItemClickListener'");

        target.gridView = Utils.castView(view5, R.id.grid_view,"field 'gridView'",NoScrollGridView.class);
        gridViewView = view5;
        ((AdapterView<?>)view5).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only the position is forwarded, and the adapter view, item view and row id are
                // dropped, so OnItemClickListener has to look up its own data by position.
                target.OnItemClickListener(i);
            }
        });

        target.wechatContainer = Utils.findRequiredViewAsType(view,R.id.wechat_container, "field 'wechatContainer'", LinearLayout.class);
        target.alipayContainer = Utils.findRequiredViewAsType(view, R.id.alipay_container, "field 'alipayContainer'", LinearLayout.class);
        target.bankInfoContainer = Utils.findRequiredViewAsType(view, R.id.bank_info_container, "field 'bankInfoContainer'", LinearLayout.class);

        target.returnPaytTypeText = Utils.findRequiredViewAsType(view, R.id.return_pay_type_text, "field 'returnPaytTypeText'", TextView.class);

        // The return-pay-type row is both stored as returnPayTypeContainer and given the shared
        // click handler.
        View view6 = Utils.findRequiredView(view, R.id.return_pay_type, "field 'returnPayTypeContainer' and method 'OnClickListener'");
        target.returnPayTypeContainer = Utils.castView(view6, R.id.return_pay_type, "field 'returnPayTypeContainer'", LinearLayout.class);
        returnPayTypeView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });
        target.alipayUserName = Utils.findRequiredViewAsType(view, R.id.alipay_user_name, "field 'alipayUserName'", EditText.class);
        target.wechatUserName = Utils.findRequiredViewAsType(view, R.id.wechat_user_name, "field 'wechatUserName'", EditText.class);
        target.alipayAccountText = Utils.findRequiredViewAsType(view, R.id.alipay_account_text, "field 'alipayAccountText'", EditText.class);
        target.wechatAccountText = Utils.findRequiredViewAsType(view, R.id.wechat_account_text, "field 'wechatAccountText'", EditText.class);
        target.bankSubNameText = Utils.findRequiredViewAsType(view, R.id.bank_sub_name_text, "field 'bankSubNameText'", EditText.class);
        target.returnTypeContainer = Utils.findRequiredViewAsType(view, R.id.return_type_container, "field 'returnTypeContainer'", LinearLayout.class);

        target.returnReasonTip = Utils.findRequiredViewAsType(view, R.id.return_reason_tip, "field 'returnReasonTip'", TextView.class);
        target.uploadPhotoLayout = Utils.findRequiredViewAsType(view, R.id.upload_photo_layout, "field 'uploadPhotoLayout'", LinearLayout.class);
        // return_pay_type_tip is requested as a LinearLayout, so binding throws if that id holds
        // any other view type.
        target.returnPayTypeTip = Utils.findRequiredViewAsType(view, R.id.return_pay_type_tip,"field 'returnPayTypeTip'", LinearLayout.class);

        target.returnAmountTipContainer = Utils.findRequiredViewAsType(view, R.id.return_amount_tip_container, "field 'returnAmountTipContainer'", LinearLayout.class);
        target.returnAmountTipText = Utils.findRequiredViewAsType(view, R.id.return_amount_tip_text, "field 'returnAmountTipText'", TextView.class);

        // reason_layout is bound for its click only and no activity field receives it, so
        // reasonLayoutView is the only reference to it here.
        View view7 = Utils.findRequiredView(view, R.id.reason_layout,"method 'OnClickListener'");
        reasonLayoutView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });


        // return_type likewise has only the click binding and is kept in returnTypeView for
        // unbind.
        View view8 = Utils.findRequiredView(view, R.id.return_type,"method 'OnClickListener'");
        returnTypeView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.OnClickListener(p0);
            }
        });

    }
}
