/*
 * Wraps a layout whose LinearLayout root contains one TextView,
 * tvAdapterEyeMassagerModeSettingLanguage, and exposes it as a field. Both inflate overloads
 * inflate the layout and pass it to bind. bind finds the TextView under the root or throws a
 * NullPointerException naming its id.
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

public final class DeviceModuleAdapterEyeMassagerModeSettingLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingLanguage;

  private DeviceModuleAdapterEyeMassagerModeSettingLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdapterEyeMassagerModeSettingLanguage) {
    this.rootView = rootView;
    this.tvAdapterEyeMassagerModeSettingLanguage = tvAdapterEyeMassagerModeSettingLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingLanguageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so the root's parent-dependent layout attributes are
    // not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingLanguageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching, and attaching happens only through addView below, so a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_mode_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingLanguageBinding bind(
      @NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_adapter_eye_massager_mode_setting_language;
      TextView tvAdapterEyeMassagerModeSettingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingLanguage == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new DeviceModuleAdapterEyeMassagerModeSettingLanguageBinding((LinearLayout) rootView,
          tvAdapterEyeMassagerModeSettingLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
