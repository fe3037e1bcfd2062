/*
 * Binds the fragment's annotated view fields from the inflated layout, routes clicks on both retry
 * buttons to the fragment's OnClickListener, and undoes all of it in unbind. Each lookup is
 * required, so a missing id or a wrong view type fails at bind time with the quoted field name in
 * the error message. The two button views are kept in fields only so that unbind can detach their
 * listeners. unbind works once; after target is cleared, a second call throws
 * IllegalStateException.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.widget.AnimatedExpandableListView;
import com.galbeto.fauna.widget.SideBarWithHot;

public class AllBrandFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private AllBrandFragment target;

  /**
   * Holds the loading_error_btn view, which is bound both as a field and as a click target.
   */
  private View view2131297853;

  /**
   * Holds the loading_again_btn view, which has only a click binding and no fragment field.
   */
  private View view2131297845;

  @UiThread
  public AllBrandFragment_ViewBinding(final AllBrandFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn'", TextView.class);
    view2131297853 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // starts one brand load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.sidebar, "field 'sideBar'", SideBarWithHot.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.expandableListView, "field 'mExpandableListView'", AnimatedExpandableListView.class);
    target.mdialogTextView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.dialog, "field 'mdialogTextView'", TextView.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_again_btn, "method 'OnClickListener'");
    view2131297845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.mProgressBar = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorBtn = null;
    target.loadingErrorMsgText = null;
    target.sideBar = null;
    target.mExpandableListView = null;
    target.mdialogTextView = null;

    // Detaching the listeners stops the buttons from holding a reference to the fragment after
    // unbinding.
    view2131297853.setOnClickListener(null);
    view2131297853 = null;
    view2131297845.setOnClickListener(null);
    view2131297845 = null;

    // The parent class's bindings are released last, after this class's fields.
    super.unbind();
  }
}
