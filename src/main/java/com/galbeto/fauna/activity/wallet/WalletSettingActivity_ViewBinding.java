/*
 * Connects WalletSettingActivity's mask field and sends clicks on the card manager container to
 * its OnClickListener. unbind clears both.
 */
package com.galbeto.fauna.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class WalletSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletSettingActivity target;

  private View cardManagerView;

  @UiThread
  public WalletSettingActivity_ViewBinding(WalletSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletSettingActivity_ViewBinding(final WalletSettingActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Here R is com.easemob.chat.R, so the mask id comes from that library. The container id below
    // uses the app's full R name.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    View view;
    // The container is bound for its click handler only, with no matching field on the activity,
    // so only this class keeps a reference to it.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.card_manager_container, "method 'OnClickListener'");
    cardManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;

    // The listener is detached so the container no longer points at the cleared activity.
    cardManagerView.setOnClickListener(null);
    cardManagerView = null;

    super.unbind();
  }
}
