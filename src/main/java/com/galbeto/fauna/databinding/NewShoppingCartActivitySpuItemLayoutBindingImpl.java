/*
 * Binds one shopping-cart row layout to a NewShoppingCartActivitySpuViewModel. The row has a
 * header with a check icon that can be enabled or disabled, a title and a subtitle; an item with a
 * check icon, image, name, tags, tip, count and a price split into integer and decimal parts; and
 * a footer. Each observable field of the view model, or of its style object, owns one of twenty
 * listener slots. A change to that field sets the matching bit in mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears the bits, reads only the fields whose bits are
 * set (or all of them after a model change or full rebind), re-registers their listeners and
 * writes the values into the views held in the mboundView fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartActivitySpuViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;

/**
 * Holds direct references to the mapped views so executeBindings can update them without lookups.
 * The binding state lives in mDirtyFlags and the inherited mViewModel.
 */
public class NewShoppingCartActivitySpuItemLayoutBindingImpl extends NewShoppingCartActivitySpuItemLayoutBinding {

    /**
     * There are no included sub-layouts, so mapBindings has nothing to bind beyond this layout's
     * own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapped array for views found by id. The static block puts
     * sku_list_layout at slot 26, which the private constructor hands to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // One bit per observed field; 0x100000 marks a new view model, 0x200000 a full rebind
    private long mDirtyFlags = -1L;
    /**
     * Each view below is taken from the mapped array at the index in its name. The root at index 0
     * and the view at index 10 only have their tags cleared; executeBindings never updates them.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Header container. Its visibility follows the style's firstItemVisibility (slot 12).
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * Item check area. buyMinVisibility (slot 5) shows or hides it, and its clicks go to
     * selectSpuCommand.
     */
    @NonNull
    private final RelativeLayout mboundView12;
    /**
     * Item check icon. spuChose (slot 18) switches it between ico_queren and ico_unconfirmed.
     */
    @NonNull
    private final ImageView mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final ImageView mboundView18;
    @NonNull
    private final ImageView mboundView19;
    /**
     * Header check area, whose clicks go to selectActivityCommand.
     */
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView20;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView25;
    /**
     * Header check icon. Its drawable depends on both headerCheckEnabled and activityChose;
     * executeBindings combines them.
     */
    @NonNull
    private final ImageView mboundView3;
    /**
     * Header title, visible when fullReductionVisible is false. mboundView6 gets the same title
     * text, and mboundView5 is always given the opposite visibility to this view.
     */
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final TextView mboundView9;

    static {
        // Only sku_list_layout is found by id. Slot 26 comes right after the 26 views at indices 0
        // to 25, which is why mapBindings is asked for 27 entries.
        sViewsWithIds.put(com.galbeto.fauna.R.id.sku_list_layout, 26);
    }

