/*
 * Gives typed access to the three SwitchItme children of the device_module_doctor_main layout,
 * under a LinearLayout root. An inflate overload builds the tree. Then bind looks up
 * doctorHealthSwitch, doctorLifeSwitch and doctorWeatherSwitch in that order and calls the private
 * constructor only when all three are present.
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
import com.pelmenex.device_module.common.view.SwitchItme;

public final class DeviceModuleDoctorMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchItme doctorHealthSwitch;

  @NonNull
  public final SwitchItme doctorLifeSwitch;

  @NonNull
  public final SwitchItme doctorWeatherSwitch;

  private DeviceModuleDoctorMainBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchItme doctorHealthSwitch, @NonNull SwitchItme doctorLifeSwitch,
      @NonNull SwitchItme doctorWeatherSwitch) {
    this.rootView = rootView;
    this.doctorHealthSwitch = doctorHealthSwitch;
    this.doctorLifeSwitch = doctorLifeSwitch;
    this.doctorWeatherSwitch = doctorWeatherSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleDoctorMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleDoctorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because with attachToRoot true the inflater
    // would return the parent. The addView below attaches instead and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.device_module_doctor_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleDoctorMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing switch breaks here with id left at its own resource id. For example, if only
    // doctorWeatherSwitch is absent, the first two lookups succeed and the message names
    // doctorWeatherSwitch.
    missingId: {
      id = R.id.doctorHealthSwitch;
      SwitchItme doctorHealthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doctorHealthSwitch == null) {
        break missingId;
      }

      id = R.id.doctorLifeSwitch;
      SwitchItme doctorLifeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doctorLifeSwitch == null) {
        break missingId;
      }

      id = R.id.doctorWeatherSwitch;
      SwitchItme doctorWeatherSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doctorWeatherSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DeviceModuleDoctorMainBinding((LinearLayout) rootView, doctorHealthSwitch,
          doctorLifeSwitch, doctorWeatherSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
