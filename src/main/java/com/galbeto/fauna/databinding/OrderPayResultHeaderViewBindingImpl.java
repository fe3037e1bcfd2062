/*
 * Binds an order-payment result header layout to an OrderPayResultHeaderModel: texts, an icon,
 * visibilities, three click commands and an ad banner. Changes are tracked as bits in mDirtyFlags.
 * setModel and invalidateAll set whole-model bits, and each observable the model exposes sets its
 * own bit through onFieldChange. The binding framework then calls executeBindings. It snapshots
 * and clears the bits, reads only the model values whose bits are set, re-registers listeners on
 * the observables it read, and pushes those values into the matching views. Four texts fall back
 * to string resources when their observable holds null.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultHeaderModel;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

/**
 * Concrete binding for the header layout: it owns the dirty-bit bookkeeping and the view updates
 * that the abstract OrderPayResultHeaderViewBinding declares.
 */
public class OrderPayResultHeaderViewBindingImpl extends OrderPayResultHeaderViewBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings gets null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression are found through this table rather than by
     * binding tags. It maps them to slots 16 to 19 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers must agree with the indexes the constructor reads: 16 is
        // firstPaymentDate, 17 shouldPay, 18 orderMoney and 19 overdueMoney.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.first_payment_date, 16);
        sViewsWithIds.put(com.galbeto.fauna.R.id.should_pay, 17);
        sViewsWithIds.put(com.galbeto.fauna.R.id.order_money, 18);
        sViewsWithIds.put(com.galbeto.fauna.R.id.overdue_money, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills a 20-slot array. Slots 0 to 15 come from
     * binding tags and 16 to 19 from sViewsWithIds, and the array is then handed to the private
     * constructor.
     */
    public OrderPayResultHeaderViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 16 as the local field count, which is the number of observable slots that
     * updateRegistration and onFieldChange use (ids 0 to 15). The casts must follow the parameter
     * order of the superclass constructor, not the slot order.
     */
    private OrderPayResultHeaderViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.galbeto.fauna.convenientbanner.ConvenientBanner) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate each bound view, so those tags do not
        // stay on the views afterwards.
        this.titleBtn.setTag(null);
        this.checkOrderLayout.setTag(null);
        this.homePageLayout.setTag(null);
        this.bannerView.setTag(null);
        this.iconLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iconView.setTag(null);
        this.badgeTv.setTag(null);
        this.subtitleBtn.setTag(null);
        this.backBtn.setTag(null);
        this.firstPaymentTv.setTag(null);
        this.stageRepayTv.setTag(null);
        this.orderAmountTv.setTag(null);
        this.lateFeeTv.setTag(null);
        this.underlineTv.setTag(null);
        this.tipTv.setTag(null);
        // setRootTag runs before invalidateAll. This way the root already points at this binding
        // when the first rebind is requested, and invalidateAll makes that first pass write every
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 17 (the null-mapped flag) and overwrites any other pending bits. Nothing is
     * lost, because every block in executeBindings tests a mask that contains 0x30000. For
     * example, 0x20000 & 0x30004 is non-zero, so the title is rebound along with everything else.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set, including the leftover branch bits. The check is
     * made under the same lock that executeBindings uses to clear the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted and routed to setModel. Any other id leaves the binding
     * unchanged and returns false, so the caller can tell the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultHeaderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model and sets flag 16; listeners on the old model's observables are not
     * removed here. They are swapped on the next executeBindings, when updateRegistration is
     * called with the new model's observables or with null.
     */
    @Override
    public void setModel(@Nullable com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultHeaderModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        // Notifies property id 6 before requesting the rebind, so observers of this binding hear
        // of the new model even though the views update later.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * The listener registered by updateRegistration calls this with the slot id it was registered
     * under. The switch must stay in step with those ids in executeBindings: slot 3, for instance,
     * is the ObservableInt read from viewStyle.feeInfoVisibility. A true return tells the
     * framework to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelOrderAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelFirstPayment((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelUnderlineVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelPaymentVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelPadding((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeModelLateFee((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelStageRepayText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelBannerCreator((android.databinding.ObservableField<com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator>) object, fieldId);
            case 11 :
                return onChangeModelIconVisibility((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeModelAds((android.databinding.ObservableList<com.galbeto.fauna.api.entity.AdInfo>) object, fieldId);
            case 13 :
                return onChangeModelBadgeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeModelBannerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeModelBannerParams((android.databinding.ObservableField<android.widget.LinearLayout.LayoutParams>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the sixteen handlers follows this pattern. Only fieldId 0, the whole-value change an
     * observable field reports, is acted on, by OR-ing that slot's bit into mDirtyFlags. For
     * example, a change on slot 0 adds 0x1, and the next executeBindings rereads
     * model.interestFeeLabel and rewrites orderAmountTv alone.
     */
    private boolean onChangeModelOrderAmount(android.databinding.ObservableField<java.lang.String> ModelOrderAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFirstPayment(android.databinding.ObservableField<java.lang.String> ModelFirstPayment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUnderlineVisibility(android.databinding.ObservableInt ModelUnderlineVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(android.databinding.ObservableField<java.lang.String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPaymentVisibility(android.databinding.ObservableInt ModelPaymentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPadding(android.databinding.ObservableInt ModelPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> ModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLateFee(android.databinding.ObservableField<java.lang.String> ModelLateFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStageRepayText(android.databinding.ObservableField<java.lang.String> ModelStageRepayText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBannerCreator(android.databinding.ObservableField<com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator> ModelBannerCreator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIconVisibility(android.databinding.ObservableInt ModelIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAds(android.databinding.ObservableList<com.galbeto.fauna.api.entity.AdInfo> ModelAds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBadgeText(android.databinding.ObservableField<java.lang.String> ModelBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBannerVisibility(android.databinding.ObservableInt ModelBannerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBannerParams(android.databinding.ObservableField<android.widget.LinearLayout.LayoutParams> ModelBannerParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. It snapshots the dirty bits, reads every dirty model value into
     * locals, then applies null fallbacks and writes only the views whose masks match. Each mask
     * is the view's own bit OR 0x30000, so a new model or invalidateAll refreshes every view,
     * while a single observable change touches one view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so a setModel call during the pass cannot mix
        // values from two models.
        OrderPayResultHeaderModel model = mModel;
        String orderAmountGet = null;
        boolean orderAmountIsNull = false;
        String firstPaymentGet = null;
        boolean firstPaymentIsNull = false;
        ReplyCommand viewCommandBackCommand = null;
        ReplyCommand viewCommandHomePageCommand = null;
        ReplyCommand viewCommandCheckOrderCommand = null;
        String titleGet = null;
        String subtitleGet = null;
        Drawable iconGet = null;
        String lateFeeGet = null;
        boolean lateFeeIsNull = false;
        String stageRepayTextGet = null;
        boolean stageRepayTextIsNull = false;
        String badgeTextGet = null;
        int underlineVisibilityGet = 0;
        int paymentVisibilityGet = 0;
        int paddingGet = 0;
        CBViewHolderCreator bannerCreatorGet = null;
        ObservableList<AdInfo> viewStyleAds = null;
        LinearLayout.LayoutParams bannerParamsGet = null;
        int iconVisibilityGet = 0;
        int bannerVisibilityGet = 0;

        // 0x3ffff covers flags 0 to 17. When none of those is set, the read phase is skipped and
        // only the branch bits decide the writes below.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Fed by model.interestFeeLabel. The null result is kept both as a boolean and as
            // branch bit 24 or 25 in the local flags, and the write phase later picks the resource
            // fallback from the boolean.
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableField<String> modelOrderAmount = null;
                if (model != null) {
                    // read model.orderAmount
                    modelOrderAmount = model.interestFeeLabel;
                }
                // Registers the listener for slot 0 on the observable just read and drops any
                // listener on a previous one. Passing null, as happens with a null model,
                // unregisters the slot.
                updateRegistration(0, modelOrderAmount);
                if (modelOrderAmount != null) {
                    orderAmountGet = modelOrderAmount.get();
                }
                orderAmountIsNull = orderAmountGet == null;
                // For example, a null label sets 33554432L (bit 25) and a non-null one sets
                // 16777216L (bit 24), matching flags 24-25 in the flag mapping.
                dirtyFlags |= orderAmountIsNull ? 33554432L : 16777216L;
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                ObservableField<String> modelFirstPayment = null;
                if (model != null) {
                    // read model.firstPayment
                    modelFirstPayment = model.totalLabel;
                }
                updateRegistration(1, modelFirstPayment);
                if (modelFirstPayment != null) {
                    firstPaymentGet = modelFirstPayment.get();
                }
                firstPaymentIsNull = firstPaymentGet == null;
                dirtyFlags |= firstPaymentIsNull ? 524288L : 262144L;
            }
            // The three commands are plain fields of command2 and are not observed. Replacing them
            // inside an existing command2 therefore has no effect until setModel or invalidateAll
            // sets flag 16 or 17.
            if ((dirtyFlags & 0x30000L) != 0) {
                OrderPayResultHeaderModel.Command modelViewCommand = null;
                if (model != null) {
                    // read model.viewCommand
                    modelViewCommand = model.command2;
                }
                // With a null model or null command2, all three commands stay null and null is
                // passed to clickCommand for each view.
                if (modelViewCommand != null) {
                    viewCommandBackCommand = modelViewCommand.goToStores;
                    viewCommandHomePageCommand = modelViewCommand.backToMain;
                    viewCommandCheckOrderCommand = modelViewCommand.checkOrders;
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                ObservableField<String> modelTitle = null;
                if (model != null) {
                    // read model.title
                    modelTitle = model.checkOrderText;
                }
                updateRegistration(2, modelTitle);
                if (modelTitle != null) {
                    titleGet = modelTitle.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                ObservableField<String> modelSubtitle = null;
                if (model != null) {
                    // read model.subtitle
                    modelSubtitle = model.backMainPageText;
                }
                updateRegistration(4, modelSubtitle);
                if (modelSubtitle != null) {
                    subtitleGet = modelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                ObservableField<Drawable> modelIcon = null;
                if (model != null) {
                    // read model.icon
                    modelIcon = model.statusIcon;
                }
                updateRegistration(7, modelIcon);
                if (modelIcon != null) {
                    iconGet = modelIcon.get();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                ObservableField<String> modelLateFee = null;
                if (model != null) {
                    // read model.lateFee
                    modelLateFee = model.overdueFeeLabel;
                }
                updateRegistration(8, modelLateFee);
                if (modelLateFee != null) {
                    lateFeeGet = modelLateFee.get();
                }
                lateFeeIsNull = lateFeeGet == null;
                dirtyFlags |= lateFeeIsNull ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableField<String> modelStageRepayText = null;
                if (model != null) {
                    // read model.stageRepayText
                    modelStageRepayText = model.interestFreeDateLabel;
                }
                updateRegistration(9, modelStageRepayText);
                if (modelStageRepayText != null) {
                    stageRepayTextGet = modelStageRepayText.get();
                }
                // stageRepayText comes from model.interestFreeDateLabel. A null value sets bit 21
                // and a non-null one sets bit 20.
                stageRepayTextIsNull = stageRepayTextGet == null;
                dirtyFlags |= stageRepayTextIsNull ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                ObservableField<String> modelBadgeText = null;
                if (model != null) {
                    // read model.badgeText
                    modelBadgeText = model.statusMessage;
                }
                updateRegistration(13, modelBadgeText);
                if (modelBadgeText != null) {
                    badgeTextGet = modelBadgeText.get();
                }
            }
            // 0x3dc68 is the OR of every viewStyle-backed bit (0x8, 0x20, 0x40, 0x400, 0x800,
            // 0x1000, 0x4000, 0x8000) with 0x30000. viewStyle is fetched once for all of them, and
            // it is itself never registered, so replacing model.viewStyle is only picked up
            // through flag 16 or 17.
            if ((dirtyFlags & 0x3dc68L) != 0) {
                OrderPayResultHeaderModel.ViewStyle modelViewStyle = null;
                if (model != null) {
                    // read model.viewStyle
                    modelViewStyle = model.viewStyle;
                }
                // The ObservableInt defaults stay 0 when viewStyle or the field is null. Since
                // View.VISIBLE is 0, a missing model leaves the affected views visible.
                if ((dirtyFlags & 0x30008L) != 0) {
                    ObservableInt underlineVisibility = null;
                    if (modelViewStyle != null) {
                        underlineVisibility = modelViewStyle.feeInfoVisibility;
                    }
                    updateRegistration(3, underlineVisibility);
                    if (underlineVisibility != null) {
                        underlineVisibilityGet = underlineVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x30020L) != 0) {
                    ObservableInt paymentVisibility = null;
                    if (modelViewStyle != null) {
                        paymentVisibility = modelViewStyle.storeEntryVisibility;
                    }
                    updateRegistration(5, paymentVisibility);
                    if (paymentVisibility != null) {
                        paymentVisibilityGet = paymentVisibility.get();
                    }
                }
                // The local named padding holds viewStyle.frozenInfoVisibility and later sets the
                // visibility of tipTv.
                if ((dirtyFlags & 0x30040L) != 0) {
                    ObservableInt padding = null;
                    if (modelViewStyle != null) {
                        padding = modelViewStyle.frozenInfoVisibility;
                    }
                    updateRegistration(6, padding);
                    if (padding != null) {
                        paddingGet = padding.get();
                    }
                }
                // The creator, the ad list and the layout params are read and re-registered
                // together under slots 10, 12 and 15. A change to any one of them (0x400, 0x1000
                // or 0x8000) rebuilds the banner with all three current values.
                if ((dirtyFlags & 0x39400L) != 0) {
                    ObservableField<CBViewHolderCreator> bannerCreator = null;
                    ObservableField<LinearLayout.LayoutParams> bannerParams = null;
                    if (modelViewStyle != null) {
                        bannerCreator = modelViewStyle.holderCreator;
                        viewStyleAds = modelViewStyle.adList;
                        bannerParams = modelViewStyle.bannerLayoutParams;
                    }
                    updateRegistration(10, bannerCreator);
                    updateRegistration(12, viewStyleAds);
                    updateRegistration(15, bannerParams);
                    if (bannerCreator != null) {
                        bannerCreatorGet = bannerCreator.get();
                    }
                    if (bannerParams != null) {
                        bannerParamsGet = bannerParams.get();
                    }
                }
                if ((dirtyFlags & 0x30800L) != 0) {
                    ObservableInt iconVisibility = null;
                    if (modelViewStyle != null) {
                        iconVisibility = modelViewStyle.repayInfoVisibility;
                    }
                    updateRegistration(11, iconVisibility);
                    if (iconVisibility != null) {
                        iconVisibilityGet = iconVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x34000L) != 0) {
                    ObservableInt bannerVisibility = null;
                    if (modelViewStyle != null) {
                        bannerVisibility = modelViewStyle.adVisibility;
                    }
                    updateRegistration(14, bannerVisibility);
                    if (bannerVisibility != null) {
                        bannerVisibilityGet = bannerVisibility.get();
                    }
                }
            }
        }
        // a missing text falls back to the default label of its view
        if ((dirtyFlags & 0x30002L) != 0) {
            // Only null triggers the substitute string. Any non-null value, whatever its content,
            // is shown as given.
            if (firstPaymentIsNull) {
                firstPaymentGet = this.firstPaymentTv.getResources().getString(com.galbeto.fauna.R.string.payment_for_the_first_time);
            }
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            if (stageRepayTextIsNull) {
                stageRepayTextGet = this.stageRepayTv.getResources().getString(com.galbeto.fauna.R.string.stage_should_repay);
            }
        }
        String lateFeeText = null;
        if ((dirtyFlags & 0x30100L) != 0) {
            // lateFee comes from model.overdueFeeLabel. If it holds null, lateFeeTv shows
            // R.string.late_fee; otherwise it shows the label's own text.
            lateFeeText = lateFeeIsNull ? this.lateFeeTv.getResources().getString(com.galbeto.fauna.R.string.late_fee) : lateFeeGet;
        }
        String orderAmountText = null;
        if ((dirtyFlags & 0x30001L) != 0) {
            // If model.interestFeeLabel holds null, orderAmountTv shows R.string.order_amount;
            // otherwise it shows the label's own text.
            orderAmountText = orderAmountIsNull ? this.orderAmountTv.getResources().getString(com.galbeto.fauna.R.string.order_amount) : orderAmountGet;
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.titleBtn, titleGet);
        }
        // All three click targets are rebound together, and only when the model is replaced or
        // everything is invalidated. backBtn runs goToStores, homePageLayout runs backToMain and
        // checkOrderLayout runs checkOrders.
        if ((dirtyFlags & 0x30000L) != 0) {
            ViewBindingAdapter.clickCommand(this.checkOrderLayout, viewCommandCheckOrderCommand);
            ViewBindingAdapter.clickCommand(this.homePageLayout, viewCommandHomePageCommand);
            ViewBindingAdapter.clickCommand(this.backBtn, viewCommandBackCommand);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // Visibility is set before setPages, and from its own bit 14, so hiding or showing the
            // banner does not rebuild its pages.
            this.bannerView.setVisibility(bannerVisibilityGet);
        }
        if ((dirtyFlags & 0x39400L) != 0) {
            // Passes the banner creator, the ad list, the constant 5000 and the layout params to
            // the project's banner adapter. The list is passed as the observable itself, not as a
            // copy read with get().
            com.galbeto.fauna.util.mvvmtool.convenientbanner.ViewBindingAdapter.setPages(this.bannerView, bannerCreatorGet, viewStyleAds, 5000, bannerParamsGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.iconLayout.setVisibility(iconVisibilityGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            TextViewBindingAdapter.setText(this.badgeTv, badgeTextGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleBtn, subtitleGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            // backBtn's visibility comes from viewStyle.storeEntryVisibility through the local
            // named paymentVisibilityGet.
            this.backBtn.setVisibility(paymentVisibilityGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            TextViewBindingAdapter.setText(this.firstPaymentTv, firstPaymentGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            TextViewBindingAdapter.setText(this.stageRepayTv, stageRepayTextGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.orderAmountTv, orderAmountText);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            TextViewBindingAdapter.setText(this.lateFeeTv, lateFeeText);
        }
        // underlineTv's visibility comes from viewStyle.feeInfoVisibility.
        if ((dirtyFlags & 0x30008L) != 0) {
            this.underlineTv.setVisibility(underlineVisibilityGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            this.tipTv.setVisibility(paddingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.orderAmount
        flag 1 (0x2L): model.firstPayment
        flag 2 (0x4L): model.title
        flag 3 (0x8L): model.viewStyle.underlineVisibility
        flag 4 (0x10L): model.subtitle
        flag 5 (0x20L): model.viewStyle.paymentVisibility
        flag 6 (0x40L): model.viewStyle.padding
        flag 7 (0x80L): model.icon
        flag 8 (0x100L): model.lateFee
        flag 9 (0x200L): model.stageRepayText
        flag 10 (0x400L): model.viewStyle.bannerCreator
        flag 11 (0x800L): model.viewStyle.iconVisibility
        flag 12 (0x1000L): model.viewStyle.ads
        flag 13 (0x2000L): model.badgeText
        flag 14 (0x4000L): model.viewStyle.bannerVisibility
        flag 15 (0x8000L): model.viewStyle.bannerParams
        flag 16 (0x10000L): model
        flag 17 (0x20000L): null
        flags 18-19: model.firstPayment.get() == null
        flags 20-21: model.stageRepayText.get() == null
        flags 22-23: model.lateFee.get() == null
        flags 24-25: model.orderAmount.get() == null
    flag mapping end*/
}
