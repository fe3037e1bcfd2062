/*
 * Binds a HeaderHolder's bridge WebView and comment-count text from the header row by id, and
 * nulls both on unbind. A second unbind throws IllegalStateException because target was cleared by
 * the first.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.jsbridge.BridgeWebView;

public class TopicDetailAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.HeaderHolder target;

  @UiThread
  public TopicDetailAdapter$HeaderHolder_ViewBinding(TopicDetailAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the header layout or if the view there has
    // another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.evaCount = Utils.findRequiredViewAsType(source, R.id.eva_count, "field 'evaCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.evaCount = null;
  }
}
