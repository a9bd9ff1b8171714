/*
 * Builds the sign-up binding from an inflated tree. mapBindings walks the root once and fills a
 * 16-slot array from the id-to-slot table, then the private constructor casts each slot to its
 * view type. The dirty flags only record whether a pass is pending: invalidateAll sets a single
 * bit, requestRebind schedules executeBindings, and executeBindings clears the flags without
 * touching any view. setVariable keeps nothing, and onFieldChange never asks for a rebind.
 */
package com.brirevik.pdsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirevik.pdsapp.R;

public class FragmentSignupBindingImpl extends FragmentSignupBinding {

  /**
   * No included layouts, so mapBindings has nothing to bind beyond the views listed below.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to the array index the private constructor reads; an index changed here
   * without the matching cast gives a ClassCastException, or a silent mix-up between two
   * TextInputEditText fields.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, tagged layout/fragment_signup_0; the views with ids follow in the order of
    // the constructor's parameters.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnSignUp, 1);
    sViewsWithIds.put(R.id.cbTermsAndCondition, 2);
    sViewsWithIds.put(R.id.etBirthDate, 3);
    sViewsWithIds.put(R.id.etContactNo, 4);
    sViewsWithIds.put(R.id.etEmail, 5);
    sViewsWithIds.put(R.id.etFirstName, 6);
    sViewsWithIds.put(R.id.etLastName, 7);
    sViewsWithIds.put(R.id.etMiddleName, 8);
    sViewsWithIds.put(R.id.etMotherMaidenName, 9);
    sViewsWithIds.put(R.id.etPassword, 10);
    sViewsWithIds.put(R.id.etPasswordConfirmation, 11);
    sViewsWithIds.put(R.id.etSuffix, 12);
    sViewsWithIds.put(R.id.etTitle, 13);
    sViewsWithIds.put(R.id.tvErrorMessage, 14);
    sViewsWithIds.put(R.id.tvSignIn, 15);
  }

  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows it to one bit.
   */
  private long mDirtyFlags = -1L;

  public FragmentSignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots are the 15 views with ids plus the root in slot 0; the size must exceed the largest
    // index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, which is why onFieldChange is never consulted.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (android.widget.CheckBox) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[11]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // The root's layout tag is only needed while mapBindings finds the views, so it is cleared
    // once they are mapped.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Marks the first pass as pending and schedules it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are read and written under this object's lock, since invalidateAll and
    // executeBindings may run on different threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is pending; right after construction the flags are 1, so this
      // returns true until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change ever leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means an invalidateAll that comes later
    // sets them again and gets its own pass; no view is updated here.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
