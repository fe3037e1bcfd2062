/*
 * Shows a points rule's title and content, read from a String-to-String map held in an observed
 * field of a PersonalPointsConsumeModel. When the map has no non-null "title", the title text
 * falls back to the string resource points_rule_text. setViewModel, invalidateAll and changes to
 * the map field (observer slot 0) set bits in mDirtyFlags and request a rebind. executeBindings
 * uses the single mask 0x7, so any bit refreshes both texts.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

public class PersonalPointsConsumeActivityBindingImpl extends PersonalPointsConsumeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar has no binding expression and is found by id at slot 3.
        sViewsWithIds.put(R.id.title, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView contentText;

    public PersonalPointsConsumeActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 4-slot array: the root, two texts and the id-only title bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PersonalPointsConsumeActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[3]
            );
        // The root and both texts are private here, and their lookup tags are cleared after
        // mapping.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[2];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setViewModel((com.galbeto.fauna.activity.points.viewModel.PersonalPointsConsumeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.points.viewModel.PersonalPointsConsumeModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRuleField((android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 notifications mark bit 0x1; other property ids return false.
     */
    private boolean onChangeRuleField(android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> viewModelRuleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits inside the lock before reading the model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Map<java.lang.String, java.lang.String> viewModelRuleGet = null;
        com.galbeto.fauna.activity.points.viewModel.PersonalPointsConsumeModel viewModel = this.viewModel;
        java.lang.String viewModelRuleGetContent = null;
        java.lang.String viewModelRuleGetTitleCharSequenceViewsRes0AndroidStringTool = null;
        java.lang.String viewModelRuleGetTitle = null;
        boolean viewModelRuleGetTitleField = false;
        android.databinding.ObservableField<java.util.Map<java.lang.String, java.lang.String>> viewModelRuleField = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model the field stays null and slot 0 ends up following nothing.
                if (viewModel != null) {
                    // read viewModel.rule
                    viewModelRuleField = viewModel.consumeDetails;
            }
            // Points slot 0 at the current field so the next map set reaches onChangeRuleField.
            updateRegistration(0, viewModelRuleField);


                if (viewModelRuleField != null) {
                    // read viewModel.rule.get()
                    viewModelRuleGet = viewModelRuleField.get();
                }


                // A key missing from the map gives null from Map.get, the same as a key mapped to
                // null.
                if (viewModelRuleGet != null) {
                    // read viewModel.rule.get().get("content")
                    viewModelRuleGetContent = viewModelRuleGet.get("content");
                    // read viewModel.rule.get().get("title")
                    viewModelRuleGetTitle = viewModelRuleGet.get("title");
                }


                // read viewModel.rule.get().get("title") == null
                viewModelRuleGetTitleField = viewModelRuleGetTitle == null;
            // Records on the local copy whether the title was null (0x10) or present (0x8).
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelRuleGetTitleField) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read viewModel.rule.get().get("title") == null ? @string/points_rule_text : viewModel.rule.get().get("title")
            viewModelRuleGetTitleCharSequenceViewsRes0AndroidStringTool = ((viewModelRuleGetTitleField) ? (titleText.getResources().getString(R.string.points_rule_text)) : ((viewModelRuleGetTitle)));
        }
        // For example, a map holding only "content" = "x" shows "x" as content and
        // points_rule_text as title. With no view model, the content is set to null and the title
        // still falls back to the resource.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelRuleGetContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelRuleGetTitleCharSequenceViewsRes0AndroidStringTool);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rule
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewModel.rule.get().get("title") != null
        flag 4 (0x10L): viewModel.rule.get().get("title") == null
    flag mapping end*/
}
