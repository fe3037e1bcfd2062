package com.galbeto.fauna.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ShareScreenShotDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareScreenShotDialogActivity target;

  private View closeImgLayoutView;

  private View shareBtnView;

  @UiThread
  public ShareScreenShotDialogActivity_ViewBinding(ShareScreenShotDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ShareScreenShotDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;

    closeImgLayoutView.setOnClickListener(null);
    closeImgLayoutView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    super.unbind();
  }

  @UiThread
  public ShareScreenShotDialogActivity_ViewBinding(final ShareScreenShotDialogActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_img_layout, "method 'OnClickListener'");
    closeImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'OnClickListener'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }
}
