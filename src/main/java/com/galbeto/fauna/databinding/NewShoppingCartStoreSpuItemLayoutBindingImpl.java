/*
 * Binds one shopping-cart row, a store header plus one goods entry, to a
 * NewShoppingCartStoreSpuViewModel. Each observable the row reads gets a slot from 0 to 16 and a
 * matching bit in mDirtyFlags. Bit 17 marks a new view model and bit 18 a full rebind.
 * setViewModel sets its bit and requests a rebind, and an onFieldChange handler that returns true
 * marks its slot's bit. executeBindings then snapshots the bits, reads only the groups whose mask
 * intersects them, re-registers those observables and pushes the values into the views. Click
 * commands are plain fields, so they refresh only on a new model or a full rebind.
 */
package com.galbeto.fauna.databinding;

import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartStoreSpuViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;

/**
 * Keeps the row's views as final fields taken from the inflated hierarchy. The one view found by
 * id, index 21, goes to the superclass instead of being kept here.
 */
public class NewShoppingCartStoreSpuItemLayoutBindingImpl extends NewShoppingCartStoreSpuItemLayoutBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so mapBindings can place views found by id
     * rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 21 is the last of the 22 slots passed to mapBindings. It is the LinearLayout
        // handed to the superclass constructor.
        sViewsWithIds.put(R.id.sku_list_layout, 21);
    }
    // views
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final LinearLayout llSkuContainer;
    @NonNull
    private final ImageView ivCheck;
    @NonNull
    private final ImageView ivPic;
    @NonNull
    private final TextView tvName;
    @NonNull
    private final TextView tvStock;
    @NonNull
    private final TextView tvTip;
    /**
     * Gets two separate updates: its visibility from slot 0 and its image from slot 16. Either
     * observable can change without redoing the other.
     */
    @NonNull
    private final ImageView ivSoldOut;
    @NonNull
    private final ImageView ivStatus;
    @NonNull
    private final LinearLayout llSpec;
    @NonNull
    private final TextView tvTag;
    @NonNull
    private final TextView tvAmount;
    @NonNull
    private final RelativeLayout rlStore;
    @NonNull
    private final TextView tvPrice;
    /**
     * Shows one of three drawables, chosen in executeBindings from the store-check enabled and
     * checked states.
     */
    @NonNull
    private final ImageView ivSelect;
    @NonNull
    private final ImageView ivShop;
    @NonNull
    private final TextView tvSelf;
    @NonNull
    private final RelativeLayout rlAction;
    @NonNull
    private final LinearLayout llAction;
    @NonNull
    private final LinearLayout llNumber;
    /**
     * Acts as the click target for selectSpuCommand and as the view whose visibility follows slot
     * 5.
     */
    @NonNull
    private final RelativeLayout rlCounter;

    /**
     * Builds the row from an already inflated root. mapBindings fills an array of 22 entries:
     * indices 0 to 20 for tagged views and 21 for sku_list_layout. The private constructor then
     * casts them.
     */
    public NewShoppingCartStoreSpuItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private NewShoppingCartStoreSpuItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable slots, matching cases 0 to 16 in onFieldChange.
        super(bindingComponent, root, 17
            , (LinearLayout) bindings[21]
            );
        // Each view is cast by its fixed index and then has its tag cleared. The cast throws
        // ClassCastException during construction if the layout puts a different view type at that
        // index.
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.llSkuContainer = (LinearLayout) bindings[1];
        this.llSkuContainer.setTag(null);
        this.ivCheck = (ImageView) bindings[10];
        this.ivCheck.setTag(null);
        this.ivPic = (ImageView) bindings[11];
        this.ivPic.setTag(null);
        this.tvName = (TextView) bindings[12];
        this.tvName.setTag(null);
        this.tvStock = (TextView) bindings[13];
        this.tvStock.setTag(null);
        this.tvTip = (TextView) bindings[14];
        this.tvTip.setTag(null);
        this.ivSoldOut = (ImageView) bindings[15];
        this.ivSoldOut.setTag(null);
        this.ivStatus = (ImageView) bindings[16];
        this.ivStatus.setTag(null);
        this.llSpec = (LinearLayout) bindings[17];
        this.llSpec.setTag(null);
        this.tvTag = (TextView) bindings[18];
        this.tvTag.setTag(null);
        this.tvAmount = (TextView) bindings[19];
        this.tvAmount.setTag(null);
        this.rlStore = (RelativeLayout) bindings[2];
        this.rlStore.setTag(null);
        this.tvPrice = (TextView) bindings[20];
        this.tvPrice.setTag(null);
        this.ivSelect = (ImageView) bindings[3];
        this.ivSelect.setTag(null);
        this.ivShop = (ImageView) bindings[4];
        this.ivShop.setTag(null);
        this.tvSelf = (TextView) bindings[5];
        this.tvSelf.setTag(null);
        this.rlAction = (RelativeLayout) bindings[6];
        this.rlAction.setTag(null);
        this.llAction = (LinearLayout) bindings[7];
        this.llAction.setTag(null);
        this.llNumber = (LinearLayout) bindings[8];
        this.llNumber.setTag(null);
        this.rlCounter = (RelativeLayout) bindings[9];
        this.rlCounter.setTag(null);
        // Links the root view back to this binding before the first rebind is scheduled.
        setRootTag(root);
        // Schedules the first full pass. Up to this call mDirtyFlags still holds its all-ones
        // initial value, and invalidateAll overwrites it with only the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR. Every group mask tested against the raw snapshot includes
                // 0x40000, so bit 18 alone re-reads everything and any earlier partial bits add
                // nothing.
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including the full-rebind bit, counts as pending. The lock pairs with
        // the writers that OR bits in from other calls.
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
        if (83 == variableId) {
            setViewModel((NewShoppingCartStoreSpuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewShoppingCartStoreSpuViewModel viewModel) {
        // The model is stored before the bit is set under the lock, so a pass that sees bit 17
        // reads the new model. With null, every read stays null and the views receive the defaults
        // declared at the top of executeBindings.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 17 is part of every group mask, so a new model makes the next pass re-read all
            // fields and re-register all slots.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable to its handler by slot. The slot numbers
        // match the first argument of each updateRegistration call in executeBindings, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStyleTitleVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewStyleEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewStyleChecked((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePrice((ObservableField<BigDecimal>) object, fieldId);
            case 4 :
                return onChangeCoverImage((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewStyleVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewStyleStock((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewStyleAlpha((ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewStyleCount((ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewStyleLabel((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeRemark((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewStyleTag((ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewStyleSelfFlag((ObservableField<String>) object, fieldId);
            case 15 :
                return onChangeViewStyleFlag((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewStyleText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Same shape as every handler below: only fieldId 0 sets the slot's bit and returns true, and
     * any other fieldId is ignored. Slot 0 is registered in executeBindings with
     * viewStyle.flagshipVisibility, which sets ivSoldOut's visibility.
     */
    private boolean onChangeViewStyleTitleVisibility(ObservableInt ViewStyleTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 carries viewStyle.storeCheckEnabled, which decides whether ivSelect can show the
     * checked state at all.
     */
    private boolean onChangeViewStyleEnabled(ObservableBoolean ViewStyleEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 carries viewStyle.storeChose. Trace: a toggle sets 0x4, which matches mask 0x60006,
     * so the pass re-reads storeCheckEnabled. If enabled, it adds 0x1000000 and re-reads
     * storeChose; otherwise ivSelect gets ico_queren_disable.
     */
    private boolean onChangeViewStyleChecked(ObservableBoolean ViewStyleChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 carries viewModel.totalAmount, which feeds both tvAmount and tvPrice.
     */
    private boolean onChangePrice(ObservableField<BigDecimal> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverImage(ObservableField<String> CoverImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 carries viewStyle.statusVisibility, applied to rlCounter.
     */
    private boolean onChangeViewStyleVisibility(ObservableInt ViewStyleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 carries viewStyle.qualityAssureVisibility, applied to ivStatus.
     */
    private boolean onChangeViewStyleStock(ObservableInt ViewStyleStock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleAlpha(ObservableInt ViewStyleAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 carries viewStyle.topVisibility, which sets llSkuContainer's visibility.
     */
    private boolean onChangeViewStyleCount(ObservableInt ViewStyleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleLabel(ObservableField<String> ViewStyleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemark(ObservableField<String> Remark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 carries viewStyle.bottomVisibility, which sets llSpec's visibility.
     */
    private boolean onChangeViewStyleTag(ObservableInt ViewStyleTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 carries viewStyle.storeType, which decides both the ivShop drawable and its
     * visibility.
     */
    private boolean onChangeViewStyleSelfFlag(ObservableField<String> ViewStyleSelfFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleFlag(ObservableBoolean ViewStyleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 carries viewStyle.flagshipIcon, the image URL loaded into ivSoldOut.
     */
    private boolean onChangeViewStyleText(ObservableField<String> ViewStyleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads every dirty group into locals; then it writes those
     * locals to the views. Locals keep their declared defaults when the model, viewStyle or an
     * observable is null, for example visibility 0 and null text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        NewShoppingCartStoreSpuViewModel.ViewStyle viewStyle = null;
        int tagImageVisibility = 0;
        boolean storeCheckEnabled = false;
        int tipVisibility = 0;
        int labelVisibility = 0;
        int storeVisibility = 0;
        String tagImageUrl = null;
        boolean storeChecked = false;
        String spuName = null;
        String storeName = null;
        ReplyCommand spuClickCommand = null;
        ReplyCommand selectStoreCommand = null;
        ReplyCommand storeClickCommand = null;
        ReplyCommand selectSpuCommand = null;
        int storeTypeVisibility = 0;
        int iconVisibility = 0;
        int spuCheckVisibility = 0;
        Drawable spuCheckDrawable = null;
        int priceVisibility = 0;
        Drawable storeTypeDrawable = null;
        String decimalPriceText = null;
        String spuDesc = null;
        String spuImage = null;
        String tipText = null;
        String integerPart = null;
        Drawable storeCheckStateDrawable = null;
        Drawable storeCheckDrawable = null;

        // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
        // bits, which stay for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        NewShoppingCartStoreSpuViewModel viewModel = mViewModel;

        // 0x7ffff covers bits 0 to 18. When none is set, nothing is read and no write mask below
        // can match, since the derived bit 0x1000000 is only added inside this block.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Commands are plain fields with no observable, so they are re-read only for a new
            // model (bit 17) or a full rebind (bit 18).
            if ((dirtyFlags & 0x60000L) != 0) {

                if (viewModel != null) {
                    selectStoreCommand = viewModel.selectStoreCommand;
                    spuClickCommand = viewModel.spuClickCommand;
                    selectSpuCommand = viewModel.selectAllCommand;
                    storeClickCommand = viewModel.storeClickCommand;
                }
            }

            // 0x7e3b7 is the union of the viewStyle slots 0, 1, 2, 4, 5, 7, 8, 9 and 13 to 16,
            // plus bits 17 and 18. viewStyle is a plain field, read once here for all of them.
            if ((dirtyFlags & 0x7e3b7L) != 0) {

                if (viewModel != null) {
                    // read viewModel::viewStyle
                    viewStyle = viewModel.viewStyle;
                }
                // Slot 0: flagshipVisibility becomes ivSoldOut's visibility. A missing observable
                // leaves 0, View.VISIBLE, so the icon shows.
                if ((dirtyFlags & 0x60001L) != 0) {
                    ObservableInt viewStyleTagImageVisibility = null;
                    if (viewStyle != null) {
                        viewStyleTagImageVisibility = viewStyle.flagshipVisibility;
                    }
                    updateRegistration(0, viewStyleTagImageVisibility);
                    if (viewStyleTagImageVisibility != null) {
                        tagImageVisibility = viewStyleTagImageVisibility.get();
                    }
                }
                // Also runs for bit 2, so a storeChose change first re-checks whether the store
                // check is enabled before its state is used.
                if ((dirtyFlags & 0x60006L) != 0) {
                    ObservableBoolean viewStyleStoreCheckEnabled = null;
                    if (viewStyle != null) {
                        viewStyleStoreCheckEnabled = viewStyle.storeCheckEnabled;
                    }
                    updateRegistration(1, viewStyleStoreCheckEnabled);
                    if (viewStyleStoreCheckEnabled != null) {
                        storeCheckEnabled = viewStyleStoreCheckEnabled.get();
                    }
                    // Records the branch taken. 0x1000000 means enabled and gates the storeChose
                    // read after this block; 0x800000 means disabled, and then storeChose is not
                    // read.
                    if((dirtyFlags & 0x60006L) != 0) {
                        if(storeCheckEnabled) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x60010L) != 0) {
                    ObservableField<String> viewStyleTipText = null;
                    if (viewStyle != null) {
                        viewStyleTipText = viewStyle.buyRuleText;
                    }
                    // Slot 4 carries buyRuleText, so a change arriving through case 4 in onFieldChange
                    // refreshes the tip text and its visibility together.
                    updateRegistration(4, viewStyleTipText);
                    if (viewStyleTipText != null) {
                        tipText = viewStyleTipText.get();
                    }
                    // Only null counts as missing. An empty string still gives visibility 0, while
                    // null gives 8, which is View.GONE.
                    boolean hasTipText = tipText != null;
                    if((dirtyFlags & 0x60010L) != 0) {
                        dirtyFlags |= hasTipText ? 0x4000000L : 0x2000000L;
                    }
                    // the tip is hidden when there is no text
                    tipVisibility = hasTipText ? 0 : 8;
                }
                // Slot 5: statusVisibility is applied to rlCounter, the same view that carries
                // selectSpuCommand.
                if ((dirtyFlags & 0x60020L) != 0) {
                    ObservableInt viewStyleSpuCheckVisibility = null;
                    if (viewStyle != null) {
                        viewStyleSpuCheckVisibility = viewStyle.statusVisibility;
                    }
                    updateRegistration(5, viewStyleSpuCheckVisibility);
                    if (viewStyleSpuCheckVisibility != null) {
                        spuCheckVisibility = viewStyleSpuCheckVisibility.get();
                    }
                }
                // Slot 7: qualityAssureVisibility drives ivStatus.
                if ((dirtyFlags & 0x60080L) != 0) {
                    ObservableInt viewStyleIconVisibility = null;
                    if (viewStyle != null) {
                        viewStyleIconVisibility = viewStyle.qualityAssureVisibility;
                    }
                    updateRegistration(7, viewStyleIconVisibility);
                    if (viewStyleIconVisibility != null) {
                        iconVisibility = viewStyleIconVisibility.get();
                    }
                }
                // Slot 8: stepPriceVisibility drives tvStock.
                if ((dirtyFlags & 0x60100L) != 0) {
                    ObservableInt viewStyleLabelVisibility = null;
                    if (viewStyle != null) {
                        viewStyleLabelVisibility = viewStyle.stepPriceVisibility;
                    }
                    updateRegistration(8, viewStyleLabelVisibility);
                    if (viewStyleLabelVisibility != null) {
                        labelVisibility = viewStyleLabelVisibility.get();
                    }
                }
                // Slot 9: topVisibility drives llSkuContainer.
                if ((dirtyFlags & 0x60200L) != 0) {
                    ObservableInt viewStyleStoreVisibility = null;
                    if (viewStyle != null) {
                        viewStyleStoreVisibility = viewStyle.topVisibility;
                    }
                    updateRegistration(9, viewStyleStoreVisibility);
                    if (viewStyleStoreVisibility != null) {
                        storeVisibility = viewStyleStoreVisibility.get();
                    }
                }
                // Slot 13: bottomVisibility drives llSpec.
                if ((dirtyFlags & 0x62000L) != 0) {
                    ObservableInt viewStylePriceVisibility = null;
                    if (viewStyle != null) {
                        viewStylePriceVisibility = viewStyle.bottomVisibility;
                    }
                    updateRegistration(13, viewStylePriceVisibility);
                    if (viewStylePriceVisibility != null) {
                        priceVisibility = viewStylePriceVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x64000L) != 0) {
                    ObservableField<String> viewStyleStoreType = null;
                    if (viewStyle != null) {
                        viewStyleStoreType = viewStyle.storeType;
                    }
                    updateRegistration(14, viewStyleStoreType);
                    String storeType = null;
                    if (viewStyleStoreType != null) {
                        storeType = viewStyleStoreType.get();
                    }
                    // TextUtils.equals and isEmpty accept null, so a null type counts as not SELF
                    // and as empty. SELF shows ico_shenqimendianbiao; other non-empty text shows
                    // ico_mendianbiao; null or empty text selects ico_mendianbiao but sets
                    // visibility 8.
                    boolean selfStore = TextUtils.equals(storeType, "SELF");
                    boolean storeTypeEmpty = TextUtils.isEmpty(storeType);
                    if((dirtyFlags & 0x64000L) != 0) {
                        dirtyFlags |= selfStore ? 0x10000000L : 0x8000000L;
                    }
                    if((dirtyFlags & 0x64000L) != 0) {
                        dirtyFlags |= storeTypeEmpty ? 0x40000000L : 0x20000000L;
                    }
                    if (selfStore) {
                        storeTypeDrawable = getDrawableFromResource(ivShop, R.drawable.ico_shenqimendianbiao);
                    } else {
                        storeTypeDrawable = getDrawableFromResource(ivShop, R.drawable.ico_mendianbiao);
                    }
                    storeTypeVisibility = storeTypeEmpty ? 8 : 0;
                }
                if ((dirtyFlags & 0x68000L) != 0) {
                    ObservableBoolean viewStyleSpuChecked = null;
                    if (viewStyle != null) {
                        viewStyleSpuChecked = viewStyle.chose;
                    }
                    updateRegistration(15, viewStyleSpuChecked);
                    boolean spuChecked = false;
                    if (viewStyleSpuChecked != null) {
                        spuChecked = viewStyleSpuChecked.get();
                    }
                    if((dirtyFlags & 0x68000L) != 0) {
                        dirtyFlags |= spuChecked ? 0x100000L : 0x80000L;
                    }
                    // Slot 15 carries chose. True shows ico_queren and false shows
                    // ico_unconfirmed; a null observable counts as false.
                    spuCheckDrawable = getDrawableFromResource(ivCheck,
                            spuChecked ? R.drawable.ico_queren : R.drawable.ico_unconfirmed);
                }
                // Slot 16: flagshipIcon is read here on its own bit, so a new URL reloads
                // ivSoldOut without redoing the slot 0 visibility.
                if ((dirtyFlags & 0x70000L) != 0) {
                    ObservableField<String> viewStyleTagImageUrl = null;
                    if (viewStyle != null) {
                        viewStyleTagImageUrl = viewStyle.flagshipIcon;
                    }
                    updateRegistration(16, viewStyleTagImageUrl);
                    if (viewStyleTagImageUrl != null) {
                        tagImageUrl = viewStyleTagImageUrl.get();
                    }
                }
            }

            // Slot 3 sits outside the viewStyle block because totalAmount belongs to the model
            // itself, not to viewStyle.
            if ((dirtyFlags & 0x60008L) != 0) {
                ObservableField<BigDecimal> viewModelTotalPrice = null;
                if (viewModel != null) {
                    // read viewModel::totalAmount
                    viewModelTotalPrice = viewModel.totalAmount;
                }
                updateRegistration(3, viewModelTotalPrice);
                // split into the integer part and the decimal part
                String[] priceParts = NumberUtil.splitAmount(viewModelTotalPrice != null ? viewModelTotalPrice.get() : null);
                String decimalPart = null;
                // getFromArray returns null for an index outside the array. A one-element result
                // leaves decimalPart null, and a null result leaves both parts null.
                if (priceParts != null) {
                    integerPart = getFromArray(priceParts, 0);
                    decimalPart = getFromArray(priceParts, 1);
                }
                // The decimal part is formatted through the price_decimal_with_point string
                // resource from tvPrice's context. That text goes to tvPrice, while the integer
                // part goes to tvAmount.
                Resources resources = tvPrice.getResources();
                decimalPriceText = resources.getString(R.string.price_decimal_with_point, decimalPart);
            }
            // Slot 6: spuImage is the URL loaded into ivPic.
            if ((dirtyFlags & 0x60040L) != 0) {
                ObservableField<String> viewModelSpuImage = null;
                if (viewModel != null) {
                    viewModelSpuImage = viewModel.spuImage;
                }
                updateRegistration(6, viewModelSpuImage);
                if (viewModelSpuImage != null) {
                    spuImage = viewModelSpuImage.get();
                }
            }
            // Slot 10: storeLabel is the text for tvTag.
            if ((dirtyFlags & 0x60400L) != 0) {
                ObservableField<String> viewModelSpuDesc = null;
                if (viewModel != null) {
                    viewModelSpuDesc = viewModel.storeLabel;
                }
                updateRegistration(10, viewModelSpuDesc);
                if (viewModelSpuDesc != null) {
                    spuDesc = viewModelSpuDesc.get();
                }
            }
            // Slot 11: goodsName is the text for tvName.
            if ((dirtyFlags & 0x60800L) != 0) {
                ObservableField<String> viewModelSpuName = null;
                if (viewModel != null) {
                    viewModelSpuName = viewModel.goodsName;
                }
                updateRegistration(11, viewModelSpuName);
                if (viewModelSpuName != null) {
                    spuName = viewModelSpuName.get();
                }
            }
            // Slot 12: storeName is the text for tvSelf.
            if ((dirtyFlags & 0x61000L) != 0) {
                ObservableField<String> viewModelStoreName = null;
                if (viewModel != null) {
                    viewModelStoreName = viewModel.storeName;
                }
                updateRegistration(12, viewModelStoreName);
                if (viewModelStoreName != null) {
                    storeName = viewModelStoreName.get();
                }
            }
        }
        // the store check state is only read while the store check is enabled
        if ((dirtyFlags & 0x1000000L) != 0) {
            // viewStyle is already set here, because 0x1000000 is only ever added inside the
            // viewStyle block above, which therefore ran in this pass.
            ObservableBoolean viewStyleStoreChecked = null;
            if (viewStyle != null) {
                viewStyleStoreChecked = viewStyle.storeChose;
            }
            updateRegistration(2, viewStyleStoreChecked);
            if (viewStyleStoreChecked != null) {
                storeChecked = viewStyleStoreChecked.get();
            }
            if((dirtyFlags & 0x1000000L) != 0) {
                dirtyFlags |= storeChecked ? 0x400000L : 0x200000L;
            }
            // Uses the same pair as the goods check: ico_queren when checked, ico_unconfirmed
            // otherwise, with a null observable counting as unchecked.
            storeCheckStateDrawable = getDrawableFromResource(ivSelect,
                    storeChecked ? R.drawable.ico_queren : R.drawable.ico_unconfirmed);
        }
        // Must follow the storeChose step, which may have just filled storeCheckStateDrawable.
        // Enabled uses that drawable; disabled shows ico_queren_disable whatever storeChose holds.
        if ((dirtyFlags & 0x60006L) != 0) {
            storeCheckDrawable = storeCheckEnabled
                    ? storeCheckStateDrawable : getDrawableFromResource(ivSelect, R.drawable.ico_queren_disable);
        }
        // Write phase: each view is touched only when its source bit, or bit 17 or 18, is in the
        // snapshot, so a single field change leaves the other views untouched.
        if ((dirtyFlags & 0x60200L) != 0) {
            this.llSkuContainer.setVisibility(storeVisibility);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCheck, spuCheckDrawable);
        }
        // Passes img_placeholder_cube in both drawable positions of loadImage, with spuImage as
        // the URL.
        if ((dirtyFlags & 0x60040L) != 0) {
            ViewBindingAdapter.loadImage(this.ivPic, spuImage, 0, null,
                    getDrawableFromResource(ivPic, R.drawable.img_placeholder_cube),
                    getDrawableFromResource(ivPic, R.drawable.img_placeholder_cube));
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, spuName);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            this.tvStock.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            TextViewBindingAdapter.setText(this.tvTip, tipText);
            this.tvTip.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            this.ivSoldOut.setVisibility(tagImageVisibility);
        }
        // Kept apart from the visibility write above, so the image and the visibility of ivSoldOut
        // follow slot 16 and slot 0 independently.
        if ((dirtyFlags & 0x70000L) != 0) {
            ViewBindingAdapter.loadImage(this.ivSoldOut, tagImageUrl, 0, null, null, null);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            this.ivStatus.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            this.llSpec.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            TextViewBindingAdapter.setText(this.tvTag, spuDesc);
        }
        // Both price views update together from one split, so the integer and decimal texts always
        // come from the same amount.
        if ((dirtyFlags & 0x60008L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, integerPart);
            TextViewBindingAdapter.setText(this.tvPrice, decimalPriceText);
        }
        // The four click targets are rebound together. With a null model, each receives a null
        // command.
        if ((dirtyFlags & 0x60000L) != 0) {
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.rlStore, selectStoreCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.rlAction, storeClickCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.llNumber, spuClickCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.rlCounter, selectSpuCommand);
        }
        // Applied only after the store-check drawable has been resolved above from the enabled and
        // checked states.
        if ((dirtyFlags & 0x60006L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivSelect, storeCheckDrawable);
        }
        // Visibility and drawable both come from storeType, so they always change in the same
        // pass.
        if ((dirtyFlags & 0x64000L) != 0) {
            this.ivShop.setVisibility(storeTypeVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivShop, storeTypeDrawable);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            TextViewBindingAdapter.setText(this.tvSelf, storeName);
        }
        // rlCounter's visibility follows slot 5. While it is View.GONE, the selectSpuCommand bound
        // to it cannot be clicked.
        if ((dirtyFlags & 0x60020L) != 0) {
            this.rlCounter.setVisibility(spuCheckVisibility);
        }
    }
    // dirty flag: bits 0-16 are the observed fields, bit 17 the view model, bit 18 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
