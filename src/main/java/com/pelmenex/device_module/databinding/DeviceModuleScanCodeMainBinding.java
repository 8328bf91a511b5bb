/*
 * Wraps the RelativeLayout root of device_module_scan_code_main with no child fields; inflate
 * inflates it and bind null-checks and casts the root.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class DeviceModuleScanCodeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DeviceModuleScanCodeMainBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleScanCodeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleScanCodeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, addView adds the root to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.device_module_scan_code_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleScanCodeMainBinding bind(@NonNull View rootView) {
    // The only check before the cast: a null root throws NullPointerException with message
    // rootView, and a root of another type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceModuleScanCodeMainBinding((RelativeLayout) rootView);
  }
}
