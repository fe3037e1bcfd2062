/*
 * Fills the six view fields of OrderConfirmAdapter.ViewHolderPoint, the points and coin row, and
 * clears them on unbind. Both toggles must be the easeui ToggleButton widget, because each
 * required lookup checks the view's class and throws on a mismatch or a missing id. unbind works
 * once and throws IllegalStateException if it is repeated.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easemob.easeui.widget.ToggleButton;
import com.galbeto.fauna.R;

public class OrderConfirmAdapter$ViewHolderPoint_ViewBinding implements Unbinder {
    private OrderConfirmAdapter.ViewHolderPoint target;

    @UiThread
    public OrderConfirmAdapter$ViewHolderPoint_ViewBinding(OrderConfirmAdapter.ViewHolderPoint target, View view) {
        this.target = target;

        target.scoreContainer = Utils.findRequiredViewAsType(view,
                R.id.score_container, "field 'scoreContainer'", LinearLayout.class);
        target.scoreText = Utils.findRequiredViewAsType(view,
                R.id.score_text, "field 'scoreText'", TextView.class);
        // The adapter calls isToggleOn, setToggleOn and setOnToggleChanged on this view and on the
        // coin toggle, so both must resolve to this widget class.
        target.toggleButton = Utils.findRequiredViewAsType(view,
                R.id.toggle_button, "field 'toggleButton'", ToggleButton.class);
        target.coinContainer = Utils.findRequiredViewAsType(view,
                R.id.coin_container, "field 'coinContainer'", LinearLayout.class);
        target.coinText = Utils.findRequiredViewAsType(view,
                R.id.coin_text, "field 'coinText'", TextView.class);
        target.coinToggleButton = Utils.findRequiredViewAsType(view,
                R.id.coin_toggle_button, "field 'coinToggleButton'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking and clearing the target first turns a repeated unbind into an
        // IllegalStateException.
        OrderConfirmAdapter.ViewHolderPoint target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scoreContainer = null;
        target.scoreText = null;
        target.toggleButton = null;
        target.coinContainer = null;
        target.coinText = null;
        target.coinToggleButton = null;
    }
}
