/*
 * Binds the Wi-Fi setup form layout: a LinearLayout root with a type label, a password field, scan
 * and send buttons and a Spinner. bind resolves these by id, stopping at the first one that is
 * absent, and also exposes the root a second time as matWifiMainLayout.
 * DeviceModuleMattressConnectMainBinding reuses the same bind on an included view, so these checks
 * also run when that outer layout is bound.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.pelmenex.device_module.R;

public final class DeviceModuleMatWifiSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView matShowBleType;

  /**
   * Refers to the same view as rootView; bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout matWifiMainLayout;

  @NonNull
  public final ShapeEditText matWifiPsd;

  @NonNull
  public final ShapeButton matWifiScanBtn;

  @NonNull
  public final ShapeButton matWifiSendBtn;

  @NonNull
  public final Spinner matWifiSinner;

  private DeviceModuleMatWifiSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView matShowBleType, @NonNull LinearLayout matWifiMainLayout,
      @NonNull ShapeEditText matWifiPsd, @NonNull ShapeButton matWifiScanBtn,
      @NonNull ShapeButton matWifiSendBtn, @NonNull Spinner matWifiSinner) {
    this.rootView = rootView;
    this.matShowBleType = matShowBleType;
    this.matWifiMainLayout = matWifiMainLayout;
    this.matWifiPsd = matWifiPsd;
    this.matWifiScanBtn = matWifiScanBtn;
    this.matWifiSendBtn = matWifiSendBtn;
    this.matWifiSinner = matWifiSinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleMatWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleMatWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the form root itself, which bind requires; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.device_module_mat_wifi_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleMatWifiSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.matShowBleType;
      TextView matShowBleType = ViewBindings.findChildViewById(rootView, id);
      if (matShowBleType == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is this view, so a missing-view error can
      // never name it, and a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout matWifiMainLayout = (LinearLayout) rootView;

      id = R.id.matWifiPsd;
      ShapeEditText matWifiPsd = ViewBindings.findChildViewById(rootView, id);
      if (matWifiPsd == null) {
        break missingId;
      }

      id = R.id.matWifiScanBtn;
      ShapeButton matWifiScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (matWifiScanBtn == null) {
        break missingId;
      }

      id = R.id.matWifiSendBtn;
      ShapeButton matWifiSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSendBtn == null) {
        break missingId;
      }

      // Checked last, so when it alone is absent the error names matWifiSinner after the four
      // earlier views were found.
      id = R.id.matWifiSinner;
      Spinner matWifiSinner = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSinner == null) {
        break missingId;
      }

      return new DeviceModuleMatWifiSetBinding((LinearLayout) rootView, matShowBleType,
          matWifiMainLayout, matWifiPsd, matWifiScanBtn, matWifiSendBtn, matWifiSinner);
    }
    // getResourceName maps id to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
