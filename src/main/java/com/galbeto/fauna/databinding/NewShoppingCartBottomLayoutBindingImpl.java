/*
 * Binds new_shopping_cart_bottom_layout to a NewShoppingCartFragmentBottomViewModel. It sets the
 * visibilities of the root, of the LinearLayout at index 3 and of the Button at index 7, the
 * select-all background, three click commands, the reduce-money text, the split price, and the
 * texts of the Buttons at indices 7 and 8. Seven observables are watched in slots 0 to 6. Their
 * callbacks, setViewModel and invalidateAll only OR bits into mDirtyFlags. executeBindings
 * snapshots and clears those bits, computes values and writes each view whose mask matches. Along
 * the way it ORs branch bits above 0x100 into its local copy to record checkoutMode and the zero
 * test on the selected count, and later steps test them to pick button texts.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentBottomViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;

/**
 * Input bits in mDirtyFlags: 0x1 straightVisibility, 0x2 visibility, 0x4 checkoutMode, 0x8
 * totalText, 0x10 totalPrice, 0x20 selectedCount, 0x40 allChose, 0x80 view model replaced, 0x100
 * full invalidation. Every mask that guards a view write in executeBindings contains 0x180, so a
 * new model or invalidateAll refreshes every view.
 */
public class NewShoppingCartBottomLayoutBindingImpl extends NewShoppingCartBottomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // This view is located by its id and placed at slot 9, the last of the ten slots
        // mapBindings fills.
        sViewsWithIds.put(R.id.goods_price_detail_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final Button mboundView7;
    @NonNull
    private final Button mboundView8;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100 before
     * the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewShoppingCartBottomLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: indices 0 to 8 hold the tagged views and index 9 holds the view located
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NewShoppingCartBottomLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots, matching cases 0 to 6 of onFieldChange. The base class receives
        // selectAllButton (slot 2), clearButtonLayout (1), goodsPriceDetailLayout (9),
        // decimalPriceText (5) and integerPriceText (4).
        super(bindingComponent, root, 7
                , (android.widget.Button) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.selectAllButton.setTag(null);
        this.clearButtonLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.decimalPriceText.setTag(null);
        this.integerPriceText.setTag(null);
        setRootTag(root);
        // The first bind writes every view, because 0x100 is inside every write mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x100 alone selects every read and write.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one from a change after the last snapshot, means some view is
            // stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentBottomViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            // 0x80 matches every write mask, so a new model or null re-reads every observable and
            // moves each registration to the new objects.
            mDirtyFlags |= 0x80L;
        }
        // Id 83 is the same id setVariable accepts; any other id is rejected there with false.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentBottomViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 (straightVisibility), 1 (visibility), 2 (checkoutMode) and 6 (allChose) come
        // from viewModel.viewStyle. Slots 3 (totalText), 4 (totalPrice) and 5 (selectedCount) come
        // from viewModel directly. Each cast must match what updateRegistration put in that slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewStyleStraightVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelViewStyleVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelViewStyleCheckoutMode((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelTotalText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelTotalPrice((android.databinding.ObservableField<java.math.BigDecimal>) object, fieldId);
            case 5:
                return onChangeViewModelSelectedCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelAllChose((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelViewStyleStraightVisibility(android.databinding.ObservableInt ViewModelViewStyleStraightVisibility, int fieldId) {
        // Only fieldId 0, a change of the observable's whole value, marks the view dirty, and true
        // asks the base class to rebind. The other six handlers follow the same rule with their
        // own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStyleVisibility(android.databinding.ObservableInt ViewModelViewStyleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStyleCheckoutMode(android.databinding.ObservableBoolean ViewModelViewStyleCheckoutMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalText(android.databinding.ObservableField<java.lang.String> ViewModelTotalText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalPrice(android.databinding.ObservableField<java.math.BigDecimal> ViewModelTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedCount(android.databinding.ObservableField<java.lang.String> ViewModelSelectedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAllChose(android.databinding.ObservableBoolean ViewModelAllChose, int fieldId) {
        // Slot 6 is registered with viewStyle.allChose, so a change there sets 0x40 and redraws
        // the select-all background.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps changes that arrive during the
            // view writes for the next pass.
            mDirtyFlags = 0;
        }
        NewShoppingCartFragmentBottomViewModel viewModel = this.viewModel;
        int viewModelViewStyleVisibilityGet;
        boolean viewModelViewStyleCheckoutModeGet;
        int mboundView3Visibility;
        ReplyCommand viewModelClearCommand;
        ReplyCommand viewModelCheckoutCommand;
        ReplyCommand viewModelDeleteCommand;
        String totalReduceMoneyText;
        int totalReduceMoneyVisibility;
        boolean selectedCountIsZero;
        Drawable allChoseDrawable;
        ObservableField<String> viewModelSelectedCount;
        String priceInteger;
        String viewModelSelectedCountGet;
        String priceDecimalText;
        int viewModelViewStyleStraightVisibilityGet;

        if ((dirtyFlags & 0x1ffL) != 0) {
            // viewStyle is read only when one of its observables, the selected count, the model or
            // invalidation is dirty. Otherwise the else branch gives its derived values their
            // defaults: 0, false, VISIBLE or null.
            if ((dirtyFlags & 0x1e7L) != 0) {
                NewShoppingCartFragmentBottomViewModel.ViewStyle viewModelViewStyle;
                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                } else {
                    viewModelViewStyle = null;
                }
                // Mask 0x181 covers straightVisibility, model and invalidation. A null viewStyle
                // gives 0 (View.VISIBLE) and unregisters slot 0.
                if ((dirtyFlags & 0x181L) != 0) {
                    ObservableInt viewModelViewStyleStraightVisibility;
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.straightVisibility
                        viewModelViewStyleStraightVisibility = viewModelViewStyle.straightVisibility;
                    } else {
                        viewModelViewStyleStraightVisibility = null;
                    }
                    updateRegistration(0, viewModelViewStyleStraightVisibility);
                    if (viewModelViewStyleStraightVisibility != null) {
                        viewModelViewStyleStraightVisibilityGet = viewModelViewStyleStraightVisibility.get();
                    } else {
                        viewModelViewStyleStraightVisibilityGet = 0;
                    }
                } else {
                    viewModelViewStyleStraightVisibilityGet = 0;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    ObservableInt viewModelViewStyleVisibility;
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.visibility
                        viewModelViewStyleVisibility = viewModelViewStyle.visibility;
                    } else {
                        viewModelViewStyleVisibility = null;
                    }
                    updateRegistration(1, viewModelViewStyleVisibility);
                    if (viewModelViewStyleVisibility != null) {
                        viewModelViewStyleVisibilityGet = viewModelViewStyleVisibility.get();
                    } else {
                        viewModelViewStyleVisibilityGet = 0;
                    }
                } else {
                    viewModelViewStyleVisibilityGet = 0;
                }
                // Mask 0x1a4 includes selectedCount (0x20) as well as checkoutMode, because the
                // text of the Button at index 8 depends on both.
                long checkoutModeDirtyFlags = dirtyFlags & 0x1a4L;
                if (checkoutModeDirtyFlags != 0) {
                    ObservableBoolean viewModelViewStyleCheckoutMode;
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.checkoutMode
                        viewModelViewStyleCheckoutMode = viewModelViewStyle.checkoutMode;
                    } else {
                        viewModelViewStyleCheckoutMode = null;
                    }
                    updateRegistration(2, viewModelViewStyleCheckoutMode);
                    if (viewModelViewStyleCheckoutMode != null) {
                        viewModelViewStyleCheckoutModeGet = viewModelViewStyleCheckoutMode.get();
                    } else {
                        viewModelViewStyleCheckoutModeGet = false;
                    }
                    if (checkoutModeDirtyFlags != 0) {
                        if (viewModelViewStyleCheckoutModeGet) {
                            // Bit 0x1000 records checkoutMode true and 0x800 records false. 0x1000
                            // later gates the selected-count reads and the choice of checkout
                            // text.
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    if ((dirtyFlags & 0x184L) != 0) {
                        dirtyFlags |= viewModelViewStyleCheckoutModeGet ? 0x10000L : 0x8000L;
                    }
                    // The LinearLayout at index 3 is hidden only when checkoutMode is false.
                    // Example: checkoutMode set to false gives dirtyFlags 0x4, and 0x4 & 0x184 is
                    // non-zero, so the value is GONE. When only 0x20 led here, the value stays
                    // VISIBLE, but it is not written because the write needs 0x184.
                    if ((dirtyFlags & 0x184L) != 0 && !viewModelViewStyleCheckoutModeGet) {
                        mboundView3Visibility = View.GONE;
                    } else {
                        mboundView3Visibility = View.VISIBLE;
                    }
                } else {
                    viewModelViewStyleCheckoutModeGet = false;
                    mboundView3Visibility = View.VISIBLE;
                }
                // Mask 0x1c0 covers allChose, model and invalidation.
                long allChoseDirtyFlags = dirtyFlags & 0x1c0L;
                if (allChoseDirtyFlags != 0) {
                    ObservableBoolean viewModelViewStyleAllChose;
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.allChose
                        viewModelViewStyleAllChose = viewModelViewStyle.allChose;
                    } else {
                        viewModelViewStyleAllChose = null;
                    }
                    updateRegistration(6, viewModelViewStyleAllChose);
                    boolean viewModelViewStyleAllChoseGet;
                    if (viewModelViewStyleAllChose != null) {
                        viewModelViewStyleAllChoseGet = viewModelViewStyleAllChose.get();
                    } else {
                        viewModelViewStyleAllChoseGet = false;
                    }
                    if (allChoseDirtyFlags != 0) {
                        dirtyFlags |= viewModelViewStyleAllChoseGet ? 0x100000L : 0x80000L;
                    }
                    Button button;
                    int drawableRes;
                    // The drawable is loaded against selectAllButton: ico_queren when allChose is
                    // true, and ico_queren_normal when it is false or viewStyle is null.
                    if (viewModelViewStyleAllChoseGet) {
                        button = selectAllButton;
                        drawableRes = R.drawable.ico_queren;
                    } else {
                        button = selectAllButton;
                        drawableRes = R.drawable.ico_queren_normal;
                    }
                    allChoseDrawable = getDrawableFromResource(button, drawableRes);
                } else {
                    allChoseDrawable = null;
                }
            } else {
                allChoseDrawable = null;
                viewModelViewStyleStraightVisibilityGet = 0;
                viewModelViewStyleCheckoutModeGet = false;
                mboundView3Visibility = View.VISIBLE;
                viewModelViewStyleVisibilityGet = 0;
            }
            // Commands are read only on model replacement or invalidation. With a null model all
            // three are null and passed to the click adapter as null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.clearCommand, viewModel.checkoutCommand and viewModel.deleteCommand
                viewModelClearCommand = viewModel.clearCommand;
                viewModelCheckoutCommand = viewModel.checkoutCommand;
                viewModelDeleteCommand = viewModel.deleteCommand;
            } else {
                viewModelCheckoutCommand = null;
                viewModelDeleteCommand = null;
                viewModelClearCommand = null;
            }
            long totalTextDirtyFlags = dirtyFlags & 0x188L;
            if (totalTextDirtyFlags != 0) {
                ObservableField<String> viewModelTotalText;
                if (viewModel != null) {
                    // read viewModel.totalText
                    viewModelTotalText = viewModel.totalText;
                } else {
                    viewModelTotalText = null;
                }
                updateRegistration(3, viewModelTotalText);
                String viewModelTotalTextGet;
                if (viewModelTotalText != null) {
                    viewModelTotalTextGet = viewModelTotalText.get();
                } else {
                    viewModelTotalTextGet = null;
                }
                // The string is formatted even when totalText is null, in which case the format
                // argument is null.
                totalReduceMoneyText = mboundView6.getResources().getString(R.string.total_reduce_money, viewModelTotalTextGet);
                // TextUtils.equals accepts null. Only the exact string "0" hides the reduce-money
                // view; null, "0.00" or "00" leave it VISIBLE.
                boolean totalTextIsZero = TextUtils.equals(viewModelTotalTextGet, "0");
                if (totalTextDirtyFlags != 0) {
                    dirtyFlags |= totalTextIsZero ? 0x400L : 0x200L;
                }
                if (totalTextIsZero) {
                    totalReduceMoneyVisibility = View.GONE;
                } else {
                    totalReduceMoneyVisibility = View.VISIBLE;
                }
            } else {
                totalReduceMoneyText = null;
                totalReduceMoneyVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<BigDecimal> viewModelTotalPrice;
                if (viewModel != null) {
                    // read viewModel.totalPrice
                    viewModelTotalPrice = viewModel.totalPrice;
                } else {
                    viewModelTotalPrice = null;
                }
                updateRegistration(4, viewModelTotalPrice);
                // read NumberUtil.splitAmount(viewModel.totalPrice.get())
                String[] priceParts = NumberUtil.splitAmount(viewModelTotalPrice != null ? viewModelTotalPrice.get() : null);
                String priceDecimal;
                if (priceParts != null) {
                    priceDecimal = getFromArray(priceParts, 1);
                    priceInteger = getFromArray(priceParts, 0);
                } else {
                    priceInteger = null;
                    priceDecimal = null;
                }
                priceDecimalText = decimalPriceText.getResources().getString(R.string.price_decimal_with_point, priceDecimal);
            } else {
                priceDecimalText = null;
                priceInteger = null;
            }
            // Mask 0x1a0 covers selectedCount, model and invalidation. The zero test ORs in 0x4000
            // for "0" and 0x2000 otherwise. When checkoutMode is true (0x1000), it also ORs in
            // 0x40000 or 0x20000, which choose the text of the Button at index 8.
            long selectedCountDirtyFlags = dirtyFlags & 0x1a0L;
            if (selectedCountDirtyFlags != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedCount
                    viewModelSelectedCount = viewModel.selectedCount;
                } else {
                    viewModelSelectedCount = null;
                }
                updateRegistration(5, viewModelSelectedCount);
                if (viewModelSelectedCount != null) {
                    viewModelSelectedCountGet = viewModelSelectedCount.get();
                } else {
                    viewModelSelectedCountGet = null;
                }
                selectedCountIsZero = TextUtils.equals(viewModelSelectedCountGet, "0");
                if (selectedCountDirtyFlags != 0) {
                    if (selectedCountIsZero) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    if (selectedCountIsZero) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                viewModelSelectedCount = null;
                selectedCountIsZero = false;
                viewModelSelectedCountGet = null;
            }
        } else {
            priceDecimalText = null;
            priceInteger = null;
            allChoseDrawable = null;
            totalReduceMoneyText = null;
            viewModelCheckoutCommand = null;
            viewModelDeleteCommand = null;
            viewModelClearCommand = null;
            viewModelSelectedCountGet = null;
            viewModelSelectedCount = null;
            viewModelViewStyleCheckoutModeGet = false;
            mboundView3Visibility = View.VISIBLE;
            viewModelViewStyleVisibilityGet = 0;
            totalReduceMoneyVisibility = View.VISIBLE;
            viewModelViewStyleStraightVisibilityGet = 0;
            selectedCountIsZero = false;
        }
        // the checkout text also depends on the selected count
        if ((dirtyFlags & 0x1000L) != 0) {
            // This pass matters when checkoutMode changed alone. Example: dirtyFlags 0x4 with
            // checkoutMode true sets 0x1000 but skips the 0x1a0 block, so selectedCount is read
            // and registered here to pick 0x40000 or 0x20000. When the 0x1a0 block already ran,
            // this reads the same value again.
            if (viewModel != null) {
                viewModelSelectedCount = viewModel.selectedCount;
            }
            updateRegistration(5, viewModelSelectedCount);
            viewModelSelectedCountGet = viewModelSelectedCount != null ? viewModelSelectedCount.get() : viewModelSelectedCountGet;
            selectedCountIsZero = TextUtils.equals(viewModelSelectedCountGet, "0");
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (selectedCountIsZero) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (selectedCountIsZero) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        }
        String balanceText;
        // 0x20000 means checkoutMode is true and the count is not "0", so the count goes into
        // shop_cart_total_amount.
        if ((dirtyFlags & 0x20000L) != 0) {
            balanceText = mboundView8.getResources().getString(R.string.shop_cart_total_amount, viewModelSelectedCountGet);
        } else {
            balanceText = null;
        }
        // Text for the Button at index 7: a non-zero count (0x2000) fills
        // shop_cart_total_amount_straight, a count of "0" switches to straight_btn_text, and
        // without 0x1a0 the text is null and not written.
        String straightText = (dirtyFlags & 0x2000L) != 0 ? mboundView7.getResources().getString(R.string.shop_cart_total_amount_straight, viewModelSelectedCountGet)
                : null;
        long straightTextDirtyFlags = dirtyFlags & 0x1a0L;
        if (straightTextDirtyFlags != 0) {
            if (selectedCountIsZero) {
                straightText = mboundView7.getResources().getString(R.string.straight_btn_text);
            }
        } else {
            straightText = null;
        }
        // With checkoutMode true and a count of "0", the text becomes balance_btn_text. Without
        // 0x1000 (checkoutMode false) balanceText is null, because delete_string is used instead.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (selectedCountIsZero) {
                balanceText = mboundView8.getResources().getString(R.string.balance_btn_text);
            }
        } else {
            balanceText = null;
        }
        long checkoutTextDirtyFlags = dirtyFlags & 0x1a4L;
        // Example: checkoutMode true and count "3" set 0x1000 and 0x20000, so the Button at index
        // 8 shows shop_cart_total_amount with 3. With checkoutMode false it shows delete_string
        // whatever the count.
        String checkoutButtonText = checkoutTextDirtyFlags != 0 ? !viewModelViewStyleCheckoutModeGet ? mboundView8.getResources().getString(R.string.delete_string) : balanceText : null;
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewBindingAdapter.setBackground(this.selectAllButton, allChoseDrawable);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // clearButtonLayout gets clearCommand, index 7 gets checkoutCommand and index 8 gets
            // deleteCommand, all replaced together on model change or invalidation.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.clearButtonLayout, viewModelClearCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView7, viewModelCheckoutCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView8, viewModelDeleteCommand);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.mboundView0.setVisibility(viewModelViewStyleVisibilityGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Written only under 0x184, so a pass triggered only by selectedCount leaves this
            // visibility as it was.
            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, totalReduceMoneyText);
            // Text and visibility of the reduce-money view are written together under the same
            // mask 0x188.
            this.mboundView6.setVisibility(totalReduceMoneyVisibility);
        }
        if (straightTextDirtyFlags != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, straightText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The visibility of index 7 follows viewStyle.straightVisibility under 0x181,
            // separately from its text, which uses 0x1a0.
            this.mboundView7.setVisibility(viewModelViewStyleStraightVisibilityGet);
        }
        if (checkoutTextDirtyFlags != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, checkoutButtonText);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Both price texts come from one splitAmount call and are written as a pair under
            // 0x190.
            TextViewBindingAdapter.setText(this.decimalPriceText, priceDecimalText);
            TextViewBindingAdapter.setText(this.integerPriceText, priceInteger);
        }
    }
}
