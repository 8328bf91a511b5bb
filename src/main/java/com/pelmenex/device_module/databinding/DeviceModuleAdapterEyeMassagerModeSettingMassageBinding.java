/*
 * Wraps one inflated layout and holds its ten required child views in final fields, so callers
 * read them directly instead of looking each one up again. Both inflate overloads end in bind, and
 * bind is the one caller of the private constructor. bind looks up each child by id in a fixed
 * order and either builds the object or throws, naming the first id it could not find. The root
 * view must be a ConstraintLayout, because bind casts it. Every field is set once in the
 * constructor, so an instance stays tied to the view tree it was bound from.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleAdapterEyeMassagerModeSettingMassageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAdapterEyeMassagerModeSettingMassage;

  @NonNull
  public final LinearLayout llAdapterEyeMassagerModeSettingMassageLevel;

  @NonNull
  public final LinearLayout llAdapterEyeMassagerModeSettingMassageTime;

  @NonNull
  public final LinearLayout llAdapterEyeMassagerModeSettingMassageType;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingMassageLevel;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingMassageName;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingMassageTime;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingMassageType;

  /**
   * view1 and view2 are bound as plain View, so any subtype method needs a cast by the caller.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the one way to get an instance, and every argument it passes has already
   * passed a null check.
   */
  private DeviceModuleAdapterEyeMassagerModeSettingMassageBinding(
      @NonNull ConstraintLayout rootView, @NonNull CheckBox cbAdapterEyeMassagerModeSettingMassage,
      @NonNull LinearLayout llAdapterEyeMassagerModeSettingMassageLevel,
      @NonNull LinearLayout llAdapterEyeMassagerModeSettingMassageTime,
      @NonNull LinearLayout llAdapterEyeMassagerModeSettingMassageType,
      @NonNull TextView tvAdapterEyeMassagerModeSettingMassageLevel,
      @NonNull TextView tvAdapterEyeMassagerModeSettingMassageName,
      @NonNull TextView tvAdapterEyeMassagerModeSettingMassageTime,
      @NonNull TextView tvAdapterEyeMassagerModeSettingMassageType, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.cbAdapterEyeMassagerModeSettingMassage = cbAdapterEyeMassagerModeSettingMassage;
    this.llAdapterEyeMassagerModeSettingMassageLevel = llAdapterEyeMassagerModeSettingMassageLevel;
    this.llAdapterEyeMassagerModeSettingMassageTime = llAdapterEyeMassagerModeSettingMassageTime;
    this.llAdapterEyeMassagerModeSettingMassageType = llAdapterEyeMassagerModeSettingMassageType;
    this.tvAdapterEyeMassagerModeSettingMassageLevel = tvAdapterEyeMassagerModeSettingMassageLevel;
    this.tvAdapterEyeMassagerModeSettingMassageName = tvAdapterEyeMassagerModeSettingMassageName;
    this.tvAdapterEyeMassagerModeSettingMassageTime = tvAdapterEyeMassagerModeSettingMassageTime;
    this.tvAdapterEyeMassagerModeSettingMassageType = tvAdapterEyeMassagerModeSettingMassageType;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingMassageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent LayoutParams to resolve
    // against, so the view is meant to be added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingMassageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater whatever attachToParent says, so parent only supplies layout
    // params and the returned view is the inflated root rather than the parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_mode_setting_massage, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingMassageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order sets which id is reported. For example, if the checkbox and all three
    // LinearLayouts are found but the level TextView is not, id holds
    // R.id.tv_adapter_eye_massager_mode_setting_massage_level when the block is left.
    missingId: {
      id = R.id.cb_adapter_eye_massager_mode_setting_massage;
      CheckBox cbAdapterEyeMassagerModeSettingMassage = ViewBindings.findChildViewById(rootView, id);
      if (cbAdapterEyeMassagerModeSettingMassage == null) {
        break missingId;
      }

      id = R.id.ll_adapter_eye_massager_mode_setting_massage_level;
      LinearLayout llAdapterEyeMassagerModeSettingMassageLevel = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterEyeMassagerModeSettingMassageLevel == null) {
        break missingId;
      }

      id = R.id.ll_adapter_eye_massager_mode_setting_massage_time;
      LinearLayout llAdapterEyeMassagerModeSettingMassageTime = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterEyeMassagerModeSettingMassageTime == null) {
        break missingId;
      }

      id = R.id.ll_adapter_eye_massager_mode_setting_massage_type;
      LinearLayout llAdapterEyeMassagerModeSettingMassageType = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterEyeMassagerModeSettingMassageType == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_mode_setting_massage_level;
      TextView tvAdapterEyeMassagerModeSettingMassageLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingMassageLevel == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_mode_setting_massage_name;
      TextView tvAdapterEyeMassagerModeSettingMassageName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingMassageName == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_mode_setting_massage_time;
      TextView tvAdapterEyeMassagerModeSettingMassageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingMassageTime == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_mode_setting_massage_type;
      TextView tvAdapterEyeMassagerModeSettingMassageType = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingMassageType == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if bind is
      // given a root that is not a ConstraintLayout, such as the root of a different layout.
      return new DeviceModuleAdapterEyeMassagerModeSettingMassageBinding((ConstraintLayout) rootView,
          cbAdapterEyeMassagerModeSettingMassage, llAdapterEyeMassagerModeSettingMassageLevel,
          llAdapterEyeMassagerModeSettingMassageTime, llAdapterEyeMassagerModeSettingMassageType,
          tvAdapterEyeMassagerModeSettingMassageLevel, tvAdapterEyeMassagerModeSettingMassageName,
          tvAdapterEyeMassagerModeSettingMassageTime, tvAdapterEyeMassagerModeSettingMassageType,
          view1, view2);
    }
    // getResourceName returns the package:type/entry form, so the example above gives a message
    // ending in id/tv_adapter_eye_massager_mode_setting_massage_level.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
