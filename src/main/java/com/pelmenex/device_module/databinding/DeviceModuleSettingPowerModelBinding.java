/*
 * Binds device_module_setting_power_model, a ConstraintLayout root with two TextViews,
 * tvModelContent and tvModelName, exposed as final fields. inflate creates the layout and hands
 * the root to bind, which finds tvModelContent, then tvModelName, and fails on the first one
 * missing.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleSettingPowerModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvModelContent;

  @NonNull
  public final TextView tvModelName;

  private DeviceModuleSettingPowerModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvModelContent, @NonNull TextView tvModelName) {
    this.rootView = rootView;
    this.tvModelContent = tvModelContent;
    this.tvModelName = tvModelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleSettingPowerModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleSettingPowerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflating, so the method returns the binding
    // either way and parent is required only in the attach case.
    View root = inflater.inflate(R.layout.device_module_setting_power_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleSettingPowerModelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at that lookup's ID; tvModelName is searched only
    // after tvModelContent was found.
    missingId: {
      id = R.id.tvModelContent;
      TextView tvModelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModelContent == null) {
        break missingId;
      }

      id = R.id.tvModelName;
      TextView tvModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvModelName == null) {
        break missingId;
      }

      // Cast to ConstraintLayout: a layout whose root is another ViewGroup fails here even when
      // both TextViews exist.
      return new DeviceModuleSettingPowerModelBinding((ConstraintLayout) rootView, tvModelContent,
          tvModelName);
    }
    // Example: with tvModelContent present and tvModelName missing, id is R.id.tvModelName, and
    // the message ends with id/tvModelName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
