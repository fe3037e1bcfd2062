/*
 * Connects ModifyStoreCommonGoodsActivity's view fields to views under a root view and sends
 * clicks on the progress and add views to the activity's OnClickListener. Each view is looked up
 * as required, so a missing view or a wrong type fails at construction. The clickable views are
 * kept in fields so that unbind can detach their listeners, and unbind also nulls the activity's
 * fields.
 */
package com.galbeto.fauna.activity.store;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.ListRecyclerView;

public class ModifyStoreCommonGoodsActivity_ViewBinding extends BaseActivity_ViewBinding{
    private ModifyStoreCommonGoodsActivity target;

    private View viewProgress;
    private View viewAddBtn;

    @UiThread
    public ModifyStoreCommonGoodsActivity_ViewBinding(ModifyStoreCommonGoodsActivity target) {
        // With no explicit root, lookups search the activity window's decor view.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyStoreCommonGoodsActivity_ViewBinding(ModifyStoreCommonGoodsActivity target,View source) {
        super(target,source.getContext());
        this.target=target;
        target.listView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.store_common_goods_list_view, "field 'listView'", ListRecyclerView.class);
        // One lookup serves both the field and the click handler, so the same view object gets the
        // listener.
        View view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar =Utils.castView(view, R.id.progress, "field 'mProgressBar'",LinearLayout.class);
        viewProgress=view;
        // The debouncing listener ignores rapid repeated clicks and forwards the rest to the
        // activity's single click method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
        target.loadingFailView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
        View view0=Utils.findRequiredView(source, com.galbeto.fauna.R.id.add_btn, "field 'addBtn' and method 'OnClickListener'");
        target.addBtn = Utils.castView(view0, com.galbeto.fauna.R.id.add_btn, "field 'addBtn'", Button.class);
        viewAddBtn=view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickListener(view);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyStoreCommonGoodsActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.listView = null;
        target.mProgressBar = null;
        target.loadingFailView = null;
        target.addBtn = null;
        // Listeners are removed so the views no longer reach the activity, and the parent binding
        // is unbound last.
        viewProgress.setOnClickListener(null);
        viewProgress = null;
        viewAddBtn.setOnClickListener(null);
        viewAddBtn = null;
        super.unbind();
    }
}
