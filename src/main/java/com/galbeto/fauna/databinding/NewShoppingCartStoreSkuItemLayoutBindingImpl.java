/*
 * Binds one shopping-cart SKU row to a NewShoppingCartStoreSkuViewModel by copying the model's
 * texts, price, count, visibilities and commands into the row's views and keeping them current.
 * Each observable the row reads is registered under a local id from 0 to 11. A change to one of
 * them sets its bit in mDirtyFlags, and executeBindings later takes those bits and refreshes only
 * the views that depend on them. Bit 0x1000 (a new view model) and bit 0x2000 (invalidateAll) lie
 * inside every section's mask, so either one redraws the whole row. Every read and write of
 * mDirtyFlags is done under the binding's own lock.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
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
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartStoreSkuViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;

public class NewShoppingCartStoreSkuItemLayoutBindingImpl extends NewShoppingCartStoreSkuItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, each mapped to its slot in the bindings array;
     * increase_btn is the only such view, at slot 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.galbeto.fauna.R.id.increase_btn, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The mboundView fields are views reached through their slot in the bindings array, and the
     * number in each name is that slot; this one gets goodsDetailCommand as its click.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Its visibility follows style.preSaleVisibility.
     */
    @NonNull
    private final LinearLayout mboundView12;
    /**
     * Its click runs decreaseCommand.
     */
    @NonNull
    private final LinearLayout mboundView13;
    /**
     * Shows goodsNumber as text, and its click runs editNumberCommand.
     */
    @NonNull
    private final TextView mboundView14;
    /**
     * Its click runs increaseCommand.
     */
    @NonNull
    private final LinearLayout mboundView15;
    /**
     * Its click runs toggleChoseCommand, but only while the quantity part is shown.
     */
    @NonNull
    private final RelativeLayout mboundView2;
    /**
     * Chose icon: its visibility follows quantityVisibility, and its drawable follows enabled and
     * chose.
     */
    @NonNull
    private final ImageView mboundView3;
    /**
     * Status text, shown only while the quantity part is hidden.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Shows the SKU detail string built from the sku's two property names and two detail names.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Integer part of the price.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Decimal part of the price, formatted through a string resource.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Sell-range text built from the sku's unit.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Its visibility follows style.statusVisibility.
     */
    @NonNull
    private final TextView mboundView9;

    /**
     * Collects 18 views (slots 0 to 17) from the inflated root, using binding tags or the id table
     * above, and hands the array to the private constructor.
     */
    public NewShoppingCartStoreSkuItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private NewShoppingCartStoreSkuItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable local fields, matching the ids 0 to 11 that onFieldChange
        // handles.
        super(bindingComponent, root, 12
            , (TextView) bindings[16]
            , (ImageButton) bindings[17]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            );
        // Clears the binding tag each bound view carried so that mapBindings could find it.
        this.textView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.badgeImage.setTag(null);
        this.iconImage.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Queues the first full pass; without it the views would keep their layout values until
        // some observable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is inside every section mask in executeBindings, so the next pass rebinds
                // every view, including the click commands, which no observable tracks.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the view-model and invalidate bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 is the view-model variable id. Any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type throws ClassCastException at the cast.
        if (83 == variableId) {
            setViewModel((NewShoppingCartStoreSkuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewShoppingCartStoreSkuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1000 is in every section mask, so the next pass re-reads every member of the new
            // model and moves each registration to it; with a null model all registrations are
            // dropped and default values are shown.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id the observable was registered under. Going by
        // executeBindings: 0 buyRuleText, 1 sku, 2 style.preSaleVisibility, 3
        // style.ruleVisibility, 4 goodsNumber, 5 style.enabled, 6 statusText, 7 style.chose, 8
        // goodsPrice, 9 style.tipVisibility, 10 style.quantityVisibility, 11
        // style.statusVisibility. Unknown ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSku((SkuView) object, fieldId);
            case 2 :
                return onChangeViewModelLayoutVisible((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSecondVisible((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelStockText((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelInvalidateText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelConfirmed((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelPrice((ObservableField<BigDecimal>) object, fieldId);
            case 9 :
                return onChangeViewModelThirdVisible((ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelLimit((ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelRangeVisible((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayText(ObservableField<String> ViewModelDisplayText, int fieldId) {
        // Only field id 0, a change to the whole object, marks the row dirty; any other property
        // id returns false. Every handler below follows this pattern with its own bit, from 0x1
        // for id 0 up to 0x800 for id 11.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSku(SkuView ViewModelSku, int fieldId) {
        // The sku is watched only as a whole, so a notification for a single property of it does
        // not refresh the detail or unit text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLayoutVisible(ObservableInt ViewModelLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondVisible(ObservableInt ViewModelSecondVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStockText(ObservableInt ViewModelStockText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvalidateText(ObservableField<String> ViewModelInvalidateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmed(ObservableBoolean ViewModelConfirmed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(ObservableField<BigDecimal> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThirdVisible(ObservableInt ViewModelThirdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLimit(ObservableInt ViewModelLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRangeVisible(ObservableInt ViewModelRangeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change that arrives mid-pass sets a
        // fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model or a member is null, the defaults below are used: strings stay null,
        // booleans false, and ints 0, which equals View.VISIBLE, so visibility-bound views stay
        // shown.
        NewShoppingCartStoreSkuViewModel viewModel = this.viewModel;
        String viewModelBuyRuleTextGet = null;
        int buyRuleTextVisibility = 0;
        String viewModelSkuDetailStr = null;
        String sellRangeText = null;
        NewShoppingCartStoreSkuViewModel.ViewStyle viewModelStyle = null;
        int viewModelPreSaleVisibilityGet = 0;
        int viewModelRuleVisibilityGet = 0;
        boolean viewModelEnabledGet = false;
        int viewModelTipVisibilityGet = 0;
        int viewModelQuantityVisibilityGet = 0;
        boolean quantityVisible = false;
        int statusTextVisibility = 0;
        int viewModelStatusVisibilityGet = 0;
        String goodsNumberText = null;
        String viewModelStatusTextGet = null;
        boolean statusTextMissing = false;
        ReplyCommand viewModelGoodsDetailCommand = null;
        ReplyCommand viewModelDecreaseCommand = null;
        ReplyCommand viewModelEditNumberCommand = null;
        ReplyCommand viewModelIncreaseCommand = null;
        String priceIntegerText = null;
        String priceDecimalText = null;

        // 0x3fff covers the 14 input bits; when none of them is set, nothing is read from the
        // model.
        if ((dirtyFlags & 0x3fffL) != 0) {

            if ((dirtyFlags & 0x3001L) != 0) {
                    ObservableField<String> viewModelBuyRuleText = null;
                    if (viewModel != null) {
                        // read viewModel.buyRuleText
                        viewModelBuyRuleText = viewModel.buyRuleText;
                    }
                    // Listens to buyRuleText under id 0; passing null when there is no model drops
                    // the old listener, so a replaced model no longer drives this row.
                    updateRegistration(0, viewModelBuyRuleText);

                    if (viewModelBuyRuleText != null) {
                        // read viewModel.buyRuleText.get()
                        viewModelBuyRuleTextGet = viewModelBuyRuleText.get();
                    }

                    // Null or empty rule text hides the view completely: "" gives GONE, while any
                    // non-empty text gives VISIBLE.
                    boolean hasBuyRuleText = !TextUtils.isEmpty(viewModelBuyRuleTextGet);
                    if ((dirtyFlags & 0x3001L) != 0) {
                        dirtyFlags |= hasBuyRuleText ? 0x80000L : 0x40000L;
                    }

                    // read !TextUtils.isEmpty(viewModel.buyRuleText.get()) ? View.VISIBLE : View.GONE
                    buyRuleTextVisibility = hasBuyRuleText ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x3002L) != 0) {
                    SkuView viewModelSku = null;
                    if (viewModel != null) {
                        // read viewModel.sku
                        viewModelSku = viewModel.sku;
                    }
                    updateRegistration(1, viewModelSku);

                    String viewModelSkuPropName1 = null;
                    String viewModelSkuPropDetailName2 = null;
                    String viewModelSkuPropDetailName1 = null;
                    String viewModelSkuPropName2 = null;
                    String viewModelSkuUnit = null;
                    if (viewModelSku != null) {
                        viewModelSkuPropName1 = viewModelSku.propName1;
                        viewModelSkuPropDetailName2 = viewModelSku.propDetailName2;
                        viewModelSkuPropDetailName1 = viewModelSku.propDetailName1;
                        viewModelSkuPropName2 = viewModelSku.propName2;
                        viewModelSkuUnit = viewModelSku.unit;
                    }

                    // read FaunaCommonUtil.getInstance().shoppingCartSkuDetail(viewModel.sku.propName1, viewModel.sku.propName2, viewModel.sku.propDetailName1, viewModel.sku.propDetailName2)
                    viewModelSkuDetailStr = FaunaCommonUtil.getInstance().shoppingCartSkuDetail(viewModelSkuPropName1, viewModelSkuPropName2, viewModelSkuPropDetailName1, viewModelSkuPropDetailName2);
                    // The sku unit is formatted into sell_range_unit; with no sku, a null unit is
                    // passed.
                    sellRangeText = mboundView8.getResources().getString(com.galbeto.fauna.R.string.sell_range_unit, viewModelSkuUnit);
            }

            // 0x3eac joins the bits of every style observable (0x4, 0x8, 0x20, 0x80, 0x200, 0x400,
            // 0x800) with 0x3000, so style is fetched once for all of them.
            if ((dirtyFlags & 0x3eacL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.style
                        viewModelStyle = viewModel.style;
                    }

                    if ((dirtyFlags & 0x3004L) != 0) {
                            ObservableInt viewModelPreSaleVisibility = null;
                            if (viewModelStyle != null) {
                                // read viewModel.style.preSaleVisibility
                                viewModelPreSaleVisibility = viewModelStyle.preSaleVisibility;
                            }
                            updateRegistration(2, viewModelPreSaleVisibility);

                            if (viewModelPreSaleVisibility != null) {
                                viewModelPreSaleVisibilityGet = viewModelPreSaleVisibility.get();
                            }
                    }

                    if ((dirtyFlags & 0x3008L) != 0) {
                            ObservableInt viewModelRuleVisibility = null;
                            if (viewModelStyle != null) {
                                // read viewModel.style.ruleVisibility
                                viewModelRuleVisibility = viewModelStyle.ruleVisibility;
                            }
                            updateRegistration(3, viewModelRuleVisibility);

                            if (viewModelRuleVisibility != null) {
                                viewModelRuleVisibilityGet = viewModelRuleVisibility.get();
                            }
                    }

                    // The mask includes chose's bit 0x80, so a change to chose also re-reads
                    // enabled, and enabled then decides whether chose is read at all.
                    if ((dirtyFlags & 0x30a0L) != 0) {
                            ObservableBoolean viewModelEnabled = null;
                            if (viewModelStyle != null) {
                                // read viewModel.style.enabled
                                viewModelEnabled = viewModelStyle.enabled;
                            }
                            updateRegistration(5, viewModelEnabled);

                            if (viewModelEnabled != null) {
                                viewModelEnabledGet = viewModelEnabled.get();
                            }
                            if ((dirtyFlags & 0x30a0L) != 0) {
                                if (viewModelEnabledGet) {
                                        // 0x20000 (enabled) later selects the chosen or unchosen
                                        // icon; 0x10000 (disabled) leads to the disabled icon.
                                        dirtyFlags |= 0x20000L;
                                }
                                else {
                                        dirtyFlags |= 0x10000L;
                                }
                            }
                    }

                    if ((dirtyFlags & 0x3200L) != 0) {
                            ObservableInt viewModelTipVisibility = null;
                            if (viewModelStyle != null) {
                                // read viewModel.style.tipVisibility
                                viewModelTipVisibility = viewModelStyle.tipVisibility;
                            }
                            updateRegistration(9, viewModelTipVisibility);

                            if (viewModelTipVisibility != null) {
                                viewModelTipVisibilityGet = viewModelTipVisibility.get();
                            }
                    }

                    if ((dirtyFlags & 0x3400L) != 0) {
                            ObservableInt viewModelQuantityVisibility = null;
                            if (viewModelStyle != null) {
                                // read viewModel.style.quantityVisibility
                                viewModelQuantityVisibility = viewModelStyle.quantityVisibility;
                            }
                            updateRegistration(10, viewModelQuantityVisibility);

                            if (viewModelQuantityVisibility != null) {
                                viewModelQuantityVisibilityGet = viewModelQuantityVisibility.get();
                            }

                            // Only VISIBLE counts as shown; INVISIBLE and GONE both count as
                            // hidden.
                            quantityVisible = viewModelQuantityVisibilityGet == View.VISIBLE;
                            if ((dirtyFlags & 0x3400L) != 0) {
                                if (quantityVisible) {
                                        // 0x800000 is the bit that makes this pass fetch
                                        // toggleChoseCommand further down.
                                        dirtyFlags |= 0x800000L;
                                        dirtyFlags |= 0x2000000L;
                                }
                                else {
                                        dirtyFlags |= 0x400000L;
                                        dirtyFlags |= 0x1000000L;
                                }
                            }

                            // the status text is hidden while the quantity part is shown
                            statusTextVisibility = quantityVisible ? View.GONE : View.VISIBLE;
                    }

                    if ((dirtyFlags & 0x3800L) != 0) {
                            ObservableInt viewModelStatusVisibility = null;
                            if (viewModelStyle != null) {
                                // read viewModel.style.statusVisibility
                                viewModelStatusVisibility = viewModelStyle.statusVisibility;
                            }
                            updateRegistration(11, viewModelStatusVisibility);

                            if (viewModelStatusVisibility != null) {
                                viewModelStatusVisibilityGet = viewModelStatusVisibility.get();
                            }
                    }
            }

            if ((dirtyFlags & 0x3010L) != 0) {
                    ObservableInt viewModelGoodsNumber = null;
                    if (viewModel != null) {
                        // read viewModel.goodsNumber
                        viewModelGoodsNumber = viewModel.goodsNumber;
                    }
                    updateRegistration(4, viewModelGoodsNumber);

                    // A null goodsNumber shows "0"; a value of 3 shows "3".
                    goodsNumberText = "" + (viewModelGoodsNumber != null ? viewModelGoodsNumber.get() : 0);
            }

            if ((dirtyFlags & 0x3040L) != 0) {
                    ObservableField<String> viewModelStatusText = null;
                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.statusText;
                    }
                    updateRegistration(6, viewModelStatusText);

                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }

                    // Only null counts as missing; an empty string is shown as it is.
                    statusTextMissing = viewModelStatusTextGet == null;
                    if ((dirtyFlags & 0x3040L) != 0) {
                        dirtyFlags |= statusTextMissing ? 0x8000L : 0x4000L;
                    }
            }

            // Commands are plain members, not observables. They are re-read only on setViewModel
            // or invalidateAll, so replacing a command inside the model reaches the views only
            // through one of those calls.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                    viewModelGoodsDetailCommand = viewModel.goodsDetailCommand;
                    viewModelDecreaseCommand = viewModel.decreaseCommand;
                    viewModelEditNumberCommand = viewModel.editNumberCommand;
                    viewModelIncreaseCommand = viewModel.increaseCommand;
            }

            if ((dirtyFlags & 0x3100L) != 0) {
                    ObservableField<BigDecimal> viewModelGoodsPrice = null;
                    if (viewModel != null) {
                        // read viewModel.goodsPrice
                        viewModelGoodsPrice = viewModel.goodsPrice;
                    }
                    updateRegistration(8, viewModelGoodsPrice);

                    // splitAmount receives null when goodsPrice or its value is null. getFromArray
                    // returns null for a null array or an index past its end, so a one-part result
                    // leaves the decimal part null before it is formatted.
                    String[] amountParts = NumberUtil.splitAmount(viewModelGoodsPrice != null ? viewModelGoodsPrice.get() : null);
                    String priceDecimalPart = null;
                    if (amountParts != null) {
                        priceIntegerText = getFromArray(amountParts, 0);
                        priceDecimalPart = getFromArray(amountParts, 1);
                    }
                    priceDecimalText = mboundView7.getResources().getString(com.galbeto.fauna.R.string.price_decimal_with_point, priceDecimalPart);
            }
        }
        // batch finished
        ReplyCommand viewModelToggleChoseCommand = null;
        // 0x800000 was set only when quantityVisibility equals VISIBLE, so the toggle command is
        // fetched only while the quantity part is shown.
        if ((dirtyFlags & 0x800000L) != 0 && viewModel != null) {
                // read viewModel.toggleChoseCommand
                viewModelToggleChoseCommand = viewModel.toggleChoseCommand;
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                // A null status text is replaced by the invalidate_str resource; mboundView4's
                // text is written only under this same mask.
                if (statusTextMissing) {
                    viewModelStatusTextGet = mboundView4.getResources().getString(com.galbeto.fauna.R.string.invalidate_str);
                }
        }
        else {
                viewModelStatusTextGet = null;
        }
        Drawable choseDrawable = null;
        // Runs only when enabled was true in this pass, so chose is read and registered under id 7
        // only then.
        if ((dirtyFlags & 0x20000L) != 0) {
                ObservableBoolean viewModelChose = null;
                if (viewModelStyle != null) {
                    // read viewModel.style.chose
                    viewModelChose = viewModelStyle.chose;
                }
                updateRegistration(7, viewModelChose);

                boolean viewModelChoseGet = false;
                if (viewModelChose != null) {
                    // read viewModel.style.chose.get()
                    viewModelChoseGet = viewModelChose.get();
                }
                if ((dirtyFlags & 0x20000L) != 0) {
                    dirtyFlags |= viewModelChoseGet ? 0x200000L : 0x100000L;
                }

                // read viewModel.style.chose.get() ? ico_queren : ico_unconfirmed
                choseDrawable = getDrawableFromResource(mboundView3, viewModelChoseGet ? com.galbeto.fauna.R.drawable.ico_queren : com.galbeto.fauna.R.drawable.ico_unconfirmed);
        }
        long enabledFlags = dirtyFlags & 0x30a0L;
        if (enabledFlags != 0) {
                // When disabled, the disabled icon overrides the chose state; when enabled, the
                // icon picked from chose is kept.
                if (!viewModelEnabledGet) {
                    choseDrawable = getDrawableFromResource(mboundView3, com.galbeto.fauna.R.drawable.ico_queren_disable);
                }
        }
        else {
                choseDrawable = null;
        }
        long quantityFlags = dirtyFlags & 0x3400L;
        // read viewModel.style.quantityVisibility.get() == View.VISIBLE ? viewModel.toggleChoseCommand : null
        ReplyCommand choseCommand = quantityFlags != 0 ? (quantityVisible ? viewModelToggleChoseCommand : null) : null;
        // batch finished
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelBuyRuleTextGet);
            this.textView.setVisibility(buyRuleTextVisibility);
        }
        // These run only on a new model or invalidateAll, because nothing observes the commands.
        if ((dirtyFlags & 0x3000L) != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView1, viewModelGoodsDetailCommand);
            ViewBindingAdapter.clickCommand(this.mboundView13, viewModelDecreaseCommand);
            ViewBindingAdapter.clickCommand(this.mboundView14, viewModelEditNumberCommand);
            ViewBindingAdapter.clickCommand(this.mboundView15, viewModelIncreaseCommand);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.mboundView12.setVisibility(viewModelPreSaleVisibilityGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, goodsNumberText);
        }
        // The chose icon takes quantityVisibility and the status text takes the opposite, so for
        // VISIBLE or GONE exactly one of the two is shown.
        if (quantityFlags != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView2, choseCommand);
            this.mboundView3.setVisibility(viewModelQuantityVisibilityGet);
            this.mboundView4.setVisibility(statusTextVisibility);
        }
        if (enabledFlags != 0) {
            // Written only when enabled or chose changed, or on a full pass.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, choseDrawable);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelSkuDetailStr);
            TextViewBindingAdapter.setText(this.mboundView8, sellRangeText);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, priceIntegerText);
            TextViewBindingAdapter.setText(this.mboundView7, priceDecimalText);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            this.mboundView9.setVisibility(viewModelStatusVisibilityGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.badgeImage.setVisibility(viewModelTipVisibilityGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.iconImage.setVisibility(viewModelRuleVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
