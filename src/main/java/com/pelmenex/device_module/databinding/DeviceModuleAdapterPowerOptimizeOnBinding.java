/*
 * Holds typed references to the views of one inflated layout: a ConstraintLayout root with a tip
 * TextView and a title TextView. Both inflate methods create the view tree and end in bind.
 * Callers that already have an inflated view can call bind directly. bind looks up each child by
 * id and builds the holder only when every lookup succeeds; otherwise it throws, naming the first
 * id it could not find.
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

public final class DeviceModuleAdapterPowerOptimizeOnBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the exact view object that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPowerOptimizeTip;

  @NonNull
  public final TextView tvPowerOptimizeTitle;

  private DeviceModuleAdapterPowerOptimizeOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPowerOptimizeTip, @NonNull TextView tvPowerOptimizeTitle) {
    this.rootView = rootView;
    this.tvPowerOptimizeTip = tvPowerOptimizeTip;
    this.tvPowerOptimizeTitle = tvPowerOptimizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterPowerOptimizeOnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterPowerOptimizeOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what gets bound. The parent, when given, only supplies layout
    // params. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.device_module_adapter_power_optimize_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterPowerOptimizeOnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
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

      // The cast runs only after both lookups succeed, and throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DeviceModuleAdapterPowerOptimizeOnBinding((ConstraintLayout) rootView,
          tvPowerOptimizeTip, tvPowerOptimizeTitle);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
