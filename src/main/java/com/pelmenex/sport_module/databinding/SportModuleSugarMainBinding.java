/*
 * Binds the sport_module_sugar_main layout: a LinearLayout root holding fourteen child views plus
 * a nested binding for the calendar bar, fifteen lookups in all. inflate inflates the layout and
 * defers to bind. bind resolves each id in declaration order and breaks out on the first null, so
 * the exception names the earliest missing view. The calendar bar is found as a raw View first and
 * then passed to SportModuleLayoutCalendarBarBinding.bind. The layoutCalendar field therefore
 * holds that binding rather than the view, and its inner views are reached through it. An instance
 * is either complete or never returned.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.blood_sugar.BloodSugarChartView;
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleSugarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BloodSugarChartView bloodSugarChart;

  /**
   * A binding object, not a View, built by the nested bind from the view found under the
   * layoutCalendar id.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;

  @NonNull
  public final TextView sugarChooseTimeView;

  @NonNull
  public final MyTextView sugarChooseTxt;

  @NonNull
  public final TextView sugarChooseUnit;

  @NonNull
  public final NestedScrollView sugarNestedScrollView;

  @NonNull
  public final TextView sugarRecTitle;

  @NonNull
  public final RecyclerView sugarRecyclerView;

  @NonNull
  public final TextView sugarTipContent1;

  @NonNull
  public final View sugarTipStandardColor;

  @NonNull
  public final LinearLayout sugarTipStandardContent;

  @NonNull
  public final TextView sugarTipStandardTxt;

  @NonNull
  public final LinearLayout sugarTipStatusBg;

  @NonNull
  public final LinearLayout sugarTipStatusTxt;

  @NonNull
  public final TextView sugarTipTitle;

  /**
   * Parameters follow the field order. The constructor only stores them, so all validation lives
   * in bind.
   */
  private SportModuleSugarMainBinding(@NonNull LinearLayout rootView,
      @NonNull BloodSugarChartView bloodSugarChart,
      @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar,
      @NonNull TextView sugarChooseTimeView, @NonNull MyTextView sugarChooseTxt,
      @NonNull TextView sugarChooseUnit, @NonNull NestedScrollView sugarNestedScrollView,
      @NonNull TextView sugarRecTitle, @NonNull RecyclerView sugarRecyclerView,
      @NonNull TextView sugarTipContent1, @NonNull View sugarTipStandardColor,
      @NonNull LinearLayout sugarTipStandardContent, @NonNull TextView sugarTipStandardTxt,
      @NonNull LinearLayout sugarTipStatusBg, @NonNull LinearLayout sugarTipStatusTxt,
      @NonNull TextView sugarTipTitle) {
    this.rootView = rootView;
    this.bloodSugarChart = bloodSugarChart;
    this.layoutCalendar = layoutCalendar;
    this.sugarChooseTimeView = sugarChooseTimeView;
    this.sugarChooseTxt = sugarChooseTxt;
    this.sugarChooseUnit = sugarChooseUnit;
    this.sugarNestedScrollView = sugarNestedScrollView;
    this.sugarRecTitle = sugarRecTitle;
    this.sugarRecyclerView = sugarRecyclerView;
    this.sugarTipContent1 = sugarTipContent1;
    this.sugarTipStandardColor = sugarTipStandardColor;
    this.sugarTipStandardContent = sugarTipStandardContent;
    this.sugarTipStandardTxt = sugarTipStandardTxt;
    this.sugarTipStatusBg = sugarTipStatusBg;
    this.sugarTipStatusTxt = sugarTipStatusTxt;
    this.sugarTipTitle = sugarTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleSugarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleSugarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the addView below does it instead. When
    // attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.sport_module_sugar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleSugarMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.bloodSugarChart;
      // Each lookup walks the root's descendants, not the root itself, and casts to the declared
      // class. A view of another class under the id throws ClassCastException instead of the
      // missing-view message.
      BloodSugarChartView bloodSugarChart = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarChart == null) {
        break missingId;
      }

      id = R.id.layoutCalendar;
      // Looked up as a plain View first, so a missing calendar bar is reported under the
      // layoutCalendar id before the nested bind runs.
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      // Whatever the nested bind throws propagates straight out of this method. In that case the
      // twelve lookups after it never run.
      SportModuleLayoutCalendarBarBinding layoutCalendarBind = SportModuleLayoutCalendarBarBinding.bind(layoutCalendar);

      id = R.id.sugarChooseTimeView;
      TextView sugarChooseTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sugarChooseTimeView == null) {
        break missingId;
      }

      id = R.id.sugarChooseTxt;
      MyTextView sugarChooseTxt = ViewBindings.findChildViewById(rootView, id);
      if (sugarChooseTxt == null) {
        break missingId;
      }

      id = R.id.sugarChooseUnit;
      TextView sugarChooseUnit = ViewBindings.findChildViewById(rootView, id);
      if (sugarChooseUnit == null) {
        break missingId;
      }

      id = R.id.sugarNestedScrollView;
      NestedScrollView sugarNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sugarNestedScrollView == null) {
        break missingId;
      }

      id = R.id.sugarRecTitle;
      TextView sugarRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (sugarRecTitle == null) {
        break missingId;
      }

      id = R.id.sugarRecyclerView;
      RecyclerView sugarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sugarRecyclerView == null) {
        break missingId;
      }

      id = R.id.sugarTipContent1;
      TextView sugarTipContent1 = ViewBindings.findChildViewById(rootView, id);
      if (sugarTipContent1 == null) {
        break missingId;
      }

      id = R.id.sugarTipStandardColor;
      View sugarTipStandardColor = ViewBindings.findChildViewById(rootView, id);
      if (sugarTipStandardColor == null) {
        break missingId;
      }

      id = R.id.sugarTipStandardContent;
      LinearLayout sugarTipStandardContent = ViewBindings.findChildViewById(rootView, id);
      if (sugarTipStandardContent == null) {
        break missingId;
      }

      id = R.id.sugarTipStandardTxt;
      TextView sugarTipStandardTxt = ViewBindings.findChildViewById(rootView, id);
      if (sugarTipStandardTxt == null) {
        break missingId;
      }

      id = R.id.sugarTipStatusBg;
      LinearLayout sugarTipStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (sugarTipStatusBg == null) {
        break missingId;
      }

      id = R.id.sugarTipStatusTxt;
      LinearLayout sugarTipStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (sugarTipStatusTxt == null) {
        break missingId;
      }

      id = R.id.sugarTipTitle;
      TextView sugarTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (sugarTipTitle == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after all fifteen lookups have succeeded.
      return new SportModuleSugarMainBinding((LinearLayout) rootView, bloodSugarChart,
          layoutCalendarBind, sugarChooseTimeView, sugarChooseTxt, sugarChooseUnit,
          sugarNestedScrollView, sugarRecTitle, sugarRecyclerView, sugarTipContent1,
          sugarTipStandardColor, sugarTipStandardContent, sugarTipStandardTxt, sugarTipStatusBg,
          sugarTipStatusTxt, sugarTipTitle);
    }
    // If sugarRecyclerView and sugarTipTitle are both absent, the break happens at
    // sugarRecyclerView. The seven later lookups never run, and id still holds
    // R.id.sugarRecyclerView, so the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
