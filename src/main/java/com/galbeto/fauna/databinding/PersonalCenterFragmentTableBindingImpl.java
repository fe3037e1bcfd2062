/*
 * Creates the binding for the personal-center table layout by mapping 49 view slots and handing
 * them to the superclass, while keeping the six section LinearLayouts as private fields. Slots 7
 * to 48 come from a table of resource ids, and slots 0 to 6 are the views whose tags the
 * constructor clears. setCreditEnabled stores the only variable without setting a dirty bit or
 * requesting a rebind, and executeBindings only clears dirtyFlags. As a result, no view is written
 * from bound data here.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;

public class PersonalCenterFragmentTableBindingImpl extends PersonalCenterFragmentTableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each resource id to its slot in the bindings array, so mapBindings can place views
        // found by id. The indexes run from 7 to 48, so the array needs 49 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sales_staff_layout, 7);
        sViewsWithIds.put(R.id.today_activity_layout, 8);
        sViewsWithIds.put(R.id.ico_today_activity, 9);
        sViewsWithIds.put(R.id.today_activity_text, 10);
        sViewsWithIds.put(R.id.choose_customer_layout, 11);
        sViewsWithIds.put(R.id.ico_daixiadan, 12);
        sViewsWithIds.put(R.id.choose_customer_text, 13);
        sViewsWithIds.put(R.id.store_info_manager, 14);
        sViewsWithIds.put(R.id.store_info_img, 15);
        sViewsWithIds.put(R.id.store_info_text, 16);
        sViewsWithIds.put(R.id.must_have_utils, 17);
        sViewsWithIds.put(R.id.data_image, 18);
        sViewsWithIds.put(R.id.triangle_image, 19);
        sViewsWithIds.put(R.id.grid_view, 20);
        sViewsWithIds.put(R.id.my_score_layout, 21);
        sViewsWithIds.put(R.id.ico_wallet, 22);
        sViewsWithIds.put(R.id.my_coupon_layout, 23);
        sViewsWithIds.put(R.id.ico_quan, 24);
        sViewsWithIds.put(R.id.my_collection_layout, 25);
        sViewsWithIds.put(R.id.ico_shoucang, 26);
        sViewsWithIds.put(R.id.my_evaluate_layout, 27);
        sViewsWithIds.put(R.id.ico_evaluate, 28);
        sViewsWithIds.put(R.id.wallet_layout, 29);
        sViewsWithIds.put(R.id.wallet_text, 30);
        sViewsWithIds.put(R.id.credit_layout, 31);
        sViewsWithIds.put(R.id.ico_credit, 32);
        sViewsWithIds.put(R.id.credit_text, 33);
        sViewsWithIds.put(R.id.address_manager_layout, 34);
        sViewsWithIds.put(R.id.ico_dizhi, 35);
        sViewsWithIds.put(R.id.customer_service_layout, 36);
        sViewsWithIds.put(R.id.ico_wodekefu, 37);
        sViewsWithIds.put(R.id.valueAdded_service_layout, 38);
        sViewsWithIds.put(R.id.ico_ruzhu, 39);
        sViewsWithIds.put(R.id.purchase_flag_container, 40);
        sViewsWithIds.put(R.id.text, 41);
        sViewsWithIds.put(R.id.publish_purchase_layout, 42);
        sViewsWithIds.put(R.id.my_purchase_order_layout, 43);
        sViewsWithIds.put(R.id.ico_qiugoudan, 44);
        sViewsWithIds.put(R.id.my_purchase_order_text, 45);
        sViewsWithIds.put(R.id.handled_purchase_order, 46);
        sViewsWithIds.put(R.id.ico_yichuli, 47);
        // The banner's id is credit_convenient_banner, and slot 48 is passed to the superclass's
        // creditBanner.
        sViewsWithIds.put(R.id.credit_convenient_banner, 48);
    }

    /**
     * -1 keeps hasPendingBindings true until a rebind; invalidateAll in the constructor sets it to
     * 0x2, the only bit this class uses.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout sectionLayout0;
    @NonNull
    private final LinearLayout sectionLayout1;
    @NonNull
    private final LinearLayout sectionLayout2;
    @NonNull
    private final LinearLayout sectionLayout3;
    @NonNull
    private final LinearLayout sectionLayout4;
    @NonNull
    private final LinearLayout sectionLayout5;

    public PersonalCenterFragmentTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View aView) {
        // 49 must exceed the largest slot index used, which is 48; a smaller count would make the
        // indexed reads in the private constructor throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, aView, mapBindings(bindingComponent, aView, 49, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 40 here is a variable id, unrelated to slot 40 in the id table; any other id returns
        // false.
        if (40 == variableId) {
            setCreditEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCreditEnabled(@Nullable Boolean creditEnabled) {
        // Only stores the value for getCreditEnabled. It sets no dirty bit and requests no rebind,
        // so calling it schedules no view update.
        this.creditEnabled = creditEnabled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2 and schedules a rebind; the pass that follows only
            // resets the flags.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    private PersonalCenterFragmentTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: bindings[20] goes
        // ninth, to gridView, and bindings[6] goes to tagLayout. Each cast throws
        // ClassCastException if its slot holds a view of another type.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (com.galbeto.fauna.convenientbanner.ConvenientBanner) bindings[48]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.TextView) bindings[33]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.ImageView) bindings[18]
                , (com.galbeto.fauna.widget.NoScrollGridView) bindings[20]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.TextView) bindings[45]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[42]
                , (android.widget.RelativeLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[41]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[30]
        );
        // Slots 0 to 5 have no id entry; they are kept here privately and their tags are cleared
        // after mapping.
        this.sectionLayout0 = (android.widget.LinearLayout) bindings[0];
        this.sectionLayout0.setTag(null);
        this.sectionLayout1 = (android.widget.LinearLayout) bindings[1];
        this.sectionLayout1.setTag(null);
        this.sectionLayout2 = (android.widget.LinearLayout) bindings[2];
        this.sectionLayout2.setTag(null);
        this.sectionLayout3 = (android.widget.LinearLayout) bindings[3];
        this.sectionLayout3.setTag(null);
        this.sectionLayout4 = (android.widget.LinearLayout) bindings[4];
        this.sectionLayout4.setTag(null);
        this.sectionLayout5 = (android.widget.LinearLayout) bindings[5];
        this.sectionLayout5.setTag(null);
        // tagLayout came from slot 6, which is also absent from the id table, so its tag is
        // cleared too.
        this.tagLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears all dirty bits under the lock without updating any view, so hasPendingBindings
        // turns false once this has run.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }
}
