/*
 * Binds ChooseStoreTypeActivity's views. The constructor looks up each required view in source and
 * assigns it to the activity's package-visible field. Clicks on errorBtn are routed through a
 * debouncing listener to the activity's OnClickListener method. unbind nulls those fields,
 * detaches the click listener and then lets the base binding clean up.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

/**
 * Binds the activity's views by id; R.id.progress comes from the imported com.easemob.chat.R, and
 * all other ids use com.galbeto.fauna.R.
 */
public class ChooseStoreTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ChooseStoreTypeActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the button.
     */
    private View errorBtnView;

    @UiThread
    public ChooseStoreTypeActivity_ViewBinding(ChooseStoreTypeActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseStoreTypeActivity_ViewBinding(final ChooseStoreTypeActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws if the id is not found; the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.errorBtn, "field 'errorBtn' and method 'OnClickListener'");
        target.errorBtn = Utils.castView(view, com.galbeto.fauna.R.id.errorBtn, "field 'errorBtn'", Button.class);
        errorBtnView = view;
        // The debouncing listener filters out rapid repeat clicks before calling the activity's
        // handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickListener(p0);
            }
        });
        target.errorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.errorView, "field 'errorView'", LinearLayout.class);
        target.errorText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.errorText, "field 'errorText'", TextView.class);
        target.errorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.errorImg, "field 'errorImg'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.rightArrowContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.right_arrow_container, "field 'rightArrowContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChooseStoreTypeActivity target = this.target;
        // Calling unbind twice fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorBtn = null;
        target.errorView = null;
        target.errorText = null;
        target.errorImg = null;
        target.progress = null;
        target.progressView = null;
        target.viewPager = null;
        target.indicator = null;
        target.rightArrowContainer = null;

        errorBtnView.setOnClickListener(null);
        errorBtnView = null;

        // The subclass fields are cleared first and the base binding's state last.
        super.unbind();
    }
}
