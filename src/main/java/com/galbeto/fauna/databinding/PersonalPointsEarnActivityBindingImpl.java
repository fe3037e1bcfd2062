/*
 * Binds a PersonalPointsEarnModel to the points-earning screen by handing the model's rules list
 * and row layout id to a LinearLayout adapter. Changes reach executeBindings through dirtyFlags:
 * setModel sets 0x4, invalidateAll sets 0x2, and a change reported by the observed rules list sets
 * 0x1 through onFieldChange. Each rebind registers the current list in slot 0 again, so replacing
 * the model moves the listener to the new list.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.PersonalPointsEarnModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public class PersonalPointsEarnActivityBindingImpl extends PersonalPointsEarnActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the two layout ids to slots 1 and 2 of the bindings array; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.rule_layout, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long dirtyFlags = -1L;
  public PersonalPointsEarnActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are collected: the root, the title bar and the rule layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PersonalPointsEarnActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is reserved for the observed rules list; slot 2 becomes ruleLayout and slot
    // 1 becomes title.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[2]
        , (CommonTitleBar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 6 is the only id handled here; any other id returns false.
    if (6 == variableId) {
      setModel((PersonalPointsEarnModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PersonalPointsEarnModel model) {
    this.mModel = model;
    synchronized(this) {
      // 0x4 marks a new model, which re-runs the block that reads rules and layoutRes.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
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
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full rebind.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PersonalPointsEarnModel model = mModel;
    android.databinding.ObservableList<com.galbeto.fauna.api.entity.ProduceRuleInfo> modelRules = null;
    // When there is no model, this stays 0 and modelRules stays null, and both are still passed to
    // setItems.
    int modelLayoutRes = 0;
    // 0x1 is a change in model.rules; 0x4 a new model; 0x2 a full rebind.
    if ((dirtyFlags & 0x7L) != 0) {
      if (model != null) {
        modelRules = model.rules;
        modelLayoutRes = model.layoutRes;
      }
      // Registering null clears any listener left on an earlier list in slot 0.
      updateRegistration(0, modelRules);
      // 80 is the ruleInfo variable of each row's layout.
      com.galbeto.fauna.mvvmtool.bindingadapter.linearlayout.ViewBindingAdapter.setItems(this.ruleLayout, modelLayoutRes, 80, modelRules);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds the rules list; returning true tells the base class to schedule a rebind.
    if (localFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
