/*
 * Connects FeedBackDetailActivity's annotated fields to the views in its layout and routes clicks
 * on four of those views to the activity's OnClickListener. The constructor finds and casts every
 * view, storing each clickable one so that unbind can later detach its listener. unbind nulls the
 * same fields, removes the listeners and then lets the base class clear its own bindings.
 */
package com.galbeto.fauna.activity.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class FeedBackDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Kept until unbind so a second unbind can be detected and rejected.
     */
    private FeedBackDetailActivity targetActivity;
    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View solveView;
    private View notSolveView;
    private View loadingErrorButtonView;
    private View submitView;

    @UiThread
    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackDetailActivity_ViewBinding(final FeedBackDetailActivity target, View source) {
        super(target, source.getContext());

        this.targetActivity = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // description string names the field in that error.
        target.firstName = Utils.findRequiredViewAsType(source,R.id.first_name,"field 'firstName'",TextView.class);
        target.firstFeedbackTime = Utils.findRequiredViewAsType(source,R.id.first_feedback_time,"field 'firstFeedbackTime'",TextView.class);
        target.firstQuestiontText = Utils.findRequiredViewAsType(source,R.id.first_question_text,"field 'firstQuestiontText'",TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source,R.id.grid_view,"field 'gridView'",NoScrollGridView.class);

        // A clickable view is looked up once, cast into the field and kept for unbind.
        // DebouncingOnClickListener then ignores further clicks until the previous click's reset
        // has run.
        View solveViews = Utils.findRequiredView(source,R.id.solve_problem,"field 'solveProblem' and method 'OnClickListener'");
        target.solveProblem = Utils.castView(solveViews, R.id.solve_problem,"field 'solveProblem'",LinearLayout.class);
        this.solveView = solveViews;
        solveViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        View notSolveViews = Utils.findRequiredView(source,R.id.not_solve_problem,"field 'notSolveProblem' and method 'OnClickListener'");
        target.notSolveProblem = Utils.castView(notSolveViews, R.id.not_solve_problem,"field 'notSolveProblem'",LinearLayout.class);
        this.notSolveView = notSolveViews;
        notSolveViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        target.solveText = Utils.findRequiredViewAsType(source,R.id.solve_text,"field 'solveText'",TextView.class);
        target.notSolveText = Utils.findRequiredViewAsType(source,R.id.not_solve_text,"field 'notSolveText'",TextView.class);
        target.image1 = Utils.findRequiredViewAsType(source,R.id.img_1,"field 'image1'",ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source,R.id.img_2,"field 'image2'",ImageView.class);
        target.feedbackContainer = Utils.findRequiredViewAsType(source,R.id.feed_back_container,"field 'feedbackContainer'",LinearLayout.class);


        // The error button is bound the same way; the activity picks its action by the button's
        // label.
        View errorView = Utils.findRequiredView(source,R.id.loading_error_btn,"field 'loadingErrorBtn' and method 'OnClickListener'");
        target.loadingErrorBtn = Utils.castView(errorView, R.id.loading_error_btn,"field 'loadingErrorBtn'",Button.class);
        this.loadingErrorButtonView = errorView;
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });

        target.loadingErrorView = Utils.findRequiredViewAsType(source,R.id.loading_error_view,"field 'loadingErrorView'",LinearLayout.class);
        target.loadingErrorMsgText = Utils.findRequiredViewAsType(source,R.id.loading_error_msg_text,"field 'loadingErrorMsgText'",TextView.class);
        target.progressView = Utils.findRequiredViewAsType(source,R.id.progress_view,"field 'progressView'",LinearLayout.class);
        target.bottomContainer = Utils.findRequiredViewAsType(source,R.id.bottom_container,"field 'bottomContainer'",LinearLayout.class);

        // The submit view is declared as a TextView, so the cast uses TextView.class.
        View submitViews = Utils.findRequiredView(source,R.id.next_step_btn,"field 'submitWOBtn' and method 'OnClickListener'");
        target.submitWOBtn = Utils.castView(submitViews, R.id.next_step_btn,"field 'submitWOBtn'",TextView.class);
        this.submitView = submitViews;
        submitViews.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
        target.inputText = Utils.findRequiredViewAsType(source,R.id.input_text,"field 'inputText'",EditText.class);
    }

    /**
     * Throws if the bindings are already cleared. Otherwise it nulls every view field, detaches
     * the four listeners and calls super.unbind last.
     */
    @Override
    public void unbind() {
        FeedBackDetailActivity target = this.targetActivity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so any later unbind call fails at the null check above.
        this.targetActivity = null;
        target.firstName = null;
        target.firstFeedbackTime = null;
        target.firstQuestiontText = null;
        target.gridView = null;

        target.solveProblem = null;
        target.notSolveProblem = null;
        target.solveText = null;
        target.notSolveText = null;

        target.image1 = null;
        target.image2 = null;
        target.feedbackContainer = null;
        target.loadingErrorBtn = null;
        target.loadingErrorView = null;
        target.loadingErrorMsgText = null;
        target.progressView = null;
        target.bottomContainer = null;
        target.submitWOBtn = null;
        target.inputText = null;
        this.solveView.setOnClickListener(null);
        this.solveView = null;
        this.notSolveView.setOnClickListener(null);
        this.notSolveView = null;
        this.loadingErrorButtonView.setOnClickListener(null);
        this.loadingErrorButtonView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        super.unbind();
    }
}