    /**
     * Public entry point. mapBindings walks root and fills a 27-element array, using indices 0 to
     * 25 for the layout's bound views and 26 for the id-mapped view. The private constructor then
     * unpacks that array.
     */
    public NewShoppingCartActivitySpuItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2, bit 0x4, watching the style's headerCheckEnabled. Observable fields report fieldId 0
     * when their value is set, so only that case marks the bit and returns true, which lets the
     * base class schedule a rebind. Any other id is ignored. The other onChange handlers follow
     * the same pattern.
     */
    private boolean onChangeViewStyleHeaderCheckEnabled(ObservableBoolean headerCheckEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2. The field registered here is the view model's selectedCount, and its value
     * becomes the text of mboundView23.
     */
    private boolean onChangeViewModelSpuDesc(ObservableField<String> spuDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, bit 0x1000: the style's firstItemVisibility, which controls the header container
     * mboundView1.
     */
    private boolean onChangeViewStyleHeaderVisibility(ObservableInt headerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200: the view model's fullReductionRule, shown as the text of mboundView7.
     */
    private boolean onChangeViewModelHeaderSubTitle(ObservableField<String> headerSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10: the style's buyRuleText. It sets both the text and the visibility of
     * mboundView17, so both are updated together.
     */
    private boolean onChangeViewStyleTagText(ObservableField<String> tagText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 19, bit 0x80000: the style's flagshipIconUrl, loaded into mboundView18.
     */
    private boolean onChangeViewStyleTagImageUrl(ObservableField<String> tagImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches layout variables by id. 83 is the same id that setViewModel reports through
     * notifyPropertyChanged. Any other id returns false, telling the caller the variable does not
     * belong to this binding. An object of the wrong type under id 83 fails with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (83 == variableId) {
            setViewModel((NewShoppingCartActivitySpuViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Returns true while any bit is set, including the starting value -1 and the full-rebind bit.
     * Only executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags with the full-rebind bit rather than ORing it in. Every section mask in
     * executeBindings includes 0x200000, so the next pass recomputes every section and
     * re-registers the listeners. requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2097152L;
        }
        requestRebind();
    }

    /**
     * Unpacks the mapped array. super receives 20, the number of listener slots (localFieldId 0 to
     * 19 in onFieldChange), and the view at slot 26 as the inherited layout field. Each cast must
     * match the view type at that index, or construction throws ClassCastException.
     */
    private NewShoppingCartActivitySpuItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20, (LinearLayout) bindings[26]);
        mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings read from this view. The
        // same is done for every mapped view below.
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView10 = (LinearLayout) bindings[10];
        mboundView10.setTag(null);
        mboundView11 = (LinearLayout) bindings[11];
        mboundView11.setTag(null);
        mboundView12 = (RelativeLayout) bindings[12];
        mboundView12.setTag(null);
        mboundView13 = (ImageView) bindings[13];
        mboundView13.setTag(null);
        mboundView14 = (ImageView) bindings[14];
        mboundView14.setTag(null);
        mboundView15 = (TextView) bindings[15];
        mboundView15.setTag(null);
        mboundView16 = (TextView) bindings[16];
        mboundView16.setTag(null);
        mboundView17 = (TextView) bindings[17];
        mboundView17.setTag(null);
        mboundView18 = (ImageView) bindings[18];
        mboundView18.setTag(null);
        mboundView19 = (ImageView) bindings[19];
        mboundView19.setTag(null);
        mboundView2 = (RelativeLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView20 = (LinearLayout) bindings[20];
        mboundView20.setTag(null);
        mboundView21 = (LinearLayout) bindings[21];
        mboundView21.setTag(null);
        mboundView22 = (TextView) bindings[22];
        mboundView22.setTag(null);
        mboundView23 = (TextView) bindings[23];
        mboundView23.setTag(null);
        mboundView24 = (TextView) bindings[24];
        mboundView24.setTag(null);
        mboundView25 = (TextView) bindings[25];
        mboundView25.setTag(null);
        mboundView3 = (ImageView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (LinearLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (LinearLayout) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (TextView) bindings[9];
        mboundView9.setTag(null);
        // Attaches this binding to root so it can be found from the view.
        setRootTag(root);
        // Overwrites the initial -1 with the full-rebind bit and schedules the first pass, which
        // fills every view.
        invalidateAll();
    }

    /**
     * Stores the model before setting bit 0x100000, so the pass that requestRebind triggers sees
     * the new object. That bit is in every section mask, so the commands and the observable-field
     * sections are all re-run, and the listener slots move to the new model's fields. When the
     * model is null, those listeners are cleared.
     */
    @Override
    public void setViewModel(@Nullable NewShoppingCartActivitySpuViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Slot 7, bit 0x80: the view model's totalPrice. It is split into the two price views
     * mboundView24 and mboundView25.
     */
    private boolean onChangeViewModelSpuPrice(ObservableField<BigDecimal> spuPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: the style's activityChose. executeBindings reads and registers it only
     * while headerCheckEnabled is true.
     */
    private boolean onChangeViewStyleHeaderChecked(ObservableBoolean headerChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15, bit 0x8000: the view model's fullReductionHint. Its bit is also in the 0x30a000
     * mask, because the tip row's visibility depends on this text as well as on showDetail.
     */
    private boolean onChangeViewModelSpuTip(ObservableField<String> spuTip, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400: the style's qualityAssureVisibility, applied to mboundView19.
     */
    private boolean onChangeViewStyleExtraIconVisibility(ObservableInt extraIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: the style's buyMinVisibility, applied to the item check area mboundView12.
     */
    private boolean onChangeViewStyleSpuCheckVisibility(ObservableInt spuCheckVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800: the style's tagVisibility, applied to mboundView16.
     */
    private boolean onChangeViewStyleNameTagVisibility(ObservableInt nameTagVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16, bit 0x10000: the style's lastItemVisibility, applied to the footer mboundView20.
     */
    private boolean onChangeViewStyleFooterVisibility(ObservableInt footerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100. The field it watches is the style's headerVisibility, which is applied to
     * mboundView9.
     */
    private boolean onChangeViewStyleHeaderActionIconVisibility(ObservableInt headerActionIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 18, bit 0x40000: the style's spuChose, which picks the item check drawable.
     */
    private boolean onChangeViewStyleSpuChecked(ObservableBoolean spuChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: the view model's spuImage, loaded into mboundView14.
     */
    private boolean onChangeViewModelSpuImageUrl(ObservableField<String> spuImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14, bit 0x4000: the view model's goodsName, set as the text of mboundView15.
     */
    private boolean onChangeViewModelSpuName(ObservableField<String> spuName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a change notification by slot number. Slot n always sets bit 1 << n; for example,
     * slot 13 sets 0x2000. The casts rely on updateRegistration having stored the matching
     * observable type in each slot. An unknown slot returns false and schedules no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewStyleTagImageVisibility((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelSpuDesc((ObservableField) object, fieldId);
            case 2:
                return onChangeViewStyleHeaderCheckEnabled((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewStyleHeaderChecked((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewStyleTagText((ObservableField) object, fieldId);
            case 5:
                return onChangeViewStyleSpuCheckVisibility((ObservableInt) object, fieldId);
            case 6:
                return onChangeViewModelSpuImageUrl((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelSpuPrice((ObservableField) object, fieldId);
            case 8:
                return onChangeViewStyleHeaderActionIconVisibility((ObservableInt) object, fieldId);
            case 9:
                return onChangeViewModelHeaderSubTitle((ObservableField) object, fieldId);
            case 10:
                return onChangeViewStyleExtraIconVisibility((ObservableInt) object, fieldId);
            case 11:
                return onChangeViewStyleNameTagVisibility((ObservableInt) object, fieldId);
            case 12:
                return onChangeViewStyleHeaderVisibility((ObservableInt) object, fieldId);
            case 13:
                return onChangeViewStyleShowDetail((ObservableBoolean) object, fieldId);
            case 14:
                return onChangeViewModelSpuName((ObservableField) object, fieldId);
            case 15:
                return onChangeViewModelSpuTip((ObservableField) object, fieldId);
            case 16:
                return onChangeViewStyleFooterVisibility((ObservableInt) object, fieldId);
            case 17:
                return onChangeViewModelHeaderTitle((ObservableField) object, fieldId);
            case 18:
                return onChangeViewStyleSpuChecked((ObservableBoolean) object, fieldId);
            case 19:
                return onChangeViewStyleTagImageUrl((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0, bit 0x1: the style's flagshipVisibility, applied to mboundView18.
     */
    private boolean onChangeViewStyleTagImageVisibility(ObservableInt tagImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 13, bit 0x2000: the style's fullReductionVisible. It swaps the title and detail
     * visibility and also gates the tip row.
     */
    private boolean onChangeViewStyleShowDetail(ObservableBoolean showDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 17, bit 0x20000: the view model's title, written to both mboundView4 and mboundView6.
     */
    private boolean onChangeViewModelHeaderTitle(ObservableField<String> headerTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * First computes only the values whose dirty bits are set, then writes them to views. Each
     * section mask is 0x300000 ORed with the field bits that section needs, so a new model or
     * invalidateAll recomputes everything. Values that are not recomputed stay null, 0 or false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the flags under the lock. Bits that listeners set during
        // this pass then stay in the field for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NewShoppingCartActivitySpuViewModel viewModel = mViewModel;
        Drawable headerCheckDrawable = null;
        ReplyCommand headerActionCommand;
        ReplyCommand spuCheckCommand;
        NewShoppingCartActivitySpuViewModel.ViewStyle viewStyle;
        boolean showDetail;
        int nameTagVisibility;
        String tagImageUrl;
        boolean headerCheckEnabled;
        String headerSubTitle;
        String spuDesc;
        String priceInteger;
        int spuCheckVisibility;
        int headerActionIconVisibility;
        int headerVisibility;
        int titleVisibility;
        int detailVisibility;
        int footerVisibility;
        String spuImageUrl;
        ReplyCommand spuClickCommand;
        ReplyCommand headerCheckCommand;
        String priceDecimal;
        int tagImageVisibility;
        int tagTextVisibility;
        String tagText;
        String spuName;
        Drawable spuCheckDrawable;
        int extraIconVisibility;
        ObservableField<String> spuTipField;
        String spuTip;
        String headerTitle;
        // 0x3fffff covers the twenty slot bits plus the new-model and full-rebind bits. Higher
        // bits are branch markers added only to the local copy further down.
        if ((0x3fffffL & dirtyFlags) != 0L) {
            // The commands are plain fields, not observables, so they are re-read only when the
            // model is replaced or everything is invalidated. A null model leaves all four as null
            // for the click bindings.
            if ((dirtyFlags & 0x300000L) != 0L && viewModel != null) {
                headerCheckCommand = viewModel.selectActivityCommand;
                spuClickCommand = viewModel.openGoodsDetailCommand;
                headerActionCommand = viewModel.openActivityCommand;
                spuCheckCommand = viewModel.selectSpuCommand;
            } else {
                headerCheckCommand = null;
                spuClickCommand = null;
                spuCheckCommand = null;
                headerActionCommand = null;
            }
            if ((dirtyFlags & 0x300002L) != 0L) {
                ObservableField<String> spuDescField;
                if (viewModel != null) {
                    spuDescField = viewModel.selectedCount;
                } else {
                    spuDescField = null;
                }
                // updateRegistration points slot 1 at the current field, or clears it when the
                // field is null. Later set() calls on that field then reach
                // onChangeViewModelSpuDesc. Every updateRegistration call below does the same for
                // its slot.
                updateRegistration(1, spuDescField);
                if (spuDescField != null) {
                    spuDesc = spuDescField.get();
                } else {
                    spuDesc = null;
                }
            } else {
                spuDesc = null;
            }
            // 0x3dbd3d is the union of the bits for every value read from the style object (slots
            // 0, 2, 3, 4, 5, 8, 10, 11, 12, 13, 15, 16 and 18 and 19) plus the two rebind bits.
            // Slot 15 is included because the tip row's visibility also needs showDetail from the
            // style.
            if ((dirtyFlags & 0x3dbd3dL) != 0L) {
                if (viewModel != null) {
                    viewStyle = viewModel.style;
                } else {
                    viewStyle = null;
                }
                if ((dirtyFlags & 0x300001L) != 0L) {
                    ObservableInt tagImageVisibilityField;
                    if (viewStyle != null) {
                        tagImageVisibilityField = viewStyle.flagshipVisibility;
                    } else {
                        tagImageVisibilityField = null;
                    }
                    updateRegistration(0, tagImageVisibilityField);
                    if (tagImageVisibilityField != null) {
                        tagImageVisibility = tagImageVisibilityField.get();
                    } else {
                        // A missing style or field yields 0, which is View.VISIBLE, so the view is
                        // shown rather than hidden. The other visibility reads in this block
                        // behave the same way.
                        tagImageVisibility = 0;
                    }
                } else {
                    tagImageVisibility = 0;
                }
                long headerCheckDirty = dirtyFlags & 0x30000cL;
                if (headerCheckDirty != 0L) {
                    ObservableBoolean headerCheckEnabledField;
                    if (viewStyle != null) {
                        headerCheckEnabledField = viewStyle.headerCheckEnabled;
                    } else {
                        headerCheckEnabledField = null;
                    }
                    updateRegistration(2, headerCheckEnabledField);
                    if (headerCheckEnabledField != null) {
                        headerCheckEnabled = headerCheckEnabledField.get();
                    } else {
                        headerCheckEnabled = false;
                    }
                    // The marker 0x8000000 (enabled) is added to the local copy here. After this
                    // block, it decides whether activityChose is read at all.
                    if (headerCheckDirty != 0L) {
                        if (headerCheckEnabled) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                } else {
                    headerCheckEnabled = false;
                }
                long tagTextDirty = dirtyFlags & 0x300010L;
                if (tagTextDirty != 0L) {
                    ObservableField<String> tagTextField;
                    if (viewStyle != null) {
                        tagTextField = viewStyle.buyRuleText;
                    } else {
                        tagTextField = null;
                    }
                    updateRegistration(4, tagTextField);
                    if (tagTextField != null) {
                        tagText = tagTextField.get();
                    } else {
                        tagText = null;
                    }
                    int hasTagText;
                    if (tagText != null) {
                        hasTagText = 1;
                    } else {
                        hasTagText = 0;
                    }
                    if (tagTextDirty != 0L) {
                        dirtyFlags |= hasTagText != 0 ? 2147483648L : 1073741824L;
                    }
                    // A null tag text hides mboundView17 (8 is View.GONE). Any non-null value,
                    // even an empty string, keeps it visible (0).
                    if (hasTagText == 0) {
                        tagTextVisibility = 8;
                    } else {
                        tagTextVisibility = 0;
                    }
                } else {
                    tagText = null;
                    tagTextVisibility = 0;
                }
                if ((dirtyFlags & 0x300020L) != 0L) {
                    ObservableInt spuCheckVisibilityField;
                    if (viewStyle != null) {
                        spuCheckVisibilityField = viewStyle.buyMinVisibility;
                    } else {
                        spuCheckVisibilityField = null;
                    }
                    updateRegistration(5, spuCheckVisibilityField);
                    if (spuCheckVisibilityField != null) {
                        spuCheckVisibility = spuCheckVisibilityField.get();
                    } else {
                        spuCheckVisibility = 0;
                    }
                } else {
                    spuCheckVisibility = 0;
                }
                if ((dirtyFlags & 0x300100L) != 0L) {
                    ObservableInt headerActionIconVisibilityField;
                    if (viewStyle != null) {
                        headerActionIconVisibilityField = viewStyle.headerVisibility;
                    } else {
                        headerActionIconVisibilityField = null;
                    }
                    updateRegistration(8, headerActionIconVisibilityField);
                    if (headerActionIconVisibilityField != null) {
                        headerActionIconVisibility = headerActionIconVisibilityField.get();
                    } else {
                        headerActionIconVisibility = 0;
                    }
                } else {
                    headerActionIconVisibility = 0;
                }
                if ((dirtyFlags & 0x300400L) != 0L) {
                    ObservableInt extraIconVisibilityField;
                    if (viewStyle != null) {
                        extraIconVisibilityField = viewStyle.qualityAssureVisibility;
                    } else {
                        extraIconVisibilityField = null;
                    }
                    updateRegistration(10, extraIconVisibilityField);
                    if (extraIconVisibilityField != null) {
                        extraIconVisibility = extraIconVisibilityField.get();
                    } else {
                        extraIconVisibility = 0;
                    }
                } else {
                    extraIconVisibility = 0;
                }
                if ((dirtyFlags & 0x300800L) != 0L) {
                    ObservableInt nameTagVisibilityField;
                    if (viewStyle != null) {
                        nameTagVisibilityField = viewStyle.tagVisibility;
                    } else {
                        nameTagVisibilityField = null;
                    }
                    updateRegistration(11, nameTagVisibilityField);
                    if (nameTagVisibilityField != null) {
                        nameTagVisibility = nameTagVisibilityField.get();
                    } else {
                        nameTagVisibility = 0;
                    }
                } else {
                    nameTagVisibility = 0;
                }
                if ((dirtyFlags & 0x301000L) != 0L) {
                    ObservableInt headerVisibilityField;
                    if (viewStyle != null) {
                        headerVisibilityField = viewStyle.firstItemVisibility;
                    } else {
                        headerVisibilityField = null;
                    }
                    updateRegistration(12, headerVisibilityField);
                    if (headerVisibilityField != null) {
                        headerVisibility = headerVisibilityField.get();
                    } else {
                        headerVisibility = 0;
                    }
                } else {
                    headerVisibility = 0;
                }
                // 0x30a000 covers showDetail (0x2000) and the tip text (0x8000). showDetail is
                // needed both for the title/detail swap and for gating the tip row.
                if ((dirtyFlags & 0x30a000L) != 0L) {
                    ObservableBoolean showDetailField;
                    if (viewStyle != null) {
                        showDetailField = viewStyle.fullReductionVisible;
                    } else {
                        showDetailField = null;
                    }
                    updateRegistration(13, showDetailField);
                    if (showDetailField != null) {
                        showDetail = showDetailField.get();
                    } else {
                        showDetail = false;
                    }
                    if ((dirtyFlags & 0x302000L) != 0L) {
                        long flagsWithDetail;
                        long titleFlag;
                        if (showDetail) {
                            flagsWithDetail = dirtyFlags | 0x2000000L;
                            titleFlag = 536870912L;
                        } else {
                            flagsWithDetail = dirtyFlags | 0x1000000L;
                            titleFlag = 268435456L;
                        }
                        dirtyFlags = flagsWithDetail | titleFlag;
                    }
                    // The marker 0x200000000 records that showDetail is true. The tip check after
                    // this block re-reads the tip text only when this marker is set.
                    if ((dirtyFlags & 0x30a000L) != 0L) {
                        if (showDetail) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                    // fullReductionVisible true makes the detail container visible (0) and hides
                    // the title (8). False swaps them: mboundView4 becomes VISIBLE and mboundView5
                    // GONE.
                    if ((dirtyFlags & 0x302000L) != 0L) {
                        if (showDetail) {
                            detailVisibility = 0;
                        } else {
                            detailVisibility = 8;
                        }
                        if (showDetail) {
                            titleVisibility = 8;
                        } else {
                            titleVisibility = 0;
                        }
                    } else {
                        detailVisibility = 0;
                        titleVisibility = 0;
                    }
                } else {
                    showDetail = false;
                    detailVisibility = 0;
                    titleVisibility = 0;
                }
                if ((dirtyFlags & 0x310000L) != 0L) {
                    ObservableInt footerVisibilityField;
                    if (viewStyle != null) {
                        footerVisibilityField = viewStyle.lastItemVisibility;
                    } else {
                        footerVisibilityField = null;
                    }
                    updateRegistration(16, footerVisibilityField);
                    if (footerVisibilityField != null) {
                        footerVisibility = footerVisibilityField.get();
                    } else {
                        footerVisibility = 0;
                    }
                } else {
                    footerVisibility = 0;
                }
                long spuCheckDirty = dirtyFlags & 0x340000L;
                if (spuCheckDirty != 0L) {
                    ObservableBoolean spuCheckedField;
                    if (viewStyle != null) {
                        spuCheckedField = viewStyle.spuChose;
                    } else {
                        spuCheckedField = null;
                    }
                    updateRegistration(18, spuCheckedField);
                    boolean spuChecked;
                    if (spuCheckedField != null) {
                        spuChecked = spuCheckedField.get();
                    } else {
                        spuChecked = false;
                    }
                    if (spuCheckDirty != 0L) {
                        dirtyFlags |= spuChecked ? 34359738368L : 17179869184L;
                    }
                    ImageView spuCheckView;
                    int spuCheckIcon;
                    // spuChose true picks ico_queren; false, or a missing field, picks
                    // ico_unconfirmed. The drawable is resolved through mboundView13's resources.
                    if (spuChecked) {
                        spuCheckView = mboundView13;
                        spuCheckIcon = com.galbeto.fauna.R.drawable.ico_queren;
                    } else {
                        spuCheckView = mboundView13;
                        spuCheckIcon = com.galbeto.fauna.R.drawable.ico_unconfirmed;
                    }
                    spuCheckDrawable = ViewDataBinding.getDrawableFromResource(spuCheckView, spuCheckIcon);
                } else {
                    spuCheckDrawable = null;
                }
                if ((dirtyFlags & 0x380000L) != 0L) {
                    ObservableField<String> tagImageUrlField;
                    if (viewStyle != null) {
                        tagImageUrlField = viewStyle.flagshipIconUrl;
                    } else {
                        tagImageUrlField = null;
                    }
                    updateRegistration(19, tagImageUrlField);
                    if (tagImageUrlField != null) {
                        tagImageUrl = tagImageUrlField.get();
                    } else {
                        tagImageUrl = null;
                    }
                } else {
                    tagImageUrl = null;
                }
            } else {
                spuCheckDrawable = null;
                tagText = null;
                viewStyle = null;
                tagImageUrl = null;
                headerCheckEnabled = false;
                nameTagVisibility = 0;
                tagTextVisibility = 0;
                tagImageVisibility = 0;
                spuCheckVisibility = 0;
                extraIconVisibility = 0;
                headerActionIconVisibility = 0;
                headerVisibility = 0;
                titleVisibility = 0;
                showDetail = false;
                detailVisibility = 0;
                footerVisibility = 0;
            }
            if ((dirtyFlags & 0x300040L) != 0L) {
                ObservableField<String> spuImageUrlField;
                if (viewModel != null) {
                    spuImageUrlField = viewModel.spuImage;
                } else {
                    spuImageUrlField = null;
                }
                updateRegistration(6, spuImageUrlField);
                if (spuImageUrlField != null) {
                    spuImageUrl = spuImageUrlField.get();
                } else {
                    spuImageUrl = null;
                }
            } else {
                spuImageUrl = null;
            }
            if ((dirtyFlags & 0x300080L) != 0L) {
                ObservableField<BigDecimal> spuPriceField;
                if (viewModel != null) {
                    spuPriceField = viewModel.totalPrice;
                } else {
                    spuPriceField = null;
                }
                updateRegistration(7, spuPriceField);
                // splitAmount receives null when there is no model or no field. Element 0 goes to
                // the integer view and element 1 to the decimal view. getFromArray is the
                // bounds-checked array read from ViewDataBinding.
                String[] amountParts = NumberUtil.splitAmount(spuPriceField != null ? spuPriceField.get() : null);
                String decimalPart;
                if (amountParts != null) {
                    decimalPart = ViewDataBinding.getFromArray(amountParts, 1);
                    priceInteger = ViewDataBinding.getFromArray(amountParts, 0);
                } else {
                    decimalPart = null;
                    priceInteger = null;
                }
                // The decimal part goes through the price_decimal_with_point format even when it
                // is null. So whenever this section runs, mboundView25 receives a formatted string
                // rather than null.
                priceDecimal = mboundView25.getResources().getString(com.galbeto.fauna.R.string.price_decimal_with_point, decimalPart);
            } else {
                priceDecimal = null;
                priceInteger = null;
            }
            if ((dirtyFlags & 0x300200L) != 0L) {
                ObservableField<String> headerSubTitleField;
                if (viewModel != null) {
                    headerSubTitleField = viewModel.fullReductionRule;
                } else {
                    headerSubTitleField = null;
                }
                updateRegistration(9, headerSubTitleField);
                if (headerSubTitleField != null) {
                    headerSubTitle = headerSubTitleField.get();
                } else {
                    headerSubTitle = null;
                }
            } else {
                headerSubTitle = null;
            }
            if ((dirtyFlags & 0x304000L) != 0L) {
                ObservableField<String> spuNameField;
                if (viewModel != null) {
                    spuNameField = viewModel.goodsName;
                } else {
                    spuNameField = null;
                }
                updateRegistration(14, spuNameField);
                if (spuNameField != null) {
                    spuName = spuNameField.get();
                } else {
                    spuName = null;
                }
            } else {
                spuName = null;
            }
            // The tip text read here is shown in mboundView22. spuTipField is kept so the
            // visibility check below can reuse it when there is no model.
            if ((dirtyFlags & 0x308000L) != 0L) {
                if (viewModel != null) {
                    spuTipField = viewModel.fullReductionHint;
                } else {
                    spuTipField = null;
                }
                updateRegistration(15, spuTipField);
                spuTip = spuTipField != null ? spuTipField.get() : null;
            } else {
                spuTip = null;
                spuTipField = null;
            }
            if ((dirtyFlags & 0x320000L) != 0L) {
                ObservableField<String> headerTitleField;
                if (viewModel != null) {
                    headerTitleField = viewModel.title;
                } else {
                    headerTitleField = null;
                }
                updateRegistration(17, headerTitleField);
                if (headerTitleField != null) {
                    headerTitle = headerTitleField.get();
                } else {
                    headerTitle = null;
                }
            } else {
                headerTitle = null;
            }
        } else {
            headerCheckCommand = null;
            spuClickCommand = null;
            spuCheckDrawable = null;
            spuCheckCommand = null;
            spuName = null;
            tagText = null;
            viewStyle = null;
            headerActionCommand = null;
            spuTip = null;
            spuTipField = null;
            tagImageUrl = null;
            spuImageUrl = null;
            spuDesc = null;
            priceInteger = null;
            priceDecimal = null;
            headerTitle = null;
            headerSubTitle = null;
            spuCheckVisibility = 0;
            tagImageVisibility = 0;
            extraIconVisibility = 0;
            headerVisibility = 0;
            nameTagVisibility = 0;
            tagTextVisibility = 0;
            showDetail = false;
            headerCheckEnabled = false;
            footerVisibility = 0;
            titleVisibility = 0;
            detailVisibility = 0;
            headerActionIconVisibility = 0;
        }
        // This runs only when headerCheckEnabled was true in the style block, and that path also
        // assigns viewStyle. activityChose true gives ico_queren and false gives ico_unconfirmed,
        // resolved through mboundView3.
        long headerCheckedDirty = dirtyFlags & 0x8000000L;
        Drawable headerCheckedDrawable;
        if (headerCheckedDirty != 0L) {
            ObservableBoolean headerCheckedField;
            if (viewStyle != null) {
                headerCheckedField = viewStyle.activityChose;
            } else {
                headerCheckedField = null;
            }
            updateRegistration(3, headerCheckedField);
            boolean headerChecked;
            if (headerCheckedField != null) {
                headerChecked = headerCheckedField.get();
            } else {
                headerChecked = false;
            }
            if (headerCheckedDirty != 0L) {
                dirtyFlags |= headerChecked ? 8388608L : 4194304L;
            }
            ImageView checkView;
            int checkIcon;
            if (headerChecked) {
                checkView = this.mboundView3;
                checkIcon = com.galbeto.fauna.R.drawable.ico_queren;
            } else {
                checkView = this.mboundView3;
                checkIcon = com.galbeto.fauna.R.drawable.ico_unconfirmed;
            }
            headerCheckedDrawable = ViewDataBinding.getDrawableFromResource(checkView, checkIcon);
        } else {
            headerCheckedDrawable = null;
        }
        boolean hasSpuTip;
        // Runs only when showDetail is true. It re-reads fullReductionHint, from the model if
        // there is one and otherwise from the field kept above, and treats null or empty text as
        // no tip.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (viewModel != null) {
                spuTipField = viewModel.fullReductionHint;
            }
            updateRegistration(15, spuTipField);
            if (spuTipField != null) {
                spuTip = spuTipField.get();
            }
            hasSpuTip = !TextUtils.isEmpty(spuTip);
        } else {
            hasSpuTip = false;
        }
        // An enabled header check shows the activityChose drawable computed above. A disabled one
        // always shows ico_queren_disable, whatever activityChose holds, so the drawable above has
        // to be computed before this choice.
        if ((dirtyFlags & 0x30000cL) != 0L) {
            if (headerCheckEnabled) {
                headerCheckDrawable = headerCheckedDrawable;
            } else {
                headerCheckDrawable = ViewDataBinding.getDrawableFromResource(this.mboundView3, com.galbeto.fauna.R.drawable.ico_queren_disable);
            }
        }
        // The tip row is visible only when showDetail is true and the tip is non-empty. For
        // example, showDetail true with an empty tip gives 8 (GONE), and showDetail false hides
        // the row whatever the tip says.
        long tipDirty = dirtyFlags & 0x30a000L;
        int tipVisibility;
        if (tipDirty != 0L) {
            if (!showDetail) {
                hasSpuTip = false;
            }
            if (tipDirty != 0L) {
                dirtyFlags |= hasSpuTip ? 137438953472L : 68719476736L;
            }
            tipVisibility = hasSpuTip ? 0 : 8;
        } else {
            tipVisibility = 0;
        }
        // Each view write below uses the same mask as the section that computed its value. So the
        // null, 0 or false defaults of skipped sections are never written to a view.
        if ((dirtyFlags & 0x301000L) != 0L) {
            mboundView1.setVisibility(headerVisibility);
        }
        // mboundView11 gets openGoodsDetailCommand, mboundView12 selectSpuCommand, mboundView2
        // selectActivityCommand and mboundView8 openActivityCommand. These are refreshed only on a
        // new model or a full rebind.
        if ((dirtyFlags & 0x300000L) != 0L) {
            ViewBindingAdapter.clickCommand(mboundView11, spuClickCommand);
            ViewBindingAdapter.clickCommand(mboundView12, spuCheckCommand);
            ViewBindingAdapter.clickCommand(mboundView2, headerCheckCommand);
            ViewBindingAdapter.clickCommand(mboundView8, headerActionCommand);
        }
        if ((dirtyFlags & 0x300020L) != 0L) {
            mboundView12.setVisibility(spuCheckVisibility);
        }
        if ((dirtyFlags & 0x340000L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(mboundView13, spuCheckDrawable);
        }
        if ((dirtyFlags & 0x300040L) != 0L) {
            ImageView spuImageView = mboundView14;
            // The same img_placeholder_cube drawable is passed in both drawable arguments of
            // loadImage. A null URL is still passed through to loadImage.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(spuImageView, spuImageUrl, 0, null,
                    ViewDataBinding.getDrawableFromResource(spuImageView, com.galbeto.fauna.R.drawable.img_placeholder_cube),
                    ViewDataBinding.getDrawableFromResource(mboundView14, com.galbeto.fauna.R.drawable.img_placeholder_cube));
        }
        if ((dirtyFlags & 0x304000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView15, spuName);
        }
        if ((dirtyFlags & 0x300800L) != 0L) {
            mboundView16.setVisibility(nameTagVisibility);
        }
        // The text and the visibility come from the same buyRuleText value, so they share one
        // mask.
        if ((dirtyFlags & 0x300010L) != 0L) {
            TextViewBindingAdapter.setText(mboundView17, tagText);
            mboundView17.setVisibility(tagTextVisibility);
        }
        if ((dirtyFlags & 0x300001L) != 0L) {
            mboundView18.setVisibility(tagImageVisibility);
        }
        // Loading the tag image URL is driven by slot 19, separately from mboundView18's
        // visibility, which slot 0 drives above.
        if ((dirtyFlags & 0x380000L) != 0L) {
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(mboundView18, tagImageUrl, 0, null, null, null);
        }
        if ((dirtyFlags & 0x300400L) != 0L) {
            mboundView19.setVisibility(extraIconVisibility);
        }
        if ((dirtyFlags & 0x310000L) != 0L) {
            mboundView20.setVisibility(footerVisibility);
        }
        // Uses the 0x30a000 mask because tipVisibility depends on both showDetail and the tip
        // text.
        if ((dirtyFlags & 0x30a000L) != 0L) {
            mboundView21.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0x308000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView22, spuTip);
        }
        if ((dirtyFlags & 0x300002L) != 0L) {
            TextViewBindingAdapter.setText(mboundView23, spuDesc);
        }
        // Both halves come from one splitAmount call, so they are always written together.
        if ((dirtyFlags & 0x300080L) != 0L) {
            TextViewBindingAdapter.setText(mboundView24, priceInteger);
            TextViewBindingAdapter.setText(mboundView25, priceDecimal);
        }
        if ((dirtyFlags & 0x30000cL) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, headerCheckDrawable);
        }
        // One title value feeds both title views. The 0x302000 block below decides which of them
        // is visible.
        if ((dirtyFlags & 0x320000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView4, headerTitle);
            TextViewBindingAdapter.setText(mboundView6, headerTitle);
        }
        if ((dirtyFlags & 0x302000L) != 0L) {
            mboundView4.setVisibility(titleVisibility);
            mboundView5.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x300200L) != 0L) {
            TextViewBindingAdapter.setText(mboundView7, headerSubTitle);
        }
        // mboundView9 follows the style's headerVisibility through slot 8.
        if ((dirtyFlags & 0x300100L) != 0L) {
            mboundView9.setVisibility(headerActionIconVisibility);
        }
    }
}
