/*
 * Looks up five views of WebPageActivity by id and stores them in its fields, with no click
 * listeners; unbind nulls those fields and refuses a second call.
 */
package com.galbeto.fauna.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.jsbridge.BridgeWebView;

public class WebPageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebPageActivity target;

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target) {
    // Searches from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPageActivity_ViewBinding(WebPageActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must hold all five ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", BridgeWebView.class);
    target.loadingAnimLayout = Utils.findRequiredViewAsType(source, R.id.loading_anim_layout, "field 'loadingAnimLayout'", LinearLayout.class);
    target.loadingAnimation = Utils.findRequiredViewAsType(source, R.id.loading_animation, "field 'loadingAnimation'", ImageView.class);
    target.videoFullScreenContainer = Utils.findRequiredViewAsType(source, R.id.video_full_screen_container, "field 'videoFullScreenContainer'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebPageActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingAnimLayout = null;
    target.loadingAnimation = null;
    target.videoFullScreenContainer = null;
    target.container = null;

    // The base binding is released only after this class's own fields are nulled.
    super.unbind();
  }
}
