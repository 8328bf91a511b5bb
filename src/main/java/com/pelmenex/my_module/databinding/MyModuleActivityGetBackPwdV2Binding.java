/*
 * Binds the views of layout my_module_activity_get_back_pwd_v2 to typed final fields, so callers
 * reach ivBack, edtEmail, ivRegister and tvTimer without repeated lookups. Both inflate overloads
 * end in bind. bind looks up each required child in a fixed order and either builds the holder or
 * throws, naming the first id it could not find. The private constructor is reached only from
 * bind, so every field is non-null once an instance exists.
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

public final class MyModuleActivityGetBackPwdV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final ImageView ivRegister;

  @NonNull
  public final TextView tvTimer;

  private MyModuleActivityGetBackPwdV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText edtEmail, @NonNull ImageView ivRegister, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.edtEmail = edtEmail;
    this.ivRegister = ivRegister;
    this.tvTimer = tvTimer;
  }

  /**
   * Returns the LinearLayout that bind received, which is the top of the inflated layout and the
   * view a caller puts on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityGetBackPwdV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityGetBackPwdV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters; when attachToParent
    // is true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_module_activity_get_back_pwd_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityGetBackPwdV2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the view it sought,
    // so control skips the return and reaches the throw below.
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

      id = R.id.iv_register;
      ImageView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MyModuleActivityGetBackPwdV2Binding((LinearLayout) rootView, ivBack, edtEmail, ivRegister, tvTimer);
    }
    // Example: if iv_back is found but edt_email is not, id is R.id.edt_email at this point and
    // the message ends with that resource name, of the form package:id/edt_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
