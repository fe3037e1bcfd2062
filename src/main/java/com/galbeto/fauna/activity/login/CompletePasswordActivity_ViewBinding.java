/*
 * Connects CompletePasswordActivity's annotated fields and its click handler to views in its
 * layout, and later disconnects them. The one-argument constructor searches from the activity's
 * decor view. The two-argument constructor looks up each required view, casts it, and routes
 * next_step_btn clicks through ButterKnife's debouncing listener to OnClickListener.
 */
package com.galbeto.fauna.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.FaunaEditText;

public class CompletePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CompletePasswordActivity target;

    private View nextStepBtnView;

    @UiThread
    public CompletePasswordActivity_ViewBinding(CompletePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompletePasswordActivity_ViewBinding(final CompletePasswordActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'OnClickListener'");
        // The same view is both stored in the nextStepBtn field and given the click listener, so
        // one lookup serves both bindings.
        target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
        nextStepBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.passwordText = Utils.findRequiredViewAsType(source, R.id.pass_word_text, "field 'passwordText'", FaunaEditText.class);
        target.progress = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'progress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CompletePasswordActivity target = this.target;
        // unbind may run only once. A second call finds target null and throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nextStepBtn = null;
        target.passwordText = null;
        target.progress = null;

        // The listener is removed through the kept button reference, because the target's field
        // was already set to null above.
        nextStepBtnView.setOnClickListener(null);
        nextStepBtnView = null;

        super.unbind();
    }
}
