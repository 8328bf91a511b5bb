/*
 * Gives typed access to the eight ItemView rows of the device_module_device_user_main layout under
 * a LinearLayout root. Both inflate overloads end in bind, which looks up each row and is the only
 * code that calls the private constructor. Any binding that exists therefore holds eight non-null
 * views. Calling bind directly on a root inflated elsewhere follows the same checks.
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

public final class DeviceModuleDeviceUserMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView deviceAgeView;

  @NonNull
  public final ItemView deviceCalorieView;

  @NonNull
  public final ItemView deviceGenderView;

  @NonNull
  public final ItemView deviceHeightView;

  @NonNull
  public final ItemView deviceNameView;

  @NonNull
  public final ItemView devicePhoneView;

  @NonNull
  public final ItemView deviceStepView;

  @NonNull
  public final ItemView deviceWeightView;

  /**
   * Private, and reached only after bind has found all eight rows.
   */
  private DeviceModuleDeviceUserMainBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView deviceAgeView, @NonNull ItemView deviceCalorieView,
      @NonNull ItemView deviceGenderView, @NonNull ItemView deviceHeightView,
      @NonNull ItemView deviceNameView, @NonNull ItemView devicePhoneView,
      @NonNull ItemView deviceStepView, @NonNull ItemView deviceWeightView) {
    this.rootView = rootView;
    this.deviceAgeView = deviceAgeView;
    this.deviceCalorieView = deviceCalorieView;
    this.deviceGenderView = deviceGenderView;
    this.deviceHeightView = deviceHeightView;
    this.deviceNameView = deviceNameView;
    this.devicePhoneView = devicePhoneView;
    this.deviceStepView = deviceStepView;
    this.deviceWeightView = deviceWeightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleDeviceUserMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached and its layout params are not
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleDeviceUserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the layout root. The
    // addView below performs any attaching and throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.device_module_device_user_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleDeviceUserMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break skips the return below and leaves id at the row that was not found. The lookup
    // order is alphabetical by field, so if deviceHeightView and deviceWeightView were both
    // missing, only R.id.deviceHeightView would be reported.
    missingId: {
      id = R.id.deviceAgeView;
      ItemView deviceAgeView = ViewBindings.findChildViewById(rootView, id);
      if (deviceAgeView == null) {
        break missingId;
      }

      id = R.id.deviceCalorieView;
      ItemView deviceCalorieView = ViewBindings.findChildViewById(rootView, id);
      if (deviceCalorieView == null) {
        break missingId;
      }

      id = R.id.deviceGenderView;
      ItemView deviceGenderView = ViewBindings.findChildViewById(rootView, id);
      if (deviceGenderView == null) {
        break missingId;
      }

      id = R.id.deviceHeightView;
      ItemView deviceHeightView = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeightView == null) {
        break missingId;
      }

      id = R.id.deviceNameView;
      ItemView deviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameView == null) {
        break missingId;
      }

      id = R.id.devicePhoneView;
      ItemView devicePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (devicePhoneView == null) {
        break missingId;
      }

      id = R.id.deviceStepView;
      ItemView deviceStepView = ViewBindings.findChildViewById(rootView, id);
      if (deviceStepView == null) {
        break missingId;
      }

      id = R.id.deviceWeightView;
      ItemView deviceWeightView = ViewBindings.findChildViewById(rootView, id);
      if (deviceWeightView == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DeviceModuleDeviceUserMainBinding((LinearLayout) rootView, deviceAgeView,
          deviceCalorieView, deviceGenderView, deviceHeightView, deviceNameView, devicePhoneView,
          deviceStepView, deviceWeightView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
