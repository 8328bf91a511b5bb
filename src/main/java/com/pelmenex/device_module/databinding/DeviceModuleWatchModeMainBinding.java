/*
 * Inflates and wraps a screen with two SwitchItme rows, a divider and an ItemView under a
 * ConstraintLayout root. inflate() builds the root unattached, adds it to the parent only on
 * request, and then calls bind(). bind() resolves each child by id in a fixed order and returns a
 * complete binding, or throws a NullPointerException naming the first missing id. One field,
 * modeBaseLayout, is the root itself rather than a child.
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

public final class DeviceModuleWatchModeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchItme autoGestureSwitch;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ConstraintLayout modeBaseLayout;

  @NonNull
  public final SwitchItme switchWatchModePlacePowerSaving;

  @NonNull
  public final ItemView timePeriod;

  private DeviceModuleWatchModeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchItme autoGestureSwitch, @NonNull View divideLine,
      @NonNull ConstraintLayout modeBaseLayout, @NonNull SwitchItme switchWatchModePlacePowerSaving,
      @NonNull ItemView timePeriod) {
    this.rootView = rootView;
    this.autoGestureSwitch = autoGestureSwitch;
    this.divideLine = divideLine;
    this.modeBaseLayout = modeBaseLayout;
    this.switchWatchModePlacePowerSaving = switchWatchModePlacePowerSaving;
    this.timePeriod = timePeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleWatchModeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleWatchModeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind() needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.device_module_watch_mode_main, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleWatchModeMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if auto_gesture_switch and divide_line are found but
    // switch_watch_mode_place_power_saving is not, id holds that missing id when the block is
    // left, and time_period is never searched.
    missingId: {
      id = R.id.auto_gesture_switch;
      SwitchItme autoGestureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoGestureSwitch == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      // The root view is reused for this field instead of being searched for, so this step cannot
      // fail through a missing id. It still throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout modeBaseLayout = (ConstraintLayout) rootView;

      id = R.id.switch_watch_mode_place_power_saving;
      SwitchItme switchWatchModePlacePowerSaving = ViewBindings.findChildViewById(rootView, id);
      if (switchWatchModePlacePowerSaving == null) {
        break missingId;
      }

      id = R.id.time_period;
      ItemView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through modeBaseLayout.
      return new DeviceModuleWatchModeMainBinding((ConstraintLayout) rootView, autoGestureSwitch,
          divideLine, modeBaseLayout, switchWatchModePlacePowerSaving, timePeriod);
    }
    // The failed lookup's id is resolved to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
