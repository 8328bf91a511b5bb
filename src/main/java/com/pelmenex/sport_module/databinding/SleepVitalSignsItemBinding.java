/*
 * Binds the sleep_vital_signs_item layout: a ConstraintLayout root with ten TextViews, one for the
 * title and three for each of three groups, breath rate, heart base and heart range. In each group
 * the views share a base ID, and the other two add _unit and _value to it. inflate builds the
 * tree, attaches it on request and calls bind, which resolves the ten IDs in field order. The
 * constructor runs only after every lookup has succeeded, so no field of a returned binding is
 * null.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SleepVitalSignsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of the breath-rate group; the next two fields come from tv_sleep_breath_rate_unit and
   * tv_sleep_breath_rate_value.
   */
  @NonNull
  public final TextView tvSleepBreathRate;

  @NonNull
  public final TextView tvSleepBreathRateUnit;

  @NonNull
  public final TextView tvSleepBreathRateValue;

  /**
   * Heart-base group, with the same base, _unit and _value naming as the breath-rate group.
   */
  @NonNull
  public final TextView tvSleepHeartBase;

  @NonNull
  public final TextView tvSleepHeartBaseUnit;

  @NonNull
  public final TextView tvSleepHeartBaseValue;

  /**
   * Heart-range group, resolved through tv_sleep_heart_range and its _unit and _value variants.
   */
  @NonNull
  public final TextView tvSleepHeartRange;

  @NonNull
  public final TextView tvSleepHeartRangeUnit;

  @NonNull
  public final TextView tvSleepHeartRangeValue;

  @NonNull
  public final TextView tvSleepVitalSignsTitle;

  /**
   * Takes ten TextViews in field order; since they share one type, two swapped arguments would
   * still compile and point fields at the wrong views.
   */
  private SleepVitalSignsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSleepBreathRate, @NonNull TextView tvSleepBreathRateUnit,
      @NonNull TextView tvSleepBreathRateValue, @NonNull TextView tvSleepHeartBase,
      @NonNull TextView tvSleepHeartBaseUnit, @NonNull TextView tvSleepHeartBaseValue,
      @NonNull TextView tvSleepHeartRange, @NonNull TextView tvSleepHeartRangeUnit,
      @NonNull TextView tvSleepHeartRangeValue, @NonNull TextView tvSleepVitalSignsTitle) {
    this.rootView = rootView;
    this.tvSleepBreathRate = tvSleepBreathRate;
    this.tvSleepBreathRateUnit = tvSleepBreathRateUnit;
    this.tvSleepBreathRateValue = tvSleepBreathRateValue;
    this.tvSleepHeartBase = tvSleepHeartBase;
    this.tvSleepHeartBaseUnit = tvSleepHeartBaseUnit;
    this.tvSleepHeartBaseValue = tvSleepHeartBaseValue;
    this.tvSleepHeartRange = tvSleepHeartRange;
    this.tvSleepHeartRangeUnit = tvSleepHeartRangeUnit;
    this.tvSleepHeartRangeValue = tvSleepHeartRangeValue;
    this.tvSleepVitalSignsTitle = tvSleepVitalSignsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepVitalSignsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepVitalSignsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the ConstraintLayout root instead of the parent, which the
    // root cast in bind relies on.
    View root = inflater.inflate(R.layout.sleep_vital_signs_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either yields a view or throws, and the first miss ends the method. If
   * tv_sleep_heart_base_unit is absent, the message names that ID after three successful lookups,
   * and the four lookups that follow never run.
   */
  @NonNull
  public static SleepVitalSignsItemBinding bind(@NonNull View rootView) {
    // Searches beneath rootView; a non-TextView under this ID fails the cast with
    // ClassCastException.
    TextView tvSleepBreathRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_breath_rate);
    if (tvSleepBreathRate == null) {
      // getResourceName gives a package:id/tv_sleep_breath_rate style name, so the message points
      // to the exact ID.
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_breath_rate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepBreathRateUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_breath_rate_unit);
    if (tvSleepBreathRateUnit == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_breath_rate_unit);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepBreathRateValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_breath_rate_value);
    if (tvSleepBreathRateValue == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_breath_rate_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Heart-base lookups follow the same base, unit, value order as the breath-rate ones.
    TextView tvSleepHeartBase = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_heart_base);
    if (tvSleepHeartBase == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_heart_base);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepHeartBaseUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_heart_base_unit);
    if (tvSleepHeartBaseUnit == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_heart_base_unit);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepHeartBaseValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_heart_base_value);
    if (tvSleepHeartBaseValue == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_heart_base_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Heart-range group, checked only after the six earlier IDs were found.
    TextView tvSleepHeartRange = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_heart_range);
    if (tvSleepHeartRange == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_heart_range);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepHeartRangeUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_heart_range_unit);
    if (tvSleepHeartRangeUnit == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_heart_range_unit);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepHeartRangeValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_heart_range_value);
    if (tvSleepHeartRangeValue == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_heart_range_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Last lookup; it runs only after the nine earlier IDs were all found.
    TextView tvSleepVitalSignsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_vital_signs_title);
    if (tvSleepVitalSignsTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_vital_signs_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires the layout's top element to be a ConstraintLayout, and the argument
    // order must match the constructor's.
    return new SleepVitalSignsItemBinding((ConstraintLayout) rootView, tvSleepBreathRate,
        tvSleepBreathRateUnit, tvSleepBreathRateValue, tvSleepHeartBase, tvSleepHeartBaseUnit,
        tvSleepHeartBaseValue, tvSleepHeartRange, tvSleepHeartRangeUnit, tvSleepHeartRangeValue,
        tvSleepVitalSignsTitle);
  }
}
