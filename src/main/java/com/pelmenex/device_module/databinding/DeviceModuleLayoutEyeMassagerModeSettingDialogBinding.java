/*
 * Binds the device_module_layout_eye_massager_mode_setting_dialog layout: a root ConstraintLayout,
 * a divider View, cancel, ok and title TextViews, and one WheelView from the pickerview library.
 * inflate creates the tree and calls bind. bind checks the five ids in turn and throws a
 * NullPointerException naming the first one not found; otherwise it passes all the views to the
 * private constructor.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.pickerview.lib.WheelView;
import com.pelmenex.device_module.R;

public final class DeviceModuleLayoutEyeMassagerModeSettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView tvLayoutEyeMassagerModeSettingDialogCancel;

  @NonNull
  public final TextView tvLayoutEyeMassagerModeSettingDialogOk;

  @NonNull
  public final TextView tvLayoutEyeMassagerModeSettingDialogTitle;

  /**
   * Typed as the pickerview WheelView, so the view with this id must be that class or a subclass;
   * anything else throws ClassCastException during bind.
   */
  @NonNull
  public final WheelView wheelViewLayoutEyeMassagerModeSettingDialog;

  private DeviceModuleLayoutEyeMassagerModeSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull TextView tvLayoutEyeMassagerModeSettingDialogCancel,
      @NonNull TextView tvLayoutEyeMassagerModeSettingDialogOk,
      @NonNull TextView tvLayoutEyeMassagerModeSettingDialogTitle,
      @NonNull WheelView wheelViewLayoutEyeMassagerModeSettingDialog) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.tvLayoutEyeMassagerModeSettingDialogCancel = tvLayoutEyeMassagerModeSettingDialogCancel;
    this.tvLayoutEyeMassagerModeSettingDialogOk = tvLayoutEyeMassagerModeSettingDialogOk;
    this.tvLayoutEyeMassagerModeSettingDialogTitle = tvLayoutEyeMassagerModeSettingDialogTitle;
    this.wheelViewLayoutEyeMassagerModeSettingDialog = wheelViewLayoutEyeMassagerModeSettingDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleLayoutEyeMassagerModeSettingDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without layout params from
    // its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleLayoutEyeMassagerModeSettingDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null, and addView
    // attaches the root before bind checks its children.
    View root = inflater.inflate(R.layout.device_module_layout_eye_massager_mode_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleLayoutEyeMassagerModeSettingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // divide_line is checked first, so a layout missing it reports divide_line even if the wheel
      // view is missing too.
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.tv_layout_eye_massager_mode_setting_dialog_cancel;
      TextView tvLayoutEyeMassagerModeSettingDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutEyeMassagerModeSettingDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_layout_eye_massager_mode_setting_dialog_ok;
      TextView tvLayoutEyeMassagerModeSettingDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutEyeMassagerModeSettingDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_layout_eye_massager_mode_setting_dialog_title;
      TextView tvLayoutEyeMassagerModeSettingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutEyeMassagerModeSettingDialogTitle == null) {
        break missingId;
      }

      id = R.id.wheel_view_layout_eye_massager_mode_setting_dialog;
      WheelView wheelViewLayoutEyeMassagerModeSettingDialog = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewLayoutEyeMassagerModeSettingDialog == null) {
        break missingId;
      }

      // All five children were found; only now is the root cast, so a root that is not a
      // ConstraintLayout fails with ClassCastException after the child checks.
      return new DeviceModuleLayoutEyeMassagerModeSettingDialogBinding((ConstraintLayout) rootView,
          divideLine, tvLayoutEyeMassagerModeSettingDialogCancel,
          tvLayoutEyeMassagerModeSettingDialogOk, tvLayoutEyeMassagerModeSettingDialogTitle,
          wheelViewLayoutEyeMassagerModeSettingDialog);
    }
    // For a missing ok view, id here is the ok TextView's id, and getResourceName turns it into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
