/*
 * Connects one goods row to its data: a goods image, name, price and badge, plus a click command
 * on the whole row. Each setter stores its value, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes a snapshot of those bits and clears them under the lock. It
 * then uses the masks 0x9, 0xa and 0xc, each being one variable's bit plus the invalidate-all bit,
 * to decide which views to refresh. The constructor calls invalidateAll, so the first pass updates
 * every view.
 */
package com.galbeto.fauna.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.widget.SpecialPriceView;

import java.math.BigDecimal;

public class TopicListItemGoodsLayoutBindingImpl extends TopicListItemGoodsLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TopicListItemGoodsLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates five views and returns them in an array indexed 0 to 4, and the
        // private constructor hands that array to the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopicListItemGoodsLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.galbeto.fauna.widget.SpecialPriceView) bindings[3]
            );
        // The view tags are cleared here, so these views hold no tag values once they are wired to
        // their fields.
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
        // Setters may run on a different thread from executeBindings, so every read or write of
        // mDirtyFlags happens under this lock.
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (105 == variableId) {
            setHidden((Boolean) variable);
        }
        else if (23 == variableId) {
            setSpuView((SpuView) variable);
        }
        else if (44 == variableId) {
            setClickCommand((ReplyCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setClickCommand(@Nullable ReplyCommand ClickCommand) {
        this.mClickCommand = ClickCommand;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a copy of the flags and clearing them together means a setter that runs during
        // this pass marks fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean hidden = mHidden;
        SpuView spuView = mSpuView;
        ReplyCommand clickCommand = mClickCommand;
        boolean hiddenNotNull = false;
        String priceDecimal = null;
        String priceInteger = null;
        String noSale = null;
        boolean noSaleNotNull = false;
        String imageUrl = null;
        String goodsName = null;
        String saleStatusText = null;
        boolean offBoard = false;
        int badgeVisibility = 0;
        int saleStatusVisibility = 0;

        // Runs when hidden changed or everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
            hiddenNotNull = hidden != null;
            if (hiddenNotNull) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }
        // Runs when spuView changed or everything was invalidated; with a null spuView every
        // extracted value stays null.
        if ((dirtyFlags & 0xaL) != 0) {
            BigDecimal goodsPricePos = null;
            String spuImg = null;
            Integer isOnSale = null;
            if (spuView != null) {
                goodsPricePos = spuView.goodsPricePos;
                spuImg = spuView.spuImg;
                isOnSale = spuView.isOnSale;
                noSale = spuView.noSale;
                goodsName = spuView.goodsName;
            }
            // price split into integer part [0] and decimal part [1]
            String[] priceParts = NumberUtil.splitAmount(goodsPricePos);
            // String concatenation turns a null spuImg into the text "null" before the suffix, so
            // imageUrl is never null.
            imageUrl = spuImg + "!S";
            // A null isOnSale unboxes to 0, so a missing value counts as off board; for example
            // isOnSale null gives offBoard true and the off_board_text string.
            int isOnSaleValue = safeUnbox(isOnSale);
            noSaleNotNull = noSale != null;
            if (noSaleNotNull) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            if (priceParts != null) {
                priceDecimal = getFromArray(priceParts, 1);
                priceInteger = getFromArray(priceParts, 0);
            }
            offBoard = isOnSaleValue == 0;
            if (offBoard) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            // The text is chosen even when the status is hidden; saleStatusVisibility alone
            // decides whether it shows.
            saleStatusText = this.priceView.getResources().getString(offBoard ? R.string.off_board_text : R.string.no_sale_text);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null hidden is treated as false, which leaves the badge VISIBLE.
            boolean hiddenValue = safeUnbox(hiddenNotNull ? hidden.booleanValue() : false);
            if (hiddenValue) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            badgeVisibility = hiddenValue ? View.GONE : View.VISIBLE;
        }
        // Bit 0x8000 is set above only when noSale is non-null in this pass, so the comparison
        // never sees a null noSale that came from this pass.
        boolean noSaleIsN = (dirtyFlags & 0x8000L) != 0 ? TextUtils.equals(noSale, "N") : false;
        if ((dirtyFlags & 0xaL) != 0) {
            if (!noSaleNotNull) {
                noSaleIsN = false;
            }
            if (noSaleIsN) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            // For example, isOnSale 1 and noSale "N" gives offBoard false and noSaleIsN true, so
            // the status shows with no_sale_text.
            boolean showSaleStatus = offBoard || noSaleIsN;
            if (showSaleStatus) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            saleStatusVisibility = showSaleStatus ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.badgeView.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setImageUri(this.goodsImage, imageUrl, 0, null, null, null);
            TextViewBindingAdapter.setText(this.goodsNameView, goodsName);
            SpecialPriceView.setPriceInteger(this.priceView, priceInteger);
            SpecialPriceView.setPriceDecimal(this.priceView, priceDecimal);
            SpecialPriceView.setSaleStatusVisibility(this.priceView, saleStatusVisibility);
            SpecialPriceView.setSaleStatusText(this.priceView, saleStatusText);
        }
        // Runs when clickCommand changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.itemLayout, clickCommand);
        }
    }

    // dirty flag: bit 0 hidden, bit 1 spuView, bit 2 clickCommand, bit 3 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
