/*
 * Binds a WalletResultViewModel to the result screen: four observable strings fill the title bar,
 * the notice text and the two button labels, and two commands become click handlers on the layouts
 * around those buttons. A field change sets one bit through onFieldChange, while setViewModel and
 * invalidateAll set the model bit and the full-rebind bit. executeBindings takes and clears the
 * mask under the lock and then writes only the views whose bits are set.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletResultViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class WalletResultActivityBindingImpl extends WalletResultActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings, with 8 slots, puts order_complete_image at index 7.
        sViewsWithIds.put(R.id.order_complete_image, 7);
    }
    // dirty bits: 0x1-0x8 observed fields, 0x10 view model, 0x20 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    /**
     * Slot 6 button whose text is backMainText.
     */
    @NonNull
    private final android.widget.Button boundView6;
    /**
     * Slot 3 layout; clicking it runs closeCommand.
     */
    @NonNull
    private final android.widget.LinearLayout boundView3;
    /**
     * Slot 4 button whose text is closeText.
     */
    @NonNull
    private final android.widget.Button boundView4;
    /**
     * Slot 5 layout; clicking it runs backMainCommand.
     */
    @NonNull
    private final android.widget.LinearLayout boundView5;

    public WalletResultActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WalletResultActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching registration ids 0 to 3 in executeBindings: resultTitle,
        // backMainText, closeText and noticeText.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView3 = (android.widget.LinearLayout) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (android.widget.Button) bindings[4];
        this.boundView4.setTag(null);
        this.boundView5 = (android.widget.LinearLayout) bindings[5];
        this.boundView5.setTag(null);
        this.boundView6 = (android.widget.Button) bindings[6];
        this.boundView6.setTag(null);
        this.orderCompleteText.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x20, which every mask test in executeBindings includes, so the next pass rewrites
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Accepts only id 83, the view model; any other id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.wallet.viewModel.WalletResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the model before marking 0x10 so the requested rebind sees it; its observable fields
     * are registered during that rebind through updateRegistration.
     */
    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.WalletResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Each handler sets one bit, 0x1 to 0x8 by slot, only for fieldId 0 and then returns true,
     * otherwise false; despite their names, slot 1 holds backMainText and slot 2 holds closeText.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStatusText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(android.databinding.ObservableField<java.lang.String> ButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusText(android.databinding.ObservableField<java.lang.String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and cleared in one lock, so changes made during the pass are kept for the
     * next one; each observable is read and re-registered only when its own bit, 0x10 or 0x20 is
     * set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletResultViewModel viewModel = mViewModel;
        String titleText;
        String secondButtonText;
        String primaryButtonText;
        String resultText;
        ReplyCommand primaryClickCommand;
        ReplyCommand secondClickCommand;
        // Example: if only closeText changed, the mask is 0x4, so only the 0x34 block reads it and
        // only boundView4 is rewritten; the commands stay as last applied because 0x30 is clear.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.resultTitle;
                } else {
                    titleField = null;
                }
                // Points slot 0 at the current model's resultTitle, so changes to a new model's
                // title reach onChangeTitle.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> secondButtonField;
                if (viewModel != null) {
                    secondButtonField = viewModel.backMainText;
                } else {
                    secondButtonField = null;
                }
                updateRegistration(1, secondButtonField);
                if (secondButtonField != null) {
                    secondButtonText = secondButtonField.get();
                } else {
                    secondButtonText = null;
                }
            } else {
                secondButtonText = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> primaryButtonField;
                if (viewModel != null) {
                    primaryButtonField = viewModel.closeText;
                } else {
                    primaryButtonField = null;
                }
                updateRegistration(2, primaryButtonField);
                if (primaryButtonField != null) {
                    primaryButtonText = primaryButtonField.get();
                } else {
                    primaryButtonText = null;
                }
            } else {
                primaryButtonText = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> resultField;
                if (viewModel != null) {
                    resultField = viewModel.noticeText;
                } else {
                    resultField = null;
                }
                updateRegistration(3, resultField);
                if (resultField != null) {
                    resultText = resultField.get();
                } else {
                    resultText = null;
                }
            } else {
                resultText = null;
            }
            // The commands are plain fields, reread only on a model change or full rebind; with a
            // null model both become null and the layouts receive null commands.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                primaryClickCommand = viewModel.closeCommand;
                secondClickCommand = viewModel.backMainCommand;
            } else {
                secondClickCommand = null;
                primaryClickCommand = null;
            }
        } else {
            secondClickCommand = null;
            titleText = null;
            secondButtonText = null;
            resultText = null;
            primaryClickCommand = null;
            primaryButtonText = null;
        }
        // Views are written only after every value is computed, each under the same mask that
        // gated its read.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.clickCommand(this.boundView3, primaryClickCommand);
            ViewBindingAdapter.clickCommand(this.boundView5, secondClickCommand);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.boundView4, primaryButtonText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.boundView6, secondButtonText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.orderCompleteText, resultText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The title goes to the title bar's setTitleTitle rather than through a TextView
            // adapter.
            this.titleBar.setTitleTitle(titleText);
        }
    }
}
