/*
 * Fills a row of two goods cards from a NewShoppingCartGuessViewModel and keeps the row in step
 * with the view model's observables. The constructor maps the inflated views, links the two
 * included price bottoms and calls invalidateAll. After that, observable callbacks and
 * setViewModel set bits in mDirtyFlags and request a rebind. executeBindings takes those bits and
 * clears them, rereads the observables whose masks match, re-registers their listeners, derives
 * the strings and visibilities, writes them to the matching views and then runs both included
 * bindings. Every method touches mDirtyFlags only inside synchronized(this).
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartGuessViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;

/**
 * Binds one row holding two goods cards. The first card comes from viewModel.spuView and the second
 * from viewModel.guessSpuView, and each has its own included price_bottom_layout. Every observable
 * read in executeBindings owns one bit of mDirtyFlags, and only the views whose bits are set get
 * refreshed.
 */
public class NewMainFragmentGoodsItemLayoutBindingImpl extends NewMainFragmentGoodsItemLayoutBinding {

    /**
     * Include table for mapBindings: the price_bottom_layout inside the view at slot 3 becomes the
     * binding at slot 20, and the one inside slot 12 becomes slot 21. 26 is the full slot count
     * and matches the size passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views carry an id but no binding expression, so mapBindings finds them by id and
     * stores them at slots 22 to 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(3, new String[] {"price_bottom_layout"}, new int[] {20}, new int[] {com.galbeto.fauna.R.layout.price_bottom_layout});
        sIncludes.setIncludes(12, new String[] {"price_bottom_layout"}, new int[] {21}, new int[] {com.galbeto.fauna.R.layout.price_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_unit, 22);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item1_no_sale, 23);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_unit, 24);
        sViewsWithIds.put(com.galbeto.fauna.R.id.item2_no_sale, 25);
    }
    /**
     * The root at slot 0 and goodsImage at slot 1 are kept by this class itself. goodsImage takes
     * its drawable and its visibility from viewModel.style.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView goodsImage;
    /**
     * Price bottom of the first card, fed basePricePos and goodsPricePos of viewModel.spuView.
     */
    @Nullable
    private final com.galbeto.fauna.databinding.PriceBottomLayoutBinding mboundView3;
    /**
     * Price bottom of the second card, fed from viewModel.guessSpuView.
     */
    @Nullable
    private final com.galbeto.fauna.databinding.PriceBottomLayoutBinding mboundView12;

