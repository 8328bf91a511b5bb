/*
 * Wraps the inflated breath-rate screen layout so callers reach its views through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind, and a caller that already
 * holds the inflated root can call bind directly. bind looks up each required view under the root
 * and turns each included layout into its own binding object. It stops at the first id it cannot
 * find and reports that id's resource name. The finished object only holds references and does no
 * further lookups.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.breath.widget.BreathRateChart;

public final class SportModuleActivityBreathRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BreathRateChart chartBreathRate;

  /**
   * Holds the binding of an included layout rather than a raw view, so that layout's inner views
   * are reached through this object's own fields.
   */
  @NonNull
  public final SportModuleLayoutBreathRateBinding layoutBreathRate;

  /**
   * Another included layout, bound the same way as layoutBreathRate.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutBreathRateCalendar;

  @NonNull
  public final RelativeLayout rlBreathRate;

  @NonNull
  public final LibCommonIncludeTitleBinding toolbar;

  @NonNull
  public final TextView tvBreathRateTime;

  @NonNull
  public final TextView tvBreathRateUnit;

  @NonNull
  public final TextView tvBreathRateValue;

  private SportModuleActivityBreathRateBinding(@NonNull LinearLayout rootView,
      @NonNull BreathRateChart chartBreathRate,
      @NonNull SportModuleLayoutBreathRateBinding layoutBreathRate,
      @NonNull SportModuleLayoutCalendarBarBinding layoutBreathRateCalendar,
      @NonNull RelativeLayout rlBreathRate, @NonNull LibCommonIncludeTitleBinding toolbar,
      @NonNull TextView tvBreathRateTime, @NonNull TextView tvBreathRateUnit,
      @NonNull TextView tvBreathRateValue) {
    this.rootView = rootView;
    this.chartBreathRate = chartBreathRate;
    this.layoutBreathRate = layoutBreathRate;
    this.layoutBreathRateCalendar = layoutBreathRateCalendar;
    this.rlBreathRate = rlBreathRate;
    this.toolbar = toolbar;
    this.tvBreathRateTime = tvBreathRateTime;
    this.tvBreathRateUnit = tvBreathRateUnit;
    this.tvBreathRateValue = tvBreathRateValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityBreathRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityBreathRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always set to false here and done by hand below, so bind always receives the
    // layout's own root rather than the parent. A parent, when given, still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.sport_module_activity_breath_rate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityBreathRateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Views are checked in a fixed order and id always holds the id last tried, so only the first
    // missing view is reported. For example, if both the chart and the toolbar are missing, the
    // message names only the chart.
    missingId: {
      id = R.id.chart_breath_rate;
      BreathRateChart chartBreathRate = ViewBindings.findChildViewById(rootView, id);
      if (chartBreathRate == null) {
        break missingId;
      }

      id = R.id.layout_breath_rate;
      View layoutBreathRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutBreathRate == null) {
        break missingId;
      }
      // The included layout's own bind runs here and throws if one of its inner views is missing,
      // before the later ids are checked.
      SportModuleLayoutBreathRateBinding binding_layoutBreathRate = SportModuleLayoutBreathRateBinding.bind(layoutBreathRate);

      id = R.id.layout_breath_rate_calendar;
      View layoutBreathRateCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBreathRateCalendar == null) {
        break missingId;
      }
      SportModuleLayoutCalendarBarBinding binding_layoutBreathRateCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutBreathRateCalendar);

      id = R.id.rl_breath_rate;
      RelativeLayout rlBreathRate = ViewBindings.findChildViewById(rootView, id);
      if (rlBreathRate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LibCommonIncludeTitleBinding binding_toolbar = LibCommonIncludeTitleBinding.bind(toolbar);

      id = R.id.tv_breath_rate_time;
      TextView tvBreathRateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathRateTime == null) {
        break missingId;
      }

      id = R.id.tv_breath_rate_unit;
      TextView tvBreathRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathRateUnit == null) {
        break missingId;
      }

      id = R.id.tv_breath_rate_value;
      TextView tvBreathRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathRateValue == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root is cast to LinearLayout, so a
      // layout with a different root type fails here with a ClassCastException.
      return new SportModuleActivityBreathRateBinding((LinearLayout) rootView, chartBreathRate,
          binding_layoutBreathRate, binding_layoutBreathRateCalendar, rlBreathRate,
          binding_toolbar, tvBreathRateTime, tvBreathRateUnit, tvBreathRateValue);
    }
    // Turns the numeric id into its full resource name so the exception names the view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
