/*
 * Binds a shop-management tab layout to a tab view model: nine order-count tiles, two switchable
 * tabs with count badges, a row of expand arrows and a presell row. Setting the view model, or a
 * change in any of eight registered observables, ORs a bit into mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits, reads only the
 * view-model values whose bits are set, and re-registers observers on the current observables. It
 * then pushes texts, colors, visibilities and click commands to the views. The constructor must
 * map and untag the views before its closing invalidateAll, which schedules the first full pass.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.api.entity.ShopOrderCountInfo;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

/**
 * Holds no state beyond the dirty bits, the directly bound views and the inherited view-model
 * reference. All view updates go through executeBindings, so every setter here only marks bits and
 * asks for a rebind.
 */
public class ShopManagementFragmentTabLayoutBindingImpl extends ShopManagementFragmentTabLayoutBinding {

    /**
     * No other layouts are included, so the mapping step gets null for its include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry only an id and no binding expression, so they are looked up by id rather
     * than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The presell layout id is mapped to slot 35 of the bindings array, which is the last of
        // the 36 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.my_presell_layout, 35);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Starts at -1 (every bit set) together with mDirtyFlags until the constructor's invalidateAll
     * resets both. In mDirtyFlags, bits 0x1 to 0x80 mark the eight observed values and 0x100 the
     * view model. Bits 0x200 to 0x20000 mark single properties of the order-count object, and
     * 0x40000 marks a full rebind.
     */
    private long mDirtyFlags_1 = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Badge showing the second tab's count; its text, visibility, text color and stroke background
     * all come from executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.ImageView mboundView27;
    /**
     * Placeholder shown when the seller tab bar is hidden, and hidden when it is shown.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView30;
    @NonNull
    private final android.widget.ImageView mboundView33;
    /**
     * Container of the two tabs; its visibility is the opposite of mboundView3.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * First tab: its click runs the expand command, and its background turns red while the tab is
     * expanded.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Badge showing the first tab's count, hidden when the text is empty or "0".
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Second tab: its click runs the collapse command, and its background is red only while the
     * first tab is not expanded.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Maps all 36 tagged or id-carrying views of root into an array and hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public ShopManagementFragmentTabLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type; a slot holding a different widget type would throw
     * ClassCastException here.
     */
    private ShopManagementFragmentTabLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 tells the base class how many observable slots to track, matching the local field
        // ids 0 to 7 handled in onFieldChange. The remaining arguments fill the named view fields
        // of the base class in its declared order.
        super(bindingComponent, root, 8
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        // The tags the layout uses to locate bound views are cleared once each view is stored in a
        // field, so they no longer mark the view for mapping.
        this.layoutOne.setTag(null);
        this.textOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.textTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.textThree.setTag(null);
        this.layoutFour.setTag(null);
        this.textFour.setTag(null);
        this.layoutFive.setTag(null);
        this.textFive.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.ImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView33 = (android.widget.ImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.containerLayout.setTag(null);
        this.textSix.setTag(null);
        this.layoutSeven.setTag(null);
        this.textSeven.setTag(null);
        this.layoutEight.setTag(null);
        this.textEight.setTag(null);
        this.layoutNine.setTag(null);
        this.textNine.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // Must come last: it sets the full-rebind bit and requests the first pass, which reads
        // from the fields assigned above.
        invalidateAll();
    }

    /**
     * Drops any pending single bits in favour of 0x40000. Every mask in executeBindings includes
     * 0x40000, so the next pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true while either dirty word still holds a bit that executeBindings has not
     * consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 84 is accepted; the cast throws ClassCastException if a different object
     * type is passed for it. Any other id leaves the binding untouched and returns false so the
     * caller can tell the variable is unknown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (84 == variableId) {
            setViewModel((com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel.ShopManagementFragmentTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the model without touching observer registrations. Bit 0x100 is in every mask, so
     * the next pass reads every value from the new model and re-registers each observable slot on
     * it.
     */
    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel.ShopManagementFragmentTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of this binding, using the same id 84 that setVariable accepts, that
        // the view-model variable changed.
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observable registered under localFieldId changes. Each slot
     * is routed to a handler that turns the change into dirty bits; returning true asks the base
     * class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOrderInfoChanged((com.galbeto.fauna.api.entity.ShopOrderCountInfo) object, fieldId);
            case 1 :
                return onOrderCountChanged((android.databinding.ObservableField<com.galbeto.fauna.api.entity.ShopOrderCountInfo>) object, fieldId);
            case 2 :
                return onSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onStyleIndexChanged((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onStyleValueChanged((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * For the order-count object itself, fieldId 0 means every property may have changed and sets
     * 0x1, which is in every count mask. Each other recognised property id sets one bit that
     * appears only in the mask of the matching count text. Unknown ids return false and trigger no
     * rebind.
     */
    private boolean onOrderInfoChanged(com.galbeto.fauna.api.entity.ShopOrderCountInfo OrderInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new ShopOrderCountInfo placed in the field sets 0x2. Every count mask includes 0x2, so all
     * nine counts refresh and the observer moves to the new object in executeBindings.
     */
    private boolean onOrderCountChanged(android.databinding.ObservableField<com.galbeto.fauna.api.entity.ShopOrderCountInfo> OrderCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only whole-value changes (fieldId 0) of these simple observables matter, each marking one
     * bit from 0x4 to 0x80.
     */
    private boolean onSelectedChanged(android.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStyleIndexChanged(android.databinding.ObservableInt StyleIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(android.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onStyleValueChanged(android.databinding.ObservableInt StyleValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(android.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind request and applies only the parts of the UI whose bits are set. The
     * locals start at defaults that are used when the view model or a nested value is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        ShopManagementContentViewModel.ShopManagementFragmentTabViewModel viewModel = mViewModel;
        ReplyCommand allOrderCommand = null;
        ReplyCommand allReturnCommand = null;
        ReplyCommand finishOrderCommand = null;
        ReplyCommand receiveOrderCommand = null;
        ReplyCommand sendOrderCommand = null;
        ReplyCommand firstTabCommand = null;
        ReplyCommand secondTabCommand = null;
        ReplyCommand presellCommand = null;
        ReplyCommand returningOrderCommand = null;
        ReplyCommand pendingOrderCommand = null;
        ReplyCommand readySendOrderCommand = null;
        String returningOrderNum = null;
        boolean returningOrderNumIsNull = false;
        String pendingOrderNum = null;
        boolean pendingOrderNumIsNull = false;
        String readySendOrderNum = null;
        boolean readySendOrderNumIsNull = false;
        String allReturnOrderNum = null;
        boolean allReturnOrderNumIsNull = false;
        String receiveOrderNum = null;
        boolean receiveOrderNumIsNull = false;
        String sendOrderNum = null;
        boolean sendOrderNumIsNull = false;
        String finishOrderNum = null;
        boolean finishOrderNumIsNull = false;
        String preOrderSaleNum = null;
        boolean preOrderSaleNumIsNull = false;
        String allOrderNum = null;
        boolean allOrderNumIsNull = false;
        int placeholderVisibility = 0;
        int tabBarVisibility = 0;
        int presellVisibility = 0;
        int arrowVisibility = 0;
        int secondTabBgColor = 0;
        int firstTabBgColor = 0;
        int secondTabTitleColor = 0;
        int firstTabTitleColor = 0;
        int firstTabCountColor = 0;
        int secondTabCountColor = 0;
        Drawable firstTabCountBg = null;
        Drawable secondTabCountBg = null;
        String firstTabCount = null;
        boolean firstTabCountEmpty = false;
        String secondTabCount = null;
        boolean secondTabCountEmpty = false;

        // 0x7ffff is the union of every input bit (0x1 through 0x40000); with none set, the whole
        // read phase is skipped.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // The commands are fixed fields of the view model, so they are reread only when the
            // model is replaced or on a full rebind. With a null model they stay null.
            if ((dirtyFlags & 0x40100L) != 0 && viewModel != null) {
                presellCommand = viewModel.presellDepositCommand;
                allReturnCommand = viewModel.allRefundCommand;
                secondTabCommand = viewModel.collapseCommand;
                firstTabCommand = viewModel.expandCommand;
                pendingOrderCommand = viewModel.payPendingCommand;
                allOrderCommand = viewModel.allOrdersCommand;
                receiveOrderCommand = viewModel.receivedCommand;
                sendOrderCommand = viewModel.shippedCommand;
                returningOrderCommand = viewModel.refundingCommand;
                finishOrderCommand = viewModel.completedCommand;
                readySendOrderCommand = viewModel.readySendCommand;
            }
            // Covers the order-count field, its current value and each count property bit.
            if ((dirtyFlags & 0x7ff03L) != 0) {
                ObservableField<ShopOrderCountInfo> viewModelOrderCountInfo = viewModel != null ? viewModel.orderCountInfo : null;
                // The outer field is registered first so that replacing its value re-enters here.
                // The value just read is then registered under slot 0, which moves the property
                // observer onto the new object.
                updateRegistration(1, viewModelOrderCountInfo);
                ShopOrderCountInfo orderInfo = viewModelOrderCountInfo != null ? viewModelOrderCountInfo.get() : null;
                updateRegistration(0, orderInfo);
                // Each count has its own mask made of 0x1, 0x2, 0x100, 0x40000 and its property
                // bit. A single property change therefore rebuilds only that one text.
                if ((dirtyFlags & 0x50103L) != 0) {
                    // safeUnbox turns a null count into the primitive default, so a missing
                    // orderInfo shows as "0". The number is then formatted as a decimal string.
                    returningOrderNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getReturningOrderNum() : null));
                    returningOrderNumIsNull = returningOrderNum == null;
                    // The high bit chosen here records which null branch was taken; the text below
                    // applies the same choice through the boolean.
                    dirtyFlags |= returningOrderNumIsNull ? 4398046511104L : 2199023255552L;
                }
                if ((dirtyFlags & 0x40503L) != 0) {
                    pendingOrderNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getPendingOrderNum() : null));
                    pendingOrderNumIsNull = pendingOrderNum == null;
                    dirtyFlags |= pendingOrderNumIsNull ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x40903L) != 0) {
                    readySendOrderNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getReadySendOrderNum() : null));
                    readySendOrderNumIsNull = readySendOrderNum == null;
                    dirtyFlags |= readySendOrderNumIsNull ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x60103L) != 0) {
                    allReturnOrderNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getAllReturnOrderNum() : null));
                    allReturnOrderNumIsNull = allReturnOrderNum == null;
                    dirtyFlags |= allReturnOrderNumIsNull ? 4503599627370496L : 2251799813685248L;
                }
                if ((dirtyFlags & 0x42103L) != 0) {
                    receiveOrderNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getReceiveOrderNum() : null));
                    receiveOrderNumIsNull = receiveOrderNum == null;
                    dirtyFlags |= receiveOrderNumIsNull ? 17592186044416L : 8796093022208L;
                }
                if ((dirtyFlags & 0x41103L) != 0) {
                    sendOrderNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getSendOrderNum() : null));
                    sendOrderNumIsNull = sendOrderNum == null;
                    dirtyFlags |= sendOrderNumIsNull ? 281474976710656L : 140737488355328L;
                }
                if ((dirtyFlags & 0x44103L) != 0) {
                    finishOrderNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getFinishOrderNum() : null));
                    finishOrderNumIsNull = finishOrderNum == null;
                    dirtyFlags |= finishOrderNumIsNull ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x40303L) != 0) {
                    preOrderSaleNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getPreOrderSaleNum() : null));
                    preOrderSaleNumIsNull = preOrderSaleNum == null;
                    dirtyFlags |= preOrderSaleNumIsNull ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 0x48103L) != 0) {
                    allOrderNum = String.valueOf(ViewDataBinding.safeUnbox(orderInfo != null ? orderInfo.getAllOrderNum() : null));
                    allOrderNumIsNull = allOrderNum == null;
                    dirtyFlags |= allOrderNumIsNull ? 18014398509481984L : 9007199254740992L;
                }
            }
            // Mask 0x401ac is the union of the four view-style bits (0x4, 0x8, 0x20, 0x80) plus
            // the model and full-rebind bits. The nested viewStyle object is read only when at
            // least one of them is set.
            if ((dirtyFlags & 0x401acL) != 0) {
                ShopManagementContentViewModel.ShopManagementFragmentTabViewModel.ViewStyle viewModelViewStyle = viewModel != null ? viewModel.viewStyle : null;
                if ((dirtyFlags & 0x40104L) != 0) {
                    ObservableBoolean viewStyleTabBarVisible = viewModelViewStyle != null ? viewModelViewStyle.sellerTabActive : null;
                    updateRegistration(2, viewStyleTabBarVisible);
                    // A null model, style or observable counts as false, which hides the tab bar
                    // and shows the placeholder instead.
                    boolean tabBarVisible = viewStyleTabBarVisible != null && viewStyleTabBarVisible.get();
                    if (tabBarVisible) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 72057594037927936L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 36028797018963968L;
                    }
                    tabBarVisibility = tabBarVisible ? View.VISIBLE : View.GONE;
                    placeholderVisibility = tabBarVisible ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x40108L) != 0) {
                    ObservableInt viewStylePresellVisibility = viewModelViewStyle != null ? viewModelViewStyle.presellVisibility : null;
                    updateRegistration(3, viewStylePresellVisibility);
                    // Falls back to 0, which equals View.VISIBLE, when the model or style is null;
                    // the value is otherwise passed straight to setVisibility.
                    presellVisibility = viewStylePresellVisibility != null ? viewStylePresellVisibility.get() : 0;
                }
                if ((dirtyFlags & 0x40120L) != 0) {
                    ObservableInt viewStyleArrowVisibility = viewModelViewStyle != null ? viewModelViewStyle.expandIconVisibility : null;
                    updateRegistration(5, viewStyleArrowVisibility);
                    // The same 0-means-visible fallback applies; this single value drives all
                    // eight arrow image views.
                    arrowVisibility = viewStyleArrowVisibility != null ? viewStyleArrowVisibility.get() : 0;
                }
                if ((dirtyFlags & 0x40180L) != 0) {
                    ObservableBoolean viewStyleFirstTabSelected = viewModelViewStyle != null ? viewModelViewStyle.tabExpanded : null;
                    updateRegistration(7, viewStyleFirstTabSelected);
                    // A null observable counts as not expanded, which produces the
                    // second-tab-selected color scheme below.
                    boolean firstTabSelected = viewStyleFirstTabSelected != null && viewStyleFirstTabSelected.get();
                    if (firstTabSelected) {
                            dirtyFlags |= 0x40000000L | 0x100000000L | 0x400000000L | 0x1000000000L | 0x4000000000L
                                    | 0x400000000000L | 0x1000000000000000L;
                            dirtyFlags |= 4611686018427387904L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L | 0x80000000L | 0x200000000L | 0x800000000L | 0x2000000000L
                                    | 0x200000000000L | 0x800000000000000L;
                            dirtyFlags |= 2305843009213693952L;
                    }

                    // the selected tab gets the red background, the other one the white one
                    secondTabBgColor = firstTabSelected ? ViewDataBinding.getColorFromResource(mboundView8, com.galbeto.fauna.R.color.white_color) : ViewDataBinding.getColorFromResource(mboundView8, com.galbeto.fauna.R.color.red_1);
                    // Example: when expanded, the first tab's badge gets white text on the white
                    // stroke drawable, while the second badge gets red_2 text on the red stroke
                    // drawable. When not expanded the two swap.
                    firstTabCountBg = firstTabSelected ? ViewDataBinding.getDrawableFromResource(mboundView7, com.galbeto.fauna.R.drawable.white_stroke_bg) : ViewDataBinding.getDrawableFromResource(mboundView7, com.galbeto.fauna.R.drawable.red1_stroke_bg);
                    firstTabBgColor = firstTabSelected ? ViewDataBinding.getColorFromResource(mboundView5, com.galbeto.fauna.R.color.red_1) : ViewDataBinding.getColorFromResource(mboundView5, com.galbeto.fauna.R.color.white_color);
                    // The title of the unselected tab is black_2 and the title of the selected tab
                    // is white_color.
                    secondTabTitleColor = firstTabSelected ? ViewDataBinding.getColorFromResource(mboundView9, com.galbeto.fauna.R.color.black_2) : ViewDataBinding.getColorFromResource(mboundView9, com.galbeto.fauna.R.color.white_color);
                    firstTabTitleColor = firstTabSelected ? ViewDataBinding.getColorFromResource(mboundView6, com.galbeto.fauna.R.color.white_color) : ViewDataBinding.getColorFromResource(mboundView6, com.galbeto.fauna.R.color.black_2);
                    firstTabCountColor = firstTabSelected ? ViewDataBinding.getColorFromResource(mboundView7, com.galbeto.fauna.R.color.white_color) : ViewDataBinding.getColorFromResource(mboundView7, com.galbeto.fauna.R.color.red_2);
                    secondTabCountColor = firstTabSelected ? ViewDataBinding.getColorFromResource(mboundView10, com.galbeto.fauna.R.color.red_2) : ViewDataBinding.getColorFromResource(mboundView10, com.galbeto.fauna.R.color.white_color);
                    secondTabCountBg = firstTabSelected ? ViewDataBinding.getDrawableFromResource(mboundView10, com.galbeto.fauna.R.drawable.red1_stroke_bg) : ViewDataBinding.getDrawableFromResource(mboundView10, com.galbeto.fauna.R.drawable.white_stroke_bg);
                }
            }
            // Slot 4 observes the first tab's count text; an empty or null value hides its badge.
            if ((dirtyFlags & 0x40110L) != 0) {
                ObservableField<String> viewModelFirstTabCount = viewModel != null ? viewModel.flagshipReadySendText : null;
                updateRegistration(4, viewModelFirstTabCount);
                firstTabCount = viewModelFirstTabCount != null ? viewModelFirstTabCount.get() : null;
                firstTabCountEmpty = TextUtils.isEmpty(firstTabCount);
                // The top bit marks a non-empty text so the "0" comparison below runs only when
                // there is a text to compare.
                if (!firstTabCountEmpty) {
                        dirtyFlags |= 0x8000000000000000L;
                }
            }
            if ((dirtyFlags & 0x40140L) != 0) {
                ObservableField<String> viewModelSecondTabCount = viewModel != null ? viewModel.readySendText : null;
                updateRegistration(6, viewModelSecondTabCount);
                secondTabCount = viewModelSecondTabCount != null ? viewModelSecondTabCount.get() : null;
                secondTabCountEmpty = TextUtils.isEmpty(secondTabCount);
                // Bit 0x2000000000000 is set only for a non-empty second-tab text, and it gates
                // the "0" comparison further down.
                dirtyFlags |= secondTabCountEmpty ? 1125899906842624L : 562949953421312L;
            }
        }
        // Each count text is computed only when its mask matches, otherwise it stays null and its
        // setText below is skipped. A null formatted number falls back to "0".
        String readySendOrderNumText = (dirtyFlags & 0x40903L) != 0 ? (readySendOrderNumIsNull ? "0" : readySendOrderNum) : null;
        String finishOrderNumText = (dirtyFlags & 0x44103L) != 0 ? (finishOrderNumIsNull ? "0" : finishOrderNum) : null;
        String preOrderSaleNumText = (dirtyFlags & 0x40303L) != 0 ? (preOrderSaleNumIsNull ? "0" : preOrderSaleNum) : null;
        String pendingOrderNumText = (dirtyFlags & 0x40503L) != 0 ? (pendingOrderNumIsNull ? "0" : pendingOrderNum) : null;
        boolean firstTabCountIsZero = false;
        // Example: "3" gives false, so the badge stays visible; "0" gives true and the badge is
        // hidden.
        if ((dirtyFlags & 0x8000000000000000L) != 0) {
            firstTabCountIsZero = TextUtils.equals(firstTabCount, "0");
        }
        String returningOrderNumText = (dirtyFlags & 0x50103L) != 0 ? (returningOrderNumIsNull ? "0" : returningOrderNum) : null;
        String receiveOrderNumText = (dirtyFlags & 0x42103L) != 0 ? (receiveOrderNumIsNull ? "0" : receiveOrderNum) : null;
        boolean secondTabCountIsZero = false;
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            secondTabCountIsZero = TextUtils.equals(secondTabCount, "0");
        }
        String sendOrderNumText = (dirtyFlags & 0x41103L) != 0 ? (sendOrderNumIsNull ? "0" : sendOrderNum) : null;
        String allReturnOrderNumText = (dirtyFlags & 0x60103L) != 0 ? (allReturnOrderNumIsNull ? "0" : allReturnOrderNum) : null;
        String allOrderNumText = (dirtyFlags & 0x48103L) != 0 ? (allOrderNumIsNull ? "0" : allOrderNum) : null;

        // a count badge is hidden when it is empty or "0"
        int secondTabCountVisibility = 0;
        // An empty text forces the zero case, so null, "" and "0" all give View.GONE, and any
        // other text gives View.VISIBLE.
        if ((dirtyFlags & 0x40140L) != 0) {
            if (secondTabCountEmpty) {
                secondTabCountIsZero = true;
            }
            dirtyFlags |= secondTabCountIsZero ? 1099511627776L : 549755813888L;
            secondTabCountVisibility = secondTabCountIsZero ? View.GONE : View.VISIBLE;
        }
        int firstTabCountVisibility = 0;
        if ((dirtyFlags & 0x40110L) != 0) {
            if (firstTabCountEmpty) {
                firstTabCountIsZero = true;
            }
            dirtyFlags |= firstTabCountIsZero ? 288230376151711744L : 144115188075855872L;
            firstTabCountVisibility = firstTabCountIsZero ? View.GONE : View.VISIBLE;
        }

        // Commands are attached whenever the model or a full rebind is dirty; with a null model
        // each view receives a null command.
        if ((dirtyFlags & 0x40100L) != 0) {
            ViewBindingAdapter.clickCommand(this.layoutOne, allOrderCommand);
            ViewBindingAdapter.clickCommand(this.layoutTwo, allReturnCommand);
            ViewBindingAdapter.clickCommand(this.layoutThree, finishOrderCommand);
            ViewBindingAdapter.clickCommand(this.layoutFour, receiveOrderCommand);
            ViewBindingAdapter.clickCommand(this.layoutFive, sendOrderCommand);
            ViewBindingAdapter.clickCommand(this.mboundView5, firstTabCommand);
            ViewBindingAdapter.clickCommand(this.mboundView8, secondTabCommand);
            ViewBindingAdapter.clickCommand(this.containerLayout, presellCommand);
            ViewBindingAdapter.clickCommand(this.layoutSeven, returningOrderCommand);
            ViewBindingAdapter.clickCommand(this.layoutEight, pendingOrderCommand);
            ViewBindingAdapter.clickCommand(this.layoutNine, readySendOrderCommand);
        }
        // Each tile text is written only when its own mask matched, so a single property change
        // touches a single TextView.
        if ((dirtyFlags & 0x48103L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, allOrderNumText);
        }
        if ((dirtyFlags & 0x60103L) != 0) {
            TextViewBindingAdapter.setText(this.textTwo, allReturnOrderNumText);
        }
        if ((dirtyFlags & 0x44103L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, finishOrderNumText);
        }
        if ((dirtyFlags & 0x42103L) != 0) {
            TextViewBindingAdapter.setText(this.textFour, receiveOrderNumText);
        }
        if ((dirtyFlags & 0x41103L) != 0) {
            TextViewBindingAdapter.setText(this.textFive, sendOrderNumText);
        }
        // All color and background updates for both tabs and their badges happen together, because
        // they all derive from the one expanded flag. Plain colors are wrapped as drawables to be
        // used as backgrounds.
        if ((dirtyFlags & 0x40180L) != 0) {
            this.mboundView10.setTextColor(secondTabCountColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, secondTabCountBg);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, Converters.convertColorToDrawable(firstTabBgColor));
            this.mboundView6.setTextColor(firstTabTitleColor);
            this.mboundView7.setTextColor(firstTabCountColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, firstTabCountBg);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(secondTabBgColor));
            this.mboundView9.setTextColor(secondTabTitleColor);
        }
        // The second badge's text and visibility are applied together, so a "0" text is set but
        // hidden.
        if ((dirtyFlags & 0x40140L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, secondTabCount);
            this.mboundView10.setVisibility(secondTabCountVisibility);
        }
        // All eight arrow images share one visibility value.
        if ((dirtyFlags & 0x40120L) != 0) {
            this.mboundView12.setVisibility(arrowVisibility);
            this.mboundView15.setVisibility(arrowVisibility);
            this.mboundView18.setVisibility(arrowVisibility);
            this.mboundView21.setVisibility(arrowVisibility);
            this.mboundView24.setVisibility(arrowVisibility);
            this.mboundView27.setVisibility(arrowVisibility);
            this.mboundView30.setVisibility(arrowVisibility);
            this.mboundView33.setVisibility(arrowVisibility);
        }
        // The placeholder and the tab bar always receive opposite visibilities from the same flag.
        if ((dirtyFlags & 0x40104L) != 0) {
            this.mboundView3.setVisibility(placeholderVisibility);
            this.mboundView4.setVisibility(tabBarVisibility);
        }
        if ((dirtyFlags & 0x40110L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, firstTabCount);
            this.mboundView7.setVisibility(firstTabCountVisibility);
        }
        // The presell container both carries the presell click command and follows the style's
        // presell visibility.
        if ((dirtyFlags & 0x40108L) != 0) {
            this.containerLayout.setVisibility(presellVisibility);
        }
        // The remaining four tiles (pre-order sale, returning, pending, ready to send) follow the
        // same per-mask rule as the first five.
        if ((dirtyFlags & 0x40303L) != 0) {
            TextViewBindingAdapter.setText(this.textSix, preOrderSaleNumText);
        }
        if ((dirtyFlags & 0x50103L) != 0) {
            TextViewBindingAdapter.setText(this.textSeven, returningOrderNumText);
        }
        if ((dirtyFlags & 0x40503L) != 0) {
            TextViewBindingAdapter.setText(this.textEight, pendingOrderNumText);
        }
        if ((dirtyFlags & 0x40903L) != 0) {
            TextViewBindingAdapter.setText(this.textNine, readySendOrderNumText);
        }
    }
}
