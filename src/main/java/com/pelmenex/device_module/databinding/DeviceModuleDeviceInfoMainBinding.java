/*
 * Gives typed access to the six children of the device_module_device_info_main layout under a
 * ConstraintLayout root: three ItemView rows, a title text, the qrCodeView image and a tips text.
 * An inflate overload creates the tree, and bind resolves every child before calling the private
 * constructor. A binding either has all six fields set or is not created at all.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.ItemView;

public final class DeviceModuleDeviceInfoMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemView codeFirmwareView;

  @NonNull
  public final ItemView codeImeiView;

  @NonNull
  public final ItemView codeSimView;

  @NonNull
  public final TextView codeTitleView;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final TextView tipsFirmwareView;

  /**
   * Only reachable from bind, after all six lookups have returned non-null views.
   */
  private DeviceModuleDeviceInfoMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemView codeFirmwareView, @NonNull ItemView codeImeiView,
      @NonNull ItemView codeSimView, @NonNull TextView codeTitleView,
      @NonNull ImageView qrCodeView, @NonNull TextView tipsFirmwareView) {
    this.rootView = rootView;
    this.codeFirmwareView = codeFirmwareView;
    this.codeImeiView = codeImeiView;
    this.codeSimView = codeSimView;
    this.codeTitleView = codeTitleView;
    this.qrCodeView = qrCodeView;
    this.tipsFirmwareView = tipsFirmwareView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleDeviceInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and takes no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleDeviceInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from returning the parent in place of the root. When attaching is
    // asked for, addView below does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_device_info_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleDeviceInfoMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first gap. If codeImeiView and codeSimView were
    // both absent, only R.id.codeImeiView is named, because its break leaves id there and skips
    // the rest.
    missingId: {
      id = R.id.codeFirmwareView;
      ItemView codeFirmwareView = ViewBindings.findChildViewById(rootView, id);
      if (codeFirmwareView == null) {
        break missingId;
      }

      id = R.id.codeImeiView;
      ItemView codeImeiView = ViewBindings.findChildViewById(rootView, id);
      if (codeImeiView == null) {
        break missingId;
      }

      id = R.id.codeSimView;
      ItemView codeSimView = ViewBindings.findChildViewById(rootView, id);
      if (codeSimView == null) {
        break missingId;
      }

      id = R.id.codeTitleView;
      TextView codeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (codeTitleView == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.tipsFirmwareView;
      TextView tipsFirmwareView = ViewBindings.findChildViewById(rootView, id);
      if (tipsFirmwareView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new DeviceModuleDeviceInfoMainBinding((ConstraintLayout) rootView, codeFirmwareView,
          codeImeiView, codeSimView, codeTitleView, qrCodeView, tipsFirmwareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
