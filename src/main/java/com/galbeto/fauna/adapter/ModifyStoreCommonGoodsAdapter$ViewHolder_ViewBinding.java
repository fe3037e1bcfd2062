/*
 * Fills the four views of a ModifyStoreCommonGoodsAdapter.ViewHolder from an item view, then
 * clears them on unbind. The constructor throws if any id is missing or has the wrong widget type.
 * unbind may run only once, because it nulls the target it checks.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class ModifyStoreCommonGoodsAdapter$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Becomes null after unbind, and that is what the guard in unbind tests.
     */
    private ModifyStoreCommonGoodsAdapter.ViewHolder target;

    @UiThread
    public ModifyStoreCommonGoodsAdapter$ViewHolder_ViewBinding(ModifyStoreCommonGoodsAdapter.ViewHolder target,
                                                                View source)
    {
        this.target = target;

        // The view with id common_goods_name goes into commonGoodsListType, and the adapter writes
        // the category name there.
        target.commonGoodsListType = Utils.findRequiredViewAsType(source, R.id.common_goods_name, "field 'commonGoodsListType'",
                TextView.class);
        target.commonGoodsListBrand = Utils.findRequiredViewAsType(source, R.id.common_goods_brand, "field 'commonGoodsListBrand'",
                TextView.class);
        target.commonGoodsListAmount = Utils.findRequiredViewAsType(source, R.id.common_goods_amount, "field 'commonGoodsListAmount'",
                TextView.class);
        // The delete icon is bound as an ImageView. The adapter attaches its confirm-then-remove
        // listener to it.
        target.commonGoodsListDelete = Utils.findRequiredViewAsType(source, R.id.common_goods_list_delete, "field 'commonGoodsListDelete'",
                ImageView.class);

    }

    @CallSuper
    @Override
    public void unbind()
    {
        ModifyStoreCommonGoodsAdapter.ViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so any further unbind call throws.
        this.target = null;

        target.commonGoodsListType = null;
        target.commonGoodsListBrand = null;
        target.commonGoodsListAmount = null;
        target.commonGoodsListDelete = null;
    }
}
