/*
 * Fills a topic goods item from a SpuView and a hidden flag. The image URL, goods name, split
 * price and status label come from the SpuView, and hidden toggles the badge. Setters mark bit 0x1
 * (hidden) or 0x2 (spuView) and request a rebind. executeBindings takes and clears the bits, then
 * recomputes the hidden-driven values under mask 0x5 and the SpuView-driven values under mask 0x6.
 * Higher bits set on the local copy record which branch each condition took; 0x4000 gates the
 * noSale check. No fields are observed, so edits inside a SpuView show only after it is set again.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.widget.SpecialPriceView;

import java.math.BigDecimal;

public class TopicGoodsItemBindingImpl extends TopicGoodsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups: all five views are mapped into slots 0 to 4 by mapBindings.
        sViewsWithIds = null;
    }

    public TopicGoodsItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root item layout, 1 the image, 2 the name, 3 the price view and 4 the
        // badge, as unpacked in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopicGoodsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.galbeto.fauna.widget.SpecialPriceView) bindings[3]
            );
        this.badgeView.setTag(null);
        this.goodsImage.setTag(null);
        this.itemLayout.setTag(null);
        this.goodsNameView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so a full pass recomputes the badge and
                // every SpuView-driven view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 105 is the hidden variable id and 23 the spuView id, matching the notifyPropertyChanged
        // calls in the setters; any other id returns false.
        if (105 == variableId) {
            setHidden((Boolean) variable);
        }
        else if (23 == variableId) {
            setSpuView((SpuView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHidden(@Nullable Boolean Hidden) {
        this.mHidden = Hidden;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setSpuView(@Nullable SpuView SpuView) {
        this.mSpuView = SpuView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hidden = mHidden;
        SpuView spuView = mSpuView;
        boolean hiddenNotNull = false;
        String pointStr = null;
        String spuViewNoSale = null;
        boolean spuViewNoSaleNotNull = false;
        String integerPriceStr = null;
        String goodsImageUrl = null;
        String spuViewGoodsName = null;
        String statusText = null;
        boolean offBoard = false;
        int badgeVisibility = 0;
        boolean isNoSale = false;
        int statusVisibility = 0;

        // Hidden-driven work runs when hidden changed (0x1) or on a full pass (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                // read hidden != null
                hiddenNotNull = hidden != null;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (hiddenNotNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // SpuView-driven work runs on 0x2 or 0x4; with a null spuView every read value stays null.
        if ((dirtyFlags & 0x6L) != 0) {
                BigDecimal spuViewGoodsPricePos = null;
                String spuViewSpuImg = null;
                Integer spuViewIsOnSale = null;
                if (spuView != null) {
                    // read spuView.goodsPricePos
                    spuViewGoodsPricePos = spuView.goodsPricePos;
                    // read spuView.spuImg
                    spuViewSpuImg = spuView.spuImg;
                    // read spuView.isOnSale
                    spuViewIsOnSale = spuView.isOnSale;
                    // read spuView.noSale
                    spuViewNoSale = spuView.noSale;
                    // read spuView.goodsName
                    spuViewGoodsName = spuView.goodsName;
                }
                // splitAmount receives null when there is no SpuView or price; if it returns null
                // both price strings stay null, otherwise index 0 feeds setIntegerPrice and index
                // 1 setDecimalPrice.
                String[] priceParts = NumberUtil.splitAmount(spuViewGoodsPricePos);
                // String concatenation turns a null spuImg into the text "null" before the suffix,
                // so the URL passed to loadImage is never null.
                goodsImageUrl = spuViewSpuImg + "!S";
                // safeUnbox maps a null isOnSale to 0, so a missing value counts as off board.
                int isOnSaleValue = safeUnbox(spuViewIsOnSale);
                spuViewNoSaleNotNull = spuViewNoSale != null;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (spuViewNoSaleNotNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if (priceParts != null) {
                    pointStr = getFromArray(priceParts, 1);
                    integerPriceStr = getFromArray(priceParts, 0);
                }
                offBoard = isOnSaleValue == 0;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (offBoard) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Picked before the noSale override below, from the price view's resources:
                // off_board_text when isOnSale is 0, no_sale_text otherwise.
                statusText = offBoard ? priceView.getResources().getString(R.string.off_board_text)
                        : priceView.getResources().getString(R.string.no_sale_text);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // A null hidden counts as false. Example: hidden true gives 8 (View.GONE) and
                // hides the badge; false or null gives 0 (View.VISIBLE).
                boolean hiddenValue = safeUnbox(Boolean.valueOf(hiddenNotNull ? hidden.booleanValue() : false));
                if ((dirtyFlags & 0x5L) != 0) {
                    if (hiddenValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                badgeVisibility = hiddenValue ? 8 : 0;
        }
        // 0x4000 is set in this pass only when noSale is non-null, so TextUtils.equals runs only
        // on a real value; without it isNoSale starts false.
        isNoSale = (dirtyFlags & 0x4000L) != 0 ? TextUtils.equals(spuViewNoSale, "N") : false;
        if ((dirtyFlags & 0x6L) != 0) {
                if (!spuViewNoSaleNotNull) {
                        isNoSale = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isNoSale) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        else {
                // When SpuView work is not due, isNoSale stays false, and none of the status
                // values are applied under mask 0x6 anyway.
                isNoSale = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // the status label also shows when noSale is "N"
                if (isNoSale) {
                        // Example: isOnSale 1 and noSale "N" give offBoard false, so statusText is
                        // no_sale_text; here offBoard becomes true, so that label is shown.
                        offBoard = true;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (offBoard) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0 (VISIBLE) when the item is off board or noSale is "N", otherwise 8 (GONE).
                statusVisibility = offBoard ? 0 : 8;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The badge is updated only when hidden changed or on a full pass, not on a
            // SpuView-only change.
            this.badgeView.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each SpuView-driven view is set in the same pass, so image, name, both price parts,
            // status visibility and status text always come from one SpuView.
            ViewBindingAdapter.loadImage(this.goodsImage, goodsImageUrl, 0, null, null, null);
            TextViewBindingAdapter.setText(this.goodsNameView, spuViewGoodsName);
            SpecialPriceView.setIntegerPrice(this.priceView, integerPriceStr);
            SpecialPriceView.setDecimalPrice(this.priceView, pointStr);
            SpecialPriceView.setStatusVisibility(this.priceView, statusVisibility);
            SpecialPriceView.setStatusText(this.priceView, statusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hidden
        flag 1 (0x2L): spuView
        flag 2 (0x4L): null
        flag 3 (0x8L): hidden == null
        flag 4 (0x10L): hidden != null
        flag 5 (0x20L): status label gone
        flag 6 (0x40L): status label visible
        flag 7 (0x80L): hidden is false or null
        flag 8 (0x100L): hidden is true
        flag 9 (0x200L): spuView.isOnSale != 0
        flag 10 (0x400L): spuView.isOnSale == 0
        flag 11 (0x800L): spuView.noSale is not "N"
        flag 12 (0x1000L): spuView.noSale is "N"
        flag 13 (0x2000L): spuView.noSale == null
        flag 14 (0x4000L): spuView.noSale != null
    */
}
