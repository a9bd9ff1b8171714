/*
 * Builds the dashboard binding by mapping the inflated tree into a four-slot array, then casting
 * each slot to its view type; slot 0 is the root and slots 1 to 3 are the ids registered in the
 * static block. A dirty-flag word guarded by the instance lock records whether a rebind is
 * pending. invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package com.brirevik.pdsapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirevik.pdsapp.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These slot numbers must match the bindings indices read in the constructor, or a view would
    // be cast to the wrong type.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.tvVersion, 2);
    sViewsWithIds.put(R.id.bottom_navigation, 3);
  }

  private long mDirtyFlags = -1L;

  public ActivityDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityDashboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.main.setTag(null);
    setRootTag(root);
    // Example: after construction the flags equal 1, so hasPendingBindings returns true until
    // executeBindings resets them to 0.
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
