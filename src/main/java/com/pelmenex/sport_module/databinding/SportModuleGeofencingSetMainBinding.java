/*
 * Binds the sport_module_geofencing_set_main layout, rooted in a ConstraintLayout, to two ItemView
 * children and one SwitchItme child, all from device_module. Callers inflate through either
 * inflate overload or pass an existing root to bind. bind finds geofenceGpsView, geofenceSwitch
 * and geofenceSwitchTime in that order. It then either builds the binding with all three or
 * throws, naming the first one missing.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.common.view.ItemView;
import com.pelmenex.device_module.common.view.SwitchItme;
import com.pelmenex.sport_module.R;

public final class SportModuleGeofencingSetMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * geofenceGpsView and geofenceSwitchTime share the ItemView type, so swapping their ids in the
   * layout would still bind without error; only the ids tell them apart.
   */
  @NonNull
  public final ItemView geofenceGpsView;

  @NonNull
  public final SwitchItme geofenceSwitch;

  @NonNull
  public final ItemView geofenceSwitchTime;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private SportModuleGeofencingSetMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemView geofenceGpsView, @NonNull SwitchItme geofenceSwitch,
      @NonNull ItemView geofenceSwitchTime) {
    this.rootView = rootView;
    this.geofenceGpsView = geofenceGpsView;
    this.geofenceSwitch = geofenceSwitch;
    this.geofenceSwitchTime = geofenceSwitchTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static SportModuleGeofencingSetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleGeofencingSetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, with parent supplying only layout parameters; attaching is done by hand
    // next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_geofencing_set_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleGeofencingSetMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.geofenceGpsView;
      ItemView geofenceGpsView = ViewBindings.findChildViewById(rootView, id);
      if (geofenceGpsView == null) {
        break missingId;
      }

      // The lookup's cast to SwitchItme is unchecked, so a view of another type under
      // R.id.geofenceSwitch throws ClassCastException here instead of taking the missing-id path.
      id = R.id.geofenceSwitch;
      SwitchItme geofenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (geofenceSwitch == null) {
        break missingId;
      }

      id = R.id.geofenceSwitchTime;
      ItemView geofenceSwitchTime = ViewBindings.findChildViewById(rootView, id);
      if (geofenceSwitchTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // at this cast.
      return new SportModuleGeofencingSetMainBinding((ConstraintLayout) rootView, geofenceGpsView,
          geofenceSwitch, geofenceSwitchTime);
    }
    // The id still holds the value from the step that broke out, so the message names the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
