/*
 * Binds a FrameLayout root holding a LinearLayout and nine TextViews, a value, a title and a unit
 * for each of average, highest and lowest. The inflate overloads build the tree from
 * sport_module_layout_third_view and call bind. bind resolves all ten children by id in a fixed
 * order and returns a binding only when every one is present; the first missing id aborts with an
 * exception naming it. Callers set values, titles and units through the public fields.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

/**
 * Binding of the three-value statistics row (average, highest, lowest, each with title and unit).
 */
public final class SportModuleLayoutThirdViewBinding implements ViewBinding {
  /**
   * Unlike the other panel bindings in this package, the root here is a FrameLayout, and getRoot
   * returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This LinearLayout is found by id like the TextViews. Because findChildViewById searches below
   * the root, the root itself cannot be this view.
   */
  @NonNull
  public final LinearLayout tvMainLayout;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvAvgTitle;

  @NonNull
  public final TextView tvAvgUnit;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvHighestTitle;

  @NonNull
  public final TextView tvHighestUnit;

  @NonNull
  public final TextView tvLowest;

  @NonNull
  public final TextView tvLowestTitle;

  @NonNull
  public final TextView tvLowestUnit;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * fields.
   */
  private SportModuleLayoutThirdViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout tvMainLayout,
      @NonNull TextView tvAvg,
      @NonNull TextView tvAvgTitle,
      @NonNull TextView tvAvgUnit,
      @NonNull TextView tvHighest,
      @NonNull TextView tvHighestTitle,
      @NonNull TextView tvHighestUnit,
      @NonNull TextView tvLowest,
      @NonNull TextView tvLowestTitle,
      @NonNull TextView tvLowestUnit) {
    this.rootView = rootView;
    this.tvMainLayout = tvMainLayout;
    this.tvAvg = tvAvg;
    this.tvAvgTitle = tvAvgTitle;
    this.tvAvgUnit = tvAvgUnit;
    this.tvHighest = tvHighest;
    this.tvHighestTitle = tvHighestTitle;
    this.tvHighestUnit = tvHighestUnit;
    this.tvLowest = tvLowest;
    this.tvLowestTitle = tvLowestTitle;
    this.tvLowestUnit = tvLowestUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutThirdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutThirdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for LayoutParams. With attachToParent true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_layout_third_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutThirdViewBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, when a lookup returns null and breaks, it still
    // holds the id that failed.
    int id;
    missingId: {
      // The wrapper layout is checked first, so a layout lacking it reports tv_main_layout even if
      // TextViews are missing too.
      id = R.id.tv_main_layout;
      LinearLayout tvMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayout == null) {
        break missingId;
      }

      // Value, title and unit are checked group by group: average, then highest, then lowest.
      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_avg_title;
      TextView tvAvgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgTitle == null) {
        break missingId;
      }

      id = R.id.tv_avg_unit;
      TextView tvAvgUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgUnit == null) {
        break missingId;
      }

      id = R.id.tv_highest;
      TextView tvHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvHighest == null) {
        break missingId;
      }

      id = R.id.tv_highest_title;
      TextView tvHighestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestTitle == null) {
        break missingId;
      }

      id = R.id.tv_highest_unit;
      TextView tvHighestUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestUnit == null) {
        break missingId;
      }

      id = R.id.tv_lowest;
      TextView tvLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvLowest == null) {
        break missingId;
      }

      id = R.id.tv_lowest_title;
      TextView tvLowestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestTitle == null) {
        break missingId;
      }

      id = R.id.tv_lowest_unit;
      TextView tvLowestUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestUnit == null) {
        break missingId;
      }

      // All ten views were found. The FrameLayout cast throws a ClassCastException if the layout's
      // root has another type.
      return new SportModuleLayoutThirdViewBinding((FrameLayout) rootView, tvMainLayout, tvAvg, tvAvgTitle, tvAvgUnit, tvHighest, tvHighestTitle, tvHighestUnit, tvLowest, tvLowestTitle, tvLowestUnit);
    }
    // Reachable only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
