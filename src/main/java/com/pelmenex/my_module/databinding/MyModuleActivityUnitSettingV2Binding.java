/*
 * Binds the views of layout my_module_activity_unit_setting_v2. There are four TextView and
 * CheckBox pairs, rlMetric with cbMetric, rlImperial with cbImperial, rlCentigrade with
 * cbCentigrade and rlFahrenheit with cbFahrenheit, stored in alternating order. inflate creates
 * the tree and passes it to bind. bind checks each of the eight children in that same alternating
 * order and builds the holder only when all are found. The holder keeps no check state of its own:
 * reading or setting whether a box is checked goes straight to the CheckBox fields.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;

/**
 * Every field is final and typed as declared here, so a layout change that turns one of these
 * views into another class must be matched by a change to this holder.
 */
public final class MyModuleActivityUnitSettingV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rlMetric;

  @NonNull
  public final CheckBox cbMetric;

  @NonNull
  public final TextView rlImperial;

  @NonNull
  public final CheckBox cbImperial;

  @NonNull
  public final TextView rlCentigrade;

  @NonNull
  public final CheckBox cbCentigrade;

  @NonNull
  public final TextView rlFahrenheit;

  @NonNull
  public final CheckBox cbFahrenheit;

  private MyModuleActivityUnitSettingV2Binding(@NonNull LinearLayout rootView, @NonNull TextView rlMetric, @NonNull CheckBox cbMetric, @NonNull TextView rlImperial, @NonNull CheckBox cbImperial, @NonNull TextView rlCentigrade, @NonNull CheckBox cbCentigrade, @NonNull TextView rlFahrenheit, @NonNull CheckBox cbFahrenheit) {
    this.rootView = rootView;
    this.rlMetric = rlMetric;
    this.cbMetric = cbMetric;
    this.rlImperial = rlImperial;
    this.cbImperial = cbImperial;
    this.rlCentigrade = rlCentigrade;
    this.cbCentigrade = cbCentigrade;
    this.rlFahrenheit = rlFahrenheit;
    this.cbFahrenheit = cbFahrenheit;
  }

  /**
   * Returns the root LinearLayout received by bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityUnitSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityUnitSettingV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false, and the following check adds the view to parent itself,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_module_activity_unit_setting_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityUnitSettingV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups alternate between TextView and CheckBox ids, so the error always names the first
    // missing view in that interleaved order, not the first missing CheckBox.
    missingId: {
      id = R.id.rl_metric;
      TextView rlMetric = ViewBindings.findChildViewById(rootView, id);
      if (rlMetric == null) {
        break missingId;
      }

      id = R.id.cb_metric;
      // A null here means no descendant of rootView carries this id; the root itself is not
      // searched.
      CheckBox cbMetric = ViewBindings.findChildViewById(rootView, id);
      if (cbMetric == null) {
        break missingId;
      }

      id = R.id.rl_imperial;
      TextView rlImperial = ViewBindings.findChildViewById(rootView, id);
      if (rlImperial == null) {
        break missingId;
      }

      id = R.id.cb_imperial;
      CheckBox cbImperial = ViewBindings.findChildViewById(rootView, id);
      if (cbImperial == null) {
        break missingId;
      }

      id = R.id.rl_centigrade;
      TextView rlCentigrade = ViewBindings.findChildViewById(rootView, id);
      if (rlCentigrade == null) {
        break missingId;
      }

      id = R.id.cb_centigrade;
      CheckBox cbCentigrade = ViewBindings.findChildViewById(rootView, id);
      if (cbCentigrade == null) {
        break missingId;
      }

      id = R.id.rl_fahrenheit;
      TextView rlFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (rlFahrenheit == null) {
        break missingId;
      }

      id = R.id.cb_fahrenheit;
      // Example: with every view present except cb_fahrenheit, seven checks pass, id is left as
      // R.id.cb_fahrenheit, and the exception names that id.
      CheckBox cbFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (cbFahrenheit == null) {
        break missingId;
      }

      // Eight references go to the constructor in field order; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new MyModuleActivityUnitSettingV2Binding((LinearLayout) rootView, rlMetric, cbMetric, rlImperial, cbImperial, rlCentigrade, cbCentigrade, rlFahrenheit, cbFahrenheit);
    }
    // The numeric id is converted to its resource name only on this failure path, so a successful
    // bind does no extra lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
