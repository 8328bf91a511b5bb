/*
 * Binds the views of layout my_module_activity_sign_up_v2 to typed fields: two ImageViews (ivBack,
 * ivRegister), an EditText, the custom MyEditTextV2 edtPassword and the TextView tvSignIn. Control
 * flows from either inflate overload into bind. bind checks the five children in field order and
 * constructs the holder only if every one is present; otherwise it throws with the name of the
 * first one missing.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.MyEditTextV2;

/**
 * Each public field is fixed at construction and non-null, so callers need no null checks.
 */
public final class MyModuleActivitySignUpV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final MyEditTextV2 edtPassword;

  @NonNull
  public final ImageView ivRegister;

  @NonNull
  public final TextView tvSignIn;

  private MyModuleActivitySignUpV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText edtEmail, @NonNull MyEditTextV2 edtPassword, @NonNull ImageView ivRegister, @NonNull TextView tvSignIn) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.ivRegister = ivRegister;
    this.tvSignIn = tvSignIn;
  }

  /**
   * Returns the LinearLayout root that bind was given, the view to attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivitySignUpV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivitySignUpV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so layout parameters come from parent while the add is left to
    // the check below; a true attachToParent with a null parent cannot be satisfied.
    View root = inflater.inflate(R.layout.my_module_activity_sign_up_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivitySignUpV2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the constructor call, so control falls through to the error
    // path with id holding the failed lookup.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      // The found view is assigned to MyEditTextV2 by cast; a view of a different class at this id
      // throws ClassCastException rather than taking the missing-id path.
      MyEditTextV2 edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.iv_register;
      ImageView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // All five references are known non-null at this point; the root must be a LinearLayout for
      // the cast.
      return new MyModuleActivitySignUpV2Binding((LinearLayout) rootView, ivBack, edtEmail, edtPassword, ivRegister, tvSignIn);
    }
    // Example: if iv_back is absent, the first check fails, id is still R.id.iv_back, and none of
    // the later views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
