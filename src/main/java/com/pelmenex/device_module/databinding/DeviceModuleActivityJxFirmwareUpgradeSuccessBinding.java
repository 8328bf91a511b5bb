/*
 * Binds the upgrade success layout, rooted in a ConstraintLayout, to a button and two message text
 * views held in final fields. inflate reads the layout and calls bind, which looks up the three
 * ids in order. bind returns a populated instance only if all three are present; otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityJxFirmwareUpgradeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJxFirmwareUpgradeSuccess;

  @NonNull
  public final TextView tvJxFirmwareUpgradeSuccessMsg;

  @NonNull
  public final TextView tvJxFirmwareUpgradeSuccessMsgTip;

  /**
   * Private, so each instance is produced by bind with all three views already verified non-null.
   */
  private DeviceModuleActivityJxFirmwareUpgradeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnJxFirmwareUpgradeSuccess,
      @NonNull TextView tvJxFirmwareUpgradeSuccessMsg,
      @NonNull TextView tvJxFirmwareUpgradeSuccessMsgTip) {
    this.rootView = rootView;
    this.btnJxFirmwareUpgradeSuccess = btnJxFirmwareUpgradeSuccess;
    this.tvJxFirmwareUpgradeSuccessMsg = tvJxFirmwareUpgradeSuccessMsg;
    this.tvJxFirmwareUpgradeSuccessMsgTip = tvJxFirmwareUpgradeSuccessMsgTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityJxFirmwareUpgradeSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached root and must add it to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityJxFirmwareUpgradeSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment, if requested, is done with addView below, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.device_module_activity_jx_firmware_upgrade_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityJxFirmwareUpgradeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, message, tip. For example, if both message views are missing, the error
    // names tv_jx_firmware_upgrade_success_msg, because the break happens before the tip is
    // searched.
    missingId: {
      id = R.id.btn_jx_firmware_upgrade_success;
      Button btnJxFirmwareUpgradeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnJxFirmwareUpgradeSuccess == null) {
        break missingId;
      }

      id = R.id.tv_jx_firmware_upgrade_success_msg;
      TextView tvJxFirmwareUpgradeSuccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvJxFirmwareUpgradeSuccessMsg == null) {
        break missingId;
      }

      id = R.id.tv_jx_firmware_upgrade_success_msg_tip;
      TextView tvJxFirmwareUpgradeSuccessMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvJxFirmwareUpgradeSuccessMsgTip == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new DeviceModuleActivityJxFirmwareUpgradeSuccessBinding((ConstraintLayout) rootView,
          btnJxFirmwareUpgradeSuccess, tvJxFirmwareUpgradeSuccessMsg,
          tvJxFirmwareUpgradeSuccessMsgTip);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
