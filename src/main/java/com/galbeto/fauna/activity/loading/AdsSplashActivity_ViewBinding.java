/*
 * Binds AdsSplashActivity's views. The constructor finds the required ad image, countdown text and
 * skip button in the given root and stores the first two in the activity's fields. Clicks on the
 * ad image and the skip button go to the activity's OnClickListener. Both click views are kept so
 * unbind can detach their listeners.
 */
package com.galbeto.fauna.activity.loading;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class AdsSplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdsSplashActivity target;

  private View adsImgView;

  private View jumpButtonView;

  @UiThread
  public AdsSplashActivity_ViewBinding(AdsSplashActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdsSplashActivity_ViewBinding(final AdsSplashActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ads_img, "field 'adsImg' and method 'OnClickListener'");
    target.adsImg = Utils.castView(view, R.id.ads_img, "field 'adsImg'", ImageView.class);
    adsImgView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    target.countDownText = Utils.findRequiredViewAsType(source, R.id.count_down_text, "field 'countDownText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jump_btn, "method 'OnClickListener'");
    jumpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AdsSplashActivity target = this.target;
    // A second unbind throws because target is cleared by the first; the fields and both listeners
    // are released before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsImg = null;
    target.countDownText = null;

    adsImgView.setOnClickListener(null);
    adsImgView = null;
    jumpButtonView.setOnClickListener(null);
    jumpButtonView = null;

    super.unbind();
  }
}
