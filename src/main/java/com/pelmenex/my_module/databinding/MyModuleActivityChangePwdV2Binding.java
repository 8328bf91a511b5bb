/*
 * Binds the change-password layout's two edit fields, for the old and the new password, to final
 * fields. bind looks up both by id in that order and throws a NullPointerException naming the
 * first one it cannot find. inflate builds the layout and routes it through bind.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;

public final class MyModuleActivityChangePwdV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtOldPassword;

  @NonNull
  public final EditText edtNewPassword;

  private MyModuleActivityChangePwdV2Binding(@NonNull LinearLayout rootView, @NonNull EditText edtOldPassword, @NonNull EditText edtNewPassword) {
    this.rootView = rootView;
    this.edtOldPassword = edtOldPassword;
    this.edtNewPassword = edtNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityChangePwdV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityChangePwdV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; a true attachToParent then adds the root to parent, which must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.my_module_activity_change_pwd_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityChangePwdV2Binding bind(@NonNull View rootView) {
    int id;
    // A missing field breaks out here with its id left in id.
    missingId: {
      id = R.id.edt_old_password;
      EditText edtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtOldPassword == null) {
        break missingId;
      }

      id = R.id.edt_new_password;
      EditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MyModuleActivityChangePwdV2Binding((LinearLayout) rootView, edtOldPassword, edtNewPassword);
    }
    // The message uses the resource name, so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
