/*
 * Binds sport_module_layout_active_header, the largest section of the activity screen, which
 * SportModuleActivityActiveBinding reaches by calling bind on its layout_header include root. bind
 * resolves sixteen children in declaration order: a LinearLayout at ll_show_detail, text views for
 * time, value, unit and two titles, a TodayDataChart with its no-data label, and four LinearLayout
 * groups each followed by a total view. An instance is returned only when all sixteen are found.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.pelmenex.sport_module.view.NumUnitTextView;
import com.pelmenex.sport_module.view.TodayDataChart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

/** Binding of the activity screen's header: the chart with the value picked, and the four totals. */
public final class SportModuleLayoutActiveHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShowDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvSportValue;

  @NonNull
  public final TextView tvSportUnit;

  @NonNull
  public final TodayDataChart todayDataChart;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvStatisticTitle;

  @NonNull
  public final LinearLayout clStep;

  /**
   * Unlike the other three totals, the step total is a plain TextView rather than a
   * NumUnitTextView.
   */
  @NonNull
  public final TextView totalStepValue;

  @NonNull
  public final LinearLayout clCalories;

  /**
   * NumUnitTextView is a custom view; the layout must declare this class at total_cal_value or the
   * lookup cast fails.
   */
  @NonNull
  public final NumUnitTextView totalCalValue;

  @NonNull
  public final LinearLayout clStand;

  @NonNull
  public final NumUnitTextView totalStandUpValue;

  @NonNull
  public final LinearLayout clTime;

  @NonNull
  public final NumUnitTextView totalTimeValue;

  @NonNull
  public final TextView detailTitle;

  /**
   * Seventeen arguments in field order: the root, then each child as bind found it.
   */
  private SportModuleLayoutActiveHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShowDetail, @NonNull TextView tvTime, @NonNull TextView tvSportValue, @NonNull TextView tvSportUnit, @NonNull TodayDataChart todayDataChart, @NonNull TextView tvNoData, @NonNull TextView tvStatisticTitle, @NonNull LinearLayout clStep, @NonNull TextView totalStepValue, @NonNull LinearLayout clCalories, @NonNull NumUnitTextView totalCalValue, @NonNull LinearLayout clStand, @NonNull NumUnitTextView totalStandUpValue, @NonNull LinearLayout clTime, @NonNull NumUnitTextView totalTimeValue, @NonNull TextView detailTitle) {
    this.rootView = rootView;
    this.llShowDetail = llShowDetail;
    this.tvTime = tvTime;
    this.tvSportValue = tvSportValue;
    this.tvSportUnit = tvSportUnit;
    this.todayDataChart = todayDataChart;
    this.tvNoData = tvNoData;
    this.tvStatisticTitle = tvStatisticTitle;
    this.clStep = clStep;
    this.totalStepValue = totalStepValue;
    this.clCalories = clCalories;
    this.totalCalValue = totalCalValue;
    this.clStand = clStand;
    this.totalStandUpValue = totalStandUpValue;
    this.clTime = clTime;
    this.totalTimeValue = totalTimeValue;
    this.detailTitle = detailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutActiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is created detached and without parent layout params; attach it yourself or use the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutActiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one path for both cases;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sport_module_layout_active_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutActiveHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The sixteen lookups below share one pattern: set id, search rootView's descendants, break
      // on null. Their order sets which ID an error names when several are missing, so reordering
      // changes the message but not whether bind succeeds.
      id = R.id.ll_show_detail;
      LinearLayout llShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetail == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_sport_value;
      TextView tvSportValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_unit;
      TextView tvSportUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportUnit == null) {
        break missingId;
      }

      id = R.id.today_data_chart;
      TodayDataChart todayDataChart = ViewBindings.findChildViewById(rootView, id);
      if (todayDataChart == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_statistic_title;
      TextView tvStatisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticTitle == null) {
        break missingId;
      }

      // Each container is looked up just before its total, so a group and its value are checked as
      // a pair.
      id = R.id.cl_step;
      LinearLayout clStep = ViewBindings.findChildViewById(rootView, id);
      if (clStep == null) {
        break missingId;
      }

      id = R.id.total_step_value;
      TextView totalStepValue = ViewBindings.findChildViewById(rootView, id);
      if (totalStepValue == null) {
        break missingId;
      }

      id = R.id.cl_calories;
      LinearLayout clCalories = ViewBindings.findChildViewById(rootView, id);
      if (clCalories == null) {
        break missingId;
      }

      id = R.id.total_cal_value;
      NumUnitTextView totalCalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalCalValue == null) {
        break missingId;
      }

      id = R.id.cl_stand;
      LinearLayout clStand = ViewBindings.findChildViewById(rootView, id);
      if (clStand == null) {
        break missingId;
      }

      id = R.id.total_stand_up_value;
      NumUnitTextView totalStandUpValue = ViewBindings.findChildViewById(rootView, id);
      if (totalStandUpValue == null) {
        break missingId;
      }

      id = R.id.cl_time;
      LinearLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.total_time_value;
      NumUnitTextView totalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeValue == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      // Every reference passed here is non-null, which is what the @NonNull fields promise to
      // callers.
      return new SportModuleLayoutActiveHeaderBinding((LinearLayout) rootView, llShowDetail, tvTime, tvSportValue, tvSportUnit, todayDataChart, tvNoData, tvStatisticTitle, clStep, totalStepValue, clCalories, totalCalValue, clStand, totalStandUpValue, clTime, totalTimeValue, detailTitle);
    }
    // For example, if only cl_stand were absent, the checks before it pass, id equals
    // R.id.cl_stand at the break, and the message ends with id/cl_stand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