    /**
     * mapBindings walks the inflated tree once and fills a 26-slot array by binding tag, include
     * and id. The private constructor then unpacks that array.
     */
    public NewMainFragmentGoodsItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private NewMainFragmentGoodsItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids, 0 to 6, that updateRegistration and
        // onFieldChange share. Each cast must match the view type mapped to that slot.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            );
        // Each bound view's tag held the marker that mapBindings read to find it, and the tag is
        // cleared once the view is captured.
        this.addCart.setTag(null);
        this.addOrRemove.setTag(null);
        this.attentionBtn.setTag(null);
        this.collid.setTag(null);
        this.collidLayout.setTag(null);
        this.collidText2.setTag(null);
        this.goodsDescription.setTag(null);
        this.goodsOften.setTag(null);
        this.goodsPrice.setTag(null);
        this.goodsPrice2.setTag(null);
        this.goodsPriceOften.setTag(null);
        this.guessImg.setTag(null);
        this.leftClick.setTag(null);
        this.ll.setTag(null);
        this.productTag.setTag(null);
        this.productTag1.setTag(null);
        this.productTag2.setTag(null);
        this.seller.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsImage = (ImageView) bindings[1];
        this.goodsImage.setTag(null);
        // Each included binding is registered as contained, so a rebind it requests is routed
        // through this binding. Both fields must be assigned before invalidateAll below calls into
        // them.
        this.mboundView12 = (com.galbeto.fauna.databinding.PriceBottomLayoutBinding) bindings[21];
        setContainedBinding(this.mboundView12);
        this.mboundView3 = (com.galbeto.fauna.databinding.PriceBottomLayoutBinding) bindings[20];
        setContainedBinding(this.mboundView3);
        // Tags the root with this binding so that a later bind on the root view finds it.
        setRootTag(root);
        // This call comes last because it reaches mboundView3 and mboundView12. The 0x100 bit it
        // sets makes the first executeBindings write every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The row's own bits are checked under the lock first. The included layouts count as
        // pending too, so a dirty price bottom keeps the row pending even when mDirtyFlags is
        // zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 replaces any earlier bits instead of adding to them, and nothing is lost.
            // Every mask tested in executeBindings contains 0x100, and that bit alone also
            // triggers the strike-through paint flags.
            mDirtyFlags = 256L;
        }
        mboundView3.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so both included price bottoms observe with the same lifecycle
        // as this row.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. 0 is spuView, 1
        // is spuFullReduction, 2 is guessFullReduction, 3 to 5 are style.imageRes,
        // style.guessVisibility and style.bottomVisibility, and 6 is guessSpuView. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpu((android.databinding.ObservableField<SpuView>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStyleGoodsImageRes((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStyleSecondItemVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStyleGoodsImageVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelSecondSpu((android.databinding.ObservableField<SpuView>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole field value, marks bit 0x1. Any other fieldId returns
     * false and schedules nothing. The handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelSpu(android.databinding.ObservableField<SpuView> ViewModelSpu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only the 0x182 block, which refreshes addOrRemove.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only the 0x184 block, which refreshes goodsPriceOften.
     */
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rereads style.imageRes and resets goodsImage's drawable.
     */
    private boolean onChangeStyleGoodsImageRes(android.databinding.ObservableInt StyleGoodsImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rereads style.guessVisibility and applies it to ll.
     */
    private boolean onChangeStyleSecondItemVisibility(android.databinding.ObservableInt StyleSecondItemVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rereads style.bottomVisibility and applies it to goodsImage.
     */
    private boolean onChangeStyleGoodsImageVisibility(android.databinding.ObservableInt StyleGoodsImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes every view of the second card and its included price bottom.
     */
    private boolean onChangeViewModelSecondSpu(android.databinding.ObservableField<SpuView> ViewModelSecondSpu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is in every block mask except the paint-flag one. A new or null view model
     * therefore rereads all observables, moves every listener to the new instances and swaps the
     * click commands. notifyPropertyChanged(83) then tells listeners on this binding that the
     * property changed before a rebind is scheduled.
     */
    @Override
    public void setViewModel(@Nullable NewShoppingCartGuessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 83, the id setViewModel reports, is accepted. Any other id returns
        // false and leaves the binding unchanged. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((NewShoppingCartGuessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared in one locked step. A change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once, so the whole pass works on one instance even if setViewModel
        // runs in the meantime.
        NewShoppingCartGuessViewModel viewModel = mViewModel;
        BigDecimal viewModelSpuBasePricePos;
        String viewModelSpuPriceInt;
        int viewModelSpuBasePricePosNullViewGONEViewVISIBLE;
        String viewModelGuessSpuPriceDecimalWithPoint;
        BigDecimal viewModelGuessSpuGoodsPricePos;
        String viewModelGuessSpuPriceInt;
        String viewModelGuessSpuStoreName;
        BigDecimal viewModelSpuGoodsPricePos;
        int viewModelGuessSpuBasePricePosNullViewGONEViewVISIBLE;
        String viewModelSpuStoreName;
        String viewModelSpuBasePriceWithMoney;
        String viewModelGuessFullReductionValue;
        int viewModelGuessFullReductionEmptyViewGONEViewVISIBLE;
        String viewModelSpuGoodsName;
        int viewModelStyleGoodsImageRes;
        String viewModelGuessSpuBasePriceWithMoney;
        String viewModelGuessSpuGoodsName;
        BigDecimal viewModelGuessSpuBasePricePos;
        String viewModelGuessSpuImgL;
        int viewModelStyleGoodsImageVisibility;
        int viewModelStyleSecondItemVisibility;
        String viewModelSpuPriceDecimalWithPoint;
        String viewModelSpuImgL;
        ReplyCommand viewModelClickGuessSpuCommand;
        int viewModelSpuFullReductionEmptyViewGONEViewVISIBLE;
        String viewModelSpuFullReductionValue;
        ReplyCommand viewModelClickSpuCommand;

        // 0x1ff is the union of bits 0x1 through 0x100. When none of them is set, every derived
        // value takes its default and no write block below runs.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 combines the spuView bit, the view model bit and the full-refresh bit.
            // Example: a change to spuFullReduction sets only 0x2, so this block is skipped and
            // the first card's locals stay null. The views still keep their text, because the
            // write block below tests the same 0x181 mask and is skipped too.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<SpuView> viewModelSpu;
                if (viewModel != null) {
                    // read viewModel.spuView
                    viewModelSpu = viewModel.spuView;
                } else {
                    viewModelSpu = null;
                }
                // Re-registering on every pass keeps local id 0 attached to the current spuView
                // field. With no view model, the null argument drops the old listener.
                updateRegistration(0, viewModelSpu);
                SpuView viewModelSpuValue;
                if (viewModelSpu != null) {
                    // read viewModel.spuView.get()
                    viewModelSpuValue = viewModelSpu.get();
                } else {
                    viewModelSpuValue = null;
                }
                String storeName;
                BigDecimal goodsPrice;
                String storeNickName;
                String spuImg;
                // A missing SpuView leaves all its parts null, and the derived strings below are
                // still computed from those nulls.
                if (viewModelSpuValue != null) {
                    storeName = viewModelSpuValue.storeName;
                    viewModelSpuGoodsPricePos = viewModelSpuValue.goodsPricePos;
                    viewModelSpuBasePricePos = viewModelSpuValue.basePricePos;
                    goodsPrice = viewModelSpuValue.goodsPrice;
                    storeNickName = viewModelSpuValue.storeNickName;
                    viewModelSpuGoodsName = viewModelSpuValue.goodsName;
                    spuImg = viewModelSpuValue.spuImg;
                } else {
                    spuImg = null;
                    storeName = null;
                    goodsPrice = null;
                    storeNickName = null;
                    viewModelSpuGoodsPricePos = null;
                    viewModelSpuBasePricePos = null;
                    viewModelSpuGoodsName = null;
                }
                // read viewModel.spuView.get().basePricePos == null
                boolean viewModelSpuBasePricePosNull = viewModelSpuBasePricePos == null;
                // transformMoney gets basePricePos alone, while getPrice combines goodsPricePos
                // with goodsPrice. The getPrice result is what gets split into integer and decimal
                // parts further down.
                String basePriceMoney = NumberUtil.transformMoney(viewModelSpuBasePricePos);
                String price = FaunaCommonUtil.getInstance().getPrice(viewModelSpuGoodsPricePos, goodsPrice);
                viewModelSpuStoreName = FaunaCommonUtil.getInstance().getSimplifyStoreName(storeNickName, storeName);
                viewModelSpuImgL = spuImg + "!L";
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelSpuBasePricePosNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // A null basePricePos hides addCart, the view that shows the struck-through base
                // price.
                viewModelSpuBasePricePosNullViewGONEViewVISIBLE = viewModelSpuBasePricePosNull ? View.GONE : View.VISIBLE;
                // The base_price_with_money resource is formatted with basePriceMoney. addCart
                // only supplies the Resources for this.
                viewModelSpuBasePriceWithMoney = this.addCart.getResources().getString(com.galbeto.fauna.R.string.base_price_with_money, basePriceMoney);
                // split the price into its integer and decimal part
                String[] priceParts = NumberUtil.splitAmount(price);
                String priceDecimal;
                // getFromArray returns null for an index past the end. A split with no second part
                // therefore leaves priceDecimal null instead of throwing.
                if (priceParts != null) {
                    viewModelSpuPriceInt = ViewDataBinding.getFromArray(priceParts, 0);
                    priceDecimal = ViewDataBinding.getFromArray(priceParts, 1);
                } else {
                    priceDecimal = null;
                    viewModelSpuPriceInt = null;
                }
                // The decimal part is formatted through price_decimal_with_point before
                // collidText2 shows it.
                viewModelSpuPriceDecimalWithPoint = this.collidText2.getResources().getString(com.galbeto.fauna.R.string.price_decimal_with_point, priceDecimal);
            } else {
                viewModelSpuStoreName = null;
                viewModelSpuBasePriceWithMoney = null;
                viewModelSpuGoodsName = null;
                viewModelSpuPriceDecimalWithPoint = null;
                viewModelSpuImgL = null;
                viewModelSpuGoodsPricePos = null;
                viewModelSpuBasePricePos = null;
                viewModelSpuBasePricePosNullViewGONEViewVISIBLE = 0;
                viewModelSpuPriceInt = null;
            }
            // 0x182 is the spuFullReduction bit plus the view model and full-refresh bits.
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelSpuFullReduction;
                if (viewModel != null) {
                    // read viewModel.spuFullReduction
                    viewModelSpuFullReduction = viewModel.spuFullReduction;
                } else {
                    viewModelSpuFullReduction = null;
                }
                // Local id 1 is tied to viewModel.spuFullReduction, so its changes arrive as bit
                // 0x2.
                updateRegistration(1, viewModelSpuFullReduction);
                if (viewModelSpuFullReduction != null) {
                    viewModelSpuFullReductionValue = viewModelSpuFullReduction.get();
                } else {
                    viewModelSpuFullReductionValue = null;
                }
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // view model or field also hides addOrRemove.
                boolean viewModelSpuFullReductionEmpty = TextUtils.isEmpty(viewModelSpuFullReductionValue);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModelSpuFullReductionEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                viewModelSpuFullReductionEmptyViewGONEViewVISIBLE = viewModelSpuFullReductionEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelSpuFullReductionValue = null;
                viewModelSpuFullReductionEmptyViewGONEViewVISIBLE = 0;
            }
            // Runs the same steps for guessFullReduction under local id 2 and mask 0x184. An empty
            // or null value hides goodsPriceOften.
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelGuessFullReduction;
                if (viewModel != null) {
                    // read viewModel.guessFullReduction
                    viewModelGuessFullReduction = viewModel.guessFullReduction;
                } else {
                    viewModelGuessFullReduction = null;
                }
                updateRegistration(2, viewModelGuessFullReduction);
                if (viewModelGuessFullReduction != null) {
                    viewModelGuessFullReductionValue = viewModelGuessFullReduction.get();
                } else {
                    viewModelGuessFullReductionValue = null;
                }
                boolean viewModelGuessFullReductionEmpty = TextUtils.isEmpty(viewModelGuessFullReductionValue);
                if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModelGuessFullReductionEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                viewModelGuessFullReductionEmptyViewGONEViewVISIBLE = viewModelGuessFullReductionEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelGuessFullReductionValue = null;
                viewModelGuessFullReductionEmptyViewGONEViewVISIBLE = 0;
            }
            // The click commands are plain fields with no listener, so they are reread only on bit
            // 0x80 or 0x100. Reassigning them on the same view model shows up only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                // read viewModel.clickGuessSpuCommand and viewModel.clickSpuCommand
                viewModelClickGuessSpuCommand = viewModel.clickGuessSpuCommand;
                viewModelClickSpuCommand = viewModel.clickSpuCommand;
            } else {
                viewModelClickGuessSpuCommand = null;
                viewModelClickSpuCommand = null;
            }
            // 0x1b8 joins the three style bits 0x8, 0x10 and 0x20 with 0x80 and 0x100. style
            // itself is a plain field, read only to reach its three ObservableInts.
            if ((dirtyFlags & 0x1b8L) != 0) {
                NewShoppingCartGuessViewModel.ViewStyle viewModelStyle;
                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.style;
                } else {
                    viewModelStyle = null;
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    ObservableInt styleGoodsImageRes;
                    if (viewModelStyle != null) {
                        styleGoodsImageRes = viewModelStyle.imageRes;
                    } else {
                        styleGoodsImageRes = null;
                    }
                    updateRegistration(3, styleGoodsImageRes);
                    if (styleGoodsImageRes != null) {
                        viewModelStyleGoodsImageRes = styleGoodsImageRes.get();
                    } else {
                        // With no style or no imageRes, the resource id defaults to 0.
                        viewModelStyleGoodsImageRes = 0;
                    }
                } else {
                    viewModelStyleGoodsImageRes = 0;
                }
                // 0x190 rereads guessVisibility. A missing style yields 0, the value of
                // View.VISIBLE, so ll stays shown.
                if ((dirtyFlags & 0x190L) != 0) {
                    ObservableInt styleSecondItemVisibility;
                    if (viewModelStyle != null) {
                        styleSecondItemVisibility = viewModelStyle.guessVisibility;
                    } else {
                        styleSecondItemVisibility = null;
                    }
                    updateRegistration(4, styleSecondItemVisibility);
                    if (styleSecondItemVisibility != null) {
                        viewModelStyleSecondItemVisibility = styleSecondItemVisibility.get();
                    } else {
                        viewModelStyleSecondItemVisibility = 0;
                    }
                } else {
                    viewModelStyleSecondItemVisibility = 0;
                }
                // 0x1a0 rereads bottomVisibility for goodsImage and also defaults to 0, which is
                // View.VISIBLE.
                if ((dirtyFlags & 0x1a0L) != 0) {
                    ObservableInt styleGoodsImageVisibility;
                    if (viewModelStyle != null) {
                        styleGoodsImageVisibility = viewModelStyle.bottomVisibility;
                    } else {
                        styleGoodsImageVisibility = null;
                    }
                    updateRegistration(5, styleGoodsImageVisibility);
                    if (styleGoodsImageVisibility != null) {
                        viewModelStyleGoodsImageVisibility = styleGoodsImageVisibility.get();
                    } else {
                        viewModelStyleGoodsImageVisibility = 0;
                    }
                } else {
                    viewModelStyleGoodsImageVisibility = 0;
                }
            } else {
                viewModelStyleGoodsImageVisibility = 0;
                viewModelStyleSecondItemVisibility = 0;
                viewModelStyleGoodsImageRes = 0;
            }
            // The second card mirrors the first, using guessSpuView under local id 6 and bit 0x40.
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<SpuView> viewModelGuessSpu;
                if (viewModel != null) {
                    // read viewModel.guessSpuView
                    viewModelGuessSpu = viewModel.guessSpuView;
                } else {
                    viewModelGuessSpu = null;
                }
                // Local id 6 tracks guessSpuView. A null field drops the old listener, just as id
                // 0 does for the first card.
                updateRegistration(6, viewModelGuessSpu);
                SpuView viewModelGuessSpuValue;
                if (viewModelGuessSpu != null) {
                    // read viewModel.guessSpuView.get()
                    viewModelGuessSpuValue = viewModelGuessSpu.get();
                } else {
                    viewModelGuessSpuValue = null;
                }
                String storeNickName;
                String spuImg;
                String storeName;
                BigDecimal goodsPrice;
                if (viewModelGuessSpuValue != null) {
                    viewModelGuessSpuBasePricePos = viewModelGuessSpuValue.basePricePos;
                    goodsPrice = viewModelGuessSpuValue.goodsPrice;
                    storeName = viewModelGuessSpuValue.storeName;
                    spuImg = viewModelGuessSpuValue.spuImg;
                    viewModelGuessSpuGoodsPricePos = viewModelGuessSpuValue.goodsPricePos;
                    viewModelGuessSpuGoodsName = viewModelGuessSpuValue.goodsName;
                    storeNickName = viewModelGuessSpuValue.storeNickName;
                } else {
                    spuImg = null;
                    viewModelGuessSpuGoodsPricePos = null;
                    goodsPrice = null;
                    viewModelGuessSpuBasePricePos = null;
                    storeNickName = null;
                    storeName = null;
                    viewModelGuessSpuGoodsName = null;
                }
                // read viewModel.guessSpuView.get().basePricePos == null
                boolean viewModelGuessSpuBasePricePosNull = viewModelGuessSpuBasePricePos == null;
                String basePriceMoney = NumberUtil.transformMoney(viewModelGuessSpuBasePricePos);
                viewModelGuessSpuImgL = spuImg + "!L";
                String price = FaunaCommonUtil.getInstance().getPrice(viewModelGuessSpuGoodsPricePos, goodsPrice);
                viewModelGuessSpuStoreName = FaunaCommonUtil.getInstance().getSimplifyStoreName(storeNickName, storeName);
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModelGuessSpuBasePricePosNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // A null basePricePos on the second item hides goodsPrice2, that card's
                // struck-through base price.
                viewModelGuessSpuBasePricePosNullViewGONEViewVISIBLE = viewModelGuessSpuBasePricePosNull ? View.GONE : View.VISIBLE;
                viewModelGuessSpuBasePriceWithMoney = this.goodsPrice2.getResources().getString(com.galbeto.fauna.R.string.base_price_with_money, basePriceMoney);
                // split the price into its integer and decimal part
                String[] priceParts = NumberUtil.splitAmount(price);
                String priceDecimal;
                // As on the first card, a split without a second part leaves priceDecimal null.
                if (priceParts != null) {
                    priceDecimal = ViewDataBinding.getFromArray(priceParts, 1);
                    viewModelGuessSpuPriceInt = ViewDataBinding.getFromArray(priceParts, 0);
                } else {
                    viewModelGuessSpuPriceInt = null;
                    priceDecimal = null;
                }
                // productTag only supplies the Resources used to format the second card's decimal
                // part.
                viewModelGuessSpuPriceDecimalWithPoint = this.productTag.getResources().getString(com.galbeto.fauna.R.string.price_decimal_with_point, priceDecimal);
            } else {
                viewModelGuessSpuImgL = null;
                viewModelGuessSpuBasePriceWithMoney = null;
                viewModelGuessSpuBasePricePosNullViewGONEViewVISIBLE = 0;
                viewModelGuessSpuPriceDecimalWithPoint = null;
                viewModelGuessSpuPriceInt = null;
                viewModelGuessSpuStoreName = null;
                viewModelGuessSpuGoodsName = null;
                viewModelGuessSpuBasePricePos = null;
                viewModelGuessSpuGoodsPricePos = null;
            }
        } else {
            // No relevant bit is set. These defaults are never written, because every write block
            // below also tests bits inside 0x1ff.
            viewModelSpuBasePriceWithMoney = null;
            viewModelClickGuessSpuCommand = null;
            viewModelSpuImgL = null;
            viewModelClickSpuCommand = null;
            viewModelSpuFullReductionEmptyViewGONEViewVISIBLE = 0;
            viewModelSpuFullReductionValue = null;
            viewModelSpuGoodsPricePos = null;
            viewModelSpuPriceDecimalWithPoint = null;
            viewModelSpuStoreName = null;
            viewModelSpuGoodsName = null;
            viewModelSpuBasePricePos = null;
            viewModelSpuBasePricePosNullViewGONEViewVISIBLE = 0;
            viewModelSpuPriceInt = null;
            viewModelGuessSpuImgL = null;
            viewModelGuessSpuBasePriceWithMoney = null;
            viewModelGuessSpuBasePricePosNullViewGONEViewVISIBLE = 0;
            viewModelGuessSpuPriceDecimalWithPoint = null;
            viewModelGuessSpuPriceInt = null;
            viewModelGuessSpuStoreName = null;
            viewModelGuessSpuGoodsName = null;
            viewModelGuessSpuBasePricePos = null;
            viewModelGuessSpuGoodsPricePos = null;
            viewModelGuessFullReductionValue = null;
            viewModelGuessFullReductionEmptyViewGONEViewVISIBLE = 0;
            viewModelStyleSecondItemVisibility = 0;
            viewModelStyleGoodsImageRes = 0;
            viewModelStyleGoodsImageVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.addCart, viewModelSpuBasePriceWithMoney);
            this.addCart.setVisibility(viewModelSpuBasePricePosNullViewGONEViewVISIBLE);
            // The same img_placeholder_cube drawable is passed for both drawable arguments of
            // loadImage.
            ViewBindingAdapter.loadImage(this.attentionBtn, viewModelSpuImgL, 0, null, ViewDataBinding.getDrawableFromResource(this.attentionBtn, com.galbeto.fauna.R.drawable.img_placeholder_cube), ViewDataBinding.getDrawableFromResource(this.attentionBtn, com.galbeto.fauna.R.drawable.img_placeholder_cube));
            TextViewBindingAdapter.setText(this.collidText2, viewModelSpuPriceDecimalWithPoint);
            // Field pairing for the first card: goodsDescription shows the integer part of the price,
            // collidText2 the decimal part, goodsOften the store name and goodsPrice the goods
            // name.
            TextViewBindingAdapter.setText(this.goodsDescription, viewModelSpuPriceInt);
            TextViewBindingAdapter.setText(this.goodsOften, viewModelSpuStoreName);
            TextViewBindingAdapter.setText(this.goodsPrice, viewModelSpuGoodsName);
            // The included price bottom receives basePricePos as the sale price and goodsPricePos
            // as the original price. It renders them only when executeBindingsOn runs at the end
            // of this pass.
            this.mboundView3.setSalePrice(viewModelSpuBasePricePos);
            this.mboundView3.setOriginalPrice(viewModelSpuGoodsPricePos);
        }
        // Bit 0x100 is set only by invalidateAll. The strike-through on addCart and goodsPrice2 is
        // therefore applied at construction and on later full invalidations, not on setViewModel.
        if ((dirtyFlags & 0x100L) != 0) {
            // 16 is the strike-through paint flag
            com.galbeto.fauna.mvvmtool.bindingadapter.textview.ViewBindingAdapter.setPaintFlags(this.addCart, 16);
            com.galbeto.fauna.mvvmtool.bindingadapter.textview.ViewBindingAdapter.setPaintFlags(this.goodsPrice2, 16);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // addOrRemove shows the spu full-reduction text here and hides when that text is
            // empty.
            TextViewBindingAdapter.setText(this.addOrRemove, viewModelSpuFullReductionValue);
            this.addOrRemove.setVisibility(viewModelSpuFullReductionEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Clicks on collidLayout go to clickSpuCommand and clicks on ll go to
            // clickGuessSpuCommand. Both commands are null when there is no view model.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.collidLayout, viewModelClickSpuCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.ll, viewModelClickGuessSpuCommand);
        }
        // Second-card writes mirror the first: goodsPrice2 shows the base price, guessImg loads
        // the image and seller shows the goods name.
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.goodsPrice2, viewModelGuessSpuBasePriceWithMoney);
            this.goodsPrice2.setVisibility(viewModelGuessSpuBasePricePosNullViewGONEViewVISIBLE);
            ViewBindingAdapter.loadImage(this.guessImg, viewModelGuessSpuImgL, 0, null, ViewDataBinding.getDrawableFromResource(this.guessImg, com.galbeto.fauna.R.drawable.img_placeholder_cube), ViewDataBinding.getDrawableFromResource(this.guessImg, com.galbeto.fauna.R.drawable.img_placeholder_cube));
            TextViewBindingAdapter.setText(this.productTag, viewModelGuessSpuPriceDecimalWithPoint);
            // Second card pairing: productTag1 shows the integer part of the price,
            // productTag the decimal part, productTag2 the store name.
            TextViewBindingAdapter.setText(this.productTag1, viewModelGuessSpuPriceInt);
            TextViewBindingAdapter.setText(this.productTag2, viewModelGuessSpuStoreName);
            TextViewBindingAdapter.setText(this.seller, viewModelGuessSpuGoodsName);
            // mboundView12 receives the second item's base and goods prices in the same roles as
            // mboundView3.
            this.mboundView12.setSalePrice(viewModelGuessSpuBasePricePos);
            this.mboundView12.setOriginalPrice(viewModelGuessSpuGoodsPricePos);
        }
        // goodsPriceOften shows guessFullReduction and is hidden when that text is null or empty.
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.goodsPriceOften, viewModelGuessFullReductionValue);
            this.goodsPriceOften.setVisibility(viewModelGuessFullReductionEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // guessVisibility applies to ll, the view whose click goes to the guess
            // spu.
            this.ll.setVisibility(viewModelStyleSecondItemVisibility);
        }
        // goodsImage's drawable comes from style.imageRes, which is 0 when style is missing.
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdapter.setImageResource(this.goodsImage, viewModelStyleGoodsImageRes);
        }
        // The visibility comes from style.bottomVisibility, and its default of 0 leaves goodsImage
        // visible.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.goodsImage.setVisibility(viewModelStyleGoodsImageVisibility);
        }
        // The included layouts run last so they pick up the prices set above in this same pass.
        executeBindingsOn(this.mboundView3);
        executeBindingsOn(this.mboundView12);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
