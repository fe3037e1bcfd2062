/*
 * Looks up SelectPhotosActivity's views from a root view, stores them in its fields and attaches
 * listeners; unbind reverses this and throws if called a second time. Six views get a debouncing
 * click listener that forwards the tapped view to the activity's OnClickListener. The list view
 * gets an item listener that forwards only the row position. Two of the clickable views, the back
 * image and the camera button, have no activity field and are kept here just so their listener can
 * be removed.
 */
package com.galbeto.fauna.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

/**
 * Binds SelectPhotosActivity's grid, directory list and buttons; taps go to OnClickListener, list rows
 * to OnItemClickListener.
 */
public class SelectPhotosActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SelectPhotosActivity target;

  /**
   * The *Target fields keep each view that got a listener so unbind can remove it again, including
   * the two views with no activity field.
   */
  private View listViewTarget;

  private View chooseDirectoryLayoutTarget;

  private View chooseDirectoryTextTarget;

  private View finishBtnTarget;

  private View previewTextTarget;

  private View backImgTarget;

  private View cameraBtnTarget;

  @UiThread
  public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target) {
    // Uses the window's decor view as the search root, so any view of the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotosActivity_ViewBinding(final SelectPhotosActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    // Required lookup: a missing list_view id fails here, with this description in the message.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewTarget = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClickListener(position);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The directory layout and the directory text both forward to the same OnClickListener, which
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.choose_directory_layout, "field 'chooseDirectoryLayout' and method 'OnClickListener'");
    target.chooseDirectoryLayout = Utils.castView(view, R.id.choose_directory_layout, "field 'chooseDirectoryLayout'", RelativeLayout.class);
    chooseDirectoryLayoutTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_image_directory_text, "field 'chooseDirectoryText' and method 'OnClickListener'");
    target.chooseDirectoryText = Utils.castView(view, R.id.choose_image_directory_text, "field 'chooseDirectoryText'", TextView.class);
    chooseDirectoryTextTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    // The activity field is named finishBtnx while the view id is finish_btn.
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtnx' and method 'OnClickListener'");
    target.finishBtnx = Utils.castView(view, R.id.finish_btn, "field 'finishBtnx'", Button.class);
    finishBtnTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_text, "field 'previewText' and method 'OnClickListener'");
    target.previewText = Utils.castView(view, R.id.preview_text, "field 'previewText'", TextView.class);
    previewTextTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", RelativeLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'OnClickListener'");
    backImgTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_image_camera_btn, "method 'OnClickListener'");
    cameraBtnTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhotosActivity target = this.target;
    // A second unbind throws here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity holds no references to views after unbind.
    target.gridView = null;
    target.listView = null;
    target.titleText = null;
    target.chooseDirectoryLayout = null;
    target.chooseDirectoryText = null;
    target.finishBtnx = null;
    target.previewText = null;
    target.dateLayout = null;
    target.dateText = null;

    ((AdapterView<?>) listViewTarget).setOnItemClickListener(null);
    listViewTarget = null;
    // Listeners are removed before the stored views are dropped, since each anonymous listener
    // holds the activity.
    chooseDirectoryLayoutTarget.setOnClickListener(null);
    chooseDirectoryLayoutTarget = null;
    chooseDirectoryTextTarget.setOnClickListener(null);
    chooseDirectoryTextTarget = null;
    finishBtnTarget.setOnClickListener(null);
    finishBtnTarget = null;
    previewTextTarget.setOnClickListener(null);
    previewTextTarget = null;
    backImgTarget.setOnClickListener(null);
    backImgTarget = null;
    cameraBtnTarget.setOnClickListener(null);
    cameraBtnTarget = null;

    // The base binding is released last, after this class's own state.
    super.unbind();
  }
}
