/*
 * Binds the views of HotQuestionFeedbackActivity to its fields and routes five clickable views to
 * its OnClickListener method. The constructor looks up each view under source and stores it on the
 * target, throwing if a required id is missing or has the wrong type. unbind reverses this by
 * clearing the fields and detaching the click listeners. The five clicked views are also kept
 * here, because unbind needs them after the target's fields are cleared.
 */
package com.galbeto.fauna.activity.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class HotQuestionFeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; a second unbind call detects this and throws.
   */
  private HotQuestionFeedbackActivity target;

  private View solveProblemView;

  private View notSolveProblemView;

  private View submitWOBtnView;

  private View deleteImgContainerView;

  private View searchBtnView;

  @UiThread
  public HotQuestionFeedbackActivity_ViewBinding(HotQuestionFeedbackActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotQuestionFeedbackActivity_ViewBinding(final HotQuestionFeedbackActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.answerText = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'answerText'", TextView.class);
    target.hotQuestionName = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'hotQuestionName'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view produces an error
    // that points at both.
    view = Utils.findRequiredView(source, R.id.solve_problem, "field 'solveProblem' and method 'OnClickListener'");
    target.solveProblem = Utils.castView(view, R.id.solve_problem, "field 'solveProblem'", LinearLayout.class);
    solveProblemView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not, for example, submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_solve_problem, "field 'notSolveProblem' and method 'OnClickListener'");
    target.notSolveProblem = Utils.castView(view, R.id.not_solve_problem, "field 'notSolveProblem'", LinearLayout.class);
    notSolveProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.solveText = Utils.findRequiredViewAsType(source, R.id.solve_text, "field 'solveText'", TextView.class);
    target.notSolveText = Utils.findRequiredViewAsType(source, R.id.not_solve_text, "field 'notSolveText'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'image2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'submitWOBtn' and method 'OnClickListener'");
    target.submitWOBtn = Utils.castView(view, R.id.next_step_btn, "field 'submitWOBtn'", TextView.class);
    submitWOBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_img_container, "field 'deleteImgContainer' and method 'OnClickListener'");
    target.deleteImgContainer = Utils.castView(view, R.id.delete_img_container, "field 'deleteImgContainer'", LinearLayout.class);
    deleteImgContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    // search_btn has no field on the target; it is looked up only to attach the click handler, so
    // its description names only the method.
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'OnClickListener'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HotQuestionFeedbackActivity target = this.target;
    // Guards against unbinding twice, since the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's view references, so the views can no longer be reached through the
    // activity after unbind.
    target.answerText = null;
    target.hotQuestionName = null;
    target.solveProblem = null;
    target.notSolveProblem = null;
    target.solveText = null;
    target.notSolveText = null;
    target.image1 = null;
    target.image2 = null;
    target.submitWOBtn = null;
    target.inputText = null;
    target.searchText = null;
    target.deleteImgContainer = null;
    target.searchContainer = null;
    target.bottomContainer = null;

    // Listeners are removed through the stored views, because the target fields were already
    // cleared above.
    solveProblemView.setOnClickListener(null);
    solveProblemView = null;
    notSolveProblemView.setOnClickListener(null);
    notSolveProblemView = null;
    submitWOBtnView.setOnClickListener(null);
    submitWOBtnView = null;
    deleteImgContainerView.setOnClickListener(null);
    deleteImgContainerView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
