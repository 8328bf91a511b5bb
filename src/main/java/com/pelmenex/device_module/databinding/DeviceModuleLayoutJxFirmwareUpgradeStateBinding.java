/*
 * Binds the firmware-upgrade state layout. inflate builds the view tree from the layout resource
 * and passes it to bind, or a caller can pass an already-built tree straight to bind. bind looks
 * up one button and five text views by id, stops at the first one that is absent, and builds the
 * immutable holder through the private constructor. The holder then gives direct field access to
 * those views and to the LinearLayout root.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleLayoutJxFirmwareUpgradeStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJxFirmwareUpgrade;

  @NonNull
  public final TextView tvJxFirmwareUpgradeGuide;

  @NonNull
  public final TextView tvJxFirmwareUpgradePercent;

  @NonNull
  public final TextView tvJxFirmwareUpgradeState;

  @NonNull
  public final TextView tvJxFirmwareUpgradeStateTip;

  @NonNull
  public final TextView tvJxFirmwareUpgradeTime;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DeviceModuleLayoutJxFirmwareUpgradeStateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJxFirmwareUpgrade, @NonNull TextView tvJxFirmwareUpgradeGuide,
      @NonNull TextView tvJxFirmwareUpgradePercent, @NonNull TextView tvJxFirmwareUpgradeState,
      @NonNull TextView tvJxFirmwareUpgradeStateTip, @NonNull TextView tvJxFirmwareUpgradeTime) {
    this.rootView = rootView;
    this.btnJxFirmwareUpgrade = btnJxFirmwareUpgrade;
    this.tvJxFirmwareUpgradeGuide = tvJxFirmwareUpgradeGuide;
    this.tvJxFirmwareUpgradePercent = tvJxFirmwareUpgradePercent;
    this.tvJxFirmwareUpgradeState = tvJxFirmwareUpgradeState;
    this.tvJxFirmwareUpgradeStateTip = tvJxFirmwareUpgradeStateTip;
    this.tvJxFirmwareUpgradeTime = tvJxFirmwareUpgradeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleLayoutJxFirmwareUpgradeStateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container, so the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleLayoutJxFirmwareUpgradeStateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which bind needs; parent is still passed so the root's layout attributes are
    // resolved against it.
    View root = inflater.inflate(R.layout.device_module_layout_jx_firmware_upgrade_state, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleLayoutJxFirmwareUpgradeStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed;
    // for example, if only the percent text is absent, the button and guide checks pass and id is
    // R.id.tv_jx_firmware_upgrade_percent when control reaches the throw.
    missingId: {
      id = R.id.btn_jx_firmware_upgrade;
      Button btnJxFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnJxFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_jx_firmware_upgrade_guide;
      TextView tvJxFirmwareUpgradeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvJxFirmwareUpgradeGuide == null) {
        break missingId;
      }

      id = R.id.tv_jx_firmware_upgrade_percent;
      TextView tvJxFirmwareUpgradePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvJxFirmwareUpgradePercent == null) {
        break missingId;
      }

      id = R.id.tv_jx_firmware_upgrade_state;
      TextView tvJxFirmwareUpgradeState = ViewBindings.findChildViewById(rootView, id);
      if (tvJxFirmwareUpgradeState == null) {
        break missingId;
      }

      id = R.id.tv_jx_firmware_upgrade_state_tip;
      TextView tvJxFirmwareUpgradeStateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvJxFirmwareUpgradeStateTip == null) {
        break missingId;
      }

      id = R.id.tv_jx_firmware_upgrade_time;
      TextView tvJxFirmwareUpgradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJxFirmwareUpgradeTime == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; binding any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DeviceModuleLayoutJxFirmwareUpgradeStateBinding((LinearLayout) rootView,
          btnJxFirmwareUpgrade, tvJxFirmwareUpgradeGuide, tvJxFirmwareUpgradePercent,
          tvJxFirmwareUpgradeState, tvJxFirmwareUpgradeStateTip, tvJxFirmwareUpgradeTime);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
