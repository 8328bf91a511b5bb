/*
 * Binds the firmware upgrade screen, rooted in a ConstraintLayout, to its image, animation,
 * progress bar and status text, plus a nested binding for an included state sub-layout. The
 * inflate overloads delegate to bind, which checks five ids in order. For the state layout, bind
 * looks up its root and wraps it with that sub-layout's own bind before continuing. The object is
 * built only when every lookup succeeds; otherwise a NullPointerException names the first missing
 * id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_firmware_upgrade.view.ProgressBar;

public final class DeviceModuleActivityJxFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivJxFirmwareUpgrade;

  /**
   * A nested binding rather than a View: callers reach the sub-layout's views through this
   * object's own fields.
   */
  @NonNull
  public final DeviceModuleLayoutJxFirmwareUpgradeStateBinding layoutState;

  @NonNull
  public final LottieAnimationView lottieJxFirmwareUpgrade;

  /**
   * This is the module's own ProgressBar class from the firmware upgrade view package, not
   * android.widget.ProgressBar, so its API is whatever that class defines.
   */
  @NonNull
  public final ProgressBar progressBarJxFirmwareUpgrade;

  @NonNull
  public final TextView tvJxFirmwareUpgradeStatus;

  /**
   * Private, reached only from bind after all lookups and the nested bind have succeeded.
   */
  private DeviceModuleActivityJxFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivJxFirmwareUpgrade, @NonNull DeviceModuleLayoutJxFirmwareUpgradeStateBinding layoutState,
      @NonNull LottieAnimationView lottieJxFirmwareUpgrade,
      @NonNull ProgressBar progressBarJxFirmwareUpgrade,
      @NonNull TextView tvJxFirmwareUpgradeStatus) {
    this.rootView = rootView;
    this.ivJxFirmwareUpgrade = ivJxFirmwareUpgrade;
    this.layoutState = layoutState;
    this.lottieJxFirmwareUpgrade = lottieJxFirmwareUpgrade;
    this.progressBarJxFirmwareUpgrade = progressBarJxFirmwareUpgrade;
    this.tvJxFirmwareUpgradeStatus = tvJxFirmwareUpgradeStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityJxFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityJxFirmwareUpgradeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the root is added to parent with addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_module_activity_jx_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityJxFirmwareUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_jx_firmware_upgrade;
      ImageView ivJxFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivJxFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_state;
      // Looked up as a plain View because it is only handed on to the nested binding, never stored
      // directly.
      View layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }
      // Runs before the lottie, progress bar and status lookups, so any failure inside the nested
      // bind surfaces before those ids are checked. If a later id is missing, this nested binding
      // is discarded along with the rest.
      DeviceModuleLayoutJxFirmwareUpgradeStateBinding binding_layoutState = DeviceModuleLayoutJxFirmwareUpgradeStateBinding.bind(layoutState);

      id = R.id.lottie_jx_firmware_upgrade;
      LottieAnimationView lottieJxFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (lottieJxFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.progressBar_jx_firmware_upgrade;
      ProgressBar progressBarJxFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (progressBarJxFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_jx_firmware_upgrade_status;
      TextView tvJxFirmwareUpgradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJxFirmwareUpgradeStatus == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new DeviceModuleActivityJxFirmwareUpgradeBinding((ConstraintLayout) rootView,
          ivJxFirmwareUpgrade, binding_layoutState, lottieJxFirmwareUpgrade,
          progressBarJxFirmwareUpgrade, tvJxFirmwareUpgradeStatus);
    }
    // id holds the id whose lookup returned null, turned into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
