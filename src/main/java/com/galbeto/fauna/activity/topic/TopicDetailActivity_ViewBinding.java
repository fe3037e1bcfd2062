/*
 * Binds TopicDetailActivity's list, input bar, bottom action bar, pull-to-refresh frame and
 * loading and error views into its fields. Clicks from seven views all go to the one target method
 * OnClickListener(View), which has to tell them apart by the clicked view's id. Each clickable
 * view is also kept in a private field here. unbind clears the activity's fields, then detaches
 * the listeners through those private references, then releases the parent binding. Every lookup
 * is required, so the layout must contain every listed id or construction throws.
 */
package com.galbeto.fauna.activity.topic;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class TopicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which also makes this field the already-unbound check.
   */
  private TopicDetailActivity target;

  /**
   * These view references are read only by unbind, which uses them to remove the listeners.
   */
  private View evaTopicLayoutView;

  private View loadingViewView;

  private View progressView;

  private View collectionTopicLayoutView;

  private View shareTopicLayoutView;

  private View sendMsgView;

  private View loadingErrorBtnView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The field name differs from the layout id listView, and this line is the only place that
    // links the two.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.collectionTopicImg = Utils.findRequiredViewAsType(source, R.id.collection_topic_img, "field 'collectionTopicImg'", ImageView.class);
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.repply_et, "field 'inputText'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.container, "field 'rootView'", LinearLayout.class);
    // This view both fills a field and gets a click handler, so one lookup serves both and the
    // result is cast separately.
    view = Utils.findRequiredView(source,
        R.id.eva_topic_layout, "field 'evaTopicLayout' and method 'OnClickListener'");
    target.evaTopicLayout = Utils.castView(view,
        R.id.eva_topic_layout, "field 'evaTopicLayout'", LinearLayout.class);
    evaTopicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
    // Dividers are bound as plain View with no cast, so a view of any type with this id is
    // accepted.
    target.evaDivier = Utils.findRequiredView(source, R.id.eva_divider, "field 'evaDivier'");
    view = Utils.findRequiredView(source,
        R.id.share_topic_layout, "field 'shareTopicLayout' and method 'OnClickListener'");
    target.shareTopicLayout = Utils.castView(view,
        R.id.share_topic_layout, "field 'shareTopicLayout'", LinearLayout.class);
    shareTopicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
    target.shareDivider = Utils.findRequiredView(source, R.id.shared_divider, "field 'shareDivider'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'frameLayout'", PtrClassicFrameLayout.class);
    // The progress and no-network layouts are clickable too, so taps on them reach the same
    // handler as the action buttons.
    view = Utils.findRequiredView(source,
        R.id.progress, "field 'progress' and method 'OnClickListener'");
    target.progress = Utils.castView(view,
        R.id.progress, "field 'progress'", LinearLayout.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
    view = Utils.findRequiredView(source,
        R.id.no_network_layout, "field 'loadingView' and method 'OnClickListener'");
    target.loadingView = Utils.castView(view,
        R.id.no_network_layout, "field 'loadingView'", LinearLayout.class);
    loadingViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
    view = Utils.findRequiredView(source,
        R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view,
        R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_errorview, "field 'loadingErrorView'", LinearLayout.class);
    // The collection and send views get only a click handler and no activity field, so the
    // activity sees them only as the View passed to OnClickListener.
    collectionTopicLayoutView = Utils.findRequiredView(source, R.id.collection_topic_layout, "method 'OnClickListener'");
    collectionTopicLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
    sendMsgView = Utils.findRequiredView(source, R.id.send_msg, "method 'OnClickListener'");
    sendMsgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v
        );
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Thrown on a second unbind, so the sequence below never runs on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.collectionTopicImg = null;
    target.inputContainer = null;
    target.bottomContainer = null;
    target.inputText = null;
    target.rootView = null;
    target.evaTopicLayout = null;
    target.evaDivier = null;
    target.shareTopicLayout = null;
    target.shareDivider = null;
    target.frameLayout = null;
    target.progress = null;
    target.loadingView = null;
    target.loadingErrorBtn = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorView = null;

    // Listeners are detached through this object's own references, because the activity's fields
    // were nulled just above.
    evaTopicLayoutView.setOnClickListener(null);
    evaTopicLayoutView = null;
    shareTopicLayoutView.setOnClickListener(null);
    shareTopicLayoutView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    loadingViewView.setOnClickListener(null);
    loadingViewView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    collectionTopicLayoutView.setOnClickListener(null);
    collectionTopicLayoutView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;

    super.unbind();
  }
}
