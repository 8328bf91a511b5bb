/*
 * Holds a label TextView and a value TextView found under a LinearLayout root, giving callers
 * typed access to both. Inflation through either overload passes the new view to bind, which looks
 * up the label first and the value second. A missing view stops the search and raises a
 * NullPointerException naming it. The constructor is private and called only from bind, so each
 * holder has both fields set and never reassigns them.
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

public final class DeviceModuleAdapterEyeMassagerModeSettingDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingDialog2Label;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingDialog2Value;

  private DeviceModuleAdapterEyeMassagerModeSettingDialog2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdapterEyeMassagerModeSettingDialog2Label,
      @NonNull TextView tvAdapterEyeMassagerModeSettingDialog2Value) {
    this.rootView = rootView;
    this.tvAdapterEyeMassagerModeSettingDialog2Label = tvAdapterEyeMassagerModeSettingDialog2Label;
    this.tvAdapterEyeMassagerModeSettingDialog2Value = tvAdapterEyeMassagerModeSettingDialog2Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingDialog2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes that depend on a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingDialog2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; addView below attaches only on request, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_mode_setting_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingDialog2Binding bind(
      @NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // If only the value view is missing, the label lookup succeeds, id then holds the value id,
      // and the message names the value view.
      id = R.id.tv_adapter_eye_massager_mode_setting_dialog2_label;
      TextView tvAdapterEyeMassagerModeSettingDialog2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingDialog2Label == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_mode_setting_dialog2_value;
      TextView tvAdapterEyeMassagerModeSettingDialog2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingDialog2Value == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new DeviceModuleAdapterEyeMassagerModeSettingDialog2Binding((LinearLayout) rootView,
          tvAdapterEyeMassagerModeSettingDialog2Label, tvAdapterEyeMassagerModeSettingDialog2Value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
