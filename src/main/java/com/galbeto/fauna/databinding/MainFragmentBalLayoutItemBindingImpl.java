/*
 * Fills one list-item row from a layout-param object, an item count and an item index: two titles,
 * two icon images with their visibility, and two text colors. Each setter stores its value, sets
 * its dirty bit and schedules a rebind. executeBindings() then takes and clears the pending flags
 * under the lock and updates only the views whose inputs changed. The main title's color comes
 * from itemIndex and the param's main title color. The subtitle's color comes from itemCount and
 * the param's subtitle color, both through FaunaCommonUtil.parseColor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.MainPageSectionItemLayoutParam;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.util.FaunaCommonUtil;

/**
 * Binds one item row from three variables: itemCount, layoutParam and itemIndex. Each variable
 * owns one dirty bit, and executeBindings() rewrites only the views whose mask shares a set bit with the pending
 * flags.
 */
public class MainFragmentBalLayoutItemBindingImpl extends MainFragmentBalLayoutItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression. The values are their slots in the
        // array built by mapBindings, after the root and bound views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_img, 6);
        sViewsWithIds.put(R.id.container_layout, 7);
    }
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    // dirty bits: 0x1 itemCount, 0x2 layoutParam, 0x4 itemIndex, 0x8 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Eight slots cover indices 0 through 7: the root, five bound views and the two id-only views
     * listed in sViewsWithIds.
     */
    public MainFragmentBalLayoutItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainFragmentBalLayoutItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, since this layout registers no observables. Slots
        // 6, 0, 7, 5 and 4 fill the view fields declared on the base class.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.rootLayout.setTag(null);
        this.imageArrow.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them. 0x8 alone matches every mask tested in
        // executeBindings (0xa, 0xb, 0xe, 0xf), so all views are rewritten.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit left by a setter or by invalidateAll() means executeBindings() has not run
            // since that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, and the value is not stored. A
        // value of the wrong type under a known id makes the cast throw ClassCastException.
        boolean variableSet = true;
            if (110 == variableId) {
                setItemCount((Integer) variable);
            }
            else if (93 == variableId) {
                setLayoutParam((MainPageSectionItemLayoutParam) variable);
            }
            else if (20 == variableId) {
                setItemIndex((Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItemCount(@Nullable Integer ItemCount) {
        // Sets bit 0x1. That bit only meets mask 0xb, so a new count recolors titleText and leaves
        // the texts and icons alone.
        this.mItemCount = ItemCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setLayoutParam(@Nullable MainPageSectionItemLayoutParam LayoutParam) {
        // Bit 0x2 meets masks 0xa, 0xb and 0xe, so a new layoutParam redraws titles, icons and
        // both colors.
        this.mLayoutParam = LayoutParam;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setItemIndex(@Nullable Integer ItemIndex) {
        // Bit 0x4 only meets mask 0xe, so a new index recolors the main title alone.
        this.mItemIndex = ItemIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending flags in one locked step. A setter that runs during this
        // pass raises its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer itemCount = this.mItemCount;
        MainPageSectionItemLayoutParam layoutParam = this.mLayoutParam;
        Integer itemIndex = this.mItemIndex;
        // safeUnbox turns a null itemCount into 0. The value is only computed when mask 0xb
        // (itemCount, layoutParam or full rebind) is set.
        int itemCountInt = (dirtyFlags & 0xbL) != 0 ? safeUnbox(itemCount) : 0;
        String layoutParamMainTitleColor;
        String layoutParamSubTitleIconNonNullStr;
        String layoutParamMainTitleIconNonNullStr;
        String layoutParamSubTitle;
        String layoutParamMainTitle;
        int subTitleIconVisibility;
        int mainTitleIconVisibility;
        int titleTextColor;

        if ((dirtyFlags & 0xfL) != 0) {
            // Read under mask 0xe. A null layoutParam leaves the color string null, and that null
            // is passed on to parseColor.
            layoutParamMainTitleColor = (dirtyFlags & 0xeL) != 0 && layoutParam != null
                    ? layoutParam.getMainTitleColor() : null;
            // Mask 0xa means layoutParam or a full rebind is pending. The titles and icons depend
            // on layoutParam alone.
            if ((dirtyFlags & 0xaL) != 0) {
                String layoutParamMainTitleIcon = null;
                String layoutParamSubTitleIcon = null;
                layoutParamSubTitle = null;
                layoutParamMainTitle = null;
                if (layoutParam != null) {
                    layoutParamMainTitleIcon = layoutParam.getMainTitleIcon();
                    layoutParamSubTitle = layoutParam.getSubTitle();
                    layoutParamMainTitle = layoutParam.getMainTitle();
                    layoutParamSubTitleIcon = layoutParam.getSubTitleIcon();
                }

                // Concatenation yields a non-null string even for a null icon. Whether the icon
                // shows is decided by the TextUtils.isEmpty check, which treats null and the empty
                // string alike.
                layoutParamMainTitleIconNonNullStr = (layoutParamMainTitleIcon) + ("!S");
                boolean layoutParamMainTitleIconEmptyBoolean = TextUtils.isEmpty(layoutParamMainTitleIcon);
                layoutParamSubTitleIconNonNullStr = (layoutParamSubTitleIcon) + ("!S");
                boolean layoutParamSubTitleIconEmptyBoolean = TextUtils.isEmpty(layoutParamSubTitleIcon);
                if((dirtyFlags & 0xaL) != 0) {
                    if(layoutParamMainTitleIconEmptyBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(layoutParamSubTitleIconEmptyBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Example: a null or empty subtitle icon gives GONE, and any non-empty icon string
                // gives VISIBLE.
                subTitleIconVisibility = layoutParamSubTitleIconEmptyBoolean ? View.GONE : View.VISIBLE;
                mainTitleIconVisibility = layoutParamMainTitleIconEmptyBoolean ? View.GONE : View.VISIBLE;
            }
            else {
                layoutParamSubTitleIconNonNullStr = null;
                layoutParamMainTitleIconNonNullStr = null;
                layoutParamSubTitle = null;
                layoutParamMainTitle = null;
                subTitleIconVisibility = 0;
                mainTitleIconVisibility = 0;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // Worked case: after setItemCount(3), only bit 0x1 is set. 0x1 & 0xb is nonzero,
                // so this color is recomputed. 0x1 & 0xa and 0x1 & 0xe are zero, so titles, icons
                // and the main title color stay untouched.
                titleTextColor = FaunaCommonUtil.parseColor(itemCountInt,
                        layoutParam != null ? layoutParam.getSubTitleColor() : null);
            }
            else {
                titleTextColor = 0;
            }
        }
        else {
            layoutParamMainTitle = null;
            layoutParamSubTitle = null;
            layoutParamSubTitleIconNonNullStr = null;
            layoutParamMainTitleColor = null;
            layoutParamMainTitleIconNonNullStr = null;
            subTitleIconVisibility = 0;
            titleTextColor = 0;
            mainTitleIconVisibility = 0;
        }
        // Uses itemIndex, unboxed to 0 when null, with the main title color string read above.
        int mainTitleColor = (dirtyFlags & 0xeL) != 0
                ? FaunaCommonUtil.parseColor(safeUnbox(itemIndex), layoutParamMainTitleColor) : 0;
        // The arrow image depends on no variable, so it loads only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
                ViewBindingAdapter.loadImage(this.imageArrow, null, 0, true, null, null);
        }
        // Rewrites both icons and both texts together whenever layoutParam or a full rebind is
        // pending.
        if ((dirtyFlags & 0xaL) != 0) {
                this.mboundView1.setVisibility(mainTitleIconVisibility);
                ViewBindingAdapter.loadImage(this.mboundView1, layoutParamMainTitleIconNonNullStr, 0, null, null, null);
                TextViewBindingAdapter.setText(this.mboundView2, layoutParamMainTitle);
                this.mboundView3.setVisibility(subTitleIconVisibility);
                ViewBindingAdapter.loadImage(this.mboundView3, layoutParamSubTitleIconNonNullStr, 0, null, null, null);
                TextViewBindingAdapter.setText(this.titleText, layoutParamSubTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // The main title text takes mainTitleColor. The fully qualified name separates
                // this text-color adapter from the imported image adapter of the same simple name.
                com.galbeto.fauna.mvvmtool.bindingadapter.textview.ViewBindingAdapter.setTextColor(this.mboundView2, mainTitleColor);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // titleText shows the subtitle, and its color is recomputed under mask 0xb.
                com.galbeto.fauna.mvvmtool.bindingadapter.textview.ViewBindingAdapter.setTextColor(this.titleText, titleTextColor);
        }
    }
}
