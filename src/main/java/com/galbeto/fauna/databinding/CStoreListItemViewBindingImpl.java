/*
 * Binds one store list row to its view model. setModel stores the model and marks it dirty, and
 * the model's observable fields report changes through onFieldChange. executeBindings later copies
 * the current values into the row's views. Pending work is kept as bits in mDirtyFlags: 0x1 to
 * 0x10 for the five observables, 0x20 for a new model and 0x40 for a full invalidation. Every
 * write to mDirtyFlags is made under the instance lock. executeBindings takes and clears the bits
 * in one step, re-reads and re-registers only the model parts whose mask matches, and then updates
 * only the matching views.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class CStoreListItemViewBindingImpl extends CStoreListItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views found only by id,
        // so mapBindings finds every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public CStoreListItemViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 7 view slots indexed by
        // binding tag; the private constructor then casts each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CStoreListItemViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields are declared to the base class, matching the registration ids 0 to 4
        // used in executeBindings; slots 1 and 2 become the inherited itemImage and itemText.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings read, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.itemImage.setTag(null);
        this.itemText.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits, and 0x40 alone still
                // passes every mask in executeBindings, e.g. 0x40 & 0x61 is not 0.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 83 is accepted; any other id leaves the model as it was and returns
        // false so the caller knows it was not handled.
        if (83 == variableId) {
            setModel((com.galbeto.fauna.activity.c.viewmodel.CStoreListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.galbeto.fauna.activity.c.viewmodel.CStoreListItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x20 is part of every model mask, so the next pass re-reads all five observables and
            // both commands from the new model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 distanceText, 1 photoUrl, 2
        // storeName, 3 certVisibility, 4 address.
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown ids return false, so no rebind follows.
        return false;
    }
    private boolean onChangeModelName(android.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // fieldId 0 is the whole-value change an observable sends on set; other property ids are
        // ignored and no bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelImageUrl(android.databinding.ObservableField<java.lang.String> ModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(android.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibility(android.databinding.ObservableInt ModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(android.databinding.ObservableField<java.lang.String> ModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.activity.c.viewmodel.CStoreListItemViewModel model = mModel;
        int modelVisibility = 0;
        java.lang.String modelLabelGet = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand modelStoreDetailCommand = null;
        java.lang.String modelSubtitleGet = null;
        java.lang.String modelNameGet = null;
        java.lang.String modelImageUrlGet = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand modelStoreMapCommand = null;
        android.databinding.ObservableInt modelVisibilityObservableInt = null;
        android.databinding.ObservableField<java.lang.String> modelLabel = null;
        android.databinding.ObservableField<java.lang.String> modelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> modelName = null;
        android.databinding.ObservableField<java.lang.String> modelImageUrl = null;

        if ((dirtyFlags & 0x7fL) != 0) {



                // The commands are read only when the model is new or everything is invalidated,
                // since they are plain fields with no listener.
                if ((dirtyFlags & 0x60L) != 0 && model != null) {
                    // read model.storeDetailCommand
                    modelStoreDetailCommand = model.storeDetailCommand;
                    // read model.storeMapCommand
                    modelStoreMapCommand = model.storeMapCommand;
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {


                if (model != null) {
                    // read model.distanceText
                    modelSubtitle = model.distanceText;
                }
                // A null observable here unregisters id 0, which drops the listener left from a
                // previous model.
                updateRegistration(0, modelSubtitle);


                if (modelSubtitle != null) {
                    // read model.distanceText.get()
                    modelSubtitleGet = modelSubtitle.get();
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {


                if (model != null) {
                    // read model.photoUrl
                    modelImageUrl = model.photoUrl;
                }
                updateRegistration(1, modelImageUrl);


                // After this read the value always gets the fixed suffix "!S"; Java concatenation
                // turns a null URL or null model into "null!S".
                if (modelImageUrl != null) {
                    // read model.photoUrl.get()
                    modelImageUrlGet = modelImageUrl.get();
                }


                // read (model.photoUrl.get()) + (!S)
                modelImageUrlGet = (modelImageUrlGet) + ("!S");
        }
        if ((dirtyFlags & 0x64L) != 0) {


                if (model != null) {
                    // read model.storeName
                    modelName = model.storeName;
                }
                updateRegistration(2, modelName);


                if (modelName != null) {
                    // read model.storeName.get()
                    modelNameGet = modelName.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (model != null) {
                    // read model.certVisibility
                    modelVisibilityObservableInt = model.certVisibility;
                }
                updateRegistration(3, modelVisibilityObservableInt);


                // With no model or observable, modelVisibility stays 0, which is View.VISIBLE, so
                // the badge image is shown.
                if (modelVisibilityObservableInt != null) {
                    // read model.certVisibility.get()
                    modelVisibility = modelVisibilityObservableInt.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (model != null) {
                    // read model.address
                    modelLabel = model.address;
                }
                // The address text is what goes to mboundView5 below.
                updateRegistration(4, modelLabel);


                if (modelLabel != null) {
                    // read model.address.get()
                    modelLabelGet = modelLabel.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // With a null model both views receive null commands.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView0, modelStoreDetailCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView4, modelStoreMapCommand);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The certVisibility int goes straight to setVisibility, so it must hold a View
            // visibility constant.
            this.mboundView1.setVisibility(modelVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelLabelGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelSubtitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Only the URL is supplied; the remaining loadImage arguments are 0 and null.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.itemImage, modelImageUrlGet, 0, null, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, modelNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.distanceText
        flag 1 (0x2L): model.photoUrl
        flag 2 (0x4L): model.storeName
        flag 3 (0x8L): model.certVisibility
        flag 4 (0x10L): model.address
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
