/*
 * Gives non-null typed access to the fifteen views of the sign-up screen and the factories that
 * produce it, either by inflating R.layout.fragment_signup or by attaching to a tree already
 * inflated from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to its sibling that takes one. So new views only come
 * from inflateInternal and existing ones only from the inherited bind. The class holds the fields
 * and factories; FragmentSignupBindingImpl in this package maps the views into the constructor.
 */
package com.brirevik.pdsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.brirevik.pdsapp.R;

/**
 * Typed holder for the views of R.layout.fragment_signup: the account fields, the terms box, the
 * create button, the sign-in link and the error text.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final CheckBox cbTermsAndCondition;

  @NonNull
  public final TextInputEditText etBirthDate;

  @NonNull
  public final TextInputEditText etContactNo;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etMiddleName;

  @NonNull
  public final TextInputEditText etMotherMaidenName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordConfirmation;

  @NonNull
  public final TextInputEditText etSuffix;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSignIn;

  /**
   * _localFieldCount is the number of observed fields the base class tracks;
   * FragmentSignupBindingImpl passes 0. The view parameters must keep this order, because the
   * subclass fills them from fixed slots of its mapped array, and a swap between two views of the
   * same type would go unnoticed.
   */
  protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSignUp, CheckBox cbTermsAndCondition, TextInputEditText etBirthDate,
      TextInputEditText etContactNo, TextInputEditText etEmail, TextInputEditText etFirstName,
      TextInputEditText etLastName, TextInputEditText etMiddleName,
      TextInputEditText etMotherMaidenName, TextInputEditText etPassword,
      TextInputEditText etPasswordConfirmation, TextInputEditText etSuffix,
      TextInputEditText etTitle, TextView tvErrorMessage, TextView tvSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignUp = btnSignUp;
    this.cbTermsAndCondition = cbTermsAndCondition;
    this.etBirthDate = etBirthDate;
    this.etContactNo = etContactNo;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMiddleName = etMiddleName;
    this.etMotherMaidenName = etMotherMaidenName;
    this.etPassword = etPassword;
    this.etPasswordConfirmation = etPasswordConfirmation;
    this.etSuffix = etSuffix;
    this.etTitle = etTitle;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSignIn = tvSignIn;
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout params; with true, the
   * inflated tree is also added to root.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The one place the layout id meets inflation with a parent; a non-null component is handed to
    // the binding in place of the default one.
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented variant but with root null and attachToRoot false, so the caller owns
    // where the view goes.
    return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from R.layout.fragment_signup, since the lookup goes
   * by that layout id.
   */
  public static FragmentSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSignupBinding)bind(component, view, R.layout.fragment_signup);
  }
}
