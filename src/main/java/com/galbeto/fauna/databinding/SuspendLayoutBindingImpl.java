/*
 * Keeps the views of suspend_layout in step with a SuspendViewModel. Its ViewStyle supplies seven
 * observable values that drive visibility, a title, an animation and an icon URL, while the view
 * model supplies two click commands. Each observable is registered as local field 0 to 6, and a
 * change sets its own bit from 0x1 to 0x40 through onFieldChange. setViewModel sets 0x80 and
 * invalidateAll 0x100. executeBindings takes and clears the bits under the lock, recomputes only
 * the values whose masks match, then applies them to the views.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.mainPages.viewModel.SuspendViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import kotlin.Unit;

public class SuspendLayoutBindingImpl extends SuspendLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is located by id, landing in slot 11; slots 0 to 10 are the views
        // matched by index.
        sViewsWithIds.put(R.id.guide_main_layout_container, 11);
    }

    public SuspendLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots, indices 0 to 11, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SuspendLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed local fields, matching cases 0 to 6 in onFieldChange. The view arguments
        // follow the base constructor's parameter order, so for example bindings[0] becomes
        // badgeLayout and bindings[11] becomes containerLayout.
        super(bindingComponent, root, 7
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[0]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.clickableLayout.setTag(null);
        this.expandLayout.setTag(null);
        this.collapseLayout.setTag(null);
        this.topIcon.setTag(null);
        this.bottomIcon.setTag(null);
        this.firstButtonLayout.setTag(null);
        this.secondButtonLayout.setTag(null);
        // containerLayout's tag is left as is; it was located by id rather than through a slot.
        this.badgeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 only until the constructor's invalidateAll sets 0x100; every access is under
     * synchronized(this).
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is inside every mask used below, from 0x181 through 0x1c0, so the next
            // executeBindings recomputes and applies every value.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 is the binding id of the view model variable
        if (83 == variableId) {
            setViewModel((SuspendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SuspendViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 also sits in every mask, so a new view model re-reads ViewStyle, re-registers
            // all seven observables and rebinds both commands. With null, each value keeps its
            // default: collapseLayout and rightIcon show, and badgeVisibility and buttonCount stay
            // 0, which is View.VISIBLE.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast must match the observable registered under that id in executeBindings; the ids
        // here and in the updateRegistration calls have to stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStyleExpandedState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewStyleBadgeCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewStyleButtonsVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewStyleAnimation((ObservableField<Animation>) object, fieldId);
            case 4 :
                return onChangeViewStyleButtonCount((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewStyleTitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewStyleIconUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observable's value changed; each handler sets its own bit, from 0x1 for
     * id 0 up to 0x40 for id 6, and any other fieldId returns false.
     */
    private boolean onChangeViewStyleExpandedState(ObservableBoolean ViewStyleExpandedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleBadgeCount(ObservableInt ViewStyleBadgeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleButtonsVisible(ObservableBoolean ViewStyleButtonsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleAnimation(ObservableField<Animation> ViewStyleAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleButtonCount(ObservableInt ViewStyleButtonCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleTitle(ObservableField<String> ViewStyleTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStyleIconUrl(ObservableField<String> ViewStyleIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a change arriving mid-pass sets new
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SuspendViewModel viewModel = this.viewModel;
        int expandVisibility = 0;
        int collapseVisibility = 0;
        int leftIconVisibility = 0;
        int rightIconVisibility = 0;
        int badgeVisibility = 0;
        int buttonCount = 0;
        String viewStyleTitle = null;
        Animation viewStyleAnimation = null;
        String viewModelGuideIconAppendImageSuffix = null;
        ReplyCommand viewModelCollapseViewModelExpand = null;
        ReplyCommand<Unit> viewModelToggleCommand = null;

        // 0x1ff spans all nine bits, so ViewStyle is fetched on any pending change.
        if ((dirtyFlags & 0x1ffL) != 0) {

            SuspendViewModel.ViewStyle viewModelViewStyle = null;
            if (viewModel != null) {
                // ViewStyle itself is not registered, so replacing it on the view model only shows
                // after setViewModel or invalidateAll.
                viewModelViewStyle = viewModel.getViewStyle();
            }

            // 0x181 is the expanded-state bit 0x1 plus the view model and invalidation bits.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableBoolean viewStyleExpandedState = null;
                boolean expanded = false;

                    if (viewModelViewStyle != null) {
                        viewStyleExpandedState = viewModelViewStyle.getStyleFlag();
                    }
                    // Moves the field-0 observer to the current object, or drops it when ViewStyle
                    // or the flag is null.
                    updateRegistration(0, viewStyleExpandedState);

                    if (viewStyleExpandedState != null) {
                        expanded = viewStyleExpandedState.get();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // Exactly one of the two layouts shows: true gives expandLayout VISIBLE and
                    // collapseLayout GONE, while false or a missing flag does the reverse.
                    collapseVisibility = expanded ? View.GONE : View.VISIBLE;
                    expandVisibility = expanded ? View.VISIBLE : View.GONE;
                }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableInt viewStyleBadgeCount = null;

                    if (viewModelViewStyle != null) {
                        viewStyleBadgeCount = viewModelViewStyle.getLoadingVisibility();
                    }
                    // Registered as local field 1, which routes its changes to
                    // onChangeViewStyleBadgeCount.
                    updateRegistration(1, viewStyleBadgeCount);

                    if (viewStyleBadgeCount != null) {
                        // The int goes straight to setVisibility on badgeLayout, so the observable
                        // must hold a View visibility constant; without one it stays 0, which is
                        // View.VISIBLE.
                        badgeVisibility = viewStyleBadgeCount.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBoolean viewStyleButtonsVisible = null;
                boolean buttonsVisible = false;

                    if (viewModelViewStyle != null) {
                        viewStyleButtonsVisible = viewModelViewStyle.getNavigatorOpen();
                    }
                    updateRegistration(2, viewStyleButtonsVisible);

                    if (viewStyleButtonsVisible != null) {
                        buttonsVisible = viewStyleButtonsVisible.get();
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(buttonsVisible) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // Another opposite pair: true shows leftIcon and hides rightIcon, and false
                    // does the reverse.
                    leftIconVisibility = buttonsVisible ? View.VISIBLE : View.GONE;
                    rightIconVisibility = buttonsVisible ? View.GONE : View.VISIBLE;
                }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<Animation> viewStyleAnimation1 = null;

                    if (viewModelViewStyle != null) {
                        viewStyleAnimation1 = viewModelViewStyle.getAnimation();
                    }
                    updateRegistration(3, viewStyleAnimation1);

                    if (viewStyleAnimation1 != null) {
                        // Stays null when absent; the same Animation object is then handed to
                        // three layouts.
                        viewStyleAnimation = viewStyleAnimation1.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableInt viewStyleButtonCount = null;

                    if (viewModelViewStyle != null) {
                        viewStyleButtonCount = viewModelViewStyle.getExpandVisibility();
                    }
                    updateRegistration(4, viewStyleButtonCount);

                    if (viewStyleButtonCount != null) {
                        // Passed unchanged to setVisibility on both button layouts, so it must be
                        // a View visibility constant; 0 without an observable means View.VISIBLE.
                        buttonCount = viewStyleButtonCount.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> viewStyleTitleField = null;

                    if (viewModelViewStyle != null) {
                        viewStyleTitleField = viewModelViewStyle.getLabelText();
                    }
                    updateRegistration(5, viewStyleTitleField);

                    if (viewStyleTitleField != null) {
                        // Null when either the ViewStyle or the field is missing; setText then
                        // receives null.
                        viewStyleTitle = viewStyleTitleField.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // Raw ObservableField, so its get() result is cast to String before the suffix is
                // appended.
                ObservableField viewStyleIconUrl = null;

                    if (viewModelViewStyle != null) {
                        viewStyleIconUrl = viewModelViewStyle.getImageUrl();
                    }
                    updateRegistration(6, viewStyleIconUrl);

                    // "!M" selects the image size variant
                    viewModelGuideIconAppendImageSuffix = (viewStyleIconUrl != null ? (String) viewStyleIconUrl.get() : null) + "!M";
            }
            // 0x180 holds only the view model and invalidation bits: both commands are plain reads
            // that are not observed, so they are refreshed only on setViewModel or invalidateAll.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        viewModelCollapseViewModelExpand = viewModel.command;
                        viewModelToggleCommand = viewModel.getToggleCommand();
                    }
            }
        }
        // Views change only after every value is computed, each under its computing mask. For
        // example, a new title alone leaves 0x20: 0x20 & 0x1a0 is nonzero, every other mask gives
        // 0, and only titleText is set.
        if ((dirtyFlags & 0x184L) != 0) {

            this.leftIcon.setVisibility(leftIconVisibility);
            this.rightIcon.setVisibility(rightIconVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewStyleTitle);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // clickableLayout and topIcon both run the toggle command, while bottomIcon runs the
            // view model's command field; with a null view model both are null.
            ViewBindingAdapter.clickCommand(this.clickableLayout, viewModelToggleCommand);
            ViewBindingAdapter.clickCommand(this.topIcon, viewModelToggleCommand);
            ViewBindingAdapter.clickCommand(this.bottomIcon, viewModelCollapseViewModelExpand);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // One Animation instance is passed to three layouts.
            com.galbeto.fauna.mvvmtool.bindingadapter.linearlayout.ViewBindingAdapter.setAnimation(this.clickableLayout, viewStyleAnimation);
            com.galbeto.fauna.mvvmtool.bindingadapter.linearlayout.ViewBindingAdapter.setAnimation(this.firstButtonLayout, viewStyleAnimation);
            com.galbeto.fauna.mvvmtool.bindingadapter.linearlayout.ViewBindingAdapter.setAnimation(this.secondButtonLayout, viewStyleAnimation);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.expandLayout.setVisibility(expandVisibility);
            this.collapseLayout.setVisibility(collapseVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Both icons load the same suffixed URL string.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.topIcon, viewModelGuideIconAppendImageSuffix, 0, null, null, null);
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.bottomIcon, viewModelGuideIconAppendImageSuffix, 0, null, null, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Both button layouts always share one visibility value.
            this.firstButtonLayout.setVisibility(buttonCount);
            this.secondButtonLayout.setVisibility(buttonCount);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Null ViewStyle or badge observable leaves 0, so badgeLayout becomes visible.
            this.badgeLayout.setVisibility(badgeVisibility);
        }
    }

}
