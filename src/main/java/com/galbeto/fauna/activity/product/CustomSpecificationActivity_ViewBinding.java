/*
 * Connects CustomSpecificationActivity to its layout, filling the name field, photo container,
 * upload button and result image by id. Both image views send their clicks to the activity's
 * single OnClickListener, which tells them apart by view id. unbind clears the fields and
 * listeners, and a second call throws.
 */
package com.galbeto.fauna.activity.product;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class CustomSpecificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomSpecificationActivity target;

  /**
   * These two views are kept separately so their listeners can still be removed after unbind has
   * nulled the activity's fields.
   */
  private View boundUploadImgBtn;

  private View boundResultImg;

  @UiThread
  public CustomSpecificationActivity_ViewBinding(CustomSpecificationActivity target) {
    // Looks the views up from the window's decor view, so the ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomSpecificationActivity_ViewBinding(final CustomSpecificationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.customSpecNameEt = Utils.findRequiredViewAsType(source, R.id.custom_spec_name, "field 'customSpecNameEt'", EditText.class);
    target.photoContainer = Utils.findRequiredViewAsType(source, R.id.photo_container, "field 'photoContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_img_btn, "field 'uploadImgBtn' and method 'OnClickListener'");
    target.uploadImgBtn = Utils.castView(view, R.id.upload_img_btn, "field 'uploadImgBtn'", ImageView.class);
    boundUploadImgBtn = view;
    // Debouncing drops rapid repeat taps, so one quick double tap does not open the photo picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_img, "field 'resultImg' and method 'OnClickListener'");
    target.resultImg = Utils.castView(view, R.id.result_img, "field 'resultImg'", ImageView.class);
    boundResultImg = view;
    // Sends clicks to the same handler as the upload button; the handler tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomSpecificationActivity target = this.target;
    // Guards against a second unbind, after which target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customSpecNameEt = null;
    target.photoContainer = null;
    target.uploadImgBtn = null;
    target.resultImg = null;

    boundUploadImgBtn.setOnClickListener(null);
    boundUploadImgBtn = null;
    boundResultImg.setOnClickListener(null);
    boundResultImg = null;

    // Base-class bindings are released after this class's own ones.
    super.unbind();
  }
}
