/*
 * Exposes four views of the fragment_list layout, a RecyclerView and three TextViews, as final
 * fields, with static factories that inflate that layout or bind a tree that is already inflated.
 * Each overload resolves to ViewDataBinding's inflateInternal or bind using fragment_list's id,
 * and fills in DataBindingUtil's default component when none is passed. The protected constructor
 * receives the views already looked up.
 */
package com.brirevik.pdsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevik.pdsapp.R;

public abstract class FragmentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewRecords;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Three parameters share the TextView type, so swapping them at the call site compiles yet
   * stores the wrong view in each field.
   */
  protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewRecords, TextView textViewEmpty, TextView textViewSubtitle,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewRecords = recyclerViewRecords;
    this.textViewEmpty = textViewEmpty;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root has no container layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, null, false, component);
  }

  public static FragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_list, since the layout id selects which
    // binding class is produced.
    return (FragmentListBinding)bind(component, view, R.layout.fragment_list);
  }
}
