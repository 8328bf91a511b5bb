/*
 * Binds one layout with a ConstraintLayout root and exposes seven required children, three
 * LinearLayouts and four TextViews, as final fields. Each inflate call leads to bind, which looks
 * the children up by id in declaration order and builds the object only when every lookup
 * succeeds. If a lookup fails, bind stops at that id and throws a NullPointerException naming it,
 * so later children are never searched.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleAdapterEyeMassagerMusicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAdapterEyeMassagerMusicSettingMode;

  @NonNull
  public final LinearLayout llAdapterEyeMassagerMusicSettingStatus;

  @NonNull
  public final LinearLayout llAdapterEyeMassagerMusicSettingVolume;

  @NonNull
  public final TextView tvAdapterEyeMassagerMusicSetting;

  @NonNull
  public final TextView tvAdapterEyeMassagerMusicSettingMode;

  @NonNull
  public final TextView tvAdapterEyeMassagerMusicSettingStatus;

  @NonNull
  public final TextView tvAdapterEyeMassagerMusicSettingVolume;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null views.
   */
  private DeviceModuleAdapterEyeMassagerMusicSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAdapterEyeMassagerMusicSettingMode,
      @NonNull LinearLayout llAdapterEyeMassagerMusicSettingStatus,
      @NonNull LinearLayout llAdapterEyeMassagerMusicSettingVolume,
      @NonNull TextView tvAdapterEyeMassagerMusicSetting,
      @NonNull TextView tvAdapterEyeMassagerMusicSettingMode,
      @NonNull TextView tvAdapterEyeMassagerMusicSettingStatus,
      @NonNull TextView tvAdapterEyeMassagerMusicSettingVolume) {
    this.rootView = rootView;
    this.llAdapterEyeMassagerMusicSettingMode = llAdapterEyeMassagerMusicSettingMode;
    this.llAdapterEyeMassagerMusicSettingStatus = llAdapterEyeMassagerMusicSettingStatus;
    this.llAdapterEyeMassagerMusicSettingVolume = llAdapterEyeMassagerMusicSettingVolume;
    this.tvAdapterEyeMassagerMusicSetting = tvAdapterEyeMassagerMusicSetting;
    this.tvAdapterEyeMassagerMusicSettingMode = tvAdapterEyeMassagerMusicSettingMode;
    this.tvAdapterEyeMassagerMusicSettingStatus = tvAdapterEyeMassagerMusicSettingStatus;
    this.tvAdapterEyeMassagerMusicSettingVolume = tvAdapterEyeMassagerMusicSettingVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerMusicSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, the same as calling the three-argument
    // form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerMusicSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, so it returns the inflated root and not parent; parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_music_setting, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerMusicSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. For example, if the mode and status LinearLayouts are found
      // but the volume one is missing, the block exits with id set to
      // R.id.ll_adapter_eye_massager_music_setting_volume, and the four TextViews are not
      // searched.
      id = R.id.ll_adapter_eye_massager_music_setting_mode;
      LinearLayout llAdapterEyeMassagerMusicSettingMode = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterEyeMassagerMusicSettingMode == null) {
        break missingId;
      }

      id = R.id.ll_adapter_eye_massager_music_setting_status;
      LinearLayout llAdapterEyeMassagerMusicSettingStatus = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterEyeMassagerMusicSettingStatus == null) {
        break missingId;
      }

      id = R.id.ll_adapter_eye_massager_music_setting_volume;
      LinearLayout llAdapterEyeMassagerMusicSettingVolume = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterEyeMassagerMusicSettingVolume == null) {
        break missingId;
      }

      // This TextView's id has no mode, status or volume suffix; it is distinct from the three
      // TextViews that follow.
      id = R.id.tv_adapter_eye_massager_music_setting;
      TextView tvAdapterEyeMassagerMusicSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerMusicSetting == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_music_setting_mode;
      TextView tvAdapterEyeMassagerMusicSettingMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerMusicSettingMode == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_music_setting_status;
      TextView tvAdapterEyeMassagerMusicSettingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerMusicSettingStatus == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_music_setting_volume;
      TextView tvAdapterEyeMassagerMusicSettingVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerMusicSettingVolume == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind does not have a
      // ConstraintLayout root.
      return new DeviceModuleAdapterEyeMassagerMusicSettingBinding((ConstraintLayout) rootView,
          llAdapterEyeMassagerMusicSettingMode, llAdapterEyeMassagerMusicSettingStatus,
          llAdapterEyeMassagerMusicSettingVolume, tvAdapterEyeMassagerMusicSetting,
          tvAdapterEyeMassagerMusicSettingMode, tvAdapterEyeMassagerMusicSettingStatus,
          tvAdapterEyeMassagerMusicSettingVolume);
    }
    // Turns the failing id into its package:type/entry name, for example ending in
    // id/ll_adapter_eye_massager_music_setting_volume for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
