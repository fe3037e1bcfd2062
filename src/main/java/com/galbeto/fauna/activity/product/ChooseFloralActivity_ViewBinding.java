/*
 * Connects ChooseFloralActivity to its layout by looking up the grid, progress, error view, error
 * text and error button by id and storing them in the activity's fields. It routes grid item taps
 * to OnItemClickListener and error-button clicks to OnClickListener. unbind undoes this once: it
 * clears the fields, detaches both listeners and then lets the base binding clean up.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class ChooseFloralActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChooseFloralActivity target;

  /**
   * Kept apart from the activity field so unbind can detach the listener after that field has been
   * cleared.
   */
  private View boundGridView;

  private View boundLoadingErrorBtn;

  @UiThread
  public ChooseFloralActivity_ViewBinding(ChooseFloralActivity target) {
    // Binds against the whole window, so every id must be present somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFloralActivity_ViewBinding(final ChooseFloralActivity target, View source) {
    // The base binding is set up before the fields here, because those fields are declared on the
    // activity's base class chain.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.grid_view, "field 'gridView' and method 'OnItemClickListener'");
    target.gridView = Utils.castView(view, R.id.grid_view, "field 'gridView'", GridView.class);
    boundGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Passes only the position to the activity, dropping the parent, view and id arguments.
        target.OnItemClickListener(position);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    boundLoadingErrorBtn = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap does not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFloralActivity target = this.target;
    // Calling unbind twice fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;

    ((AdapterView<?>) boundGridView).setOnItemClickListener(null);
    boundGridView = null;
    boundLoadingErrorBtn.setOnClickListener(null);
    boundLoadingErrorBtn = null;

    // The base class is unbound last, after this class's own references are released.
    super.unbind();
  }
}
