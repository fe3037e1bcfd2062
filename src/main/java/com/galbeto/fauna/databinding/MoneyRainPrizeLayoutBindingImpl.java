/*
 * Keeps the prize views in step with a MoneyRainViewModel and its ActivityViewStyle. setViewModel
 * and the eight observable fields of the style only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes those bits, re-reads just the affected values, re-registers
 * listeners on the current observables and writes the values to the views. Five strings feed four
 * TextViews and the image of iconImage, three ObservableInt values set the visibility of the root,
 * firstPanel and iconImage, and the view model's primary command becomes the click handler of the
 * view in slot 7. Every read or write of mDirtyFlags happens under synchronized(this).
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MoneyRainViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class MoneyRainPrizeLayoutBindingImpl extends MoneyRainPrizeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with id tag_text is found by its id and goes into slot 8 (secondPanel); every
        // other slot is a view bound to an expression, which is why secondPanel is the one bound
        // view not cleared with setTag(null) below.
        sViewsWithIds.put(R.id.tag_text, 8);
    }
    // bits 0x1-0x80 follow the style's observable fields, 0x100 the view model, 0x200 a full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;

    public MoneyRainPrizeLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the seven bound views at 1 to 7 and the id-only view at 8;
        // the indices cast in the private constructor must match this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MoneyRainPrizeLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots (0 to 7) that updateRegistration uses in
        // executeBindings, one per style field.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate this view while mapping, leaving the view's tag free once
        // binding is set up.
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.nameText.setTag(null);
        this.firstPanel.setTag(null);
        this.countText.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // mDirtyFlags already starts as all ones, but invalidateAll narrows it to the full-rebind
        // bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the 0x200 bit alone matches every mask in
                // executeBindings, so any other pending bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any change
            // sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 83 is handled, the same id setViewModel passes to
        // notifyPropertyChanged; other ids return false and change nothing. A non-null value of
        // another type makes the cast throw ClassCastException.
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.kotlin.activity.activities.viewModel.MoneyRainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.kotlin.activity.activities.viewModel.MoneyRainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 makes the next pass re-read every style value and the click command, since
            // every mask in executeBindings includes it.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding's own bindable property 83 that the model changed,
        // before the rebind is requested.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings; slot N
        // maps to dirty bit 1 << N, so slot 3 sets 0x8. Unknown slots return false and schedule
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeStyleIndex((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStyleTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeStyleCount((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStyleLabel((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeStyleValue((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeStyleHint((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeStyleLevel((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeStyleNote((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStyleIndex(android.databinding.ObservableInt StyleIndex, int fieldId) {
        // Only fieldId 0, the id an ObservableInt or ObservableField reports when its value is
        // set, marks the slot dirty; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleTitle(android.databinding.ObservableField<String> StyleTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleCount(android.databinding.ObservableInt StyleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleLabel(android.databinding.ObservableField<String> StyleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleValue(android.databinding.ObservableField<String> StyleValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleHint(android.databinding.ObservableField<String> StyleHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleLevel(android.databinding.ObservableInt StyleLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleNote(android.databinding.ObservableField<String> StyleNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change reported while this
            // pass runs sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoneyRainViewModel viewModel = mViewModel;
        // These locals keep their defaults when the model or style is null: strings stay null and
        // visibilities stay 0, which equals View.VISIBLE, so a missing style leaves the root,
        // firstPanel and iconImage shown with empty texts.
        ReplyCommand viewModelClickCommand = null;
        int styleFirstPanelVisibility = 0;
        String styleName = null;
        int styleLayoutVisibility = 0;
        String styleCount = null;
        String styleExtra = null;
        String styleIconUrl = null;
        int styleIconVisibility = 0;
        String styleValue = null;

        // 0x3ff covers all ten bits; each inner mask is one field bit plus 0x300, so a new view
        // model or a full rebind re-reads everything while a single field change re-reads only its
        // own value. Example: when only the slot-2 ObservableInt changes, dirtyFlags is 0x4, so
        // the 0x300 test and the other field masks miss and only the 0x304 branches run, reading
        // getPrizeContainerVisible and setting the root's visibility.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // The click command is read only when the view model itself changes or on a full
            // rebind; a change to a style field never touches it.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // read viewModel.primaryCommand
                viewModelClickCommand = viewModel.getPrimaryCommand();
            }
            MoneyRainViewModel.ActivityViewStyle viewModelStyle = null;
            // The style is fetched on every pass that reaches this point, though each branch below
            // uses it only when its own mask matches.
            if (viewModel != null) {
                // read viewModel.activityViewStyle
                viewModelStyle = viewModel.getActivityViewStyle();
            }
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableInt firstPanelVisibility = null;
                if (viewModelStyle != null) {
                    firstPanelVisibility = viewModelStyle.getAmountCouponsVisible();
                }
                // Called even with null, so the listener moves from any old observable to the
                // current one or is dropped when there is none; without this a replaced style
                // would keep triggering rebinds from its old fields.
                updateRegistration(0, firstPanelVisibility);
                if (firstPanelVisibility != null) {
                    styleFirstPanelVisibility = firstPanelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<String> name = null;
                if (viewModelStyle != null) {
                    name = viewModelStyle.getPrizeName();
                }
                updateRegistration(1, name);
                if (name != null) {
                    styleName = name.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableInt layoutVisibility = null;
                if (viewModelStyle != null) {
                    layoutVisibility = viewModelStyle.getPrizeContainerVisible();
                }
                updateRegistration(2, layoutVisibility);
                if (layoutVisibility != null) {
                    styleLayoutVisibility = layoutVisibility.get();
                }
            }
            // The getters do not follow the local names or the view names: countText shows
            // getPrizeTips, extraText getPrizeTitle and valueText getPrizeAmount, while firstPanel
            // and iconImage take their visibility from getAmountCouponsVisible and
            // getGoodsCouponsVisible.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<String> count = null;
                if (viewModelStyle != null) {
                    count = viewModelStyle.getPrizeTips();
                }
                updateRegistration(3, count);
                if (count != null) {
                    styleCount = count.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> extra = null;
                if (viewModelStyle != null) {
                    extra = viewModelStyle.getPrizeTitle();
                }
                updateRegistration(4, extra);
                if (extra != null) {
                    styleExtra = extra.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> iconUrl = null;
                if (viewModelStyle != null) {
                    iconUrl = viewModelStyle.getPrizeImage();
                }
                updateRegistration(5, iconUrl);
                if (iconUrl != null) {
                    styleIconUrl = iconUrl.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableInt iconVisibility = null;
                if (viewModelStyle != null) {
                    iconVisibility = viewModelStyle.getGoodsCouponsVisible();
                }
                updateRegistration(6, iconVisibility);
                if (iconVisibility != null) {
                    styleIconVisibility = iconVisibility.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableField<String> value = null;
                if (viewModelStyle != null) {
                    value = viewModelStyle.getPrizeAmount();
                }
                updateRegistration(7, value);
                if (value != null) {
                    styleValue = value.get();
                }
            }
        }
        // Each view is written only under the same mask its value was read with above, so views
        // whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x304L) != 0) {
            this.mboundView0.setVisibility(styleLayoutVisibility);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Also runs when the model is null, in which case a null command is passed to the
            // adapter.
            ViewBindingAdapter.clickCommand(this.mboundView7, viewModelClickCommand);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, styleName);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.firstPanel.setVisibility(styleFirstPanelVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.countText, styleCount);
        }
        // iconImage is driven by two independent values, visibility from slot 6 here and the image
        // from slot 5 below, so either can change without re-applying the other.
        if ((dirtyFlags & 0x340L) != 0) {
            this.iconImage.setVisibility(styleIconVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.iconImage, styleIconUrl, 0, null, null, null);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, styleValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.extraText, styleExtra);
        }
    }
}
