/*
 * Binds a layout whose LinearLayout root holds a single required TextView and exposes that
 * TextView as a final field. Both inflate overloads pass through bind, which either builds the
 * object or throws with the resource name of the missing id.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleAdapterEyeMassagerModeSettingVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingVersion;

  /**
   * Private; bind calls it only after the TextView lookup returns non-null.
   */
  private DeviceModuleAdapterEyeMassagerModeSettingVersionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdapterEyeMassagerModeSettingVersion) {
    this.rootView = rootView;
    this.tvAdapterEyeMassagerModeSettingVersion = tvAdapterEyeMassagerModeSettingVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingVersionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingVersionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the result is the root itself; when asked, the root is added to
    // parent below, which fails if parent is null.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_mode_setting_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingVersionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The only required view, so if the binding fails, this id is the one named in the message.
      id = R.id.tv_adapter_eye_massager_mode_setting_version;
      TextView tvAdapterEyeMassagerModeSettingVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a LinearLayout.
      return new DeviceModuleAdapterEyeMassagerModeSettingVersionBinding((LinearLayout) rootView,
          tvAdapterEyeMassagerModeSettingVersion);
    }
    // Builds the message from the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
