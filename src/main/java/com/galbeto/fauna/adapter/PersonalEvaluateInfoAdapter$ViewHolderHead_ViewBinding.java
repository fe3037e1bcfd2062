/*
 * Connects a PersonalEvaluateInfoAdapter.ViewHolderHead to the header view of the evaluation list.
 * The constructor finds nine views by id in the source view and writes each into the matching
 * holder field, so the adapter can fill the avatar, name, purchase count, score, stars and tag
 * area without repeated lookups. unbind reverses this by nulling the same nine fields, so the
 * holder stops referring to the views.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.StarView;

public class PersonalEvaluateInfoAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  private PersonalEvaluateInfoAdapter.ViewHolderHead target;

  @UiThread
  public PersonalEvaluateInfoAdapter$ViewHolderHead_ViewBinding(PersonalEvaluateInfoAdapter.ViewHolderHead target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the inflated view or the view is not of
    // the requested class, and the quoted string names the field in that error.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    target.buyTimesLayout = Utils.findRequiredViewAsType(source, R.id.buy_times_layout, "field 'buyTimesLayout'", LinearLayout.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_mark, "field 'starView'", StarView.class);
    target.buyCount = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'buyCount'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'flowLayout'", FlowLayout.class);
    // This lookup has no type argument because the holder field is a plain View.
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEvaluateInfoAdapter.ViewHolderHead target = this.target;
    // Clearing this.target before the fields makes a repeated unbind throw instead of silently
    // nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.userNameText = null;
    target.buyTimesLayout = null;
    target.scoreText = null;
    target.starView = null;
    target.buyCount = null;
    target.scoreLayout = null;
    target.flowLayout = null;
    target.bottomDivider = null;
  }
}
