/*
 * Finds the five tab views of FindCarSparePartsActivity by id and stores them in its fields, then
 * clears those fields again in unbind.
 */
package com.galbeto.fauna.activity.parts;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class FindCarSparePartsActivity_ViewBinding extends BaseActivity_ViewBinding{

    private FindCarSparePartsActivity target;

    @UiThread
    public FindCarSparePartsActivity_ViewBinding(FindCarSparePartsActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindCarSparePartsActivity_ViewBinding(FindCarSparePartsActivity target, View source) {
        // Hands the target and its context to the base binding before any field is set.
        super(target,source.getContext());
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, and names the field in the message.
        target.mTabMenu = Utils.findRequiredViewAsType(source, R.id.tab_menu, "field 'mTabMenu'", RadioGroup.class);
        target.mainFragmentBtn = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragmentBtn'", RadioButton.class);
        target.requireLobby = Utils.findRequiredViewAsType(source, R.id.require_lobby, "field 'requireLobby'", RadioButton.class);
        target.createRequire = Utils.findRequiredViewAsType(source, R.id.create_require, "field 'createRequire'", RadioButton.class);
        target.mySupplyOrder = Utils.findRequiredViewAsType(source, R.id.my_supply_order, "field 'mySupplyOrder'", RadioButton.class);

    }

    @Override
    public void unbind() {
        FindCarSparePartsActivity target = this.target;
        // unbind may run only once. A second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabMenu = null;
        target.mainFragmentBtn = null;
        target.requireLobby = null;
        target.createRequire = null;
        target.mySupplyOrder = null;
        super.unbind();
    }
}
