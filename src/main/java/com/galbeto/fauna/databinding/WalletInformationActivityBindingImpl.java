/*
 * Keeps the wallet information screen's views in step with a WalletInformationViewModel by
 * recording what changed in a bit mask and redrawing only the affected views. setViewModel and
 * invalidateAll set bits and ask for a rebind, and the four observable fields watched through
 * slots 0 to 3 set bits from onFieldChange. executeBindings later takes the mask under the lock,
 * clears it and reads the view model once. It then pushes texts, visibility, click commands and
 * refresh state to the views held in the base class. The mask mDirtyFlags is the only state shared
 * between these callers, and every access to it is synchronized on this binding.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletInformationViewModel;
import com.galbeto.fauna.api.entity.WalletAccountInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;

public class WalletInformationActivityBindingImpl extends WalletInformationActivityBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps these view ids to their slots in the bindings array, so mapBindings puts
        // setting_img at 13, yesterday_profit_layout at 14, all_profit_layout at 15 and chart at
        // 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_img, 13);
        sViewsWithIds.put(R.id.yesterday_profit_layout, 14);
        sViewsWithIds.put(R.id.all_profit_layout, 15);
        sViewsWithIds.put(R.id.chart, 16);
    }
    // dirty bits: 0x1-0x8 observed fields, 0x10 view model, 0x20 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 3 of the bindings array, kept here rather than in the base class; it receives the view
     * model's settingCommand as its click command.
     */
    @NonNull
    private final android.widget.RelativeLayout contentLayout2;

    /**
     * 17 is the size of the bindings array, one slot for each indexed view from 0 through 16.
     */
    public WalletInformationActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WalletInformationActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable-field slots, matching registration ids 0 to 3 in
        // executeBindings; the casts fix which array slot each base-class view comes from, so
        // moving a view in the layout means moving its index here too.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.github.mikephil.charting.charts.LineChart) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.galbeto.fauna.ptrview.PtrClassicFrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag each bound view carried in the layout, now that the views are held by
        // field.
        this.balanceText.setTag(null);
        this.incomeText.setTag(null);
        this.filterLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout2 = (android.widget.RelativeLayout) bindings[3];
        this.contentLayout2.setTag(null);
        this.timeLayout.setTag(null);
        this.inText.setTag(null);
        this.outText.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleBar.setTag(null);
        this.tipText.setTag(null);
        this.ratioText.setTag(null);
        this.summaryText.setTag(null);
        // Attaches this binding to the root view, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the mask with only the full-rebind bit rather than OR-ing it in, since 0x20 alone
     * passes every mask test in executeBindings (0x3f, 0x30, 0x3c, 0x34, 0x38, 0x31, 0x32);
     * requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending work, including the initial -1 value present before the
     * constructor's invalidateAll.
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
     * 83 is the id under which the view model is set; any other id leaves the binding untouched
     * and returns false, so the caller knows the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.wallet.viewModel.WalletInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model before setting bit 0x10, so the rebind it requests reads this model;
     * the old model's observable fields stay registered until executeBindings swaps them through
     * updateRegistration. notifyPropertyChanged reports the change under the same id 83 that
     * setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.WalletInformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 availableAmount, 1 overdueAmount, 2
     * viewStyle.emptyState, 3 viewStyle.overdueVisible. Returning true tells the caller a rebind
     * is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStringField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAmountField((android.databinding.ObservableField<java.math.BigDecimal>) object, fieldId);
            case 2 :
                return onChangeStyleField((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBoolField((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this slot's bit; any other id is ignored and reported as unhandled. The
     * three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeStringField(android.databinding.ObservableField<java.lang.String> StringField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountField(android.databinding.ObservableField<java.math.BigDecimal> AmountField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleField(android.databinding.ObservableBoolean StyleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoolField(android.databinding.ObservableBoolean BoolField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the mask inside one lock, so a change that arrives while views are being
     * updated sets fresh bits and triggers another pass instead of being lost. The model is read
     * once into a local so every value in this pass comes from the same object. All values are
     * computed first and written to views at the end, each write guarded by the same mask that
     * gated its computation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletInformationViewModel viewModel = mViewModel;
        ReplyCommand contentClickCommand;
        ReplyCommand topUpClickCommand;
        ReplyCommand billListClickCommand;
        ReplyCommand headerRefreshCommand;
        ReplyCommand withdrawClickCommand;
        String totalInterestRevenueAmountStr;
        String lastDayInterestRevenueAmountStr;
        boolean hasTotalInterest;
        boolean hasLastDayInterest;
        int timeLayoutVisibility;
        boolean hasIncome;
        String decimalText;
        String integerText;
        String incomeStr;
        boolean refreshFinished;
        // 0x3f covers the four field bits, the model bit and the full-rebind bit; with none of
        // them set, the else branch nulls every local and no view is written below.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The commands and accountInfo are plain fields, not observables, so they are only
            // reread when the model is replaced or everything is invalidated.
            long viewModelDirty = dirtyFlags & 0x30L;
            if (viewModelDirty != 0) {
                WalletAccountInfo accountInfo;
                if (viewModel != null) {
                    contentClickCommand = viewModel.settingCommand;
                    topUpClickCommand = viewModel.topUpCommand;
                    billListClickCommand = viewModel.billListCommand;
                    headerRefreshCommand = viewModel.refreshCommand;
                    accountInfo = viewModel.accountInfo;
                    withdrawClickCommand = viewModel.withdrawCommand;
                } else {
                    headerRefreshCommand = null;
                    accountInfo = null;
                    withdrawClickCommand = null;
                    contentClickCommand = null;
                    topUpClickCommand = null;
                    billListClickCommand = null;
                }
                if (accountInfo != null) {
                    totalInterestRevenueAmountStr = accountInfo.totalInterestRevenueAmountStr;
                    lastDayInterestRevenueAmountStr = accountInfo.lastDayInterestRevenueAmountStr;
                } else {
                    lastDayInterestRevenueAmountStr = null;
                    totalInterestRevenueAmountStr = null;
                }
                // TextUtils.isEmpty treats null and an empty string alike, so a null accountInfo
                // leaves both hasTotalInterest and hasLastDayInterest false.
                boolean totalInterestEmpty = TextUtils.isEmpty(totalInterestRevenueAmountStr);
                boolean lastDayInterestEmpty = TextUtils.isEmpty(lastDayInterestRevenueAmountStr);
                hasTotalInterest = !totalInterestEmpty;
                hasLastDayInterest = !lastDayInterestEmpty;
                if (viewModelDirty != 0) {
                    // Bits above 0x20 exist only in this local copy and choose which text is built
                    // later: 0x200 or 0x100 for the total amount, 0x80 or 0x40 for the last-day
                    // amount.
                    if (hasTotalInterest) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (hasLastDayInterest) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                headerRefreshCommand = null;
                lastDayInterestRevenueAmountStr = null;
                withdrawClickCommand = null;
                totalInterestRevenueAmountStr = null;
                contentClickCommand = null;
                topUpClickCommand = null;
                billListClickCommand = null;
                hasTotalInterest = false;
                hasLastDayInterest = false;
            }
            // 0x3c is set when emptyState, overdueVisible, the model or a full rebind changed;
            // viewStyle is reread each time and may be null.
            if ((dirtyFlags & 0x3cL) != 0) {
                WalletInformationViewModel.ViewStyle viewStyle;
                if (viewModel != null) {
                    viewStyle = viewModel.viewStyle;
                } else {
                    viewStyle = null;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    ObservableBoolean refreshFinishedField;
                    if (viewStyle != null) {
                        refreshFinishedField = viewStyle.emptyState;
                    } else {
                        refreshFinishedField = null;
                    }
                    // Points slot 2 at the current emptyState field so its later changes reach
                    // onChangeStyleField; with a null field the slot has nothing to watch.
                    updateRegistration(2, refreshFinishedField);
                    if (refreshFinishedField != null) {
                        // The value handed on is the negation of emptyState: true when the field
                        // holds false, and false when there is no field.
                        refreshFinished = !refreshFinishedField.get();
                    } else {
                        refreshFinished = false;
                    }
                } else {
                    refreshFinished = false;
                }
                long timeLayoutDirty = dirtyFlags & 0x38L;
                if (timeLayoutDirty != 0) {
                    ObservableBoolean timeLayoutVisibleField;
                    if (viewStyle != null) {
                        timeLayoutVisibleField = viewStyle.overdueVisible;
                    } else {
                        timeLayoutVisibleField = null;
                    }
                    updateRegistration(3, timeLayoutVisibleField);
                    boolean timeLayoutVisible;
                    if (timeLayoutVisibleField != null) {
                        timeLayoutVisible = timeLayoutVisibleField.get();
                    } else {
                        timeLayoutVisible = false;
                    }
                    if (timeLayoutDirty != 0) {
                        dirtyFlags |= timeLayoutVisible ? 0x2000L : 0x1000L;
                    }
                    // GONE rather than INVISIBLE, so a hidden timeLayout gives up its space; a
                    // missing field also hides it.
                    if (!timeLayoutVisible) {
                        timeLayoutVisibility = View.GONE;
                    } else {
                        timeLayoutVisibility = View.VISIBLE;
                    }
                } else {
                    // This 0 is only a placeholder, because setVisibility runs under the 0x38
                    // test, which is false whenever this branch is taken.
                    timeLayoutVisibility = 0;
                }
            } else {
                timeLayoutVisibility = 0;
                refreshFinished = false;
            }
            // 0x31 means availableAmount itself, the model or a full rebind changed.
            long incomeDirty = dirtyFlags & 0x31L;
            if (incomeDirty != 0) {
                ObservableField<String> incomeField;
                if (viewModel != null) {
                    incomeField = viewModel.availableAmount;
                } else {
                    incomeField = null;
                }
                updateRegistration(0, incomeField);
                if (incomeField != null) {
                    incomeStr = incomeField.get();
                } else {
                    incomeStr = null;
                }
                // Example: availableAmount holding "12.50" sets 0x800 and the income text is built
                // from it; null or "" sets 0x400, and a "0.00" amount is shown instead.
                hasIncome = !TextUtils.isEmpty(incomeStr);
                if (incomeDirty != 0) {
                    if (hasIncome) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                incomeStr = null;
                hasIncome = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<BigDecimal> amountField;
                if (viewModel != null) {
                    amountField = viewModel.overdueAmount;
                } else {
                    amountField = null;
                }
                updateRegistration(1, amountField);
                BigDecimal amount = amountField != null ? amountField.get() : null;
                // The result is indexed through getFromArray, which returns null for an index
                // outside the array instead of throwing; element 0 goes to outText and element 1
                // is formatted into inText.
                String[] amountParts = FaunaCommonUtil.getInstance().splitAmount(amount);
                String decimalPart;
                if (amountParts != null) {
                    decimalPart = ViewDataBinding.getFromArray(amountParts, 1);
                    integerText = ViewDataBinding.getFromArray(amountParts, 0);
                } else {
                    decimalPart = null;
                    integerText = null;
                }
                decimalText = inText.getResources().getString(R.string.price_decimal_with_point, decimalPart);
            } else {
                decimalText = null;
                integerText = null;
            }
        } else {
            decimalText = null;
            integerText = null;
            hasIncome = false;
            timeLayoutVisibility = 0;
            refreshFinished = false;
            headerRefreshCommand = null;
            lastDayInterestRevenueAmountStr = null;
            withdrawClickCommand = null;
            totalInterestRevenueAmountStr = null;
            contentClickCommand = null;
            topUpClickCommand = null;
            billListClickCommand = null;
            hasTotalInterest = false;
            hasLastDayInterest = false;
            incomeStr = null;
        }
        String totalInterestText;
        // 0x200 was set only when the total was non-empty, so this stays null otherwise and is
        // replaced by the "0.00" text below.
        if ((dirtyFlags & 0x200L) != 0) {
            totalInterestText = balanceText.getResources().getString(R.string.money_with_yuan, totalInterestRevenueAmountStr);
        } else {
            totalInterestText = null;
        }
        String incomeAmountText = (dirtyFlags & 0x800L) != 0 ? incomeText.getResources().getString(R.string.money_with_yuan, incomeStr) : null;
        String lastDayInterestText;
        if ((dirtyFlags & 0x80L) != 0) {
            lastDayInterestText = summaryText.getResources().getString(R.string.money_with_yuan, lastDayInterestRevenueAmountStr);
        } else {
            lastDayInterestText = null;
        }
        // Example of the fallback: a lastDayInterestRevenueAmountStr of "" set 0x40, so the text
        // above is null and the money_with_yuan string is built from "0.00" here instead.
        long modelDirty = dirtyFlags & 0x30L;
        String totalInterestDisplay;
        if (modelDirty != 0) {
            if (!hasLastDayInterest) {
                lastDayInterestText = summaryText.getResources().getString(R.string.money_with_yuan, "0.00");
            }
            totalInterestDisplay = !hasTotalInterest ? balanceText.getResources().getString(R.string.money_with_yuan, "0.00") : totalInterestText;
        } else {
            // Nulled when the model did not change, because the writes that would use these values
            // are skipped then too.
            lastDayInterestText = null;
            totalInterestDisplay = null;
        }
        long incomeChanged = dirtyFlags & 0x31L;
        String incomeDisplay = incomeChanged != 0 ? hasIncome ? incomeAmountText : incomeText.getResources().getString(R.string.money_with_yuan, "0.00")
                : null;
        // Texts, click commands, the pull-to-refresh handler and the title bar's right-side
        // command are reapplied only when the model is replaced or a full rebind runs; 1000 and
        // true are passed to setPtrHandler as they stand.
        if (modelDirty != 0) {
            TextViewBindingAdapter.setText(this.balanceText, totalInterestDisplay);
            ViewBindingAdapter.clickCommand(this.contentLayout2, contentClickCommand);
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.setPtrHandler(this.refreshLayout, 1000, true, headerRefreshCommand);
            com.galbeto.fauna.util.mvvmtool.commontitlebar.ViewBindingAdapter.onRightLayoutClickCommand(this.titleBar, billListClickCommand, null, null);
            ViewBindingAdapter.clickCommand(this.tipText, topUpClickCommand);
            ViewBindingAdapter.clickCommand(this.ratioText, withdrawClickCommand);
            TextViewBindingAdapter.setText(this.summaryText, lastDayInterestText);
        }
        // Example: if only overdueAmount changed, the mask is 0x2, so only inText and outText are
        // rewritten below and every other view keeps its value.
        if (incomeChanged != 0) {
            TextViewBindingAdapter.setText(this.incomeText, incomeDisplay);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.timeLayout.setVisibility(timeLayoutVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.inText, decimalText);
            TextViewBindingAdapter.setText(this.outText, integerText);
        }
        // Runs when emptyState, the model or a full rebind changed, handing refreshComplete the
        // negated emptyState computed above.
        if ((dirtyFlags & 0x34L) != 0) {
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.refreshComplete(this.refreshLayout, refreshFinished);
        }
    }
}
