/*
 * Binds the views of the sport_module_body_fat_main layout to typed public fields: a chart,
 * selection texts, a scroll view, a list with its title, a reference title and a nested calendar
 * bar. Instances are made only by bind, which inflate calls after building the tree. bind checks
 * the nine required ids in a fixed order, wraps the calendar bar in its own binding, and either
 * returns a binding with every field set or throws naming the first id not found.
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
import com.pelmenex.sport_module.ui.base.BaseDataChartView;
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleBodyFatMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseDataChartView bodyFatChart;

  @NonNull
  public final TextView bodyFatChooseTimeView;

  @NonNull
  public final MyTextView bodyFatChooseTxt;

  @NonNull
  public final TextView bodyFatChooseUnit;

  @NonNull
  public final NestedScrollView bodyFatNestedScrollView;

  @NonNull
  public final TextView bodyFatRecTitle;

  @NonNull
  public final RecyclerView bodyFatRecyclerView;

  @NonNull
  public final TextView bodyFatReferTitle;

  /**
   * Held as a separate binding object so the calendar bar's inner views are reached through it,
   * not looked up again by the caller.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;

  /**
   * Private and called only from bind after all lookups succeed, so no field is ever null.
   */
  private SportModuleBodyFatMainBinding(@NonNull LinearLayout rootView,
      @NonNull BaseDataChartView bodyFatChart, @NonNull TextView bodyFatChooseTimeView,
      @NonNull MyTextView bodyFatChooseTxt, @NonNull TextView bodyFatChooseUnit,
      @NonNull NestedScrollView bodyFatNestedScrollView, @NonNull TextView bodyFatRecTitle,
      @NonNull RecyclerView bodyFatRecyclerView, @NonNull TextView bodyFatReferTitle,
      @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar) {
    this.rootView = rootView;
    this.bodyFatChart = bodyFatChart;
    this.bodyFatChooseTimeView = bodyFatChooseTimeView;
    this.bodyFatChooseTxt = bodyFatChooseTxt;
    this.bodyFatChooseUnit = bodyFatChooseUnit;
    this.bodyFatNestedScrollView = bodyFatNestedScrollView;
    this.bodyFatRecTitle = bodyFatRecTitle;
    this.bodyFatRecyclerView = bodyFatRecyclerView;
    this.bodyFatReferTitle = bodyFatReferTitle;
    this.layoutCalendar = layoutCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleBodyFatMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleBodyFatMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, so parent only provides layout parameters; attaching
    // happens on the following line and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_body_fat_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that holds all required ids, whether fresh from inflate or already on screen;
   * a single missing view fails the whole call.
   */
  @NonNull
  public static SportModuleBodyFatMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bodyFatChart;
      BaseDataChartView bodyFatChart = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatChart == null) {
        break missingId;
      }

      id = R.id.bodyFatChooseTimeView;
      TextView bodyFatChooseTimeView = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatChooseTimeView == null) {
        break missingId;
      }

      id = R.id.bodyFatChooseTxt;
      MyTextView bodyFatChooseTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatChooseTxt == null) {
        break missingId;
      }

      id = R.id.bodyFatChooseUnit;
      TextView bodyFatChooseUnit = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatChooseUnit == null) {
        break missingId;
      }

      id = R.id.bodyFatNestedScrollView;
      NestedScrollView bodyFatNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatNestedScrollView == null) {
        break missingId;
      }

      id = R.id.bodyFatRecTitle;
      TextView bodyFatRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatRecTitle == null) {
        break missingId;
      }

      id = R.id.bodyFatRecyclerView;
      RecyclerView bodyFatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatRecyclerView == null) {
        break missingId;
      }

      id = R.id.bodyFatReferTitle;
      TextView bodyFatReferTitle = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatReferTitle == null) {
        break missingId;
      }

      // The calendar bar is the last lookup here, so it is wrapped in its nested binding only
      // after the eight views before it were found.
      id = R.id.layoutCalendar;
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      SportModuleLayoutCalendarBarBinding binding_layoutCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutCalendar);

      // The root view is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new SportModuleBodyFatMainBinding((LinearLayout) rootView, bodyFatChart,
          bodyFatChooseTimeView, bodyFatChooseTxt, bodyFatChooseUnit, bodyFatNestedScrollView,
          bodyFatRecTitle, bodyFatRecyclerView, bodyFatReferTitle, binding_layoutCalendar);
    }
    // The failed id is turned into its resource name so the thrown message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
