/*
 * Keeps the payment layout's views in step with a ShopManagementFragmentPaymentViewModel by
 * recording what changed in one dirtyFlags bit set. setViewModel and invalidateAll set bits and
 * request a rebind, and the four observable-field callbacks reached through onFieldChange each set
 * one bit. executeBindings later takes a snapshot of the bits and clears them. It then re-reads
 * only the affected model fields and pushes text, visibility and click commands into the views.
 * Each read of an observable field also re-registers it under local ids 0 to 3, which is how later
 * changes to those fields come back through onFieldChange.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class ShopManagementFragmentPaymentLayoutBindingImpl extends ShopManagementFragmentPaymentLayoutBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Root LinearLayout at binding index 0. The base class does not expose it, so it is only used
   * here to clear its tag.
   */
  @NonNull
  private final LinearLayout rootLayout;

  // bits 0x1-0x8: observed fields, 0x10: view model, 0x20: invalidate all
  private long dirtyFlags = -1l;

  public ShopManagementFragmentPaymentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects 9 views into an array indexed by binding positions 0 to 8, which the
    // private constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ShopManagementFragmentPaymentLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Passes 4 as the local field count, one slot per field registered in executeBindings. Array
    // indices map to base fields here; for example, index 6 becomes layoutOne and index 1 becomes
    // layoutThree.
    super(bindingComponent, root, 4
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        );
    // Clears the binding tags that mapBindings used to find each view, so they do not stay on the
    // views.
    this.layoutOne.setTag(null);
    this.textOne.setTag(null);
    this.valueOne.setTag(null);
    this.layoutTwo.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueTwo.setTag(null);
    this.layoutThree.setTag(null);
    this.textThree.setTag(null);
    this.valueThree.setTag(null);
    // Tags the root with this binding so a later bind call on the same view can find it.
    setRootTag(root);
    // Sets the invalidate-all bit so the first executeBindings writes every view, even before a
    // model is set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit remains set, including right after construction and after any change
        // not yet executed.
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {

    synchronized(this) {
        // Assigns rather than ORs because 0x20 lies inside every mask used in executeBindings, so
        // it already implies every other update.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id other than the view model's, telling the caller this layout has no
    // such variable.
    boolean variableSet = true;
    // 84 is the binding id of the view model variable
    if (84 == variableId) {
      setViewModel((com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel.ShopManagementFragmentPaymentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel.ShopManagementFragmentPaymentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x10 also lies in every update mask, so a new model, including null, refreshes all views
        // and re-registers all four fields.
        dirtyFlags |= 0x10L;
    }
    // Notifies listeners of property 84 before the rebind is scheduled.
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 paymentAmountText, 1 balanceText, 2
    // walletOpened, 3 pendingCountText. Returning true makes the binding request a rebind; unknown
    // slots return false.
    switch (localFieldId) {
      case 0 :
        return onPrimaryTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onSecondaryTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onDetailTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onPrimaryTextChanged(android.databinding.ObservableField<java.lang.String> viewModelPaymentAmountText, int fieldId) {
    // Only fieldId 0, the whole-value change reported when an observable is set, marks bit 0x1.
    // Any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondaryTextChanged(android.databinding.ObservableField<java.lang.String> viewModelBalanceText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onEnabledChanged(android.databinding.ObservableBoolean viewModelWalletOpened, int fieldId) {
    // Same rule as the text handlers, with bit 0x4 for the walletOpened boolean.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onDetailTextChanged(android.databinding.ObservableField<java.lang.String> viewModelPendingCountText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. A change arriving while views are written then
    // sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelPaymentAmountTextGet = null;
    String viewModelBalanceTextGet = null;
    boolean viewModelWalletOpenedGet = false;
    int viewModelWalletOpenedViewVISIBLEViewGONE = 0;
    int viewModelWalletOpenedViewGONEViewVISIBLE = 0;
    String viewModelPendingCountTextGet = null;
    boolean hasPendingCount = false;
    boolean pendingCountTextNotZero = false;
    boolean pendingCountVisibleNotZero = false;
    int pendingCountVisibility = 0;
    CharSequence pendingCountWithUnit = null;
    CharSequence pendingCountDisplayText = null;
    ObservableField<String> viewModelPaymentAmountText = null;
    ObservableField<String> viewModelBalanceText = null;
    ObservableBoolean viewModelWalletOpened = null;
    ObservableField<String> viewModelPendingCountText = null;
    ReplyCommand viewModelBillListCommand = null;
    ReplyCommand viewModelPaymentOnTheWayCommand = null;
    ReplyCommand viewModelWalletCommand = null;
    // Read once into a local, so one pass works on a single model even if setViewModel runs
    // meanwhile.
    ShopManagementContentViewModel.ShopManagementFragmentPaymentViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3fL) != 0) {
        // 0x31 combines field bit 0x1 with the model and invalidate-all bits. The same pattern
        // gives 0x32, 0x34 and 0x38 below.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentAmountText
                    viewModelPaymentAmountText = viewModel.paymentAmountText;
                }
                // Registers the field in slot 0, replacing any earlier one. With a null model the
                // field is null and the slot is released.
                updateRegistration(0, viewModelPaymentAmountText);

                if (viewModelPaymentAmountText != null) {
                    // read viewModel.paymentAmountText.get()
                    viewModelPaymentAmountTextGet = viewModelPaymentAmountText.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.balanceText
                    viewModelBalanceText = viewModel.balanceText;
                }
                updateRegistration(1, viewModelBalanceText);

                if (viewModelBalanceText != null) {
                    // read viewModel.balanceText.get()
                    viewModelBalanceTextGet = viewModelBalanceText.get();
                }
        }
        // Commands have no field bit of their own, so they are read again only when the model
        // changes or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.billListCommand
                    viewModelBillListCommand = viewModel.billListCommand;
                    // read viewModel.paymentOnTheWayCommand
                    viewModelPaymentOnTheWayCommand = viewModel.paymentOnTheWayCommand;
                    // read viewModel.walletCommand
                    viewModelWalletCommand = viewModel.walletCommand;
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.walletOpened
                    viewModelWalletOpened = viewModel.walletOpened;
                }
                updateRegistration(2, viewModelWalletOpened);

                if (viewModelWalletOpened != null) {
                    // read viewModel.walletOpened.get()
                    viewModelWalletOpenedGet = viewModelWalletOpened.get();
                }
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelWalletOpenedGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }

                // read viewModel.walletOpened.get() ? View.VISIBLE : View.GONE
                viewModelWalletOpenedViewVISIBLEViewGONE = ((viewModelWalletOpenedGet) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.walletOpened.get() ? View.GONE : View.VISIBLE
                viewModelWalletOpenedViewGONEViewVISIBLE = ((viewModelWalletOpenedGet) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pendingCountText
                    viewModelPendingCountText = viewModel.pendingCountText;
                }
                updateRegistration(3, viewModelPendingCountText);

                if (viewModelPendingCountText != null) {
                    // read viewModel.pendingCountText.get()
                    viewModelPendingCountTextGet = viewModelPendingCountText.get();
                }

                // read !TextUtils.isEmpty(viewModel.pendingCountText.get())
                hasPendingCount = !TextUtils.isEmpty(viewModelPendingCountTextGet);
            // Bits 0x2000 and 0x20000 are added to the local copy only when hasPendingCount is
            // true, which lets the two comparisons with "0" below run. Otherwise both results stay
            // false.
            if((dirtyFlags & 0x38L) != 0) {
                if(hasPendingCount) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
        }
    }
    if ((dirtyFlags & 0x20000L) != 0) {
            // read !TextUtils.equals(viewModel.pendingCountText.get(), "0")
            pendingCountTextNotZero = !TextUtils.equals(viewModelPendingCountTextGet, "0");
    }
    if ((dirtyFlags & 0x2000L) != 0) {
            // read !TextUtils.equals("0", viewModel.pendingCountText.get())
            pendingCountVisibleNotZero = !TextUtils.equals("0", viewModelPendingCountTextGet);
    }
    // Re-applies the AND with hasPendingCount, so both flags are true only for non-empty text
    // other than "0".
    if ((dirtyFlags & 0x38L) != 0) {
            if (!hasPendingCount) {
                pendingCountVisibleNotZero = false;
            }
            if (!hasPendingCount) {
                pendingCountTextNotZero = false;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (pendingCountVisibleNotZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (pendingCountTextNotZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Worked cases for textThree: "3" gives VISIBLE, while "0", "" and null give GONE.
            pendingCountVisibility = ((pendingCountVisibleNotZero) ? (View.VISIBLE) : (View.GONE));
    }
    // Bit 0x80 is set only when pendingCountTextNotZero is true, so the fixed suffix character is
    // appended only to text that will be shown.
    if ((dirtyFlags & 0x80L) != 0) {
            pendingCountWithUnit = TextUtils.concat(viewModelPendingCountTextGet, "\u6761");
    }
    if ((dirtyFlags & 0x38L) != 0) {
            // For "3" the text becomes "3" followed by the suffix character. For "0", empty or
            // null it becomes an empty string.
            pendingCountDisplayText = ((pendingCountTextNotZero) ? (pendingCountWithUnit) : (""));
    }
        // Rebinds click commands on the three row layouts. A null model passes null commands to
        // ViewBindingAdapter.bindCommand.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.bindCommand(this.layoutOne, viewModelBillListCommand);
            ViewBindingAdapter.bindCommand(this.layoutTwo, viewModelPaymentOnTheWayCommand);
            ViewBindingAdapter.bindCommand(this.layoutThree, viewModelWalletCommand);
        }
        // Both views here depend on pendingCountText: textOne shows the count with its suffix, and
        // textThree is shown only when that count is non-empty and not "0".
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, pendingCountDisplayText);
            this.textThree.setVisibility(pendingCountVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.valueOne, viewModelPaymentAmountTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.valueTwo, viewModelBalanceTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.valueTwo.setVisibility(viewModelWalletOpenedViewVISIBLEViewGONE);
            this.valueThree.setVisibility(viewModelWalletOpenedViewGONEViewVISIBLE);
        }
    }
}
