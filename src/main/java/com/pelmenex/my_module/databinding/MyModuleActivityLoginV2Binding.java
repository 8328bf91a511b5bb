/*
 * Binds the views of layout my_module_activity_login_v2 to typed fields: edtEmail as a plain
 * EditText, edtPassword as the custom MyEditTextV2, the LottieAnimationView loginAnim, and three
 * TextViews. inflate builds the view tree and hands it to bind. bind finds all six children under
 * the root and only then calls the private constructor, so a holder is either complete or not
 * created at all.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.MyEditTextV2;

/**
 * Holds only references to views; it keeps no state of its own, so a new instance is needed for
 * each inflated tree.
 */
public final class MyModuleActivityLoginV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final MyEditTextV2 edtPassword;

  @NonNull
  public final LottieAnimationView loginAnim;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvUseDirectly;

  private MyModuleActivityLoginV2Binding(@NonNull LinearLayout rootView, @NonNull EditText edtEmail, @NonNull MyEditTextV2 edtPassword, @NonNull LottieAnimationView loginAnim, @NonNull TextView tvForgetPwd, @NonNull TextView tvSignUp, @NonNull TextView tvUseDirectly) {
    this.rootView = rootView;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.loginAnim = loginAnim;
    this.tvForgetPwd = tvForgetPwd;
    this.tvSignUp = tvSignUp;
    this.tvUseDirectly = tvUseDirectly;
  }

  /**
   * Returns the LinearLayout root passed into bind; the six fields are all descendants of this
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to compute layout parameters; the view is added on the next line
    // when attachToParent is true, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.my_module_activity_login_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityLoginV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its id before searching, so when a break leaves this block, id
    // names exactly the view that was not found.
    missingId: {
      id = R.id.edt_email;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing below it has this id.
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_password;
      MyEditTextV2 edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.login_anim;
      LottieAnimationView loginAnim = ViewBindings.findChildViewById(rootView, id);
      if (loginAnim == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_use_directly;
      TextView tvUseDirectly = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDirectly == null) {
        break missingId;
      }

      // Only reached after all six children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MyModuleActivityLoginV2Binding((LinearLayout) rootView, edtEmail, edtPassword, loginAnim, tvForgetPwd, tvSignUp, tvUseDirectly);
    }
    // Example: if tv_forget_pwd is absent while the three earlier views exist, id is
    // R.id.tv_forget_pwd and the exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
