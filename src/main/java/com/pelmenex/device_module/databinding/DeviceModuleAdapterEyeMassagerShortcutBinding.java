/*
 * Binds a layout whose root is a LinearLayout with one required TextView and exposes that TextView
 * as a final field. The inflate overloads pass the inflated root to bind, which is the one caller
 * of the private constructor and throws if the TextView cannot be found.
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

public final class DeviceModuleAdapterEyeMassagerShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdapterEyeMassagerShortcutClock;

  /**
   * Private; its TextView argument has already passed bind's null check.
   */
  private DeviceModuleAdapterEyeMassagerShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAdapterEyeMassagerShortcutClock) {
    this.rootView = rootView;
    this.tvAdapterEyeMassagerShortcutClock = tvAdapterEyeMassagerShortcutClock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerShortcutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerShortcutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not parent, is returned; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerShortcutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The only lookup, so any failure reports this id.
      id = R.id.tv_adapter_eye_massager_shortcut_clock;
      TextView tvAdapterEyeMassagerShortcutClock = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerShortcutClock == null) {
        break missingId;
      }

      // Throws ClassCastException when the root of the view passed in is not a LinearLayout.
      return new DeviceModuleAdapterEyeMassagerShortcutBinding((LinearLayout) rootView,
          tvAdapterEyeMassagerShortcutClock);
    }
    // The exception message carries the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
