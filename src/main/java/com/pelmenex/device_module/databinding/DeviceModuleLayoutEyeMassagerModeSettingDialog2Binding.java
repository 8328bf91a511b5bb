/*
 * Binds the device_module_layout_eye_massager_mode_setting_dialog2 layout to ten typed views under
 * a root ConstraintLayout: a divider, three RecyclerViews and six TextViews. inflate builds the
 * tree and passes it to bind. bind resolves the ten ids one after another and either throws a
 * NullPointerException naming the first missing id or hands all the references to the private
 * constructor. The other eye massager dialog binding holds a single WheelView; this one holds
 * three RecyclerViews and also requires the level, temperature and time label ids.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleLayoutEyeMassagerModeSettingDialog2Binding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the root to that type after every child lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the view with this id may be of any class; it is the only field
   * whose type bind does not narrow.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView levelLabel;

  /**
   * Only the RecyclerView itself is bound; nothing in this class gives it an adapter or a layout
   * manager, so the code using the binding must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView rvLayoutEyeMassagerModeSettingDialog2Level;

  @NonNull
  public final RecyclerView rvLayoutEyeMassagerModeSettingDialog2Temperature;

  @NonNull
  public final RecyclerView rvLayoutEyeMassagerModeSettingDialog2Time;

  @NonNull
  public final TextView temperatureLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView tvLayoutEyeMassagerModeSettingDialog2Cancel;

  @NonNull
  public final TextView tvLayoutEyeMassagerModeSettingDialog2Ok;

  @NonNull
  public final TextView tvLayoutEyeMassagerModeSettingDialog2Title;

  /**
   * Private, and reachable only from bind after all ten arguments were checked non-null.
   */
  private DeviceModuleLayoutEyeMassagerModeSettingDialog2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull TextView levelLabel,
      @NonNull RecyclerView rvLayoutEyeMassagerModeSettingDialog2Level,
      @NonNull RecyclerView rvLayoutEyeMassagerModeSettingDialog2Temperature,
      @NonNull RecyclerView rvLayoutEyeMassagerModeSettingDialog2Time,
      @NonNull TextView temperatureLabel, @NonNull TextView timeLabel,
      @NonNull TextView tvLayoutEyeMassagerModeSettingDialog2Cancel,
      @NonNull TextView tvLayoutEyeMassagerModeSettingDialog2Ok,
      @NonNull TextView tvLayoutEyeMassagerModeSettingDialog2Title) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.levelLabel = levelLabel;
    this.rvLayoutEyeMassagerModeSettingDialog2Level = rvLayoutEyeMassagerModeSettingDialog2Level;
    this.rvLayoutEyeMassagerModeSettingDialog2Temperature = rvLayoutEyeMassagerModeSettingDialog2Temperature;
    this.rvLayoutEyeMassagerModeSettingDialog2Time = rvLayoutEyeMassagerModeSettingDialog2Time;
    this.temperatureLabel = temperatureLabel;
    this.timeLabel = timeLabel;
    this.tvLayoutEyeMassagerModeSettingDialog2Cancel = tvLayoutEyeMassagerModeSettingDialog2Cancel;
    this.tvLayoutEyeMassagerModeSettingDialog2Ok = tvLayoutEyeMassagerModeSettingDialog2Ok;
    this.tvLayoutEyeMassagerModeSettingDialog2Title = tvLayoutEyeMassagerModeSettingDialog2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleLayoutEyeMassagerModeSettingDialog2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and its XML layout width and height are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleLayoutEyeMassagerModeSettingDialog2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the layout params; attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.device_module_layout_eye_massager_mode_setting_dialog2, parent, false);
    // Needs a non-null parent when true; the root joins parent before bind runs, so a missing view
    // throws after the attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten lookups run in field order and the first null ends them, so a layout lacking both
   * time_label and the title view reports only time_label.
   */
  @NonNull
  public static DeviceModuleLayoutEyeMassagerModeSettingDialog2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.level_label;
      TextView levelLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelLabel == null) {
        break missingId;
      }

      id = R.id.rv_layout_eye_massager_mode_setting_dialog2_level;
      // The generic lookup is cast to RecyclerView on assignment, so a view with this id of
      // another class throws ClassCastException rather than the missing-view exception.
      RecyclerView rvLayoutEyeMassagerModeSettingDialog2Level = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutEyeMassagerModeSettingDialog2Level == null) {
        break missingId;
      }

      id = R.id.rv_layout_eye_massager_mode_setting_dialog2_temperature;
      RecyclerView rvLayoutEyeMassagerModeSettingDialog2Temperature = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutEyeMassagerModeSettingDialog2Temperature == null) {
        break missingId;
      }

      id = R.id.rv_layout_eye_massager_mode_setting_dialog2_time;
      RecyclerView rvLayoutEyeMassagerModeSettingDialog2Time = ViewBindings.findChildViewById(rootView, id);
      if (rvLayoutEyeMassagerModeSettingDialog2Time == null) {
        break missingId;
      }

      id = R.id.temperature_label;
      TextView temperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLabel == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.tv_layout_eye_massager_mode_setting_dialog2_cancel;
      TextView tvLayoutEyeMassagerModeSettingDialog2Cancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutEyeMassagerModeSettingDialog2Cancel == null) {
        break missingId;
      }

      id = R.id.tv_layout_eye_massager_mode_setting_dialog2_ok;
      TextView tvLayoutEyeMassagerModeSettingDialog2Ok = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutEyeMassagerModeSettingDialog2Ok == null) {
        break missingId;
      }

      id = R.id.tv_layout_eye_massager_mode_setting_dialog2_title;
      TextView tvLayoutEyeMassagerModeSettingDialog2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutEyeMassagerModeSettingDialog2Title == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view; the cast then throws ClassCastException if
      // the root itself is not a ConstraintLayout.
      return new DeviceModuleLayoutEyeMassagerModeSettingDialog2Binding((ConstraintLayout) rootView,
          divideLine, levelLabel, rvLayoutEyeMassagerModeSettingDialog2Level,
          rvLayoutEyeMassagerModeSettingDialog2Temperature, rvLayoutEyeMassagerModeSettingDialog2Time,
          temperatureLabel, timeLabel, tvLayoutEyeMassagerModeSettingDialog2Cancel,
          tvLayoutEyeMassagerModeSettingDialog2Ok, tvLayoutEyeMassagerModeSettingDialog2Title);
    }
    // id keeps its value from the break, and getResourceName turns it into a package:type/entry
    // name, such as one ending in ":id/level_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
