/*
 * Binds the root LinearLayout of R.layout.fragment_login into the five sign-in fields of
 * FragmentLoginBinding. mapBindings fills a six-slot array from the root and the id table, and the
 * private constructor casts each slot into place. invalidateAll then sets the dirty bit, and
 * requestRebind leads to executeBindings, which only clears it. No variable or observed field
 * exists, so no view property is ever set here.
 */
package com.brirevik.pdsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirevik.pdsapp.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, tagged layout/fragment_login_0; the views with ids follow in the order of
    // the constructor's parameters.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnLogin, 1);
    sViewsWithIds.put(R.id.etEmail, 2);
    sViewsWithIds.put(R.id.etPassword, 3);
    sViewsWithIds.put(R.id.tvErrorMessage, 4);
    sViewsWithIds.put(R.id.tvSignUp, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starting at -1 (every bit set) means the binding counts as pending even before invalidateAll
   * narrows the flags to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 6 slots: the root at 0, then btnLogin through tvSignUp at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This read uses the same lock that invalidateAll and executeBindings write under. It returns
    // true from construction until the first executeBindings.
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
