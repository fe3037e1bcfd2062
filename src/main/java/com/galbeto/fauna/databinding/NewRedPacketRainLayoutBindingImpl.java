/*
 * Concrete binding for the red packet rain layout. It copies the view model's view style into the
 * views: visibility of six views, two texts, an image URL and a click command. Each of eight
 * observables in the style has a dirty bit from 0x1 to 0x80, bit 0x100 marks a new view model and
 * 0x200 marks a full invalidate. onFieldChange sets a bit when an observable changes, and
 * executeBindings then reads and applies only the sections whose mask shares a bit with the flags.
 * Flags are read and written under the binding's monitor, so a change made on another thread is
 * either seen by the current pass or left for the next one.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.NewRedPacketRainViewModel;
import com.galbeto.fauna.kotlin.widget.redpacket.RedPacketView;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import kotlin.Unit;

import pl.droidsonroids.gif.GifImageView;

public class NewRedPacketRainLayoutBindingImpl extends NewRedPacketRainLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the GIF view is found by id, in slot 9; slots 0 to 8 are located through the tags
        // on the inflated views.
        sViewsWithIds.put(R.id.gif_image_view, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;

    public NewRedPacketRainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 gives slots 0 to 8 for the tagged views and slot 9 for the GIF view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NewRedPacketRainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields match the eight observables registered at indices 0 to 7 in
        // executeBindings; slots are cast to the types the parent expects, for example slot 6 to
        // the title TextView.
        super(bindingComponent, root, 8
            , (TextView) bindings[6]
            , (GifImageView) bindings[9]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[5]
            , (RedPacketView) bindings[4]
            );
        this.titleText.setTag(null);
        this.hintLayout.setTag(null);
        this.iconImage.setTag(null);
        this.tipLayout.setTag(null);
        // Slots 0, 7 and 8 have no public field, so they are kept here; slot 7 is the one whose
        // visibility follows the footer flag.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.countText.setTag(null);
        this.redPacketView.setTag(null);
        // Marks the root as owned by this binding once every view's inflation tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is in every section mask, 0x301 to 0x380 and 0x300, so a full
                // invalidate re-reads and reapplies every value.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until an executeBindings pass clears the flags, and again after any observable
            // or view model change sets a bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the same id setViewModel passes to notifyPropertyChanged; any other id is
        // rejected with false and leaves the binding unchanged.
        if (83 == variableId) {
            setViewModel((NewRedPacketRainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewRedPacketRainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x100 is in every section mask, so a new model, or null, makes the next pass
            // re-read every observable and the click command.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(83);
        // Schedules the pass; before it runs, the views still show the values from the old model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, so index 4 is
        // the image URL and maps to bit 0x10, not following the order of the handlers below.
        switch (localFieldId) {
            case 0 :
                return onChangeStyleBannerVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeStyleCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeStyleTipVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeStyleFooterVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeStyleImageUrl((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeStyleRedPacketVisibility((ObservableInt) object, fieldId);
            case 6 :
                return onChangeStyleTitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeStyleHintVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStyleBannerVisibility(ObservableInt StyleBannerVisibility, int fieldId) {
        // Field id 0 means the observable's whole value changed; other ids return false, so no
        // rebind is scheduled for them.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleCount(ObservableInt StyleCount, int fieldId) {
        // Returning true after setting 0x2 makes the base class schedule a rebind that refreshes
        // only the count text.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleTipVisibility(ObservableInt StyleTipVisibility, int fieldId) {
        // Sets 0x4, which only the tip layout section tests.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleFooterVisibility(ObservableInt StyleFooterVisibility, int fieldId) {
        // Sets 0x8, which only the section for the view in slot 7 tests.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleRedPacketVisibility(ObservableInt StyleRedPacketVisibility, int fieldId) {
        // Sets 0x20, which only the red packet view's visibility section tests.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleTitle(ObservableField<String> StyleTitle, int fieldId) {
        // Sets 0x40, which only the title text section tests.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleHintVisibility(ObservableInt StyleHintVisibility, int fieldId) {
        // Sets 0x80, which only the hint layout section tests.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleImageUrl(ObservableField<String> StyleImageUrl, int fieldId) {
        // Sets 0x10, which only the image loading section tests.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change during the rest of the pass
        // sets a new bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt styleBannerVisibility = null;
        NewRedPacketRainViewModel.ViewStyle style = null;
        NewRedPacketRainViewModel viewModel = this.viewModel;
        String stringValueOfStyleCount = null;
        ObservableInt styleTipVisibility = null;
        int styleCountInt = 0;
        int styleTipVisibilityInt = 0;
        int styleFooterVisibilityInt = 0;
        ObservableInt styleCount = null;
        int styleRedPacketVisibilityInt = 0;
        ObservableInt styleFooterVisibility = null;
        ObservableField<String> styleTitle = null;
        String stringValueOfStyleTitle = null;
        int styleHintVisibilityInt = 0;
        int styleBannerVisibilityInt = 0;
        ObservableInt styleRedPacketVisibility = null;
        ObservableField<String> styleImageUrl = null;
        ObservableInt styleHintVisibility = null;
        String stringValueOfStyleImageUrl = null;
        ReplyCommand<Unit> iconClickCommand = null;

        // 0x3ff covers all ten bits, so any pending change reaches the reads below.
        if ((dirtyFlags & 0x3ffL) != 0) {

                    // The style is read once per pass and shared by every section; with no view
                    // model it stays null.
                    if (viewModel != null) {
                        // read viewModel.style
                        style = viewModel.getViewStyle();
                    }

            // Example: a change to the count sets only 0x2, 0x2 & 0x301 is 0, so this section is
            // skipped while the 0x302 section runs.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (style != null) {
                        // read viewModel.style.bannerVisibility
                        styleBannerVisibility = style.getRainVisible();
                    }
                // Registration happens even when the observable is null, so a replaced or removed
                // style drops the listener on the old observable.
                updateRegistration(0, styleBannerVisibility);


                // With no observable the int stays 0, which equals View.VISIBLE, so a missing
                // model shows the icon rather than hiding it.
                if (styleBannerVisibility != null) {
                    // read viewModel.style.bannerVisibility.get()
                    styleBannerVisibilityInt = styleBannerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (style != null) {
                        // read viewModel.style.count
                        styleCount = style.getHitCount();
                    }
                // Registering index 1 makes later changes to this observable arrive in
                // onFieldChange with localFieldId 1.
                updateRegistration(1, styleCount);


                if (styleCount != null) {
                    // read viewModel.style.count.get()
                    styleCountInt = styleCount.get();
                }


                    // read ("") + (viewModel.style.count.get())
                    stringValueOfStyleCount = ("") + (styleCountInt);
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (style != null) {
                        // read viewModel.style.tipVisibility
                        styleTipVisibility = style.getRainVisibility();
                    }
                // Listens on the observable the style returns from getRainVisibility, under index
                // 2.
                updateRegistration(2, styleTipVisibility);


                if (styleTipVisibility != null) {
                    // read viewModel.style.tipVisibility.get()
                    styleTipVisibilityInt = styleTipVisibility.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (style != null) {
                        // read viewModel.style.footerVisibility
                        styleFooterVisibility = style.getResultVisibility();
                    }
                // Registered at index 3; its value decides the visibility of the slot 7 view.
                updateRegistration(3, styleFooterVisibility);


                if (styleFooterVisibility != null) {
                    // read viewModel.style.footerVisibility.get()
                    styleFooterVisibilityInt = styleFooterVisibility.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (style != null) {
                        // read viewModel.style.imageUrl
                        styleImageUrl = style.getReadyImage();
                    }
                // Index 4 ties this observable to bit 0x10 in onFieldChange.
                updateRegistration(4, styleImageUrl);


                // Stays null when the style or its observable is missing, and that null is passed
                // to the image loader.
                if (styleImageUrl != null) {
                    // read viewModel.style.imageUrl.get()
                    stringValueOfStyleImageUrl = styleImageUrl.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (style != null) {
                        // read viewModel.style.redPacketVisibility
                        styleRedPacketVisibility = style.getRedPacketVisible();
                    }
                // Index 5 carries changes of the red packet view's visibility.
                updateRegistration(5, styleRedPacketVisibility);


                if (styleRedPacketVisibility != null) {
                    // read viewModel.style.redPacketVisibility.get()
                    styleRedPacketVisibilityInt = styleRedPacketVisibility.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (style != null) {
                        // read viewModel.style.title
                        styleTitle = style.getCountDownText();
                    }
                // The title text comes from the observable returned by getCountDownText.
                updateRegistration(6, styleTitle);


                if (styleTitle != null) {
                    // read viewModel.style.title.get()
                    stringValueOfStyleTitle = styleTitle.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (style != null) {
                        // read viewModel.style.hintVisibility
                        styleHintVisibility = style.getHintVisibility();
                    }
                // Index 7 is the last of the eight local fields declared in the constructor.
                updateRegistration(7, styleHintVisibility);


                if (styleHintVisibility != null) {
                    // read viewModel.style.hintVisibility.get()
                    styleHintVisibilityInt = styleHintVisibility.get();
                }
            }
            // The command is a plain getter result, not an observable, so only a new model or a
            // full invalidate (0x300) re-reads it.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconClickCommand
                        iconClickCommand = viewModel.getStartCommand();
                    }
            }
        }
        // Setters run only for sections whose bits are set, so a count change leaves the title and
        // every visibility untouched.
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, stringValueOfStyleTitle);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.hintLayout.setVisibility(styleHintVisibilityInt);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The icon's visibility follows the observable from getRainVisible.
            this.iconImage.setVisibility(styleBannerVisibilityInt);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // With no view model a null command is handed to the click adapter.
            ViewBindingAdapter.clickCommand(this.iconImage, iconClickCommand);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The icon image also receives the URL read in the 0x10 section; the other arguments
            // are passed as 0 and null.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.iconImage, stringValueOfStyleImageUrl, 0, null, null, null);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.tipLayout.setVisibility(styleTipVisibilityInt);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The view in slot 7 has no public field, so only this binding sets its visibility.
            this.mboundView7.setVisibility(styleFooterVisibilityInt);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Runs for a count change (0x2), a new model (0x100) or a full invalidate (0x200).
            TextViewBindingAdapter.setText(this.countText, stringValueOfStyleCount);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // A visibility of 0 here shows the red packet view, and it is what a null style
            // produces.
            this.redPacketView.setVisibility(styleRedPacketVisibilityInt);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
