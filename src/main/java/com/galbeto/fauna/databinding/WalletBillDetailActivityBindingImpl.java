/*
 * Pushes the fields of a WalletTradeInfo into the bill detail views and keeps an included
 * loading_error binding in step with it. Setting the trade or invalidating the binding records
 * bits in dirtyFlags under a lock and requests a rebind. executeBindings later snapshots and
 * clears those bits, derives display values such as the signed amount, status wording, colours and
 * visibilities, and writes them to the views in one pass. Derived results are tracked by extra
 * bits in a local copy of the flags, so each intermediate value is read only when the branch that
 * needs it was chosen. The included binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.WalletTradeInfo;

public class WalletBillDetailActivityBindingImpl extends WalletBillDetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        // The included loading_error layout sits inside the view at slot 1 and its binding goes to
        // slot 11 of the 21-slot array, which the constructor casts to LoadingErrorBinding.
        includedLayouts.setIncludes(1, new String[]{"loading_error"}, new int[]{11}, new int[]{R.layout.loading_error});

        // Maps view ids to slots 12 to 20 for views found by id rather than by tag; the private
        // constructor reads these slots by index, so a changed number here must be matched there.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.title, 12);
        viewIdsMap.put(com.yalantis.ucrop.R.id.container, 13);
        viewIdsMap.put(R.id.trade_type_img, 14);
        viewIdsMap.put(R.id.trade_type_text, 15);
        viewIdsMap.put(R.id.card_info, 16);
        viewIdsMap.put(R.id.icon_1, 17);
        viewIdsMap.put(R.id.text_1, 18);
        viewIdsMap.put(R.id.icon_2, 19);
        viewIdsMap.put(R.id.text_2, 20);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final RelativeLayout contentRoot;

    /**
     * Binding of the included loading_error layout; invalidation, lifecycle owner and execution
     * are all passed on to it.
     */
    @Nullable
    private final LoadingErrorBinding loadingErrorBinding;

    @NonNull
    private final LinearLayout bottomLayout;

    @NonNull
    private final View dividerView;

    public WalletBillDetailActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings walks the root view and fills a 21-element array, one entry per tagged view,
        // id-mapped view or included binding, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdsMap));
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object data) {
        // 72 is the id this binding uses for tradeInfo, the same one setTradeInfo reports through
        // notifyPropertyChanged; any other id returns false so the caller knows the variable is
        // not part of this layout, and data of another type fails the cast.
        if (72 == fieldId) {
            setTradeInfo((WalletTradeInfo) data);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.loadingErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops earlier bits, because bit 2 alone makes
            // executeBindings recompute every value.
            dirtyFlags = 2L;
        }
        this.loadingErrorBinding.invalidateAll();
        requestRebind();
    }

    private WalletBillDetailActivityBindingImpl(@Nullable DataBindingComponent component,
        @NonNull View root, Object[] bindings) {
        super(component, root, 0, (android.widget.TextView) bindings[16],
            (android.widget.LinearLayout) bindings[13], (android.widget.ImageView) bindings[17],
            (android.widget.ImageView) bindings[19], (android.widget.ImageView) bindings[7],
            (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[18],
            (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[8],
            (com.galbeto.fauna.widget.CommonTitleBar) bindings[12],
            (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10],
            (android.widget.ImageView) bindings[14], (android.widget.TextView) bindings[15]);
        this.tradeTypeIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentRoot = (android.widget.RelativeLayout) bindings[1];
        this.contentRoot.setTag(null);
        this.loadingErrorBinding = (LoadingErrorBinding) bindings[11];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.loadingErrorBinding);

        this.bottomLayout = (android.widget.LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.reasonLayout.setTag(null);
        this.reasonText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.remarkText.setTag(null);
        this.timeText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full bind, so the views are filled for a null trade even before any setter call.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTradeInfo(@Nullable WalletTradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
        synchronized(this) {
            // Bit 1 marks a trade change; OR-ing keeps a pending full-invalidation bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        // requestRebind schedules executeBindings for later instead of running it here, so several
        // setter calls in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a setter running during this pass marks new
        // work for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WalletTradeInfo tradeInfo = this.tradeInfo;
        // Bits 0x1 and 0x2 mean the trade info changed or everything was invalidated;
        // the higher bits select which expressions below have to be evaluated.
        long dirtyFlags1 = dirtyFlags & 0x3L;
        boolean inProgress = false;
        boolean tradeInfoNotNull;
        CharSequence timeTextValue;
        // When tradeInfo is not null the bits that read its fields are set; otherwise the
        // complementary bits are set and those values fall back to false or an empty string.
        if (dirtyFlags1 != 0) {
            String tradeInfoCreateTimeStr = null;
            if (tradeInfo != null) {
                tradeInfoCreateTimeStr = tradeInfo.createTimeStr;
            }
            tradeInfoNotNull = (tradeInfo) != (null);
            if(dirtyFlags1 != 0) {
                if(tradeInfoNotNull) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000000L;
                }
            }
            // Prefixes the trading-time label to createTimeStr; this runs for any trade change,
            // even with a null trade.
            timeTextValue = TextUtils.concat(timeText.getResources().getString(R.string.trading_time_with_colon), tradeInfoCreateTimeStr);
        } else {
            timeTextValue = null;
            tradeInfoNotNull = false;
        }
        String tradeInfoTradeType = null;
        boolean hasTradeType = false;
        if ((dirtyFlags & 0x2000L) != 0) {
            if (tradeInfo != null) {
                tradeInfoTradeType = tradeInfo.tradeType;
            }
            // Only null is tested here, so an empty tradeType still counts as present, unlike
            // reasonType, status and remark, which must be non-empty.
            hasTradeType = (tradeInfoTradeType) != (null);
        }
        String tradeInfoTradeReasonType = null;
        boolean hasReasonType = false;
        if ((dirtyFlags & 0x80L) != 0) {
            if (tradeInfo != null) {
                tradeInfoTradeReasonType = tradeInfo.tradeReasonType;
            }
            hasReasonType = !TextUtils.isEmpty(tradeInfoTradeReasonType);
        }
        boolean hasRemark = false;
        CharSequence remarkTextValue = null;
        if ((dirtyFlags & 0x200008000L) != 0) {
            String tradeInfoRemark = null;
            if (tradeInfo != null) {
                tradeInfoRemark = tradeInfo.remark;
            }
            if((dirtyFlags & 0x8000L) != 0) {
                hasRemark = !TextUtils.isEmpty(tradeInfoRemark);
            }
            if((dirtyFlags & 0x200000000L) != 0) {
                remarkTextValue = TextUtils.concat(remarkText.getResources().getString(R.string.trading_note_with_colon), tradeInfoRemark);
            }
        }
        String tradeInfoStatus = null;
        boolean hasStatus = false;
        if ((dirtyFlags & 0x200L) != 0) {
            if (tradeInfo != null) {
                tradeInfoStatus = tradeInfo.status;
            }
            hasStatus = !TextUtils.isEmpty(tradeInfoStatus);
        }
        int textRemarkVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Forces every flag to false when there is no trade; the true or false bits chosen
            // next decide which string comparisons below run.
            hasReasonType = (tradeInfoNotNull) ? (hasReasonType) : (false);
            hasStatus = (tradeInfoNotNull) ? (hasStatus) : (false);
            hasTradeType = (tradeInfoNotNull) ? (hasTradeType) : (false);
            hasRemark = (tradeInfoNotNull) ? (hasRemark) : (false);
            remarkTextValue = (tradeInfoNotNull) ? (remarkTextValue) : ("");
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasReasonType ? (0x2000000L) : (0x1000000L);
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasStatus ? (0x800L) : (0x400L);
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasTradeType ? (0x20000000L) : (0x10000000L);
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasRemark ? (0x200000L) : (0x100000L);
            }
            // The remark row is visible only for a non-empty remark, otherwise GONE so it takes no
            // space.
            textRemarkVisibility = (hasRemark) ? (View.VISIBLE) : (View.GONE);
        } else {
            remarkTextValue = null;
            hasTradeType = false;
            hasStatus = false;
            hasReasonType = false;
        }
        boolean tradeInfoIsInTrade = false;
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (tradeInfo != null) {
                // read tradeInfo.tradeType
                tradeInfoTradeType = tradeInfo.tradeType;
            }
            // An incoming trade is one whose tradeType is exactly "in"; TextUtils.equals treats
            // one null as unequal.
            tradeInfoIsInTrade = TextUtils.equals("in", tradeInfoTradeType);
        }
        boolean tradeInfoIsTx = false;
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (tradeInfo != null) {
                // read tradeInfo.tradeReasonType
                tradeInfoTradeReasonType = tradeInfo.tradeReasonType;
            }
            tradeInfoIsTx = TextUtils.equals("tx", tradeInfoTradeReasonType);
        }
        boolean valueStatusPending = false;
        if ((dirtyFlags & 0x800L) != 0) {
            if (tradeInfo != null) {
                // read tradeInfo.status
                tradeInfoStatus = tradeInfo.status;
            }
            valueStatusPending = TextUtils.equals("pending", tradeInfoStatus);
        }
        Drawable tradeTypeIconDrawable = null;
        int dividerColor = 0;
        int reasonTextColor = 0;
        int reasonLayoutVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // showPending follows the status alone: status "pending" gives the gray icon, black_5
            // divider and black_12 reason text, any other status the blue ones, whatever the
            // reason type.
            boolean showPending = (hasStatus) ? (valueStatusPending) : (false);
            tradeInfoIsTx = (hasReasonType) ? (tradeInfoIsTx) : (false);
            tradeInfoIsInTrade = (hasTradeType) ? (tradeInfoIsInTrade) : (false);
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showPending ? (0x8L | 0x80000L | 0x800000L) : (0x4L | 0x40000L | 0x400000L);
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= tradeInfoIsTx ? (0x20L | 0x8000000L) : (0x10L | 0x4000000L);
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= tradeInfoIsInTrade ? (0x20000L) : (0x10000L);
            }
            tradeTypeIconDrawable = getDrawableFromResource(tradeTypeIcon, showPending ? R.drawable.icon_wallet_bill_gray : R.drawable.icon_wallet_bill_blue);
            dividerColor = showPending ? getColorFromResource(dividerView, R.color.black_5) : getColorFromResource(dividerView, R.color.blue_2);
            reasonTextColor = getColorFromResource(reasonText, showPending ? R.color.black_12 : R.color.blue_2);
            // The reason row appears only for reason type "tx".
            reasonLayoutVisibility = tradeInfoIsTx ? View.VISIBLE : View.GONE;
        } else {
            tradeInfoIsInTrade = false;
            tradeInfoIsTx = false;
        }
        // Starts from the earlier status check so the variable always has a value; it is
        // recomputed when the tx bit 0x20 is set.
        boolean txPending = valueStatusPending;
        if ((dirtyFlags & 0x20L) != 0) {
            if (tradeInfo != null) {
                // read tradeInfo.status
                tradeInfoStatus = tradeInfo.status;
            }
            txPending = TextUtils.equals("pending", tradeInfoStatus);
        }
        CharSequence minusAmountText = null;
        CharSequence plusAmountText = null;
        // Builds only the signed amount that the in/out choice selected: bit 0x20000 gives a plus
        // sign, bit 0x10000 a minus sign.
        if ((dirtyFlags & 0x30000L) != 0) {
            String tradeInfoTradeAmountStr = null;
            if (tradeInfo != null) {
                // read tradeInfo.tradeAmountStr
                tradeInfoTradeAmountStr = tradeInfo.tradeAmountStr;
            }
            if((dirtyFlags & 0x10000L) != 0) {
                minusAmountText = TextUtils.concat("-", tradeInfoTradeAmountStr);
            }
            if((dirtyFlags & 0x20000L) != 0) {
                plusAmountText = TextUtils.concat("+", tradeInfoTradeAmountStr);
            }
        }
        CharSequence amountTextValue = null;
        String statusTextValue = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // only a pending "tx" trade is shown as in progress
            if (tradeInfoIsTx) {
                inProgress = txPending;
            }
            // Example: tradeType "in", reason "tx", status "pending" and amount "12.50" give
            // "+12.50" and the in-progress wording; tradeType "out" gives "-12.50", and a reason
            // other than "tx" reads as successful even when pending.
            amountTextValue = (tradeInfoIsInTrade) ? (plusAmountText) : (minusAmountText);
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= inProgress ? (0x80000000L) : (0x40000000L);
            }
            statusTextValue = statusText.getResources().getString(inProgress ? R.string.transaction_in_progress : R.string.successful_trade);
        }

        // When neither the trade changed nor a full invalidation happened, these views keep their
        // current content.
        if((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.tradeTypeIcon, tradeTypeIconDrawable);
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(dividerColor));
            this.reasonLayout.setVisibility(reasonLayoutVisibility);
            this.reasonText.setTextColor(reasonTextColor);
            TextViewBindingAdapter.setText(this.amountText, amountTextValue);
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
            this.remarkText.setVisibility(textRemarkVisibility);
            TextViewBindingAdapter.setText(this.remarkText, remarkTextValue);
            TextViewBindingAdapter.setText(this.timeText, timeTextValue);
        }
        // Runs the included binding's own pending work in the same pass, whether or not this
        // binding changed anything.
        ViewDataBinding.executeBindingsOn(this.loadingErrorBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, as the constructor passes zero local fields, so no
        // field change ever triggers a rebind here.
        return false;
    }
}
