/*
 * Fills the product item row from a SpuView and a Selected flag, choosing text and visibility for
 * each child view. Setters store the value, set a bit in mDirtyFlags under the object lock and
 * request a rebind; executeBindings later takes and clears those bits and recomputes only what
 * they cover. Bit 0x1 stands for spuView, 0x2 for selected and 0x4 for a full pass, so the masks
 * 0x5 and 0x6 mean product changed or first pass, and selection changed or first pass. During a
 * pass more bits are ORed into a local copy to record which branch each condition took, and later
 * steps test some of them.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;
import java.util.List;

public class SpuItemLayoutBindingImpl extends SpuItemLayoutBinding  {

    /**
     * No included sub-layouts, so nothing is passed to mapBindings for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located only by id are listed here; select_img lands in slot 21, the last of the 22
     * slots the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.select_img, 21);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces that with
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView fullReductionText;
    /**
     * These five views have no field in the parent class and are reached only through this class.
     */
    @NonNull
    private final android.widget.LinearLayout basePriceLayout;
    @NonNull
    private final android.widget.TextView basePriceText;
    @NonNull
    private final android.widget.TextView goodsPriceText;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    /**
     * Resolves all 22 binding slots from the root view, then hands the array to the private
     * constructor.
     */
    public SpuItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot index must match the view's position in the layout and the parent constructor's
     * parameter order; otherwise a cast fails or a field points at the wrong view. A local field
     * count of 0 means no observable objects are watched.
     */
    private SpuItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            );
        // Every bound view's tag is cleared once the view has been located.
        this.activityTagText.setTag(null);
        this.loanTagText.setTag(null);
        this.fullReductionText = (android.widget.TextView) bindings[2];
        this.fullReductionText.setTag(null);
        this.basePriceLayout = (android.widget.LinearLayout) bindings[3];
        this.basePriceLayout.setTag(null);
        this.basePriceText = (android.widget.TextView) bindings[4];
        this.basePriceText.setTag(null);
        this.goodsPriceText = (android.widget.TextView) bindings[5];
        this.goodsPriceText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[6];
        this.contentLayout.setTag(null);
        this.noSaleText.setTag(null);
        this.payDiscountText.setTag(null);
        this.qualityAssureIcon.setTag(null);
        this.selectedLayout.setTag(null);
        this.goodsImage.setTag(null);
        this.bottomLayout.setTag(null);
        this.goodsNameText.setTag(null);
        this.storeLayout.setTag(null);
        this.priceText.setTag(null);
        this.decimalText.setTag(null);
        this.visitNumText.setTag(null);
        this.storeNameText.setTag(null);
        this.sellRangeText.setTag(null);
        this.flagshipIcon.setTag(null);
        // setRootTag lets this binding be looked up from the root view; invalidateAll must come
        // last, after every field is assigned, because it schedules the first pass that reads
        // them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, since 0x4 alone already makes both 0x5 and 0x6 nonzero, so the
     * next pass recomputes every view, including the one-time paint flag step.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, from a setter or from invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell this layout has no such variable.
        boolean variableSet = true;
        // 38: spuView, 64: selected
        if (38 == variableId) {
            setSpuView((com.galbeto.fauna.api.entity.SpuView) variable);
        }
        else if (64 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // The field is written outside the lock; it is the 0x2 bit, not the field, that tells the
        // next pass to refresh selectedLayout.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setSpuView(@Nullable SpuView SpuView) {
        // Bit 0x1 makes the next pass recompute every product-derived view, while selectedLayout
        // is left as it is.
        this.mSpuView = SpuView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the flags; a value set between the two reads shows now and
        // still triggers one more pass.
        com.galbeto.fauna.api.entity.SpuView spuView = mSpuView;
        Boolean selected = mSelected;
        // Nonzero when spuView changed (0x1) or on a full pass (0x4).
        long spuViewDirty = dirtyFlags & 0x5L;
        // Here and below, 8 is View.GONE and 0 is View.VISIBLE.
        int goneVisibility = 8;
        String qualityAssure;
        Boolean payDiscount;
        boolean listIsNotNull;
        boolean noSaleEmpty;
        int hasPayDiscount;
        boolean loanPayNotEmpty;
        boolean noSaleNotEmpty;
        int fullReductionVisibility;
        boolean qualityAssureNotEmpty;
        String sellRangeString;
        String goodsPriceString;
        String loanPay;
        String visitNumPos;
        String noSale;
        String basePriceString;
        String flagshipIconUrl;
        String spuImgUrl;
        String priceInteger;
        int flagshipIconVisibility;
        String priceDecimalString;
        int basePriceVisibility;
        String goodsName;
        String fullReductionContent;
        List<String> activityTagList;
        String simplifyStoreName;
        if (spuViewDirty != 0L) {
            BigDecimal basePricePos;
            String storeNickName;
            String unit;
            String spuImg;
            String storeName;
            BigDecimal goodsPricePos;
            String flagship;
            BigDecimal goodsPrice;
            // A null product behaves as if each of its fields were null.
            if (spuView != null) {
                basePricePos = spuView.basePricePos;
                activityTagList = spuView.activityTagList;
                storeNickName = spuView.storeNickName;
                goodsPrice = spuView.goodsPrice;
                unit = spuView.unit;
                storeName = spuView.storeName;
                spuImg = spuView.spuImg;
                goodsName = spuView.goodsName;
                qualityAssure = spuView.qualityAssure;
                visitNumPos = spuView.visitNumPos;
                loanPay = spuView.loanPay;
                flagship = spuView.flagship;
                noSale = spuView.noSale;
                fullReductionContent = spuView.fullReductionContent;
                goodsPricePos = spuView.goodsPricePos;
                payDiscount = spuView.payDiscount;
            } else {
                storeName = null;
                flagship = null;
                spuImg = null;
                goodsPricePos = null;
                unit = null;
                basePricePos = null;
                goodsPrice = null;
                qualityAssure = null;
                activityTagList = null;
                storeNickName = null;
                payDiscount = null;
                goodsName = null;
                loanPay = null;
                visitNumPos = null;
                noSale = null;
                fullReductionContent = null;
            }
            // The base price row shows only for a non-null basePricePos; for example null gives
            // hasBasePrice 0 and basePriceVisibility 8.
            basePriceString = NumberUtil.transformMoneyPretty(basePricePos);
            int hasBasePrice;
            if (basePricePos != null) {
                hasBasePrice = 1;
            } else {
                hasBasePrice = 0;
            }
            listIsNotNull = FaunaCommonUtil.getInstance().listIsNotNull(activityTagList);
            sellRangeString = sellRangeText.getResources().getString(R.string.sell_range_unit, unit);
            simplifyStoreName = FaunaCommonUtil.getInstance().getSimplifyStoreName(storeNickName, storeName);
            // The product image URL is spuImg with "!M" appended; the flagship icon URL further
            // down gets "!S" the same way.
            spuImgUrl = spuImg + "!M";
            boolean qualityAssureEmpty = TextUtils.isEmpty(qualityAssure);
            boolean loanPayEmpty = TextUtils.isEmpty(loanPay);
            String flagshipIconPath = FaunaCommonUtil.getInstance().getFlagshipIcon(flagship);
            noSaleEmpty = TextUtils.isEmpty(noSale);
            boolean fullReductionEmpty = TextUtils.isEmpty(fullReductionContent);
            goodsPriceString = NumberUtil.transformMoneyPretty(goodsPricePos);
            // The big price comes from getRealPrice over both goodsPricePos and goodsPrice, while
            // goodsPriceText shows goodsPricePos alone.
            BigDecimal realPrice = FaunaCommonUtil.getInstance().getRealPrice(goodsPricePos, goodsPrice);
            if (payDiscount != null) {
                hasPayDiscount = 1;
            } else {
                hasPayDiscount = 0;
            }
            if (spuViewDirty != 0L) {
                dirtyFlags |= hasBasePrice != 0 ? 64L : 32L;
            }
            // Each OR records one condition's outcome in the local flags; some of these bits, such
            // as 0x4000000000 for a present tag list, decide later whether a dependent value is
            // computed at all.
            if ((dirtyFlags & 5L) != 0L) {
                if (listIsNotNull) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (noSaleEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                // An empty or null fullReductionContent hides fullReductionText via
                // fullReductionVisibility 8.
                dirtyFlags |= fullReductionEmpty ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= hasPayDiscount != 0 ? 16L : 8L;
            }
            basePriceVisibility = hasBasePrice != 0 ? 0 : 8;
            qualityAssureNotEmpty = !qualityAssureEmpty;
            loanPayNotEmpty = !loanPayEmpty;
            int hasFlagshipIcon;
            if (flagshipIconPath != null) {
                hasFlagshipIcon = 1;
            } else {
                hasFlagshipIcon = 0;
            }
            flagshipIconUrl = flagshipIconPath + "!S";
            noSaleNotEmpty = !noSaleEmpty;
            fullReductionVisibility = fullReductionEmpty ? 8 : 0;
            // splitAmount gives the price parts: index 0 goes to decimalText, and index 1,
            // formatted with price_decimal_with_point, goes to priceText.
            String[] priceParts = FaunaCommonUtil.getInstance().splitAmount(realPrice);
            if ((dirtyFlags & 5L) != 0L) {
                if (qualityAssureNotEmpty) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (loanPayNotEmpty) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= hasFlagshipIcon != 0 ? 1024L : 512L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (noSaleNotEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            flagshipIconVisibility = hasFlagshipIcon != 0 ? 0 : 8;
            String priceDecimal;
            if (priceParts != null) {
                // ViewDataBinding's getFromArray returns null for an index outside the array, so a
                // one-part result leaves priceDecimal null instead of throwing.
                priceDecimal = getFromArray(priceParts, 1);
                priceInteger = getFromArray(priceParts, 0);
            } else {
                priceDecimal = null;
                priceInteger = null;
            }
            priceDecimalString = priceText.getResources().getString(R.string.price_decimal_with_point, priceDecimal);
        } else {
            // These defaults are read only by steps guarded by the same 0x5 mask, so they never
            // reach a view.
            activityTagList = null;
            noSale = null;
            loanPay = null;
            noSaleNotEmpty = false;
            loanPayNotEmpty = false;
            noSaleEmpty = false;
            hasPayDiscount = 0;
            fullReductionVisibility = 0;
            fullReductionContent = null;
            goodsPriceString = null;
            qualityAssure = null;
            basePriceString = null;
            basePriceVisibility = 0;
            payDiscount = null;
            simplifyStoreName = null;
            priceInteger = null;
            priceDecimalString = null;
            goodsName = null;
            listIsNotNull = false;
            qualityAssureNotEmpty = false;
            flagshipIconVisibility = 0;
            spuImgUrl = null;
            visitNumPos = null;
            sellRangeString = null;
            flagshipIconUrl = null;
        }
        // Selection is re-evaluated when 0x2 or the full-pass bit 0x4 is set.
        long selectedDirty = dirtyFlags & 6L;
        int hasSelected;
        if (selectedDirty != 0L) {
            if (selected != null) {
                hasSelected = 1;
            } else {
                hasSelected = 0;
            }
            if (selectedDirty != 0L) {
                dirtyFlags |= hasSelected != 0 ? 256L : 128L;
            }
        } else {
            hasSelected = 0;
        }
        long payDiscountDirty = dirtyFlags & 5L;
        int payDiscountVisibility;
        if (payDiscountDirty != 0L) {
            // hasPayDiscount guards the unboxing, so a null payDiscount counts as false and hides
            // payDiscountText; only TRUE shows it.
            boolean showPayDiscount = safeUnbox(Boolean.valueOf(hasPayDiscount != 0 ? payDiscount.booleanValue() : false));
            if (payDiscountDirty != 0L) {
                dirtyFlags |= showPayDiscount ? 4194304L : 2097152L;
            }
            if (!showPayDiscount) {
                payDiscountVisibility = 8;
            } else {
                payDiscountVisibility = 0;
            }
        } else {
            payDiscountVisibility = 0;
        }
        long selectedVisibilityDirty = dirtyFlags & 6L;
        int selectedVisibility;
        if (selectedVisibilityDirty != 0L) {
            // A null Selected counts as false; for example Selected TRUE gives isSelected true and
            // visibility 0, which shows selectedLayout.
            boolean isSelected = safeUnbox(Boolean.valueOf(hasSelected != 0 ? selected.booleanValue() : false));
            if (selectedVisibilityDirty != 0L) {
                dirtyFlags |= isSelected ? 67108864L : 33554432L;
            }
            selectedVisibility = isSelected ? 0 : 8;
        } else {
            selectedVisibility = 0;
        }
        boolean storeVisible;
        boolean firstTagNotEmpty;
        String firstActivityTag;
        // Runs only when listIsNotNull held for the tag list; the list's first element then
        // decides whether activityTagText shows.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            if (activityTagList != null) {
                firstActivityTag = activityTagList.get(0);
            } else {
                firstActivityTag = null;
            }
            boolean firstTagEmpty = TextUtils.isEmpty(firstActivityTag);
            // storeVisible starts true; the noSale step below may turn it off.
            storeVisible = true;
            firstTagNotEmpty = !firstTagEmpty;
        } else {
            storeVisible = true;
            firstActivityTag = null;
            firstTagNotEmpty = false;
        }
        boolean qualityAssureIsY;
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            // The quality badge shows only for the exact text "Y"; any other non-empty text hides
            // it.
            qualityAssureIsY = TextUtils.equals("Y", qualityAssure);
        } else {
            qualityAssureIsY = false;
        }
        // Only checked when noSale is non-empty, since the 0x20000 bit is set only on that branch.
        boolean noSaleIsY = (dirtyFlags & 0x20000L) != 0L ? TextUtils.equals(noSale, "Y") : false;
        boolean noSaleIsN;
        if ((dirtyFlags & 0x1000L) != 0L) {
            noSaleIsN = TextUtils.equals(noSale, "N");
        } else {
            noSaleIsN = false;
        }
        boolean loanPayIsY;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            loanPayIsY = TextUtils.equals("Y", loanPay);
        } else {
            loanPayIsY = false;
        }
        long visibilityDirty = dirtyFlags & 5L;
        int noSaleVisibility;
        int storeVisibility;
        int qualityAssureVisibility;
        int loanPayVisibility;
        int activityTagVisibility;
        if (visibilityDirty != 0L) {
            // noSale drives two views: empty keeps the store row and hides noSaleText, "Y" does
            // the same, "N" hides the store row and shows noSaleText, and any other text hides
            // both.
            if (!noSaleNotEmpty) {
                noSaleIsN = false;
            }
            if (!noSaleEmpty) {
                storeVisible = noSaleIsY;
            }
            // loanTagText shows only when loanPay is exactly "Y".
            if (!loanPayNotEmpty) {
                loanPayIsY = false;
            }
            if (!qualityAssureNotEmpty) {
                qualityAssureIsY = false;
            }
            // A tag list that fails listIsNotNull hides activityTagText whatever its first element
            // held.
            if (!listIsNotNull) {
                firstTagNotEmpty = false;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= noSaleIsN ? 65536L : 32768L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= storeVisible ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= loanPayIsY ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= qualityAssureIsY ? 16384L : 8192L;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags = firstTagNotEmpty ? 0x100000L | dirtyFlags | 0x400000000L : 0x80000L | dirtyFlags | 0x200000000L;
            }
            noSaleVisibility = noSaleIsN ? 0 : 8;
            storeVisibility = storeVisible ? 0 : 8;
            qualityAssureVisibility = qualityAssureIsY ? 0 : 8;
            loanPayVisibility = loanPayIsY ? 0 : 8;
            activityTagVisibility = firstTagNotEmpty ? 0 : goneVisibility;
        } else {
            noSaleVisibility = 0;
            activityTagVisibility = 0;
            storeVisibility = 0;
            qualityAssureVisibility = 0;
            loanPayVisibility = 0;
            firstTagNotEmpty = false;
        }
        // Takes the list's first element when the non-empty-tag bit is set and otherwise the value
        // read earlier; an empty tag makes activityTagValue "", so the hidden view's text is
        // cleared too.
        String activityTag = (dirtyFlags & 0x400000000L) != 0L && activityTagList != null ? activityTagList.get(0) : firstActivityTag;
        long viewsDirty = dirtyFlags & 5L;
        String activityTagValue = viewsDirty != 0L ? firstTagNotEmpty ? activityTag : "" : null;
        // Every product-derived view is written in this one block, which runs only when 0x1 or 0x4
        // is set.
        if (viewsDirty != 0L) {
            activityTagText.setVisibility(activityTagVisibility);
            TextViewBindingAdapter.setText(activityTagText, activityTagValue);
            loanTagText.setVisibility(loanPayVisibility);
            fullReductionText.setVisibility(fullReductionVisibility);
            TextViewBindingAdapter.setText(fullReductionText, fullReductionContent);
            basePriceLayout.setVisibility(basePriceVisibility);
            TextViewBindingAdapter.setText(basePriceText, basePriceString);
            TextViewBindingAdapter.setText(goodsPriceText, goodsPriceString);
            noSaleText.setVisibility(noSaleVisibility);
            payDiscountText.setVisibility(payDiscountVisibility);
            qualityAssureIcon.setVisibility(qualityAssureVisibility);
            ImageView goodsImageView = goodsImage;
            // Loads goodsImage from spuImgUrl with the cube placeholder drawable in both drawable
            // arguments; the flagship icon below gets no drawables.
            ViewBindingAdapter.loadImage(goodsImageView, spuImgUrl, 0, null,
                    getDrawableFromResource(goodsImageView, R.drawable.img_placeholder_cube),
                    getDrawableFromResource(goodsImage, R.drawable.img_placeholder_cube));
            TextViewBindingAdapter.setText(goodsNameText, goodsName);
            storeLayout.setVisibility(storeVisibility);
            // priceText receives the formatted decimal string and decimalText the integer part, in
            // that pairing.
            TextViewBindingAdapter.setText(priceText, priceDecimalString);
            TextViewBindingAdapter.setText(decimalText, priceInteger);
            TextViewBindingAdapter.setText(visitNumText, visitNumPos);
            TextViewBindingAdapter.setText(storeNameText, simplifyStoreName);
            TextViewBindingAdapter.setText(sellRangeText, sellRangeString);
            flagshipIcon.setVisibility(flagshipIconVisibility);
            ViewBindingAdapter.loadImage(flagshipIcon, flagshipIconUrl, 0, null, null, null);
        }
        // Runs only on a full pass, because the base price strike-through does not depend on
        // either variable.
        if ((4L & dirtyFlags) != 0L) {
            // 16 = strike-through paint flag
            com.galbeto.fauna.mvvmtool.bindingadapter.textview.ViewBindingAdapter.setPaintFlags(basePriceText, 16);
        }
        // selectedLayout is the only view that a change to Selected alone refreshes.
        if ((dirtyFlags & 6L) != 0L) {
            selectedLayout.setVisibility(selectedVisibility);
        }
    }
}
