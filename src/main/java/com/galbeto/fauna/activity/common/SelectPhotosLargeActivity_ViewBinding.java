/*
 * Binds SelectPhotosLargeActivity's views into its fields by id and routes clicks on the finish,
 * choose and back views to its OnClickListener; unbind undoes both and clears the target.
 */
package com.galbeto.fauna.activity.common;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class SelectPhotosLargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectPhotosLargeActivity target;

  private View finishBtnView;

  private View chooseImgView;

  private View backImgView;

  @UiThread
  public SelectPhotosLargeActivity_ViewBinding(SelectPhotosLargeActivity target) {
    // Uses the window's decor view as the root the ids are searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotosLargeActivity_ViewBinding(final SelectPhotosLargeActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // A missing id or a view of the wrong type raises an exception that names the field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // finish_btn is both a field and a click target, so it is found once, cast, and kept in
    // finishBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'OnClickListener'");
    target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", Button.class);
    finishBtnView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before they reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.choose_img, "field 'chooseImg' and method 'OnClickListener'");
    target.chooseImg = Utils.castView(view, R.id.choose_img, "field 'chooseImg'", ImageView.class);
    chooseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // back_img has no field; only its listener is set and its view kept.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'OnClickListener'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhotosLargeActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.finishBtn = null;
    target.viewPager = null;
    target.chooseImg = null;

    // Removing the listeners stops the views from holding on to the activity through them.
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    chooseImgView.setOnClickListener(null);
    chooseImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;

    super.unbind();
  }
}
