/*
 * Holds typed references to the views of the sport_module_five_qi_main layout, whose root is a
 * ScrollView. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or hand an already inflated root straight to bind. bind looks up twenty-one
 * required child views by id in a fixed order and calls the private constructor only when every
 * lookup succeeds. A returned instance therefore has every public field non-null, and those fields
 * never change afterwards. A failed lookup throws instead of returning a partial binding.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.RadarChart;
import com.pelmenex.lib_common.views.HalfCircleProgressBar;
import com.pelmenex.sport_module.R;

public final class SportModuleFiveQiMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HalfCircleProgressBar fallHalfCircleProgress;

  @NonNull
  public final TextView fallResultStatus;

  @NonNull
  public final TextView fallScoreMsg;

  @NonNull
  public final TextView fiveQiDetailTimeView;

  @NonNull
  public final TextView fiveQiHanView;

  @NonNull
  public final TextView fiveQiHuoView;

  @NonNull
  public final TextView fiveQiLastView;

  @NonNull
  public final ConstraintLayout fiveQiLayout;

  @NonNull
  public final TextView fiveQiNextView;

  @NonNull
  public final TextView fiveQiQiView;

  @NonNull
  public final RadarChart fiveQiRadarChart;

  @NonNull
  public final TextView fiveQiResultContent;

  @NonNull
  public final TextView fiveQiResultTitle;

  @NonNull
  public final View fiveQiResultView;

  @NonNull
  public final LinearLayout fiveQiScoreLayout1;

  @NonNull
  public final LinearLayout fiveQiScoreLayout3;

  @NonNull
  public final TextView fiveQiShiView;

  @NonNull
  public final TextView fiveQiTimeView;

  @NonNull
  public final TextView fiveQiXueView;

  @NonNull
  public final View radarRoundView;

  @NonNull
  public final LinearLayout reportEmptyLayout;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * was already checked for null; the parameter order must match the call in bind.
   */
  private SportModuleFiveQiMainBinding(@NonNull ScrollView rootView,
      @NonNull HalfCircleProgressBar fallHalfCircleProgress, @NonNull TextView fallResultStatus,
      @NonNull TextView fallScoreMsg, @NonNull TextView fiveQiDetailTimeView,
      @NonNull TextView fiveQiHanView, @NonNull TextView fiveQiHuoView,
      @NonNull TextView fiveQiLastView, @NonNull ConstraintLayout fiveQiLayout,
      @NonNull TextView fiveQiNextView, @NonNull TextView fiveQiQiView,
      @NonNull RadarChart fiveQiRadarChart, @NonNull TextView fiveQiResultContent,
      @NonNull TextView fiveQiResultTitle, @NonNull View fiveQiResultView,
      @NonNull LinearLayout fiveQiScoreLayout1, @NonNull LinearLayout fiveQiScoreLayout3,
      @NonNull TextView fiveQiShiView, @NonNull TextView fiveQiTimeView,
      @NonNull TextView fiveQiXueView, @NonNull View radarRoundView,
      @NonNull LinearLayout reportEmptyLayout) {
    this.rootView = rootView;
    this.fallHalfCircleProgress = fallHalfCircleProgress;
    this.fallResultStatus = fallResultStatus;
    this.fallScoreMsg = fallScoreMsg;
    this.fiveQiDetailTimeView = fiveQiDetailTimeView;
    this.fiveQiHanView = fiveQiHanView;
    this.fiveQiHuoView = fiveQiHuoView;
    this.fiveQiLastView = fiveQiLastView;
    this.fiveQiLayout = fiveQiLayout;
    this.fiveQiNextView = fiveQiNextView;
    this.fiveQiQiView = fiveQiQiView;
    this.fiveQiRadarChart = fiveQiRadarChart;
    this.fiveQiResultContent = fiveQiResultContent;
    this.fiveQiResultTitle = fiveQiResultTitle;
    this.fiveQiResultView = fiveQiResultView;
    this.fiveQiScoreLayout1 = fiveQiScoreLayout1;
    this.fiveQiScoreLayout3 = fiveQiScoreLayout3;
    this.fiveQiShiView = fiveQiShiView;
    this.fiveQiTimeView = fiveQiTimeView;
    this.fiveQiXueView = fiveQiXueView;
    this.radarRoundView = radarRoundView;
    this.reportEmptyLayout = reportEmptyLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root captured at bind time with no new lookup, so every call gives the same
    // ScrollView.
    return rootView;
  }

  @NonNull
  public static SportModuleFiveQiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent to take layout
    // parameters from and is left unattached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleFiveQiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach, so the
    // returned view is the inflated ScrollView rather than the parent; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.sport_module_five_qi_main, parent, false);
    if (attachToParent) {
      // Attachment is done by hand here, so attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflation and binding share one lookup and validation
    // path.
    return bind(root);
  }

  @NonNull
  public static SportModuleFiveQiMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id in the shared variable before the lookup, so when a check fails,
      // id still names the view that was not found. For example, if fallHalfCircleProgress is
      // found but fallResultStatus is not, id equals R.id.fallResultStatus at the break, and the
      // exception names that entry. findChildViewById searches the children of rootView, so a
      // match on rootView's own id does not count.
      id = R.id.fallHalfCircleProgress;
      HalfCircleProgressBar fallHalfCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (fallHalfCircleProgress == null) {
        break missingId;
      }

      id = R.id.fallResultStatus;
      TextView fallResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (fallResultStatus == null) {
        break missingId;
      }

      id = R.id.fallScoreMsg;
      TextView fallScoreMsg = ViewBindings.findChildViewById(rootView, id);
      if (fallScoreMsg == null) {
        break missingId;
      }

      id = R.id.fiveQiDetailTimeView;
      TextView fiveQiDetailTimeView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiDetailTimeView == null) {
        break missingId;
      }

      id = R.id.fiveQiHanView;
      TextView fiveQiHanView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiHanView == null) {
        break missingId;
      }

      id = R.id.fiveQiHuoView;
      TextView fiveQiHuoView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiHuoView == null) {
        break missingId;
      }

      id = R.id.fiveQiLastView;
      TextView fiveQiLastView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiLastView == null) {
        break missingId;
      }

      id = R.id.fiveQiLayout;
      ConstraintLayout fiveQiLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiLayout == null) {
        break missingId;
      }

      id = R.id.fiveQiNextView;
      TextView fiveQiNextView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiNextView == null) {
        break missingId;
      }

      id = R.id.fiveQiQiView;
      TextView fiveQiQiView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiQiView == null) {
        break missingId;
      }

      id = R.id.fiveQiRadarChart;
      // The lookup is generic and its cast is unchecked, so a view of another type under this id
      // throws ClassCastException at this assignment instead of taking the missing-id path.
      RadarChart fiveQiRadarChart = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiRadarChart == null) {
        break missingId;
      }

      id = R.id.fiveQiResultContent;
      TextView fiveQiResultContent = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiResultContent == null) {
        break missingId;
      }

      id = R.id.fiveQiResultTitle;
      TextView fiveQiResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiResultTitle == null) {
        break missingId;
      }

      id = R.id.fiveQiResultView;
      View fiveQiResultView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiResultView == null) {
        break missingId;
      }

      id = R.id.fiveQiScoreLayout1;
      LinearLayout fiveQiScoreLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiScoreLayout1 == null) {
        break missingId;
      }

      id = R.id.fiveQiScoreLayout3;
      LinearLayout fiveQiScoreLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiScoreLayout3 == null) {
        break missingId;
      }

      id = R.id.fiveQiShiView;
      TextView fiveQiShiView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiShiView == null) {
        break missingId;
      }

      id = R.id.fiveQiTimeView;
      TextView fiveQiTimeView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiTimeView == null) {
        break missingId;
      }

      id = R.id.fiveQiXueView;
      TextView fiveQiXueView = ViewBindings.findChildViewById(rootView, id);
      if (fiveQiXueView == null) {
        break missingId;
      }

      id = R.id.radarRoundView;
      View radarRoundView = ViewBindings.findChildViewById(rootView, id);
      if (radarRoundView == null) {
        break missingId;
      }

      id = R.id.reportEmptyLayout;
      LinearLayout reportEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportEmptyLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null. The cast assumes the root is
      // a ScrollView, so a root of another type passed to bind throws ClassCastException here,
      // even though every child was found.
      return new SportModuleFiveQiMainBinding((ScrollView) rootView, fallHalfCircleProgress,
          fallResultStatus, fallScoreMsg, fiveQiDetailTimeView, fiveQiHanView, fiveQiHuoView,
          fiveQiLastView, fiveQiLayout, fiveQiNextView, fiveQiQiView, fiveQiRadarChart,
          fiveQiResultContent, fiveQiResultTitle, fiveQiResultView, fiveQiScoreLayout1,
          fiveQiScoreLayout3, fiveQiShiView, fiveQiTimeView, fiveQiXueView, radarRoundView,
          reportEmptyLayout);
    }
    // Turns the numeric id left by the failed step into its full resource name, in
    // package:type/entry form, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so neither bind nor inflate declares it; a
    // caller that must accept a layout lacking one of these views has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
