/*
 * Binds a layout whose ConstraintLayout root holds eight required children: a CheckBox, two
 * LinearLayouts, three TextViews and two plain Views, each exposed as a final public field. Both
 * inflate overloads create the view and hand it to bind, which looks the children up one by one in
 * a fixed order. The first lookup that comes back null ends the search and becomes a
 * NullPointerException naming that id. Only when all eight are found does bind call the private
 * constructor, so a returned holder has no null fields.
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

public final class DeviceModuleAdapterEyeMassagerModeSettingHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAdapterEyeMassagerModeSettingHot;

  @NonNull
  public final LinearLayout llAdapterEyeMassagerModeSettingHotTemperature;

  @NonNull
  public final LinearLayout llAdapterEyeMassagerModeSettingHotTime;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingHotName;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingHotTemperature;

  @NonNull
  public final TextView tvAdapterEyeMassagerModeSettingHotTime;

  /**
   * view1 and view2 are typed only as View, so callers get no widget-specific methods on them, but
   * bind still requires both ids to exist in the layout.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Parameters come in the same order in which bind finds the children, and this private
   * constructor is called from nowhere else, so every field is set from a successful lookup.
   */
  private DeviceModuleAdapterEyeMassagerModeSettingHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAdapterEyeMassagerModeSettingHot,
      @NonNull LinearLayout llAdapterEyeMassagerModeSettingHotTemperature,
      @NonNull LinearLayout llAdapterEyeMassagerModeSettingHotTime,
      @NonNull TextView tvAdapterEyeMassagerModeSettingHotName,
      @NonNull TextView tvAdapterEyeMassagerModeSettingHotTemperature,
      @NonNull TextView tvAdapterEyeMassagerModeSettingHotTime, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.cbAdapterEyeMassagerModeSettingHot = cbAdapterEyeMassagerModeSettingHot;
    this.llAdapterEyeMassagerModeSettingHotTemperature = llAdapterEyeMassagerModeSettingHotTemperature;
    this.llAdapterEyeMassagerModeSettingHotTime = llAdapterEyeMassagerModeSettingHotTime;
    this.tvAdapterEyeMassagerModeSettingHotName = tvAdapterEyeMassagerModeSettingHotName;
    this.tvAdapterEyeMassagerModeSettingHotTemperature = tvAdapterEyeMassagerModeSettingHotTemperature;
    this.tvAdapterEyeMassagerModeSettingHotTime = tvAdapterEyeMassagerModeSettingHotTime;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingHotBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself because of the false argument. parent, when given, only
    // supplies layout params unless attachToParent adds the view below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_mode_setting_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingHotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Eight lookups run in this order, from the checkbox to view2. For example, if only view2 is
      // absent, the first seven succeed, id ends as R.id.view2, and the exception names that id.
      // If the checkbox is also absent, the checkbox is reported and nothing after it is looked
      // up.
      id = R.id.cb_adapter_eye_massager_mode_setting_hot;
      CheckBox cbAdapterEyeMassagerModeSettingHot = ViewBindings.findChildViewById(rootView, id);
      if (cbAdapterEyeMassagerModeSettingHot == null) {
        break missingId;
      }

      id = R.id.ll_adapter_eye_massager_mode_setting_hot_temperature;
      // The result's type comes from the variable it is assigned to, so a view under this id that
      // is not a LinearLayout throws ClassCastException rather than breaking out of the block.
      LinearLayout llAdapterEyeMassagerModeSettingHotTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterEyeMassagerModeSettingHotTemperature == null) {
        break missingId;
      }

      id = R.id.ll_adapter_eye_massager_mode_setting_hot_time;
      LinearLayout llAdapterEyeMassagerModeSettingHotTime = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterEyeMassagerModeSettingHotTime == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_mode_setting_hot_name;
      TextView tvAdapterEyeMassagerModeSettingHotName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingHotName == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_mode_setting_hot_temperature;
      TextView tvAdapterEyeMassagerModeSettingHotTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingHotTemperature == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_mode_setting_hot_time;
      TextView tvAdapterEyeMassagerModeSettingHotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerModeSettingHotTime == null) {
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

      // The root must be a ConstraintLayout; any other root type fails this cast.
      return new DeviceModuleAdapterEyeMassagerModeSettingHotBinding((ConstraintLayout) rootView,
          cbAdapterEyeMassagerModeSettingHot, llAdapterEyeMassagerModeSettingHotTemperature,
          llAdapterEyeMassagerModeSettingHotTime, tvAdapterEyeMassagerModeSettingHotName,
          tvAdapterEyeMassagerModeSettingHotTemperature, tvAdapterEyeMassagerModeSettingHotTime,
          view1, view2);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into its
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
