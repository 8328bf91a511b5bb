/*
 * Binds the app-settings layout: seven TextView entries and a logout Button. inflate always goes
 * through bind, which finds each child by id in field order. The first missing child ends the
 * lookups and raises a NullPointerException carrying its resource name. A successfully built
 * binding therefore has all eight views non-null and a LinearLayout root.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;

public final class MyModuleActivityAppSettingV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rlChangePassword;

  @NonNull
  public final TextView rlUnit;

  @NonNull
  public final TextView rlDfu;

  @NonNull
  public final TextView rlLog;

  @NonNull
  public final TextView rlAbout;

  @NonNull
  public final TextView rlChangeSkin;

  @NonNull
  public final TextView rlDeleteUser;

  @NonNull
  public final Button btnLogout;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private MyModuleActivityAppSettingV2Binding(@NonNull LinearLayout rootView, @NonNull TextView rlChangePassword, @NonNull TextView rlUnit, @NonNull TextView rlDfu, @NonNull TextView rlLog, @NonNull TextView rlAbout, @NonNull TextView rlChangeSkin, @NonNull TextView rlDeleteUser, @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.rlChangePassword = rlChangePassword;
    this.rlUnit = rlUnit;
    this.rlDfu = rlDfu;
    this.rlLog = rlLog;
    this.rlAbout = rlAbout;
    this.rlChangeSkin = rlChangeSkin;
    this.rlDeleteUser = rlDeleteUser;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as the concrete LinearLayout type rather than as a plain View.
    return rootView;
  }

  @NonNull
  public static MyModuleActivityAppSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The same as passing a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityAppSettingV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false keeps inflation from
    // attaching, so the code below decides.
    View root = inflater.inflate(R.layout.my_module_activity_app_setting_v2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityAppSettingV2Binding bind(@NonNull View rootView) {
    int id;
    // break missingId skips to the error path, with id holding the view that was not found.
    missingId: {
      id = R.id.rl_change_password;
      TextView rlChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rl_unit;
      TextView rlUnit = ViewBindings.findChildViewById(rootView, id);
      if (rlUnit == null) {
        break missingId;
      }

      id = R.id.rl_dfu;
      TextView rlDfu = ViewBindings.findChildViewById(rootView, id);
      if (rlDfu == null) {
        break missingId;
      }

      id = R.id.rl_log;
      TextView rlLog = ViewBindings.findChildViewById(rootView, id);
      if (rlLog == null) {
        break missingId;
      }

      id = R.id.rl_about;
      TextView rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_change_skin;
      TextView rlChangeSkin = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeSkin == null) {
        break missingId;
      }

      id = R.id.rl_delete_user;
      TextView rlDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteUser == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      // The logout view is looked up as a Button; the others are looked up as TextView.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new MyModuleActivityAppSettingV2Binding((LinearLayout) rootView, rlChangePassword, rlUnit, rlDfu, rlLog, rlAbout, rlChangeSkin, rlDeleteUser, btnLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
