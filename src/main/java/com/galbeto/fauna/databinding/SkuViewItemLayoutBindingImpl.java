/*
 * Concrete binding that fills a SKU row from a SkuView entity plus three display values. Each
 * setter stores a value, sets one bit in dirtyFlags, fires a property change and requests a
 * rebind. setSkuView also observes the entity in slot 0, so onFieldChange() sets the same bit when
 * the entity reports a whole-object change. executeBindings() takes and clears the flags, derives
 * texts, prices, an image address and visibilities from the SkuView only when its bit or the
 * full-rebind bit is set, then writes each group of views under its own mask.
 */
package com.galbeto.fauna.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;

/**
 * Bit layout of dirtyFlags: 0x1 skuView, 0x2 containerVisibility, 0x4 showDivider, 0x8
 * priceVisibility, 0x10 full rebind. Every view check in executeBindings() includes 0x10 alongside its own bit.
 */
public class SkuViewItemLayoutBindingImpl extends SkuViewItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id fill slots 13 to 20 of the 21-slot array, and slots 0 to 12 hold
        // the tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.product_list_item_layout, 13);
        sViewsWithIds.put(R.id.rotate_container, 14);
        sViewsWithIds.put(R.id.order_list_gift_info, 15);
        sViewsWithIds.put(R.id.goods_number_layout, 16);
        sViewsWithIds.put(R.id.shop_list_goods_num, 17);
        sViewsWithIds.put(R.id.product_price_finally_layout, 18);
        sViewsWithIds.put(R.id.goods_service_text, 19);
        sViewsWithIds.put(R.id.img_divider, 20);
    }
    // views
    @NonNull
    private final android.view.View dividerView;

    /**
     * Every bit is set at first, but invalidateAll() at the end of the constructor replaces this
     * with 0x10.
     */
    private long dirtyFlags = -1L;

    public SkuViewItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SkuViewItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved so that skuView can be observed in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.galbeto.fauna.widget.RotateTextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Only views from slots 0 to 12 have their binding tags cleared, and the id-only views in
        // slots 13 to 20 are left as they are.
        this.containerLayout.setTag(null);
        this.carModelText.setTag(null);
        this.infoLayout.setTag(null);
        this.goodsNumberText.setTag(null);
        this.oriPriceText.setTag(null);
        this.finalPriceText.setTag(null);
        this.returnNumberText.setTag(null);
        // The divider driven by showDivider is this plain View from slot 12, held here rather than
        // in the base class.
        this.dividerView = (android.view.View) bindings[12];
        this.dividerView.setTag(null);
        this.rayPriceText.setTag(null);
        this.discountText.setTag(null);
        this.propDetailText.setTag(null);
        this.goodsNameText.setTag(null);
        this.goodsImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * True while any change, including the initial full rebind, has not yet been applied by executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x10 only. Every mask in executeBindings() includes that bit, so all views
     * are rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generated variable id to its setter. A value of the wrong type throws
        // ClassCastException from the cast, and an unknown id returns false with no change.
        if (60 == variableId) {
            setContainerVisibility((Integer) variable);
        }
        else if (45 == variableId) {
            setShowDivider((Boolean) variable);
        }
        else if (57 == variableId) {
            setPriceVisibility((Integer) variable);
        }
        else if (113 == variableId) {
            setSkuView((SkuView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContainerVisibility(@Nullable Integer ContainerVisibility) {
        this.containerVisibility = ContainerVisibility;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setPriceVisibility(@Nullable Integer PriceVisibility) {
        this.priceVisibility = PriceVisibility;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.showDivider = ShowDivider;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setSkuView(@Nullable SkuView SkuView) {
        // Moves the slot-0 change listener to the new entity before storing it, so notifications
        // from a previous SkuView no longer reach onFieldChange().
        updateRegistration(0, SkuView);
        this.skuView = SkuView;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and holds skuView, so any other slot returns false and
        // triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSkuView((SkuView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSkuView(SkuView SkuView, int fieldId) {
        // Field id 0 stands for a change to the whole object. It sets the skuView bit and returns
        // true, so a rebind is scheduled, while a change reported under a specific field id
        // returns false and leaves the row as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and zero the flags under the lock, so a setter running during the pass sets a
        // new bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.Integer containerVisibility = this.containerVisibility;
        final java.lang.Boolean showDivider = this.showDivider;
        final java.lang.Integer priceVisibility = this.priceVisibility;
        final SkuView skuView = this.skuView;
        // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so an unset container
        // stays shown.
        final int containerVisibilityViewVISIBLEViewGONE = (dirtyFlags & 0x12L) != 0 ? ViewDataBinding.safeUnbox(containerVisibility) : 0;
        long showDividerDirtyFlags = dirtyFlags & 0x14L;
        int dividerVisibility;
        if (showDividerDirtyFlags != 0) {
            // A null Boolean unboxes to false, so an unset showDivider hides the divider with
            // View.GONE.
            boolean showDividerValue = ViewDataBinding.safeUnbox(showDivider);
            if (showDividerDirtyFlags != 0) {
                dirtyFlags |= showDividerValue ? 0x400L : 0x200L;
            }
            dividerVisibility = showDividerValue ? View.VISIBLE : View.GONE;
        } else {
            // This 0 is never applied, because the divider is written only under the same 0x14
            // mask.
            dividerVisibility = 0;
        }
        // As with the container, a null priceVisibility becomes 0 and leaves rayPriceText shown.
        final int priceVisibilityViewVISIBLEViewGONE = (dirtyFlags & 0x18L) != 0 ? ViewDataBinding.safeUnbox(priceVisibility) : 0;
        long skuViewDirtyFlags = dirtyFlags & 0x11L;
        BigDecimal oriPricePos = null;
        String oriPriceString;
        String finalPriceString;
        String propDetailString;
        int oriPriceVisibility;
        int propDetailVisibility;
        String carModelString;
        String returnNumberString;
        String goodsName;
        String rayPriceString;
        String goodsImageUrl;
        String goodsNumberString;
        String discountDesc;
        // SKU-derived values are recomputed only when setSkuView(), an entity change or
        // invalidateAll() has set bit 0x1 or 0x10.
        if (skuViewDirtyFlags != 0) {
            String userCarName;
            Integer returnNum;
            BigDecimal goodsPrice;
            String goodsImg;
            String propDetailName2;
            BigDecimal rayPrice;
            BigDecimal rayPricePos;
            Integer goodsNumber;
            BigDecimal goodsPricePos;
            String propDetailName1;
            if (skuView != null) {
                oriPricePos = skuView.oriPricePos;
                userCarName = skuView.userCarName;
                returnNum = skuView.returnNum;
                goodsPrice = skuView.goodsPrice;
                goodsImg = skuView.goodsImg;
                propDetailName2 = skuView.propDetailName2;
                discountDesc = skuView.discountDesc;
                rayPrice = skuView.rayPrice;
                rayPricePos = skuView.rayPricePos;
                goodsNumber = skuView.goodsNumber;
                goodsName = skuView.goodsName;
                goodsPricePos = skuView.goodsPricePos;
                propDetailName1 = skuView.propDetailName1;
            } else {
                // With no SkuView every field is null, and oriPricePos is already null from its
                // declaration, yet formatting still runs. The return and goods counts unbox to 0
                // and show as "0", and the original price is hidden.
                goodsPricePos = null;
                rayPrice = null;
                propDetailName1 = null;
                goodsImg = null;
                propDetailName2 = null;
                returnNum = null;
                goodsPrice = null;
                rayPricePos = null;
                discountDesc = null;
                userCarName = null;
                goodsNumber = null;
                goodsName = null;
            }
            String oriPriceStr = FaunaCommonUtil.transformMoney(oriPricePos);
            boolean oriPriceIsNull = oriPricePos == null;
            // The car name is passed as a format argument to a string resource read from the
            // view's own Resources.
            carModelString = carModelText.getResources().getString(R.string.car_model_detail, userCarName);
            int returnNumValue = ViewDataBinding.safeUnbox(returnNum);
            // The image address is the goodsImg path with a fixed suffix appended.
            goodsImageUrl = goodsImg + "!M";
            // The ray and sale prices each come from getRealPrice() applied to the matching Pos
            // value and the plain value, while the original price formats oriPricePos directly.
            BigDecimal realRayPrice = FaunaCommonUtil.getInstance().getRealPrice(rayPricePos, rayPrice);
            int goodsNumberValue = ViewDataBinding.safeUnbox(goodsNumber);
            BigDecimal realGoodsPrice = FaunaCommonUtil.getInstance().getRealPrice(goodsPricePos, goodsPrice);
            propDetailString = FaunaCommonUtil.getInstance().transformSkuDetail(propDetailName1, propDetailName2);
            if (skuViewDirtyFlags != 0) {
                dirtyFlags |= oriPriceIsNull ? 0x100L : 0x80L;
            }
            oriPriceString = oriPriceText.getResources().getString(R.string.rmb_symbol_with_num, oriPriceStr);
            // The original price is hidden exactly when oriPricePos is null, whatever
            // transformMoney() returned for it.
            oriPriceVisibility = oriPriceIsNull ? View.GONE : View.VISIBLE;
            // Example: a returnNum of 3 becomes "3" and fills the return number string resource,
            // while a null returnNum gives "0".
            String returnNumberStr = String.valueOf(returnNumValue);
            String rayPriceStr = FaunaCommonUtil.transformMoney(realRayPrice);
            goodsNumberString = String.valueOf(goodsNumberValue);
            String finalPriceStr = FaunaCommonUtil.transformMoney(realGoodsPrice);
            boolean propDetailEmpty = TextUtils.isEmpty(propDetailString);
            returnNumberString = returnNumberText.getResources().getString(R.string.return_number_str, returnNumberStr);
            Resources rayPriceTextResources = rayPriceText.getResources();
            // The ray price resource takes two arguments, the currency symbol string and the
            // formatted amount, unlike the sale and original prices, which pass one argument.
            Object[] rayPriceArgs = new Object[2];
            rayPriceArgs[0] = rayPriceText.getResources().getString(R.string.rmb_symbol);
            rayPriceArgs[1] = rayPriceStr;
            rayPriceString = rayPriceTextResources.getString(R.string.ray_goods_price, rayPriceArgs);
            finalPriceString = finalPriceText.getResources().getString(R.string.rmb_symbol_with_num, finalPriceStr);
            boolean hasPropDetail = !propDetailEmpty;
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= hasPropDetail ? 0x40L : 0x20L;
            }
            // TextUtils.isEmpty() counts null as empty, so the property detail line shows only
            // when transformSkuDetail() returned at least one character.
            propDetailVisibility = hasPropDetail ? View.VISIBLE : View.GONE;
        } else {
            // These are placeholders only, since every value here is written to a view solely
            // under the 0x11 mask, which is zero on this path.
            oriPriceVisibility = 0;
            carModelString = null;
            goodsNumberString = null;
            finalPriceString = null;
            returnNumberString = null;
            rayPriceString = null;
            discountDesc = null;
            oriPriceString = null;
            propDetailString = null;
            goodsName = null;
            goodsImageUrl = null;
            propDetailVisibility = 0;
        }

        // One mask covers every SkuView output, so any entity change rewrites all these texts and
        // reloads the image together.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.carModelText, carModelString);
            TextViewBindingAdapter.setText(this.goodsNumberText, goodsNumberString);
            TextViewBindingAdapter.setText(this.oriPriceText, oriPriceString);
            this.oriPriceText.setVisibility(oriPriceVisibility);
            TextViewBindingAdapter.setText(this.finalPriceText, finalPriceString);
            TextViewBindingAdapter.setText(this.returnNumberText, returnNumberString);
            TextViewBindingAdapter.setText(this.rayPriceText, rayPriceString);
            TextViewBindingAdapter.setText(this.discountText, discountDesc);
            TextViewBindingAdapter.setText(this.propDetailText, propDetailString);
            this.propDetailText.setVisibility(propDetailVisibility);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
            // The same placeholder drawable is passed for both drawable arguments of loadUrl.
            ViewBindingAdapter.loadUrl(this.goodsImage, goodsImageUrl, 0, null, ViewDataBinding.getDrawableFromResource(this.goodsImage, R.drawable.img_placeholder_cube), ViewDataBinding.getDrawableFromResource(this.goodsImage, R.drawable.img_placeholder_cube));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: after setShowDivider(false) alone the flags are 0x4. Since 0x4 & 0x14 is
            // nonzero, the divider becomes GONE, while 0x4 & 0x11 is 0, so the SKU texts are left
            // as they were.
            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.containerLayout.setVisibility(containerVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // rayPriceText takes its text from the SkuView group above and its visibility from
            // priceVisibility here, so the two change independently.
            this.rayPriceText.setVisibility(priceVisibilityViewVISIBLEViewGONE);
        }
    }
}
