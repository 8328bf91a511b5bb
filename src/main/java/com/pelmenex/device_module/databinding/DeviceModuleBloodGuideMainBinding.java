/*
 * Holds typed references for one inflated layout: a ConstraintLayout root, a custom switch, and a
 * custom item view. The root doubles as modeBaseLayout. The inflate overloads create the tree and
 * delegate to bind. bind looks up the switch, casts the root, then looks up the item view. It
 * throws a NullPointerException naming the first missing id, or returns a holder whose fields are
 * all non-null.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.ItemView;
import com.pelmenex.device_module.common.view.SwitchItme;

public final class DeviceModuleBloodGuideMainBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the same object is also exposed as modeBaseLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchItme bloodGuideSwitch;

  /**
   * Filled from the root view itself rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout modeBaseLayout;

  @NonNull
  public final ItemView timePeriod;

  private DeviceModuleBloodGuideMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchItme bloodGuideSwitch, @NonNull ConstraintLayout modeBaseLayout,
      @NonNull ItemView timePeriod) {
    this.rootView = rootView;
    this.bloodGuideSwitch = bloodGuideSwitch;
    this.modeBaseLayout = modeBaseLayout;
    this.timePeriod = timePeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleBloodGuideMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleBloodGuideMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the root view, not the parent, is bound. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.device_module_blood_guide_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleBloodGuideMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.blood_guide_switch;
      // The SwitchItme cast is applied at this assignment; a view of another class with this id
      // throws ClassCastException.
      SwitchItme bloodGuideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bloodGuideSwitch == null) {
        break missingId;
      }

      // Placed after the first lookup, so a missing blood_guide_switch is reported before a
      // non-ConstraintLayout root would throw ClassCastException.
      ConstraintLayout modeBaseLayout = (ConstraintLayout) rootView;

      id = R.id.time_period;
      ItemView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      return new DeviceModuleBloodGuideMainBinding((ConstraintLayout) rootView, bloodGuideSwitch,
          modeBaseLayout, timePeriod);
    }
    // id names whichever lookup broke out: blood_guide_switch if the switch was absent, otherwise
    // time_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
