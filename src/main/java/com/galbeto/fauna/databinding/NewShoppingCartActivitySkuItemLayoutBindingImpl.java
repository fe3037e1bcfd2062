/*
 * Binds one shopping-cart SKU row to a NewShoppingCartActivitySkuViewModel, turning its observable
 * fields into texts, visibilities, a drawable and click commands on the row's views. Each
 * observable is watched through a numbered slot; a change in slot N sets bit 1<<N in mDirtyFlags,
 * a new view model sets 0x1000 and invalidateAll sets 0x2000. executeBindings takes and clears
 * those flags under the lock, recomputes only the groups whose mask overlaps them and re-registers
 * their observables, then writes the results to the views. Bits above 0x3fff are added only inside
 * one pass and carry a choice from one step to a later one.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartActivitySkuViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;

public class NewShoppingCartActivitySkuItemLayoutBindingImpl extends NewShoppingCartActivitySkuItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only increase_btn is looked up by id, at index 17; the other slots of the 18-entry
        // bindings array are filled by mapBindings from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.increase_btn, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the root and returns the 18-slot array that the private constructor
     * unpacks.
     */
    public NewShoppingCartActivitySkuItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private NewShoppingCartActivitySkuItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots (0 to 11) used with updateRegistration; the views
        // at indexes 16, 17, 11 and 10 go to the base class's public view fields.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            );
        // Each captured view's tag is reset to null once the view is held in a field.
        this.skuNameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.skuImage.setTag(null);
        this.checkIcon.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Starts with 0x2000 set, so the first pass fills every view even before a view model is
        // set; with no model the count shows "0" and the status text falls back to invalidate_str.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2000 is part of every group mask below (0x3001, 0x3eac,
                // 0x3400 and so on), so this one bit alone forces every group to recompute.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including a lone slot bit from onFieldChange.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 is the binding id of the view model variable
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartActivitySkuViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout; returning false tells the caller it
            // was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartActivitySkuViewModel ViewModel) {
        // The field is set before the dirty bit so the rebind that follows reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is also in every group mask, so a new model makes each group re-read its
            // value and move its slot registration to the new model's observables, or drop it when
            // the model is null.
            mDirtyFlags |= 0x1000L;
        }
        // Uses the same id that setVariable accepts, so listeners on this binding's view model
        // property hear of the change.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 buyRuleText, 1
        // sku, 2 style.stockVisibility, 3 style.extraVisibility, 4 quantity, 5
        // style.enabled, 6 statusMessage, 7 style.chosen, 8 price, 9
        // style.badgeVisibility, 10 style.priceVisibility, 11 style.preSaleVisibility.
        switch (localFieldId) {
            case 0 :
                return onSkuNameChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSkuChanged((com.galbeto.fauna.api.entity.SkuView) object, fieldId);
            case 2 :
                return onSkuCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onSkuLimitChanged((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onSelectedCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onSkuEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onInvalidateTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onSkuSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onPriceChanged((android.databinding.ObservableField<java.math.BigDecimal>) object, fieldId);
            case 9 :
                return onSkuVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onSkuMaxChanged((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onSkuMinChanged((android.databinding.ObservableInt) object, fieldId);
        }
        // Slots outside 0 to 11 are never registered, so they report no change.
        return false;
    }
    /**
     * Slot 0 (buyRuleText) maps to bit 0x1; only fieldId 0, a change of the whole observable,
     * marks it, and any other id returns false so nothing is rebound.
     */
    private boolean onSkuNameChanged(android.databinding.ObservableField<java.lang.String> ViewModelSkuName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, the SkuView, maps to bit 0x2; a change reported with a nonzero field id returns
     * false and leaves the sku texts as they are.
     */
    private boolean onSkuChanged(com.galbeto.fauna.api.entity.SkuView ViewModelSku, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, style.stockVisibility, maps to bit 0x4 (1<<2).
     */
    private boolean onSkuCountChanged(android.databinding.ObservableInt ViewModelSelectCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, style.extraVisibility, maps to bit 0x8.
     */
    private boolean onSkuLimitChanged(android.databinding.ObservableInt ViewModelSkuLimited, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4, quantity, maps to bit 0x10.
     */
    private boolean onSelectedCountChanged(android.databinding.ObservableInt ViewModelSelectedCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5, style.enabled, maps to bit 0x20.
     */
    private boolean onSkuEnabledChanged(android.databinding.ObservableBoolean ViewModelSkuEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, statusMessage, maps to bit 0x40.
     */
    private boolean onInvalidateTextChanged(android.databinding.ObservableField<java.lang.String> ViewModelInvalidateText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7, style.chosen, maps to bit 0x80.
     */
    private boolean onSkuSelectedChanged(android.databinding.ObservableBoolean ViewModelSkuSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8, price, maps to bit 0x100.
     */
    private boolean onPriceChanged(android.databinding.ObservableField<java.math.BigDecimal> ViewModelPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9, style.badgeVisibility, maps to bit 0x200.
     */
    private boolean onSkuVisibilityChanged(android.databinding.ObservableInt ViewModelSkuVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10, style.priceVisibility, maps to bit 0x400.
     */
    private boolean onSkuMaxChanged(android.databinding.ObservableInt ViewModelSkuMax, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11, style.preSaleVisibility, maps to bit 0x800.
     */
    private boolean onSkuMinChanged(android.databinding.ObservableInt ViewModelSkuMin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that arrives while views
        // are being written sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        NewShoppingCartActivitySkuViewModel viewModel = this.viewModel;
        // These defaults are what the views get when the model or an observable is null; a
        // visibility of 0 is View.VISIBLE, so a missing style leaves those views shown.
        String viewModelSkuNameGet = null;
        int skuNameVisibility = 0;
        String skuDetail = null;
        String sellRangeUnit = null;
        NewShoppingCartActivitySkuViewModel.ViewStyle viewModelStyle = null;
        int viewModelStyleAdjusterVisibilityGet = 0;
        int viewModelStyleCheckIconVisibilityGet = 0;
        boolean viewModelStyleSkuEnabledGet = false;
        int viewModelStyleSkuImageVisibilityGet = 0;
        int viewModelStyleCheckVisibilityGet = 0;
        boolean checkVisible = false;
        int invalidTextVisibility = 0;
        int viewModelStyleLabelVisibilityGet = 0;
        String selectedCountText = null;
        String viewModelInvalidateTextGet = null;
        boolean invalidateTextNull = false;
        ReplyCommand viewModelItemClickCommand = null;
        ReplyCommand viewModelDecreaseCommand = null;
        ReplyCommand viewModelEditCommand = null;
        ReplyCommand viewModelIncreaseCommand = null;
        String priceInteger = null;
        String priceDecimal = null;
        ReplyCommand viewModelSelectCommand = null;
        Drawable checkDrawable = null;

        // 0x3fff covers the twelve slot bits plus 0x1000 and 0x2000; the derived bits are added
        // only inside this block.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x3001 is invalidateAll, a new model or slot 0.
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField<String> viewModelSkuName = null;
                if (viewModel != null) {
                    // read viewModel.buyRuleText
                    viewModelSkuName = viewModel.buyRuleText;
                }
                // Registering on every pass, even with null, keeps slot 0 tied to whichever
                // buyRuleText the current model holds.
                updateRegistration(0, viewModelSkuName);

                if (viewModelSkuName != null) {
                    // read viewModel.buyRuleText.get()
                    viewModelSkuNameGet = viewModelSkuName.get();
                }

                // TextUtils.isEmpty treats null and "" alike, so either one hides skuNameText with
                // GONE instead of leaving an empty line.
                boolean hasSkuName = !TextUtils.isEmpty(viewModelSkuNameGet);
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (hasSkuName) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                skuNameVisibility = hasSkuName ? View.VISIBLE : View.GONE;
            }
            // The SkuView's own fields are plain reads, not registered, so they refresh only when
            // slot 1 reports a whole change or the model is reset.
            if ((dirtyFlags & 0x3002L) != 0) {
                SkuView viewModelSku = null;
                if (viewModel != null) {
                    // read viewModel.sku
                    viewModelSku = viewModel.sku;
                }
                updateRegistration(1, viewModelSku);

                String propName1 = null;
                String propDetailName2 = null;
                String propDetailName1 = null;
                String propName2 = null;
                String unit = null;
                if (viewModelSku != null) {
                    propName1 = viewModelSku.propName1;
                    propDetailName2 = viewModelSku.propDetailName2;
                    propDetailName1 = viewModelSku.propDetailName1;
                    propName2 = viewModelSku.propName2;
                    unit = viewModelSku.unit;
                }

                // Arguments go in the order propName1, propName2, propDetailName1,
                // propDetailName2; with no sku all four are null.
                skuDetail = FaunaCommonUtil.getInstance().shoppingCartSkuDetail(propName1, propName2, propDetailName1, propDetailName2);
                // sell_range_unit is a format string filled with the sku's unit, which is null
                // when there is no sku.
                sellRangeUnit = mboundView8.getResources().getString(R.string.sell_range_unit, unit);
            }
            // 0x3eac joins 0x3000 with every style slot bit (2, 3, 5, 7, 9, 10, 11), so style is
            // read only when one of its groups needs it; otherwise viewModelStyle stays null.
            if ((dirtyFlags & 0x3eacL) != 0) {
                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.style;
                }

                if ((dirtyFlags & 0x3004L) != 0) {
                    ObservableInt viewModelStyleAdjusterVisibility = null;
                    if (viewModelStyle != null) {
                        viewModelStyleAdjusterVisibility = viewModelStyle.stockVisibility;
                    }
                    updateRegistration(2, viewModelStyleAdjusterVisibility);

                    if (viewModelStyleAdjusterVisibility != null) {
                        viewModelStyleAdjusterVisibilityGet = viewModelStyleAdjusterVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x3008L) != 0) {
                    ObservableInt viewModelStyleCheckIconVisibility = null;
                    if (viewModelStyle != null) {
                        viewModelStyleCheckIconVisibility = viewModelStyle.extraVisibility;
                    }
                    updateRegistration(3, viewModelStyleCheckIconVisibility);

                    if (viewModelStyleCheckIconVisibility != null) {
                        viewModelStyleCheckIconVisibilityGet = viewModelStyleCheckIconVisibility.get();
                    }
                }
                // 0x30a0 joins enabled (slot 5) and chosen (slot 7): a change in chosen re-reads
                // enabled, because whether chosen is read at all depends on enabled.
                if ((dirtyFlags & 0x30a0L) != 0) {
                    ObservableBoolean viewModelStyleSkuEnabled = null;
                    if (viewModelStyle != null) {
                        viewModelStyleSkuEnabled = viewModelStyle.enabled;
                    }
                    updateRegistration(5, viewModelStyleSkuEnabled);

                    if (viewModelStyleSkuEnabled != null) {
                        viewModelStyleSkuEnabledGet = viewModelStyleSkuEnabled.get();
                    }
                    if ((dirtyFlags & 0x30a0L) != 0) {
                        // 0x20000 records that enabled is true; only then is chosen read and
                        // registered further down.
                        if (viewModelStyleSkuEnabledGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                    ObservableInt viewModelStyleSkuImageVisibility = null;
                    if (viewModelStyle != null) {
                        viewModelStyleSkuImageVisibility = viewModelStyle.badgeVisibility;
                    }
                    updateRegistration(9, viewModelStyleSkuImageVisibility);

                    if (viewModelStyleSkuImageVisibility != null) {
                        viewModelStyleSkuImageVisibilityGet = viewModelStyleSkuImageVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                    ObservableInt viewModelStyleCheckVisibility = null;
                    if (viewModelStyle != null) {
                        viewModelStyleCheckVisibility = viewModelStyle.priceVisibility;
                    }
                    updateRegistration(10, viewModelStyleCheckVisibility);

                    if (viewModelStyleCheckVisibility != null) {
                        viewModelStyleCheckVisibilityGet = viewModelStyleCheckVisibility.get();
                    }
                    // 0 is View.VISIBLE; for example priceVisibility GONE (8) gives checkVisible
                    // false, so the status text shows and the check area gets no click command.
                    checkVisible = viewModelStyleCheckVisibilityGet == 0;
                    if ((dirtyFlags & 0x3400L) != 0) {
                        if (checkVisible) {
                                // 0x800000 lets the later step read toggleChoiceCommand only when
                                // the check is visible in this pass.
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    // the invalid text is shown where the check box is hidden
                    invalidTextVisibility = checkVisible ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x3800L) != 0) {
                    ObservableInt viewModelStyleLabelVisibility = null;
                    if (viewModelStyle != null) {
                        viewModelStyleLabelVisibility = viewModelStyle.preSaleVisibility;
                    }
                    updateRegistration(11, viewModelStyleLabelVisibility);

                    if (viewModelStyleLabelVisibility != null) {
                        viewModelStyleLabelVisibilityGet = viewModelStyleLabelVisibility.get();
                    }
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableInt viewModelSelectedCount = null;
                if (viewModel != null) {
                    // read viewModel.quantity
                    viewModelSelectedCount = viewModel.quantity;
                }
                updateRegistration(4, viewModelSelectedCount);

                // A null quantity shows "0"; a quantity of 3 shows "3".
                selectedCountText = "" + (viewModelSelectedCount != null ? viewModelSelectedCount.get() : 0);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<String> viewModelInvalidateText = null;
                if (viewModel != null) {
                    // read viewModel.statusMessage
                    viewModelInvalidateText = viewModel.statusMessage;
                }
                updateRegistration(6, viewModelInvalidateText);

                if (viewModelInvalidateText != null) {
                    viewModelInvalidateTextGet = viewModelInvalidateText.get();
                }
                // Only null triggers the fallback text; an empty message stays empty.
                invalidateTextNull = viewModelInvalidateTextGet == null;
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (invalidateTextNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Commands are plain fields, not observables, so they refresh only on invalidateAll or
            // a new model, which is all 0x3000 covers.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                viewModelItemClickCommand = viewModel.detailCommand;
                viewModelDecreaseCommand = viewModel.decreaseCommand;
                viewModelEditCommand = viewModel.editCommand;
                viewModelIncreaseCommand = viewModel.increaseCommand;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<BigDecimal> viewModelPrice = null;
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPrice = viewModel.price;
                }
                updateRegistration(8, viewModelPrice);

                // splitAmount gets null when the model or its price is missing; if it returns
                // null, priceInteger stays null and price_decimal_with_point is formatted with a
                // null fraction.
                String[] priceSplitAmount = NumberUtil.splitAmount(viewModelPrice != null ? viewModelPrice.get() : null);
                String priceFraction = null;
                if (priceSplitAmount != null) {
                    priceInteger = getFromArray(priceSplitAmount, 0);
                    priceFraction = getFromArray(priceSplitAmount, 1);
                }
                priceDecimal = mboundView7.getResources().getString(R.string.price_decimal_with_point, priceFraction);
            }
        }
        // Set only when priceVisibility was recomputed in this pass and equals VISIBLE.
        if ((dirtyFlags & 0x800000L) != 0 && viewModel != null) {
            // read viewModel.toggleChoiceCommand
            viewModelSelectCommand = viewModel.toggleChoiceCommand;
        }
        // The fallback comes after the null test above, so a null statusMessage shows the
        // invalidate_str resource text.
        if ((dirtyFlags & 0x3040L) != 0) {
            if (invalidateTextNull) {
                viewModelInvalidateTextGet = mboundView4.getResources().getString(R.string.invalidate_str);
            }
        }
        // When this bit is set, style was read and non-null, because a null style leaves enabled
        // false.
        if ((dirtyFlags & 0x20000L) != 0) {
            ObservableBoolean viewModelStyleSkuSelected = null;
            if (viewModelStyle != null) {
                // read viewModel.style.chosen
                viewModelStyleSkuSelected = viewModelStyle.chosen;
            }
            updateRegistration(7, viewModelStyleSkuSelected);

            boolean viewModelStyleSkuSelectedGet = false;
            if (viewModelStyleSkuSelected != null) {
                viewModelStyleSkuSelectedGet = viewModelStyleSkuSelected.get();
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (viewModelStyleSkuSelectedGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Chosen gives ico_queren, otherwise ico_unconfirmed.
            checkDrawable = getDrawableFromResource(mboundView3,
                    viewModelStyleSkuSelectedGet ? R.drawable.ico_queren : R.drawable.ico_unconfirmed);
        }
        // Runs after the chosen step, so a disabled row ends with ico_queren_disable; within this
        // group checkDrawable is therefore always assigned before it is written.
        if ((dirtyFlags & 0x30a0L) != 0) {
            if (!viewModelStyleSkuEnabledGet) {
                checkDrawable = getDrawableFromResource(mboundView3, R.drawable.ico_queren_disable);
            }
        }
        // the check area only reacts to clicks while the check box is visible
        ReplyCommand checkCommand = ((dirtyFlags & 0x3400L) != 0 && checkVisible) ? viewModelSelectCommand : null;

        // Each write is gated by the same mask as its read, so views whose inputs did not change
        // keep their current state.
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.skuNameText, viewModelSkuNameGet);
            this.skuNameText.setVisibility(skuNameVisibility);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // mboundView1 gets detailCommand, mboundView13 decreaseCommand, mboundView14
            // editCommand and mboundView15 increaseCommand; with no model all four get null.
            ViewBindingAdapter.clickCommand(this.mboundView1, viewModelItemClickCommand);
            ViewBindingAdapter.clickCommand(this.mboundView13, viewModelDecreaseCommand);
            ViewBindingAdapter.clickCommand(this.mboundView14, viewModelEditCommand);
            ViewBindingAdapter.clickCommand(this.mboundView15, viewModelIncreaseCommand);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // Takes stockVisibility's raw int, so the model must hold a View visibility constant
            // there.
            this.mboundView12.setVisibility(viewModelStyleAdjusterVisibilityGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, selectedCountText);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // checkCommand is null unless the check is visible, so mboundView2 stops reacting to
            // clicks when priceVisibility is not VISIBLE.
            ViewBindingAdapter.clickCommand(this.mboundView2, checkCommand);
            // mboundView3 takes priceVisibility as is, while the status text in mboundView4 takes
            // the opposite.
            this.mboundView3.setVisibility(viewModelStyleCheckVisibilityGet);
            this.mboundView4.setVisibility(invalidTextVisibility);
        }
        if ((dirtyFlags & 0x30a0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, checkDrawable);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelInvalidateTextGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, skuDetail);
            TextViewBindingAdapter.setText(this.mboundView8, sellRangeUnit);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, priceInteger);
            TextViewBindingAdapter.setText(this.mboundView7, priceDecimal);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // mboundView9 follows preSaleVisibility, skuImage badgeVisibility and checkIcon
            // extraVisibility, each taken as a raw visibility int.
            this.mboundView9.setVisibility(viewModelStyleLabelVisibilityGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.skuImage.setVisibility(viewModelStyleSkuImageVisibilityGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.checkIcon.setVisibility(viewModelStyleCheckIconVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
