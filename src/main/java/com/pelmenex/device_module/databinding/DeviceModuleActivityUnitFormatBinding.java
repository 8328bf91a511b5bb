/*
 * Holds typed references to the unit-format screen, which has sixteen children under a
 * LinearLayout root. There are four checkbox, row and label triples: centigrade, fahrenheit,
 * imperial and metric. There are also two LinearLayout groups and two heading labels. inflate
 * creates the view tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and stops at the first missing one with a NullPointerException naming it. Only when all
 * sixteen are found does bind call the private constructor, which stores them in final fields.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityUnitFormatBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's top-level view must be a
   * LinearLayout or bind throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four checkboxes has a matching RelativeLayout row and TextView label field with
   * the same suffix, bound by its own id.
   */
  @NonNull
  public final CheckBox cbCentigrade;

  @NonNull
  public final CheckBox cbFahrenheit;

  @NonNull
  public final CheckBox cbImperial;

  @NonNull
  public final CheckBox cbMetric;

  /**
   * Typed LinearLayout, so bind's generic lookup returns this type, and a view of another type
   * under this id would fail with a ClassCastException at that assignment.
   */
  @NonNull
  public final LinearLayout llImperial;

  @NonNull
  public final LinearLayout llTemperature;

  /**
   * Like the other RelativeLayout fields, this is required; bind throws if its id is absent even
   * when the matching checkbox is present.
   */
  @NonNull
  public final RelativeLayout rlCentigrade;

  @NonNull
  public final RelativeLayout rlFahrenheit;

  @NonNull
  public final RelativeLayout rlImperial;

  @NonNull
  public final RelativeLayout rlMetric;

  @NonNull
  public final TextView tvCentigrade;

  @NonNull
  public final TextView tvFahrenheit;

  @NonNull
  public final TextView tvImperial;

  /**
   * This label and tvTemperature have no checkbox or row partner; they are the two headings bound
   * alongside the four groups.
   */
  @NonNull
  public final TextView tvMeasureUnit;

  @NonNull
  public final TextView tvMetric;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Private and reached only from bind, with sixteen children plus the root; several parameters
   * share a type, so the positional order must match the field meaning it is assigned to.
   */
  private DeviceModuleActivityUnitFormatBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCentigrade, @NonNull CheckBox cbFahrenheit, @NonNull CheckBox cbImperial,
      @NonNull CheckBox cbMetric, @NonNull LinearLayout llImperial,
      @NonNull LinearLayout llTemperature, @NonNull RelativeLayout rlCentigrade,
      @NonNull RelativeLayout rlFahrenheit, @NonNull RelativeLayout rlImperial,
      @NonNull RelativeLayout rlMetric, @NonNull TextView tvCentigrade,
      @NonNull TextView tvFahrenheit, @NonNull TextView tvImperial, @NonNull TextView tvMeasureUnit,
      @NonNull TextView tvMetric, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.cbCentigrade = cbCentigrade;
    this.cbFahrenheit = cbFahrenheit;
    this.cbImperial = cbImperial;
    this.cbMetric = cbMetric;
    this.llImperial = llImperial;
    this.llTemperature = llTemperature;
    this.rlCentigrade = rlCentigrade;
    this.rlFahrenheit = rlFahrenheit;
    this.rlImperial = rlImperial;
    this.rlMetric = rlMetric;
    this.tvCentigrade = tvCentigrade;
    this.tvFahrenheit = tvFahrenheit;
    this.tvImperial = tvImperial;
    this.tvMeasureUnit = tvMeasureUnit;
    this.tvMetric = tvMetric;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityUnitFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no container to be resolved
    // against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityUnitFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's LinearLayout root, which bind
    // needs, while a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.device_module_activity_unit_format, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityUnitFormatBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The block is left either by the return at its end or by a break; after a break, control
    // falls to the throw with id set to the view that was not found.
    missingId: {
      // Lookups run checkboxes first, then LinearLayouts, RelativeLayouts and TextViews, and that
      // order decides which id is reported when several are missing.
      id = R.id.cb_centigrade;
      CheckBox cbCentigrade = ViewBindings.findChildViewById(rootView, id);
      if (cbCentigrade == null) {
        break missingId;
      }

      id = R.id.cb_fahrenheit;
      CheckBox cbFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (cbFahrenheit == null) {
        break missingId;
      }

      id = R.id.cb_imperial;
      CheckBox cbImperial = ViewBindings.findChildViewById(rootView, id);
      if (cbImperial == null) {
        break missingId;
      }

      id = R.id.cb_metric;
      CheckBox cbMetric = ViewBindings.findChildViewById(rootView, id);
      if (cbMetric == null) {
        break missingId;
      }

      id = R.id.ll_imperial;
      LinearLayout llImperial = ViewBindings.findChildViewById(rootView, id);
      if (llImperial == null) {
        break missingId;
      }

      id = R.id.ll_temperature;
      LinearLayout llTemperature = ViewBindings.findChildViewById(rootView, id);
      if (llTemperature == null) {
        break missingId;
      }

      id = R.id.rl_centigrade;
      RelativeLayout rlCentigrade = ViewBindings.findChildViewById(rootView, id);
      if (rlCentigrade == null) {
        break missingId;
      }

      id = R.id.rl_fahrenheit;
      RelativeLayout rlFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (rlFahrenheit == null) {
        break missingId;
      }

      id = R.id.rl_imperial;
      RelativeLayout rlImperial = ViewBindings.findChildViewById(rootView, id);
      if (rlImperial == null) {
        break missingId;
      }

      id = R.id.rl_metric;
      RelativeLayout rlMetric = ViewBindings.findChildViewById(rootView, id);
      if (rlMetric == null) {
        break missingId;
      }

      id = R.id.tv_centigrade;
      TextView tvCentigrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCentigrade == null) {
        break missingId;
      }

      id = R.id.tv_fahrenheit;
      TextView tvFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (tvFahrenheit == null) {
        break missingId;
      }

      id = R.id.tv_imperial;
      TextView tvImperial = ViewBindings.findChildViewById(rootView, id);
      if (tvImperial == null) {
        break missingId;
      }

      id = R.id.tv_measure_unit;
      TextView tvMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureUnit == null) {
        break missingId;
      }

      id = R.id.tv_metric;
      TextView tvMetric = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric == null) {
        break missingId;
      }

      // Last of the sixteen lookups, so tv_temperature is named only when the fifteen before it
      // all exist.
      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two same-typed arguments such
      // as tvMetric and tvImperial would still compile but bind the wrong view to each field.
      return new DeviceModuleActivityUnitFormatBinding((LinearLayout) rootView, cbCentigrade,
          cbFahrenheit, cbImperial, cbMetric, llImperial, llTemperature, rlCentigrade, rlFahrenheit,
          rlImperial, rlMetric, tvCentigrade, tvFahrenheit, tvImperial, tvMeasureUnit, tvMetric,
          tvTemperature);
    }
    // For example, if rl_metric and tv_metric are both absent, rl_metric is checked earlier, so
    // its resource name is the one thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
