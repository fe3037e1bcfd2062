/*
 * Connects PersonalCollectionActivity to its layout. The three tab labels are looked up into the
 * activity's fields, and the three tab header views get debounced click listeners. All three
 * listeners call the activity's OnClickListener, which tells the tabs apart by view id. unbind
 * clears the fields and the listeners and may run only once.
 */
package com.galbeto.fauna.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PersonalCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalCollectionActivity target;

  /**
   * Header views are kept only so unbind can remove their listeners, since the activity has no
   * fields for them.
   */
  private View goodsLayoutView;

  private View storeLayoutView;

  private View topicLayoutView;

  @UiThread
  public PersonalCollectionActivity_ViewBinding(PersonalCollectionActivity target) {
    // Searches the whole window via its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCollectionActivity_ViewBinding(final PersonalCollectionActivity target, View source) {
    super(target, source.getContext());
    this.target = target;

    View view;
    // Throws with the quoted field description if the id is missing or is not a TextView.
    target.collectionGoodsText = Utils.findRequiredViewAsType(source, R.id.collection_goods_text, "field 'collectionGoodsText'", TextView.class);
    target.collectionStoreText = Utils.findRequiredViewAsType(source, R.id.collection_store_text, "field 'collectionStoreText'", TextView.class);
    target.collectionTopicText = Utils.findRequiredViewAsType(source, R.id.collection_topic_text, "field 'collectionTopicText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection_goods_layout, "method 'OnClickListener'");
    goodsLayoutView = view;
    // Rapid repeated taps are dropped, so a double tap does not run two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_store_layout, "method 'OnClickListener'");
    storeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_topic_layout, "method 'OnClickListener'");
    topicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCollectionActivity target = this.target;
    // A second unbind fails here instead of working on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionGoodsText = null;
    target.collectionStoreText = null;
    target.collectionTopicText = null;

    // Removing each listener releases its anonymous class, each of which holds the activity.
    goodsLayoutView.setOnClickListener(null);
    goodsLayoutView = null;
    storeLayoutView.setOnClickListener(null);
    storeLayoutView = null;
    topicLayoutView.setOnClickListener(null);
    topicLayoutView = null;

    // The base class clears its bindings last.
    super.unbind();
  }
}
