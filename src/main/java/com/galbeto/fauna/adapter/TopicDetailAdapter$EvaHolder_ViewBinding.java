/*
 * Connects an EvaHolder to the views of one comment row. Each of its thirteen fields is looked up
 * by id in source. Four of them (description container, load-more text, comment layout and applaud
 * layout) also get a debounced click listener that forwards to target.OnClickListener. Those four
 * views are kept in fields of their own so unbind can detach their listeners after it nulls every
 * target field. unbind may run only once; a second call throws IllegalStateException.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;

public class TopicDetailAdapter$EvaHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.EvaHolder target;

  /**
   * These four view fields exist only so unbind can remove the click listeners from these views;
   * the holder's own fields are nulled separately.
   */
  private View evaDescContainerView;

  private View loadMoreEvaView;

  private View commentLayoutView;

  private View applaudLayoutView;

  @UiThread
  public TopicDetailAdapter$EvaHolder_ViewBinding(final TopicDetailAdapter.EvaHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, so the comment row layout must define every id bound here.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.supportImg = Utils.findRequiredViewAsType(source, R.id.support_img, "field 'supportImg'", ImageView.class);
    target.supportNum = Utils.findRequiredViewAsType(source, R.id.support_num, "field 'supportNum'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.evaDescText = Utils.findRequiredViewAsType(source, R.id.eva_desc_text, "field 'evaDescText'", TextView.class);
    View view;
    // Clickable views are first found as a plain View and then cast, because the same reference is
    // stored in the holder and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.eva_desc_container, "field 'evaDescContainer' and method 'OnClickListener'");
    target.evaDescContainer = Utils.castView(view, R.id.eva_desc_container, "field 'evaDescContainer'", LinearLayout.class);
    evaDescContainerView = view;
    // The debouncing listener ignores a click that arrives before the reset posted by an earlier
    // click has run, so a rapid double tap on any of these views reaches OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    view = Utils.findRequiredView(source, R.id.load_more_eva, "field 'loadMoreEva' and method 'OnClickListener'");
    target.loadMoreEva = Utils.castView(view, R.id.load_more_eva, "field 'loadMoreEva'", TextView.class);
    loadMoreEvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.createEvaBtn = Utils.findRequiredViewAsType(source, R.id.create_eva_btn, "field 'createEvaBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'OnClickListener'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.applaud_layout, "field 'applaudLayout' and method 'OnClickListener'");
    target.applaudLayout = Utils.castView(view, R.id.applaud_layout, "field 'applaudLayout'", LinearLayout.class);
    applaudLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.stickTopText = Utils.findRequiredViewAsType(source, R.id.stick_top_text, "field 'stickTopText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.EvaHolder target = this.target;
    // target is read and its field nulled before any work, so a second unbind throws here rather
    // than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.supportImg = null;
    target.supportNum = null;
    target.timeText = null;
    target.evaDescText = null;
    target.evaDescContainer = null;
    target.bottomDivider = null;
    target.loadMoreEva = null;
    target.createEvaBtn = null;
    target.commentLayout = null;
    target.applaudLayout = null;
    target.stickTopText = null;

    // The listeners are removed so these views no longer point back at the holder through the
    // anonymous listener classes.
    evaDescContainerView.setOnClickListener(null);
    evaDescContainerView = null;
    loadMoreEvaView.setOnClickListener(null);
    loadMoreEvaView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    applaudLayoutView.setOnClickListener(null);
    applaudLayoutView = null;
  }
}
