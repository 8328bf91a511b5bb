/*
 * Binds the device_module_fall_detection_main layout: a LinearLayout root holding two ItemView
 * children and one SwitchItme child. Either inflate overload builds the tree and calls bind, which
 * finds the three children in the order fallDetectionAssView, fallDetectionResultView,
 * fallDetectionSwitch and stops at the first missing one with an exception naming it. A returned
 * binding therefore holds non-null references to all four views.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.ItemView;
import com.pelmenex.device_module.common.view.SwitchItme;

public final class DeviceModuleFallDetectionMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView fallDetectionAssView;

  @NonNull
  public final ItemView fallDetectionResultView;

  @NonNull
  public final SwitchItme fallDetectionSwitch;

  private DeviceModuleFallDetectionMainBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView fallDetectionAssView, @NonNull ItemView fallDetectionResultView,
      @NonNull SwitchItme fallDetectionSwitch) {
    this.rootView = rootView;
    this.fallDetectionAssView = fallDetectionAssView;
    this.fallDetectionResultView = fallDetectionResultView;
    this.fallDetectionSwitch = fallDetectionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFallDetectionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFallDetectionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.device_module_fall_detection_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFallDetectionMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // For example, if only fallDetectionResultView is missing, the first lookup succeeds, id is
    // left as R.id.fallDetectionResultView, the switch lookup never runs, and the message names
    // that view.
    missingId: {
      id = R.id.fallDetectionAssView;
      ItemView fallDetectionAssView = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionAssView == null) {
        break missingId;
      }

      id = R.id.fallDetectionResultView;
      ItemView fallDetectionResultView = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionResultView == null) {
        break missingId;
      }

      id = R.id.fallDetectionSwitch;
      SwitchItme fallDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fallDetectionSwitch == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found, so a wrong root type
      // throws ClassCastException here.
      return new DeviceModuleFallDetectionMainBinding((LinearLayout) rootView, fallDetectionAssView,
          fallDetectionResultView, fallDetectionSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
