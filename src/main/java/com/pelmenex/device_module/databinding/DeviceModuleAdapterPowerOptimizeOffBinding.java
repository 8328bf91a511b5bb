/*
 * Binds a layout with a ConstraintLayout root and exposes a CheckBox and two TextViews as final
 * fields. Inflation and binding meet in bind, which looks the children up in the order CheckBox,
 * tip text, title text. It builds the object only when all three are found and otherwise throws
 * with the resource name of the first missing id.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleAdapterPowerOptimizeOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbPowerOptimize;

  @NonNull
  public final TextView tvPowerOptimizeTip;

  @NonNull
  public final TextView tvPowerOptimizeTitle;

  /**
   * Private; bind is its one caller and passes only views that have passed its null checks.
   */
  private DeviceModuleAdapterPowerOptimizeOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbPowerOptimize, @NonNull TextView tvPowerOptimizeTip,
      @NonNull TextView tvPowerOptimizeTitle) {
    this.rootView = rootView;
    this.cbPowerOptimize = cbPowerOptimize;
    this.tvPowerOptimizeTip = tvPowerOptimizeTip;
    this.tvPowerOptimizeTitle = tvPowerOptimizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterPowerOptimizeOffBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterPowerOptimizeOffBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself is returned; parent, when non-null,
    // supplies layout params.
    View root = inflater.inflate(R.layout.device_module_adapter_power_optimize_off, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterPowerOptimizeOffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cb_power_optimize;
      CheckBox cbPowerOptimize = ViewBindings.findChildViewById(rootView, id);
      if (cbPowerOptimize == null) {
        break missingId;
      }

      // If the CheckBox was found but the tip TextView is missing, the block exits here with id
      // set to R.id.tv_power_optimize_tip, and the title is never searched.
      id = R.id.tv_power_optimize_tip;
      TextView tvPowerOptimizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOptimizeTip == null) {
        break missingId;
      }

      id = R.id.tv_power_optimize_title;
      TextView tvPowerOptimizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOptimizeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when bind receives a view whose root is not a ConstraintLayout.
      return new DeviceModuleAdapterPowerOptimizeOffBinding((ConstraintLayout) rootView,
          cbPowerOptimize, tvPowerOptimizeTip, tvPowerOptimizeTitle);
    }
    // In the case above, the message ends in id/tv_power_optimize_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
