/*
 * Wires TopicCreateActivity's views and handlers with ButterKnife utilities. The constructor finds
 * each required view in the source tree, stores it in the activity's fields and attaches
 * listeners, and unbind later reverses this. The photo grid forwards the tapped item's position to
 * onPhotoItemClick, and the goods container forwards debounced clicks to onGoodsAddClick. Views
 * that carry a listener are also kept in this object's own fields, so unbind can detach them after
 * the activity's fields are nulled.
 */
package com.galbeto.fauna.activity.topic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.NoScrollGridView;

public class TopicCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicCreateActivity target;

  private View uploadPhotoLayoutView;

  private View addTopGoodsContainerView;

  @UiThread
  public TopicCreateActivity_ViewBinding(TopicCreateActivity target) {
    // Searches the whole window through its decor view, so this only succeeds once the content
    // view is set; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicCreateActivity_ViewBinding(final TopicCreateActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.topicCategoryContainer = Utils.findRequiredViewAsType(source, R.id.topic_category_container, "field 'topicCategoryContainer'", LinearLayout.class);
    target.topicTitleEt = Utils.findRequiredViewAsType(source, R.id.topic_title_et, "field 'topicTitleEt'", EditText.class);
    target.topicContentEt = Utils.findRequiredViewAsType(source, R.id.topic_content_et, "field 'topicContentEt'", EditText.class);
    // The description string goes into the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source,
        R.id.upload_photo_layout, "field 'uploadPhotoLayout' and method 'onPhotoItemClick'");
    target.uploadPhotoLayout = Utils.castView(view,
        R.id.upload_photo_layout, "field 'uploadPhotoLayout'", NoScrollGridView.class);
    uploadPhotoLayoutView = view;
    ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        target.onPhotoItemClick(position
        );
      }
    });
    target.topicGoodsContainer = Utils.findRequiredViewAsType(source, R.id.topic_goods_container, "field 'topicGoodsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source,
        R.id.add_topic_goods_cotent, "field 'addTopGoodsContainer' and method 'onGoodsAddClick'");
    target.addTopGoodsContainer = Utils.castView(view,
        R.id.add_topic_goods_cotent, "field 'addTopGoodsContainer'", LinearLayout.class);
    addTopGoodsContainerView = view;
    // Debouncing collapses rapid repeat taps into a single call to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoodsAddClick(v
        );
      }
    });
  }

  @Override
  public void unbind() {
    TopicCreateActivity target = this.target;
    // A second unbind fails here instead of running against already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicCategoryContainer = null;
    target.topicTitleEt = null;
    target.topicContentEt = null;
    target.uploadPhotoLayout = null;
    target.topicGoodsContainer = null;
    target.addTopGoodsContainer = null;

    ((AdapterView<?>) uploadPhotoLayoutView).setOnItemClickListener(null);
    uploadPhotoLayoutView = null;
    addTopGoodsContainerView.setOnClickListener(null);
    addTopGoodsContainerView = null;

    // The parent's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
