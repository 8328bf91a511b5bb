/*
 * Binds the screen-light layout: a LinearLayout root and a single ItemView, a view class from this
 * module. inflate hands the new root to bind, which finds the ItemView by id and throws a
 * NullPointerException naming the missing id when it is absent.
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

/** Typed handles to the views of device_module_activity_screen_light. */
public final class DeviceModuleActivityScreenLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemView timePeriod;

  private DeviceModuleActivityScreenLightBinding(@NonNull LinearLayout rootView, @NonNull ItemView timePeriod) {
    this.rootView = rootView;
    this.timePeriod = timePeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityScreenLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityScreenLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation, not by the inflater.
    View root = inflater.inflate(R.layout.device_module_activity_screen_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityScreenLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_period;
      // findChildViewById's generic result is assigned to an ItemView variable, so a view of
      // another class under this id fails with ClassCastException here.
      ItemView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      return new DeviceModuleActivityScreenLightBinding((LinearLayout) rootView, timePeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
