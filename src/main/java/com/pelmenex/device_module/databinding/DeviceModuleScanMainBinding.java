/*
 * Binds device_module_scan_main: a RelativeLayout root holding a CameraX PreviewView and an
 * included title layout wrapped by LibCommonIncludeTitleBinding. bind looks up pvCamera, reuses
 * the root itself as rlparent, then finds the include's root view and binds it as a nested binding
 * before building this object.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;

public final class DeviceModuleScanMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PreviewView pvCamera;

  @NonNull
  public final RelativeLayout rlparent;

  /**
   * A nested binding rather than a View; callers reach the included layout's views through its own
   * fields.
   */
  @NonNull
  public final LibCommonIncludeTitleBinding scanToolbar;

  private DeviceModuleScanMainBinding(@NonNull RelativeLayout rootView,
      @NonNull PreviewView pvCamera, @NonNull RelativeLayout rlparent,
      @NonNull LibCommonIncludeTitleBinding scanToolbar) {
    this.rootView = rootView;
    this.pvCamera = pvCamera;
    this.rlparent = rlparent;
    this.scanToolbar = scanToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleScanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleScanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_module_scan_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleScanMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pvCamera;
      PreviewView pvCamera = ViewBindings.findChildViewById(rootView, id);
      if (pvCamera == null) {
        break missingId;
      }

      // Cast rather than searched for, so rlparent and getRoot() return the same object and no
      // missing-ID check applies to it.
      RelativeLayout rlparent = (RelativeLayout) rootView;

      id = R.id.scanToolbar;
      // The include's root is found as a plain View, then handed to
      // LibCommonIncludeTitleBinding.bind; a null here means the include is absent and id names
      // scanToolbar in the error.
      View scanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanToolbar == null) {
        break missingId;
      }
      LibCommonIncludeTitleBinding binding_scanToolbar = LibCommonIncludeTitleBinding.bind(scanToolbar);

      return new DeviceModuleScanMainBinding((RelativeLayout) rootView, pvCamera, rlparent,
          binding_scanToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
