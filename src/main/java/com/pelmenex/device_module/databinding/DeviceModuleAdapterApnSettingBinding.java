/*
 * Holds typed references to a row layout with a name TextView and a value TextView under a
 * ConstraintLayout root. inflate creates the row and passes its root to bind. bind finds both
 * labels by id and throws a NullPointerException naming the first one that is missing.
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

public final class DeviceModuleAdapterApnSettingBinding implements ViewBinding {
  /**
   * bind casts the row's root to ConstraintLayout, so another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvApnSettingName;

  @NonNull
  public final TextView tvApnSettingValue;

  /**
   * Private; bind calls it only after both labels are found.
   */
  private DeviceModuleAdapterApnSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvApnSettingName, @NonNull TextView tvApnSettingValue) {
    this.rootView = rootView;
    this.tvApnSettingName = tvApnSettingName;
    this.tvApnSettingValue = tvApnSettingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterApnSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument lets the row receive layout params from its container while attachToParent
   * controls whether it is also added to it.
   */
  @NonNull
  public static DeviceModuleAdapterApnSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row's own root as the value passed to bind.
    View root = inflater.inflate(R.layout.device_module_adapter_apn_setting, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterApnSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The name label is checked before the value label, so if both are absent, tv_apn_setting_name
    // is the id named.
    missingId: {
      id = R.id.tv_apn_setting_name;
      TextView tvApnSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvApnSettingName == null) {
        break missingId;
      }

      id = R.id.tv_apn_setting_value;
      TextView tvApnSettingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvApnSettingValue == null) {
        break missingId;
      }

      return new DeviceModuleAdapterApnSettingBinding((ConstraintLayout) rootView,
          tvApnSettingName, tvApnSettingValue);
    }
    // Reached only after a break, so id names the label whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
