/*
 * Turns a bound layout root into its binding class, and a layout tag into its layout resource, for
 * the five layouts listed. getDataBinder chooses only by the root view's tag string, and its
 * layoutId argument plays no part. No multi-root bindings, variable names or further mappers are
 * supplied, so every lookup outside these five tags ends in null, 0 or an empty list.
 */
package com.brirevik.pdsapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirevik.pdsapp.databinding.ActivityDashboardBindingImpl;
import com.brirevik.pdsapp.databinding.FragmentListBindingImpl;
import com.brirevik.pdsapp.databinding.FragmentLoginBindingImpl;
import com.brirevik.pdsapp.databinding.FragmentPdsFormBindingImpl;
import com.brirevik.pdsapp.databinding.FragmentSignupBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each binding layout of the app into its binding class, by the tag that the layout's root
 * carries (layout/NAME_0).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // An untagged view yields no binding, and so does any tag not listed below.
    if (tag == null) {
      return null;
    }
    switch (tag.toString()) {
      case "layout/activity_dashboard_0":
        return new ActivityDashboardBindingImpl(component, view);
      case "layout/fragment_list_0":
        return new FragmentListBindingImpl(component, view);
      case "layout/fragment_login_0":
        return new FragmentLoginBindingImpl(component, view);
      case "layout/fragment_pds_form_0":
        return new FragmentPdsFormBindingImpl(component, view);
      case "layout/fragment_signup_0":
        return new FragmentSignupBindingImpl(component, view);
      default:
        return null;
    }
  }

  /**
   * Answers null for every request that spans several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    switch (tag) {
      case "layout/activity_dashboard_0":
        return R.layout.activity_dashboard;
      case "layout/fragment_list_0":
        return R.layout.fragment_list;
      case "layout/fragment_login_0":
        return R.layout.fragment_login;
      case "layout/fragment_pds_form_0":
        return R.layout.fragment_pds_form;
      case "layout/fragment_signup_0":
        return R.layout.fragment_signup;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>();
  }
}
