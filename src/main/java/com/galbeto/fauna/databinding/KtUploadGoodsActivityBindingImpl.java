/*
 * Concrete binding for the upload-goods layout. It locates every view in one pass, fills the
 * parent's view fields from the resulting array, and links in two included progress layouts. None
 * of its own views is driven by the view model: setViewModel only stores the value, and
 * executeBindings forwards pending work to the two included bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each act on this binding and then on both included
 * ones, so the three bindings are invalidated, checked and given an owner together.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.kotlin.activity.product.viewModel.UploadGoodsViewModel;

public class KtUploadGoodsActivityBindingImpl extends KtUploadGoodsActivityBinding  {

    /**
     * Sized 33 to match the slot count passed to mapBindings. It declares that the view in slot 1
     * contains two included layouts, whose bindings are placed in slots 5 and 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(
            1, new String[] {"progress_layout_mvvm", "progress_dialog_mvvm"},
            new int[] {5, 6},
            new int[] {com.galbeto.fauna.R.layout.progress_layout_mvvm,
                com.galbeto.fauna.R.layout.progress_dialog_mvvm});
        // Maps layout ids to array slots 7 through 32 so mapBindings can place views it finds by
        // id. Slots 0 to 4 hold views found by tag, and slots 5 and 6 hold the included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.toolbar, 7);
        sViewsWithIds.put(com.galbeto.fauna.R.id.banner_container, 8);
        sViewsWithIds.put(com.galbeto.fauna.R.id.banner, 9);
        sViewsWithIds.put(com.galbeto.fauna.R.id.upload_img_container, 10);
        sViewsWithIds.put(com.galbeto.fauna.R.id.upload_img_btn, 11);
        // The id goods_name_text fills slot 12, which the constructor passes as goodsNameInput.
        // Several ids differ from their field names, for example upload_img_btn,
        // input_shipfee_text, suit_car_type and goods_attr_container, so trace a view by its slot
        // number rather than by name.
        sViewsWithIds.put(com.galbeto.fauna.R.id.goods_name_text, 12);
        sViewsWithIds.put(com.galbeto.fauna.R.id.category_layout, 13);
        sViewsWithIds.put(com.galbeto.fauna.R.id.category_name, 14);
        sViewsWithIds.put(com.galbeto.fauna.R.id.brand_container, 15);
        sViewsWithIds.put(com.galbeto.fauna.R.id.goods_brand_code, 16);
        sViewsWithIds.put(com.galbeto.fauna.R.id.specification_layout, 17);
        sViewsWithIds.put(com.galbeto.fauna.R.id.specification_tip_text, 18);
        sViewsWithIds.put(com.galbeto.fauna.R.id.input_price_text, 19);
        sViewsWithIds.put(com.galbeto.fauna.R.id.input_shipfee_text, 20);
        sViewsWithIds.put(com.galbeto.fauna.R.id.sales_area_container, 21);
        sViewsWithIds.put(com.galbeto.fauna.R.id.sale_area_tips, 22);
        sViewsWithIds.put(com.galbeto.fauna.R.id.goods_unit_input, 23);
        sViewsWithIds.put(com.galbeto.fauna.R.id.package_num_text, 24);
        sViewsWithIds.put(com.galbeto.fauna.R.id.package_unit_text, 25);
        sViewsWithIds.put(com.galbeto.fauna.R.id.goods_buy_start_text, 26);
        sViewsWithIds.put(com.galbeto.fauna.R.id.goods_buy_start_unit_tip, 27);
        sViewsWithIds.put(com.galbeto.fauna.R.id.goods_buy_step_text, 28);
        sViewsWithIds.put(com.galbeto.fauna.R.id.goods_buy_step_unit_tip, 29);
        sViewsWithIds.put(com.galbeto.fauna.R.id.suit_car_type, 30);
        sViewsWithIds.put(com.galbeto.fauna.R.id.suit_car_type_text, 31);
        sViewsWithIds.put(com.galbeto.fauna.R.id.goods_attr_container, 32);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout2;
    /**
     * Slot 1, the parent that sIncludes names as the container of both progress includes.
     */
    @NonNull
    private final RelativeLayout bannerRoot;
    /**
     * Included binding from slot 5. It is linked as a contained binding in the constructor before
     * invalidateAll reaches into it.
     */
    @Nullable
    private final ProgressLayoutMvvmBinding progressLayout;
    @Nullable
    private final ProgressDialogMvvmBinding progressDialogMvvm;
    @NonNull
    private final LinearLayout uploadImgLayout;
    @NonNull
    private final LinearLayout tipLayout;

    /**
     * mapBindings walks the root's hierarchy once and returns a 33-slot array filled from tags,
     * ids and includes. The private constructor then unpacks that array.
     */
    public KtUploadGoodsActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because this binding registers no observables. Slot 3
     * feeds the public rootLayout field, while slot 0 is kept privately as rootLayout2. Each cast
     * and its position must line up with the parent constructor's parameter list.
     */
    private KtUploadGoodsActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galbeto.fauna.convenientbanner.ConvenientBanner) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.galbeto.fauna.widget.nest_full_list.NestFullListView) bindings[32]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (com.galbeto.fauna.widget.EditTextWithMaxNum) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        // Views located by tag have their tags cleared once they are captured. This is done for
        // slots 0, 1, 2, 4 and, further down, 3 through rootLayout.
        this.rootLayout2.setTag(null);
        this.bannerRoot = (android.widget.RelativeLayout) bindings[1];
        this.bannerRoot.setTag(null);
        this.progressLayout = (com.galbeto.fauna.databinding.ProgressLayoutMvvmBinding) bindings[5];
        // Both includes are linked as contained bindings before invalidateAll runs, because
        // invalidateAll calls into them.
        setContainedBinding(this.progressLayout);
        this.progressDialogMvvm = (com.galbeto.fauna.databinding.ProgressDialogMvvmBinding) bindings[6];
        setContainedBinding(this.progressDialogMvvm);
        this.uploadImgLayout = (android.widget.LinearLayout) bindings[2];
        this.uploadImgLayout.setTag(null);
        this.tipLayout = (android.widget.LinearLayout) bindings[4];
        this.tipLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it later for that
        // view.
        setRootTag(root);
        // Runs last because it reaches into both included bindings, which must already be
        // assigned. It marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Under the lock, assigns bit 0x2 rather than OR-ing it in. During construction this
        // overwrites the all-ones initial value, since field initialisers run before the
        // constructor body. Any non-zero value is enough for hasPendingBindings to report work.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        progressLayout.invalidateAll();
        progressDialogMvvm.invalidateAll();
        // Schedules executeBindings for later rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either include has any. Only the check of this
        // binding's own flags is done under the lock.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (progressDialogMvvm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives both includes the same owner as this binding, so all three share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        progressDialogMvvm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case: with zero local fields nothing is registered, so no field
        // change can mark this binding dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 84 is recognised, and it is routed to setViewModel. Any other id
        // returns false, which tells the caller the value was not applied.
        boolean variableSet = true;
        if (84 == variableId) {
            setViewModel((UploadGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UploadGoodsViewModel ViewModel) {
        // Only stores the model for getViewModel. No dirty bit is set and no rebind is requested,
        // since no view in this binding reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so any bits set during this pass schedule a
        // later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the pending bindings of the two includes, in this order, as part of this binding's
        // pass.
        ViewDataBinding.executeBindingsOn(this.progressLayout);
        ViewDataBinding.executeBindingsOn(this.progressDialogMvvm);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
