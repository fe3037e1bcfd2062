/*
 * Pushes the values of a SignGetPointsActivityModel into the views of one layout and keeps them
 * current: prize and count texts, a month calendar, three milestone icons, a marker, two progress
 * bars, a button and several click commands. Each observable the model exposes gets a local field
 * id from 0 to 22, and when one changes, its onChange handler sets the bit of the same number in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears that mask under the
 * lock, re-reads only the observables whose bits are set, re-registers their listeners, and writes
 * only to the views those bits feed. setModel sets bit 23 and invalidateAll sets bit 24, and every
 * mask includes both, so either one forces a full pass. Views are found once in the constructor,
 * by their index in the array that mapBindings returns.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.SignGetPointsActivityModel;
import com.galbeto.fauna.api.entity.SignMonthData;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.mvvmtool.calendarview.ViewBindingAdapter;
import com.galbeto.fauna.widget.CommonToolBar;
import com.galbeto.fauna.widget.SignCalendarView;

/**
 * The views that other code reaches by name (calendarView, summaryText, submitProgressBar,
 * loadingBar, toolbar, webview and the rest) are fields of the superclass. The private mboundViewN
 * fields below are written only by executeBindings.
 */
public class SignGetPointsActivityBindingImpl extends SignGetPointsActivityBinding{

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by their android id rather than by a binding tag. Each one gets
     * the fixed slot in the bindings array that the private constructor later casts from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-based views take slots 22 to 28, after the tagged views in slots 0 to 21, so the
        // array that mapBindings fills has 29 entries, matching the 29 passed in the public
        // constructor.
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.input_text, 23);
        sViewsWithIds.put(R.id.test_btn, 24);
        sViewsWithIds.put(R.id.point_num_tip_container, 25);
        sViewsWithIds.put(R.id.progress_bar_container, 26);
        sViewsWithIds.put(R.id.left_text, 27);
        sViewsWithIds.put(R.id.webview, 28);
    }
    /**
     * Bits 0 to 22 each stand for the local field id of the same number, bit 23 (0x800000) means
     * the model was replaced, and bit 24 (0x1000000) means invalidateAll. The initial -1 is
     * overwritten by invalidateAll in the constructor before any binding runs. Every read and
     * write of this field takes the lock on this object.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Each mboundViewN is element N of the bindings array, cast to the type the layout gives it.
     * These views receive bound values but are not exposed outside this class.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    /**
     * mboundView16, 17 and 18 are the seven-, fifteen- and thirty-day milestone icons. Each one
     * gets its drawable from a reached flag and its position from its own layout params.
     */
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final ImageView mboundView17;
    @NonNull
    private final ImageView mboundView18;
    /**
     * mboundView19 is the marker. Its visibility follows progressDays, and its position follows
     * markerParams.
     */
    @NonNull
    private final ImageView mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView3;
    /**
     * This button gets four separately tracked bindings: text from titleText (bit 22), enabled
     * state from canSign (bit 17), text color (bit 15) and the sign click command.
     */
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView8;

    public SignGetPointsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the 29 views, finding slots 0 to
        // 21 by binding tag and slots 22 to 28 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SignGetPointsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 23 is the count of local observable fields, which matches ids 0 to 22 in
        // onFieldChange. The view arguments after it must stay in the order the superclass
        // constructor declares, because each cast picks a fixed slot of the array.
        super(bindingComponent, root, 23
            , (SignCalendarView) bindings[9]
            , (EditText) bindings[23]
            , (TextView) bindings[11]
            , (TextView) bindings[27]
            , (RelativeLayout) bindings[25]
            , (ProgressBar) bindings[14]
            , (ProgressBar) bindings[15]
            , (LinearLayout) bindings[26]
            , (Button) bindings[24]
            , (CommonToolBar) bindings[22]
            , (BridgeWebView) bindings[28]
            );
        // setTag(null) removes the binding tag that mapBindings used to locate each view, so the
        // tag is free again for other use.
        this.calendarView.setTag(null);
        this.summaryText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.submitProgressBar.setTag(null);
        this.loadingBar.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial -1 is replaced by bit 24 alone. That is
                // enough for a full pass, because every mask tested in executeBindings contains
                // 0x1000000.
                mDirtyFlags = 0x1000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised while a pass is already running, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the model variable id. Callers that set an id this layout does not
        // use get false, and nothing changes.
        boolean variableSet = true;
        // 6 is the binding id of the model variable
        if (6 == variableId) {
            setModel((SignGetPointsActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SignGetPointsActivityModel Model) {
        // mModel is assigned before the dirty bit is set, so the pass that follows reads the new
        // model. There is no equality check, so setting the same model again still forces a full
        // rebind.
        this.mModel = Model;
        synchronized(this) {
            // Bit 23 is in every mask. A new model therefore re-reads every field and moves each
            // listener from the old model's observables to the new model's observables.
            mDirtyFlags |= 0x800000L;
        }
        // Tells anyone observing this binding that variable 6 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateRegistration for the
        // observable that fired. A true return tells the superclass to schedule a rebind. Each
        // cast depends on every id always being registered with an observable of the matching
        // type.
        switch (localFieldId) {
            case 0 :
                return onChangeStyleExpanded((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMonthData((ObservableField<SignMonthData>) object, fieldId);
            case 2 :
                return onChangeStyleFifteenDayReached((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeThirtyDayIcon((ObservableField<RelativeLayout.LayoutParams>) object, fieldId);
            case 4 :
                return onChangeSevenDayPrize((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeLinearLayoutParams((ObservableField<LinearLayout.LayoutParams>) object, fieldId);
            case 6 :
                return onChangeStyleSevenDayReached((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeFifteenDayPrize((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeMonthTitle((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 10 :
                return onChangeRemainCount((ObservableInt) object, fieldId);
            case 11 :
                return onChangeThirtyDayPrize((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeStyleThirtyDayReached((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeStyleDetailVisibility((ObservableInt) object, fieldId);
            case 14 :
                return onChangeSevenDayIcon((ObservableField<RelativeLayout.LayoutParams>) object, fieldId);
            case 15 :
                return onChangeStyleButtonTextColor((ObservableInt) object, fieldId);
            case 16 :
                return onChangeContinuousDays((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeStyleButtonEnabled((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeFifteenDayIcon((ObservableField<RelativeLayout.LayoutParams>) object, fieldId);
            case 19 :
                return onChangePointBalance((ObservableField<String>) object, fieldId);
            case 20 :
                return onChangeMaxCount((ObservableInt) object, fieldId);
            case 21 :
                return onChangeMarker((ObservableField<RelativeLayout.LayoutParams>) object, fieldId);
            case 22 :
                return onChangeButtonText((ObservableField<String>) object, fieldId);
        }
        // An id outside 0 to 22 causes no rebind.
        return false;
    }
    /**
     * fieldId 0 is the whole-value notification that ObservableBoolean, ObservableInt and
     * ObservableField send when set is called. Any other property id is ignored and returns false.
     * Like every handler below, this one ORs in the bit whose number equals its local field id,
     * here bit 0 for the expanded arrow on mboundView6.
     */
    private boolean onChangeStyleExpanded(ObservableBoolean ViewStyleExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 re-reads monthData and sends it to calendarView.
     */
    private boolean onChangeMonthData(ObservableField<SignMonthData> MonthData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 re-picks the drawable of the fifteen-day icon, mboundView17.
     */
    private boolean onChangeStyleFifteenDayReached(ObservableBoolean ViewStyleFifteenDayReached, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 re-applies the layout params of the thirty-day icon, mboundView18.
     */
    private boolean onChangeThirtyDayIcon(ObservableField<RelativeLayout.LayoutParams> ThirtyDayIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 feeds the seven-day prize text into summaryText.
     */
    private boolean onChangeSevenDayPrize(ObservableField<String> SevenDayPrize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinearLayoutParams(ObservableField<LinearLayout.LayoutParams> LinearLayoutParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 5 drives the layout params of both submitProgressBar and loadingBar.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 re-picks the drawable of the seven-day icon, mboundView16.
     */
    private boolean onChangeStyleSevenDayReached(ObservableBoolean ViewStyleSevenDayReached, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 feeds mboundView12.
     */
    private boolean onChangeFifteenDayPrize(ObservableField<String> FifteenDayPrize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 feeds the month title on mboundView8. For example, a set on monthTitle gives 0x100,
     * which matches the mask 0x1800100 in executeBindings, so only that text is re-read and set.
     */
    private boolean onChangeMonthTitle(ObservableField<String> MonthTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 9 drives both the submitProgressBar value and the marker visibility on
                    // mboundView19.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 shares a mask with bit 20, so a change here re-reads both remainCount and maxCount.
     */
    private boolean onChangeRemainCount(ObservableInt RemainCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 feeds mboundView13.
     */
    private boolean onChangeThirtyDayPrize(ObservableField<String> ThirtyDayPrize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 is registered on viewStyle.allSigned and re-picks the thirty-day icon drawable.
     */
    private boolean onChangeStyleThirtyDayReached(ObservableBoolean ViewStyleThirtyDayReached, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 drives the visibility of mboundView7.
     */
    private boolean onChangeStyleDetailVisibility(ObservableInt ViewStyleDetailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 re-applies the layout params of the seven-day icon.
     */
    private boolean onChangeSevenDayIcon(ObservableField<RelativeLayout.LayoutParams> SevenDayIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 re-applies the button text color.
     */
    private boolean onChangeStyleButtonTextColor(ObservableInt ViewStyleButtonTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 feeds mboundView20.
     */
    private boolean onChangeContinuousDays(ObservableField<String> ContinuousDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 toggles whether the button is enabled.
     */
    private boolean onChangeStyleButtonEnabled(ObservableBoolean ViewStyleButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 re-applies the layout params of the fifteen-day icon.
     */
    private boolean onChangeFifteenDayIcon(ObservableField<RelativeLayout.LayoutParams> FifteenDayIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 feeds mboundView3.
     */
    private boolean onChangePointBalance(ObservableField<String> PointBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 shares a mask with bit 10 and re-reads both counts for loadingBar.
     */
    private boolean onChangeMaxCount(ObservableInt MaxCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 re-applies the marker's layout params on mboundView19.
     */
    private boolean onChangeMarker(ObservableField<RelativeLayout.LayoutParams> Marker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 is registered on model.titleText and sets the button text.
     */
    private boolean onChangeButtonText(ObservableField<String> ButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared in one locked step. The rest of the pass works on the
        // local copy outside the lock, so a change that arrives mid-pass sets a fresh bit and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once, so the whole pass uses one instance even if setModel runs
        // meanwhile.
        SignGetPointsActivityModel model = mModel;
        ReplyCommand signEvent;
        ReplyCommand expandEvent;
        ReplyCommand pointsHistoryEvent;
        ReplyCommand turnTableHistoryEvent;
        ReplyCommand ruleEvent;
        SignMonthData monthData;
        String fifteenDayPrize;
        String buttonText;
        RelativeLayout.LayoutParams markerParams;
        boolean buttonEnabled;
        String monthTitle;
        RelativeLayout.LayoutParams thirtyDayIconParams;
        int progress;
        int markerVisibility;
        int maxCount;
        String sevenDayPrize;
        String thirtyDayPrize;
        RelativeLayout.LayoutParams sevenDayIconParams;
        String continuousDays;
        Drawable thirtyDayDrawable;
        int detailVisibility;
        String pointBalance;
        int remainCount;
        int buttonTextColor;
        Drawable expandDrawable;
        Drawable fifteenDayDrawable;
        Drawable sevenDayDrawable;
        RelativeLayout.LayoutParams fifteenDayIconParams;
        LinearLayout.LayoutParams progressBarParams;

        // 0x1ffffff covers bits 0 to 24. If none is set, every local falls through to the defaults
        // in the else branch.
        if ((0x1ffffffL & dirtyFlags) != 0L) {
            // The commands are plain fields, not observables, so they are read only when the model
            // is replaced or everything is invalidated. Assigning a new command to the model later
            // has no effect until one of those happens. With no model, all five become null.
            if ((dirtyFlags & 0x1800000L) != 0L && model != null) {
                turnTableHistoryEvent = model.turnTableHistoryCommand;
                signEvent = model.signCommand;
                ruleEvent = model.ruleCommand;
                expandEvent = model.expandCommand;
                pointsHistoryEvent = model.pointsHistoryCommand;
            } else {
                ruleEvent = null;
                signEvent = null;
                expandEvent = null;
                turnTableHistoryEvent = null;
                pointsHistoryEvent = null;
            }
            // Each block below follows the same pattern and runs when its own bit or bit 23 or 24
            // is set. It takes the observable from the model, registers it under its id, and then
            // reads its value. A null model or a null field gives null, or 0 or false for
            // primitives.
            if ((dirtyFlags & 0x1800002L) != 0L) {
                ObservableField<SignMonthData> monthDataField;
                if (model != null) {
                    monthDataField = model.monthData;
                } else {
                    monthDataField = null;
                }
                // updateRegistration replaces whatever observable was registered under id 1 before
                // and drops the listener when given null. Without this call on each run, changes
                // to a new model's field would raise no bit.
                updateRegistration(1, monthDataField);
                if (monthDataField != null) {
                    monthData = monthDataField.get();
                } else {
                    monthData = null;
                }
            } else {
                monthData = null;
            }
            if ((dirtyFlags & 0x1800008L) != 0L) {
                ObservableField<RelativeLayout.LayoutParams> thirtyDayIconField;
                if (model != null) {
                    thirtyDayIconField = model.thirtyDayIconParams;
                } else {
                    thirtyDayIconField = null;
                }
                updateRegistration(3, thirtyDayIconField);
                if (thirtyDayIconField != null) {
                    thirtyDayIconParams = thirtyDayIconField.get();
                } else {
                    thirtyDayIconParams = null;
                }
            } else {
                thirtyDayIconParams = null;
            }
            if ((dirtyFlags & 0x1800010L) != 0L) {
                ObservableField<String> sevenDayPrizeField;
                if (model != null) {
                    sevenDayPrizeField = model.sevenDayPrizeText;
                } else {
                    sevenDayPrizeField = null;
                }
                updateRegistration(4, sevenDayPrizeField);
                if (sevenDayPrizeField != null) {
                    sevenDayPrize = sevenDayPrizeField.get();
                } else {
                    sevenDayPrize = null;
                }
            } else {
                sevenDayPrize = null;
            }
            if ((dirtyFlags & 0x1800020L) != 0L) {
                ObservableField<LinearLayout.LayoutParams> linearLayoutParamsField;
                if (model != null) {
                    linearLayoutParamsField = model.progressBarParams;
                } else {
                    linearLayoutParamsField = null;
                }
                updateRegistration(5, linearLayoutParamsField);
                if (linearLayoutParamsField != null) {
                    progressBarParams = linearLayoutParamsField.get();
                } else {
                    progressBarParams = null;
                }
            } else {
                progressBarParams = null;
            }
            if ((dirtyFlags & 0x1800080L) != 0L) {
                ObservableField<String> fifteenDayPrizeField;
                if (model != null) {
                    fifteenDayPrizeField = model.fifteenDayPrizeText;
                } else {
                    fifteenDayPrizeField = null;
                }
                updateRegistration(7, fifteenDayPrizeField);
                if (fifteenDayPrizeField != null) {
                    fifteenDayPrize = fifteenDayPrizeField.get();
                } else {
                    fifteenDayPrize = null;
                }
            } else {
                fifteenDayPrize = null;
            }
            if ((dirtyFlags & 0x1800100L) != 0L) {
                ObservableField<String> monthTitleField;
                if (model != null) {
                    monthTitleField = model.monthTitle;
                } else {
                    monthTitleField = null;
                }
                updateRegistration(8, monthTitleField);
                if (monthTitleField != null) {
                    monthTitle = monthTitleField.get();
                } else {
                    monthTitle = null;
                }
            } else {
                monthTitle = null;
            }
            // This mask also gates the two writes below, to the marker's visibility and to
            // submitProgressBar.
            long progressFlags = dirtyFlags & 0x1800200L;
            if (progressFlags != 0L) {
                ObservableInt progressField;
                if (model != null) {
                    progressField = model.progressDays;
                } else {
                    progressField = null;
                }
                updateRegistration(9, progressField);
                if (progressField != null) {
                    progress = progressField.get();
                } else {
                    // A missing progress field counts as 0, which hides the marker.
                    progress = 0;
                }
                // Any value below 1 hides the marker. Progress 0 or -2 gives INVISIBLE; 1 or 12
                // gives VISIBLE.
                int hasProgress = 1;
                if (progress < 1) {
                    hasProgress = 0;
                }
                if (progressFlags != 0L) {
                    dirtyFlags |= hasProgress != 0 ? 67108864L : 33554432L;
                }
                // the marker is only shown once some progress exists
                if (hasProgress == 0) {
                    markerVisibility = View.INVISIBLE;
                } else {
                    markerVisibility = View.VISIBLE;
                }
            } else {
                progress = 0;
                markerVisibility = 0;
            }
            // Mask 0x1900400 holds bits 10 and 20 plus bits 23 and 24. Both counts are always read
            // together, so loadingBar never receives one fresh value paired with a stale one; for
            // example, remainCount 5 with maxCount 30 arrive as a pair.
            if ((dirtyFlags & 0x1900400L) != 0L) {
                ObservableInt remainCountField;
                ObservableInt maxCountField;
                if (model != null) {
                    remainCountField = model.extraDays;
                    maxCountField = model.monthDayCount;
                } else {
                    maxCountField = null;
                    remainCountField = null;
                }
                updateRegistration(10, remainCountField);
                // Id 20 is registered in the same step as id 10, so both are tracked or both are
                // dropped.
                updateRegistration(20, maxCountField);
                if (remainCountField != null) {
                    remainCount = remainCountField.get();
                } else {
                    remainCount = 0;
                }
                if (maxCountField != null) {
                    maxCount = maxCountField.get();
                } else {
                    maxCount = 0;
                }
            } else {
                maxCount = 0;
                remainCount = 0;
            }
            if ((dirtyFlags & 0x1800800L) != 0L) {
                ObservableField<String> thirtyDayPrizeField;
                if (model != null) {
                    thirtyDayPrizeField = model.thirtyDayPrizeText;
                } else {
                    thirtyDayPrizeField = null;
                }
                updateRegistration(11, thirtyDayPrizeField);
                if (thirtyDayPrizeField != null) {
                    thirtyDayPrize = thirtyDayPrizeField.get();
                } else {
                    thirtyDayPrize = null;
                }
            } else {
                thirtyDayPrize = null;
            }
            if ((dirtyFlags & 0x1804000L) != 0L) {
                ObservableField<RelativeLayout.LayoutParams> sevenDayIconField;
                if (model != null) {
                    sevenDayIconField = model.sevenDayIconParams;
                } else {
                    sevenDayIconField = null;
                }
                updateRegistration(14, sevenDayIconField);
                if (sevenDayIconField != null) {
                    sevenDayIconParams = sevenDayIconField.get();
                } else {
                    sevenDayIconParams = null;
                }
            } else {
                sevenDayIconParams = null;
            }
            if ((dirtyFlags & 0x1810000L) != 0L) {
                ObservableField<String> continuousDaysField;
                if (model != null) {
                    continuousDaysField = model.continuousDaysText;
                } else {
                    continuousDaysField = null;
                }
                updateRegistration(16, continuousDaysField);
                if (continuousDaysField != null) {
                    continuousDays = continuousDaysField.get();
                } else {
                    continuousDays = null;
                }
            } else {
                continuousDays = null;
            }
            if ((dirtyFlags & 0x1840000L) != 0L) {
                ObservableField<RelativeLayout.LayoutParams> fifteenDayIconField;
                if (model != null) {
                    fifteenDayIconField = model.fifteenDayIconParams;
                } else {
                    fifteenDayIconField = null;
                }
                updateRegistration(18, fifteenDayIconField);
                if (fifteenDayIconField != null) {
                    fifteenDayIconParams = fifteenDayIconField.get();
                } else {
                    fifteenDayIconParams = null;
                }
            } else {
                fifteenDayIconParams = null;
            }
            if ((dirtyFlags & 0x1880000L) != 0L) {
                ObservableField<String> pointBalanceField;
                if (model != null) {
                    pointBalanceField = model.pointBalance;
                } else {
                    pointBalanceField = null;
                }
                updateRegistration(19, pointBalanceField);
                if (pointBalanceField != null) {
                    pointBalance = pointBalanceField.get();
                } else {
                    pointBalance = null;
                }
            } else {
                pointBalance = null;
            }
            // 0x182b045 is bits 0, 2, 6, 12, 13, 15 and 17, all fields inside viewStyle, plus bits
            // 23 and 24. viewStyle itself is a plain field: replacing that object sets no bit, and
            // the new object is used only when one of these bits is next set.
            if ((dirtyFlags & 0x182b045L) != 0L) {
                SignGetPointsActivityModel.ViewStyle modelStyle;
                if (model != null) {
                    modelStyle = model.viewStyle;
                } else {
                    modelStyle = null;
                }
                // The expanded flag chooses between two drawables for the arrow on mboundView6. A
                // missing style or field counts as not expanded.
                long expandedFlags = dirtyFlags & 0x1800001L;
                if (expandedFlags != 0L) {
                    ObservableBoolean expandedField;
                    if (modelStyle != null) {
                        expandedField = modelStyle.expanded;
                    } else {
                        expandedField = null;
                    }
                    updateRegistration(0, expandedField);
                    boolean expanded;
                    if (expandedField != null) {
                        expanded = expandedField.get();
                    } else {
                        expanded = false;
                    }
                    if (expandedFlags != 0L) {
                        dirtyFlags |= expanded ? 268435456L : 134217728L;
                    }
                    ImageView arrowView;
                    int drawableId;
                    if (expanded) {
                        arrowView = this.mboundView6;
                        drawableId = R.drawable.ico_shang;
                    } else {
                        arrowView = this.mboundView6;
                        drawableId = R.drawable.ico_xia;
                    }
                    // The drawable is loaded through the arrow view's own resources.
                    expandDrawable = getDrawableFromResource(arrowView, drawableId);
                } else {
                    expandDrawable = null;
                }
                // The fifteen-day flag picks the drawable for mboundView17. The three milestone
                // icons share the same pair of drawables and differ only in which flag decides
                // between them.
                long fifteenDayFlags = dirtyFlags & 0x1800004L;
                if (fifteenDayFlags != 0L) {
                    ObservableBoolean fifteenDayReachedField;
                    if (modelStyle != null) {
                        fifteenDayReachedField = modelStyle.fifteenDayReached;
                    } else {
                        fifteenDayReachedField = null;
                    }
                    updateRegistration(2, fifteenDayReachedField);
                    boolean reached;
                    if (fifteenDayReachedField != null) {
                        reached = fifteenDayReachedField.get();
                    } else {
                        reached = false;
                    }
                    if (fifteenDayFlags != 0L) {
                        dirtyFlags |= reached ? 1073741824L : 536870912L;
                    }
                    ImageView iconView;
                    int drawableId;
                    if (reached) {
                        iconView = mboundView17;
                        drawableId = R.drawable.ico_jingdu_hl;
                    } else {
                        iconView = mboundView17;
                        drawableId = R.drawable.ico_jingdu_normal;
                    }
                    fifteenDayDrawable = getDrawableFromResource(iconView, drawableId);
                } else {
                    fifteenDayDrawable = null;
                }
                // The seven-day flag picks the drawable for mboundView16. If the flag is missing,
                // the icon takes the second drawable of the pair.
                long sevenDayFlags = dirtyFlags & 0x1800040L;
                if (sevenDayFlags != 0L) {
                    ObservableBoolean sevenDayReachedField;
                    if (modelStyle != null) {
                        sevenDayReachedField = modelStyle.sevenDayReached;
                    } else {
                        sevenDayReachedField = null;
                    }
                    updateRegistration(6, sevenDayReachedField);
                    boolean reached;
                    if (sevenDayReachedField != null) {
                        reached = sevenDayReachedField.get();
                    } else {
                        reached = false;
                    }
                    if (sevenDayFlags != 0L) {
                        dirtyFlags |= reached ? 4294967296L : 2147483648L;
                    }
                    ImageView iconView;
                    int drawableId;
                    if (reached) {
                        iconView = mboundView16;
                        drawableId = R.drawable.ico_jingdu_hl;
                    } else {
                        iconView = mboundView16;
                        drawableId = R.drawable.ico_jingdu_normal;
                    }
                    sevenDayDrawable = getDrawableFromResource(iconView, drawableId);
                } else {
                    sevenDayDrawable = null;
                }
                // The thirty-day icon reads allSigned, registered under id 12, rather than a flag
                // named for thirty days.
                long thirtyDayFlags = dirtyFlags & 0x1801000L;
                if (thirtyDayFlags != 0L) {
                    ObservableBoolean thirtyDayReachedField;
                    if (modelStyle != null) {
                        thirtyDayReachedField = modelStyle.allSigned;
                    } else {
                        thirtyDayReachedField = null;
                    }
                    updateRegistration(12, thirtyDayReachedField);
                    boolean reached;
                    if (thirtyDayReachedField != null) {
                        reached = thirtyDayReachedField.get();
                    } else {
                        reached = false;
                    }
                    if (thirtyDayFlags != 0L) {
                        dirtyFlags |= reached ? 17179869184L : 8589934592L;
                    }
                    ImageView iconView;
                    int drawableId;
                    if (reached) {
                        iconView = mboundView18;
                        drawableId = R.drawable.ico_jingdu_hl;
                    } else {
                        iconView = mboundView18;
                        drawableId = R.drawable.ico_jingdu_normal;
                    }
                    thirtyDayDrawable = getDrawableFromResource(iconView, drawableId);
                } else {
                    thirtyDayDrawable = null;
                }
                // The int is passed unchanged to setVisibility, so it must hold a View visibility
                // constant. A missing field gives 0, which is View.VISIBLE.
                if ((dirtyFlags & 0x1802000L) != 0L) {
                    ObservableInt detailVisibilityField;
                    if (modelStyle != null) {
                        detailVisibilityField = modelStyle.signVisibility;
                    } else {
                        detailVisibilityField = null;
                    }
                    updateRegistration(13, detailVisibilityField);
                    if (detailVisibilityField != null) {
                        detailVisibility = detailVisibilityField.get();
                    } else {
                        detailVisibility = 0;
                    }
                } else {
                    detailVisibility = 0;
                }
                // The int is used directly as an ARGB color. A missing field gives 0, and
                // setTextColor(0) makes the text fully transparent.
                if ((dirtyFlags & 0x1808000L) != 0L) {
                    ObservableInt buttonTextColorField;
                    if (modelStyle != null) {
                        buttonTextColorField = modelStyle.textColor;
                    } else {
                        buttonTextColorField = null;
                    }
                    updateRegistration(15, buttonTextColorField);
                    if (buttonTextColorField != null) {
                        buttonTextColor = buttonTextColorField.get();
                    } else {
                        buttonTextColor = 0;
                    }
                } else {
                    buttonTextColor = 0;
                }
                // A missing canSign field gives false, which leaves the button disabled.
                if ((dirtyFlags & 0x1820000L) != 0L) {
                    ObservableBoolean buttonEnabledField;
                    if (modelStyle != null) {
                        buttonEnabledField = modelStyle.canSign;
                    } else {
                        buttonEnabledField = null;
                    }
                    updateRegistration(17, buttonEnabledField);
                    if (buttonEnabledField != null) {
                        buttonEnabled = buttonEnabledField.get();
                    } else {
                        buttonEnabled = false;
                    }
                } else {
                    buttonEnabled = false;
                }
            } else {
                // These defaults never reach a view, because each write below checks the same bits
                // that would have computed the value.
                buttonTextColor = 0;
                buttonEnabled = false;
                thirtyDayDrawable = null;
                detailVisibility = 0;
                expandDrawable = null;
                fifteenDayDrawable = null;
                sevenDayDrawable = null;
            }
            // Bit 21 or a model change re-reads the marker params.
            if ((dirtyFlags & 0x1a00000L) != 0L) {
                ObservableField<RelativeLayout.LayoutParams> markerField;
                if (model != null) {
                    markerField = model.markerParams;
                } else {
                    markerField = null;
                }
                updateRegistration(21, markerField);
                if (markerField != null) {
                    markerParams = markerField.get();
                } else {
                    markerParams = null;
                }
            } else {
                markerParams = null;
            }
            // titleText, under id 22, supplies the button text.
            if ((dirtyFlags & 0x1c00000L) != 0L) {
                ObservableField<String> buttonTextField;
                if (model != null) {
                    buttonTextField = model.titleText;
                } else {
                    buttonTextField = null;
                }
                updateRegistration(22, buttonTextField);
                if (buttonTextField != null) {
                    buttonText = buttonTextField.get();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
        } else {
            // Nothing is dirty, so every local gets a default. No write below runs, because each
            // one tests bits that are all clear here.
            sevenDayPrize = null;
            thirtyDayPrize = null;
            sevenDayDrawable = null;
            ruleEvent = null;
            signEvent = null;
            expandEvent = null;
            turnTableHistoryEvent = null;
            fifteenDayPrize = null;
            sevenDayIconParams = null;
            pointsHistoryEvent = null;
            fifteenDayDrawable = null;
            monthData = null;
            fifteenDayIconParams = null;
            thirtyDayIconParams = null;
            thirtyDayDrawable = null;
            markerVisibility = 0;
            progress = 0;
            markerParams = null;
            continuousDays = null;
            pointBalance = null;
            buttonEnabled = false;
            buttonText = null;
            buttonTextColor = 0;
            expandDrawable = null;
            detailVisibility = 0;
            monthTitle = null;
            progressBarParams = null;
            remainCount = 0;
            maxCount = 0;
        }
        // From here on, each view is written only when its mask matches, and each mask is the same
        // one that computed the value. A view whose source did not change keeps its current state.
        if ((dirtyFlags & 0x1800002L) != 0L) {
            ViewBindingAdapter.setData(this.calendarView, monthData);
        }
        if ((dirtyFlags & 0x1800010L) != 0L) {
            TextViewBindingAdapter.setText(this.summaryText, sevenDayPrize);
        }
        if ((dirtyFlags & 0x1800000L) != 0L) {
            // Five clickable views are wired to the model's commands in one step, all under the
            // model bit: mboundView1, mboundView2, mboundView21, the button mboundView4 and the
            // expander mboundView5.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView1, ruleEvent);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, pointsHistoryEvent);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView21, turnTableHistoryEvent);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView4, signEvent);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView5, expandEvent);
        }
        if ((0x1800080L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView12, fifteenDayPrize);
        }
        if ((0x1800800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, thirtyDayPrize);
        }
        if ((0x1800040L & dirtyFlags) != 0L) {
            // The seven-day icon's drawable (bit 6) and its layout params (bit 14) are applied
            // separately, so a change to one does not touch the other.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView16, sevenDayDrawable);
        }
        if ((0x1804000L & dirtyFlags) != 0L) {
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setLayoutParams(this.mboundView16, sevenDayIconParams);
        }
        if ((0x1800004L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView17, fifteenDayDrawable);
        }
        if ((0x1840000L & dirtyFlags) != 0L) {
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setLayoutParams(this.mboundView17, fifteenDayIconParams);
        }
        if ((dirtyFlags & 0x1800008L) != 0L) {
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setLayoutParams(this.mboundView18, thirtyDayIconParams);
        }
        if ((0x1801000L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView18, thirtyDayDrawable);
        }
        if ((0x1800200L & dirtyFlags) != 0L) {
            // A single bit drives both writes, the marker's visibility and the value given to
            // submitProgressBar.
            this.mboundView19.setVisibility(markerVisibility);
            // submitProgressBar gets progressDays with 0 as the second argument, whereas
            // loadingBar below gets a count and its maximum.
            com.galbeto.fauna.util.mvvmtool.progressbar.ViewBindingAdapter.progressBar(this.submitProgressBar, progress, 0);
        }
        if ((0x1a00000L & dirtyFlags) != 0L) {
            // The marker's position comes from bit 21, separate from the visibility that progress
            // sets above.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setLayoutParams(this.mboundView19, markerParams);
        }
        if ((0x1810000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView20, continuousDays);
        }
        if ((0x1880000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, pointBalance);
        }
        if ((0x1820000L & dirtyFlags) != 0L) {
            // The button's enabled state, text and color each have their own bit, so changing the
            // text does not reset the color or the enabled state.
            this.mboundView4.setEnabled(buttonEnabled);
        }
        if ((0x1c00000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, buttonText);
        }
        if ((0x1808000L & dirtyFlags) != 0L) {
            this.mboundView4.setTextColor(buttonTextColor);
        }
        if ((0x1800001L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, expandDrawable);
        }
        if ((0x1802000L & dirtyFlags) != 0L) {
            this.mboundView7.setVisibility(detailVisibility);
        }
        if ((0x1800100L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, monthTitle);
        }
        if ((0x1800020L & dirtyFlags) != 0L) {
            // One params object from model.progressBarParams is applied to both progress bars, so
            // they are always given the same layout.
            com.galbeto.fauna.util.mvvmtool.progressbar.ViewBindingAdapter.setRelativeLayoutParam(this.submitProgressBar, progressBarParams);
            com.galbeto.fauna.util.mvvmtool.progressbar.ViewBindingAdapter.setRelativeLayoutParam(this.loadingBar, progressBarParams);
        }
        if ((dirtyFlags & 0x1900400L) != 0L) {
            // The adapter receives remainCount and maxCount as a pair, for example 5 and 30,
            // whenever either one changes or the model is replaced.
            com.galbeto.fauna.util.mvvmtool.progressbar.ViewBindingAdapter.progressBar(this.loadingBar, remainCount, maxCount);
        }
    }
}
