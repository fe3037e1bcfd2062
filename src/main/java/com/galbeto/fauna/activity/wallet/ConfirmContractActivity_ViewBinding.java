/*
 * Connects ConfirmContractActivity's annotated fields and its click handler to the views of a
 * layout. Each field is looked up by id and cast to its type. Eight views get a debounced listener
 * that passes the tapped view to target.OnClickListener, which switches on its id. Every lookup is
 * required, so the layout must contain each of these ids. unbind reverses the work exactly once:
 * it nulls the fields and detaches the listeners, then hands over to the base binding.
 */
package com.galbeto.fauna.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ConfirmContractActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ConfirmContractActivity target;

    private View progressViewClick;
    private View confirmBtnClick;
    private View cancelBtnClick;
    private View confirmTextBtnClick;
    private View image1LayoutClick;
    private View image2LayoutClick;
    private View chooseImgLayoutClick;
    private View serviceTextClick;

    @UiThread
    public ConfirmContractActivity_ViewBinding(ConfirmContractActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmContractActivity_ViewBinding(final ConfirmContractActivity target, View source) {
        // The base binding is built first, from the root view's context.
        super(target, source.getContext());

        this.target = target;

        // A required lookup fails at once if its id is absent, and the quoted text names the field
        // in that failure.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.loanLayout = Utils.findRequiredViewAsType(source, R.id.loan_layout, "field 'loanLayout'", ScrollView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'img2'", ImageView.class);

        // The progress view is both a field and a click source. The handler has no case for this
        // id, so its listener only takes taps on the overlay.
        View view1 = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = Utils.castView(view1, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
        progressViewClick = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        target.chooseImg = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'chooseImg'", ImageView.class);
        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);

        // next_step_btn is bound as confirmBtn, while confirm_btn below is only a click source;
        // the handler treats both the same way.
        View view2 = Utils.findRequiredView(source, R.id.next_step_btn, "field 'confirmBtn' and method 'OnClickListener'");
        target.confirmBtn = Utils.castView(view2, R.id.next_step_btn, "field 'confirmBtn'", Button.class);
        confirmBtnClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });


        // The remaining six views are click sources only, and each is kept in a field solely so
        // unbind can detach its listener.
        View view3 = Utils.findRequiredView(source, R.id.cancel_btn, "method 'OnClickListener'");
        cancelBtnClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });


        View view4 = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClickListener'");
        confirmTextBtnClick = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });


        View view5 = Utils.findRequiredView(source, R.id.image1_layout, "method 'OnClickListener'");
        image1LayoutClick = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });


        View view6 = Utils.findRequiredView(source, R.id.image2_layout, "method 'OnClickListener'");
        image2LayoutClick = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });


        View view7 = Utils.findRequiredView(source, R.id.choose_img_layout, "method 'OnClickListener'");
        chooseImgLayoutClick = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });


        View view8 = Utils.findRequiredView(source, R.id.service_text, "method 'OnClickListener'");
        serviceTextClick = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

    }

    @Override
    public void unbind() {
        ConfirmContractActivity target = this.target;

        // A second unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.webView = null;
        target.loanLayout = null;
        target.userName = null;
        target.idCard = null;
        target.img1 = null;
        target.img2 = null;
        target.mProgressBar = null;
        target.chooseImg = null;
        target.bottomContainer = null;
        target.confirmBtn = null;

        // Each listener is removed before its field is nulled, because the field is the only
        // handle on that view.
        progressViewClick.setOnClickListener(null);
        progressViewClick = null;
        confirmBtnClick.setOnClickListener(null);
        confirmBtnClick = null;
        cancelBtnClick.setOnClickListener(null);
        cancelBtnClick = null;
        confirmTextBtnClick.setOnClickListener(null);
        confirmTextBtnClick = null;
        image1LayoutClick.setOnClickListener(null);
        image1LayoutClick = null;
        image2LayoutClick.setOnClickListener(null);
        image2LayoutClick = null;
        chooseImgLayoutClick.setOnClickListener(null);
        chooseImgLayoutClick = null;
        serviceTextClick.setOnClickListener(null);
        serviceTextClick=null;

        // The base class unbinds last.
        super.unbind();
    }
}
