/*
 * Binds the activity's annotated views by looking each id up in a source view, assigning the
 * result to the matching field and routing clicks on five views to the activity's OnClickListener.
 * Each click goes through a debouncing listener. A required lookup fails with an exception when
 * the id is absent from the layout. unbind reverses everything: it nulls the fields, detaches the
 * click listeners and then lets the base binding release its own state. It may run only once per
 * binding, and after it the activity's view fields are null.
 */
package com.galbeto.fauna.activity.installment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class InstallmentApplyStepOneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled first in unbind; a null value marks this binding as
     * already released.
     */
    private InstallmentApplyStepOneActivity target;

    /**
     * The clickable views are kept only so that unbind can detach their listeners.
     */
    private View progressClickView;
    private View progressViewClick;
    private View verifyBtnClick;
    private View image1LayoutClick;
    private View image2LayoutClick;

    @UiThread
    public InstallmentApplyStepOneActivity_ViewBinding(InstallmentApplyStepOneActivity target) {
        // Binds against the window's decor view, so any view in the activity's content hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstallmentApplyStepOneActivity_ViewBinding(final InstallmentApplyStepOneActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        target.carNumContainer = Utils.findRequiredViewAsType(source, R.id.car_num_container, "field 'carNumContainer'", LinearLayout.class);
        target.etCarNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'etCarNum'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'etUserName'", EditText.class);
        target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", EditText.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'img2'", ImageView.class);
        // One lookup serves both the field and the click handler; the description names both so a
        // missing view reports both uses.
        View view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
        progressClickView = view;
        // Butter Knife's debouncing listener ignores a repeat click until the main thread
        // re-enables clicks, which limits rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
        target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
        this.progressViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        target.carInfoText = Utils.findRequiredViewAsType(source, R.id.card_info_text, "field 'carInfoText'", TextView.class);
        target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", RelativeLayout.class);
        target.firstImgContainer = Utils.findRequiredViewAsType(source, R.id.first_img_container, "field 'firstImgContainer'", LinearLayout.class);
        target.secongdImgContainer = Utils.findRequiredViewAsType(source, R.id.second_img_container, "field 'secongdImgContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'verifyBtn' and method 'OnClickListener'");
        target.verifyBtn = Utils.castView(view, R.id.next_step_btn, "field 'verifyBtn'", Button.class);
        this.verifyBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        // The two image layouts have no field; they are looked up only to attach the click handler
        // that opens the photo picker.
        view = Utils.findRequiredView(source, R.id.image1_layout, "method 'OnClickListener'");
        this.image1LayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image2_layout, "method 'OnClickListener'");
        this.image2LayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final InstallmentApplyStepOneActivity target = this.target;
        // A second unbind on the same binding fails here, because target was cleared by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.carNumContainer = null;
        target.etCarNum = null;
        target.etUserName = null;
        target.idCard = null;
        target.img1 = null;
        target.img2 = null;
        target.mProgressBar = null;
        target.progressView = null;
        target.carInfoText = null;
        target.imgContainer = null;
        target.firstImgContainer = null;
        target.secongdImgContainer = null;
        target.verifyBtn = null;
        target.text1 = null;
        target.text2 = null;
        target.text3 = null;

        // Removing the listeners drops their references to the activity through the captured
        // target.
        progressClickView.setOnClickListener(null);
        progressClickView = null;
        progressViewClick.setOnClickListener(null);
        progressViewClick = null;
        verifyBtnClick.setOnClickListener(null);
        verifyBtnClick = null;
        image1LayoutClick.setOnClickListener(null);
        image1LayoutClick = null;
        image2LayoutClick.setOnClickListener(null);
        image2LayoutClick = null;

        // The base binding releases its own bindings after this class's fields are cleared.
        super.unbind();
    }
}
