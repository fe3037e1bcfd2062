package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds the activity's annotated fields and click handlers to views found in source.
 * findRequiredView fails when an id is absent, so every bound view must exist in the layout.
 */
public class UploadProductStepOneActivity$$ViewInjector<T extends UploadProductStepOneActivity> implements Injector<T> {
    public UploadProductStepOneActivity$$ViewInjector() {
    }

    @Override
    public void inject(Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
        target.headerTitle = (TextView)finder.castView(view, 2131493013, "field 'headerTitle'");
        // Each view with a handler gets its own listener instance. All of them route to the same
        // OnClickListener method, which switches on the view id.
        view = (View)finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = (TextView)finder.castView(view, 2131493014, "field 'headLeftText'");
        view.setOnClickListener(new UploadProductStepOneActivity$$ViewInjector$1(this, target));
        view = (View)finder.findRequiredView(source, 2131493760, "field 'productPic'");
        target.productPic = (ImageView)finder.castView(view, 2131493760, "field 'productPic'");
        view = (View)finder.findRequiredView(source, 2131493761, "field 'takePicBtn' and method 'OnClickListener'");
        target.takePicBtn = (TextView)finder.castView(view, 2131493761, "field 'takePicBtn'");
        view.setOnClickListener(new UploadProductStepOneActivity$$ViewInjector$2(this, target));
        view = (View)finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
        target.progressView = (LinearLayout)finder.castView(view, 2131493545, "field 'progressView'");
        view.setOnClickListener(new UploadProductStepOneActivity$$ViewInjector$3(this, target));
        view = (View)finder.findRequiredView(source, 2131493173, "field 'loadingFailView'");
        target.loadingFailView = (LinearLayout)finder.castView(view, 2131493173, "field 'loadingFailView'");
        view = (View)finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'");
        target.loadingErrorView = (LinearLayout)finder.castView(view, 2131493169, "field 'loadingErrorView'");
        view = (View)finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'");
        target.loadingErrorMsgText = (TextView)finder.castView(view, 2131493171, "field 'loadingErrorMsgText'");
        view = (View)finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = (LinearLayout)finder.castView(view, 2131493546, "field 'mProgressBar'");
        view.setOnClickListener(new UploadProductStepOneActivity$$ViewInjector$4(this, target));
        view = (View)finder.findRequiredView(source, 2131493091, "field 'nextStepBtn' and method 'OnClickListener'");
        target.nextStepBtn = (Button)finder.castView(view, 2131493091, "field 'nextStepBtn'");
        view.setOnClickListener(new UploadProductStepOneActivity$$ViewInjector$5(this, target));
        // The reload and error-back buttons only receive click handlers; they are never stored in
        // fields.
        View reloadBtn = (View)finder.findRequiredView(source, 2131493174, "method 'OnClickListener'");
        reloadBtn.setOnClickListener(new UploadProductStepOneActivity$$ViewInjector$6(this, target));
        View errorBackBtn = (View)finder.findRequiredView(source, 2131493172, "method 'OnClickListener'");
        errorBackBtn.setOnClickListener(new UploadProductStepOneActivity$$ViewInjector$7(this, target));
    }

    @Override
    public void reset(T target) {
        // reset nulls only the fields. Listeners set in inject stay attached to their views.
        target.headerTitle = null;
        target.headLeftText = null;
        target.productPic = null;
        target.takePicBtn = null;
        target.progressView = null;
        target.loadingFailView = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.mProgressBar = null;
        target.nextStepBtn = null;
    }
}
