/*
 * Holds typed references to the views of the long-blood activity layout, whose root is a
 * NestedScrollView. inflate builds the view tree from R.layout.sport_module_activity_long_blood
 * and hands it to bind. bind is the only caller of the private constructor. It looks up every
 * child by id, wraps the item and calendar-bar includes in their own binding objects, and stops at
 * the first child it cannot find. Every reference is final and set once in the constructor, so one
 * instance maps one inflated tree for its whole life.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.long_blood.LongBloodChartView;
import com.pelmenex.sport_module.ui.long_blood.LongBloodHeartView;
import com.pelmenex.sport_module.ui.long_blood.LongBloodMoveView;

/**
 * Final and built only through the static factories below; as a ViewBinding it hands the tree's
 * root to callers through getRoot.
 */
public final class SportModuleActivityLongBloodBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed as NestedScrollView because bind casts
   * the inflated root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Seven fields of this type wrap an included item layout rather than a bare View: avg, drop4,
   * dropAvg4, duration, low, pulseRate and score. Their inner views are reached through that
   * second binding.
   */
  @NonNull
  public final SportModuleLongBloodItemBinding bloodAvgLayout;

  @NonNull
  public final TextView bloodCountView;

  @NonNull
  public final SportModuleLongBloodItemBinding bloodDrop4Layout;

  @NonNull
  public final SportModuleLongBloodItemBinding bloodDropAvg4Layout;

  @NonNull
  public final SportModuleLongBloodItemBinding bloodDurationLayout;

  @NonNull
  public final TextView bloodHeartCountView;

  @NonNull
  public final TextView bloodHeartUnit2View;

  @NonNull
  public final TextView bloodHeartUnitView;

  @NonNull
  public final SportModuleLongBloodItemBinding bloodLowLayout;

  @NonNull
  public final TextView bloodMoveCountView;

  @NonNull
  public final SportModuleLongBloodItemBinding bloodPulseRateLayout;

  @NonNull
  public final SportModuleLongBloodItemBinding bloodScoreLayout;

  @NonNull
  public final TextView bloodTimeHourCount;

  @NonNull
  public final TextView bloodTimeHourUnit;

  @NonNull
  public final TextView bloodTimeMinCount;

  @NonNull
  public final TextView bloodTimeMinUnit;

  @NonNull
  public final TextView bloodTimeTitle;

  @NonNull
  public final TextView bloodUnit2View;

  @NonNull
  public final TextView bloodUnitView;

  /**
   * A nested binding as well, built from the view found under the layoutCalendar id.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;

  /**
   * The three custom chart views keep their own classes, so callers can use their methods without
   * casting.
   */
  @NonNull
  public final LongBloodHeartView longBloodHeartView;

  @NonNull
  public final LongBloodMoveView longBloodMoveView;

  @NonNull
  public final LongBloodChartView longBloodView;

  /**
   * Only bind calls this, and only after every argument has been found non-null, so no public
   * field is ever null on a binding that exists.
   */
  private SportModuleActivityLongBloodBinding(@NonNull NestedScrollView rootView,
      @NonNull SportModuleLongBloodItemBinding bloodAvgLayout, @NonNull TextView bloodCountView,
      @NonNull SportModuleLongBloodItemBinding bloodDrop4Layout,
      @NonNull SportModuleLongBloodItemBinding bloodDropAvg4Layout,
      @NonNull SportModuleLongBloodItemBinding bloodDurationLayout,
      @NonNull TextView bloodHeartCountView, @NonNull TextView bloodHeartUnit2View,
      @NonNull TextView bloodHeartUnitView, @NonNull SportModuleLongBloodItemBinding bloodLowLayout,
      @NonNull TextView bloodMoveCountView,
      @NonNull SportModuleLongBloodItemBinding bloodPulseRateLayout,
      @NonNull SportModuleLongBloodItemBinding bloodScoreLayout,
      @NonNull TextView bloodTimeHourCount, @NonNull TextView bloodTimeHourUnit,
      @NonNull TextView bloodTimeMinCount, @NonNull TextView bloodTimeMinUnit,
      @NonNull TextView bloodTimeTitle, @NonNull TextView bloodUnit2View,
      @NonNull TextView bloodUnitView,
      @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar,
      @NonNull LongBloodHeartView longBloodHeartView, @NonNull LongBloodMoveView longBloodMoveView,
      @NonNull LongBloodChartView longBloodView) {
    this.rootView = rootView;
    this.bloodAvgLayout = bloodAvgLayout;
    this.bloodCountView = bloodCountView;
    this.bloodDrop4Layout = bloodDrop4Layout;
    this.bloodDropAvg4Layout = bloodDropAvg4Layout;
    this.bloodDurationLayout = bloodDurationLayout;
    this.bloodHeartCountView = bloodHeartCountView;
    this.bloodHeartUnit2View = bloodHeartUnit2View;
    this.bloodHeartUnitView = bloodHeartUnitView;
    this.bloodLowLayout = bloodLowLayout;
    this.bloodMoveCountView = bloodMoveCountView;
    this.bloodPulseRateLayout = bloodPulseRateLayout;
    this.bloodScoreLayout = bloodScoreLayout;
    this.bloodTimeHourCount = bloodTimeHourCount;
    this.bloodTimeHourUnit = bloodTimeHourUnit;
    this.bloodTimeMinCount = bloodTimeMinCount;
    this.bloodTimeMinUnit = bloodTimeMinUnit;
    this.bloodTimeTitle = bloodTimeTitle;
    this.bloodUnit2View = bloodUnit2View;
    this.bloodUnitView = bloodUnitView;
    this.layoutCalendar = layoutCalendar;
    this.longBloodHeartView = longBloodHeartView;
    this.longBloodMoveView = longBloodMoveView;
    this.longBloodView = longBloodView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityLongBloodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityLongBloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches the view itself; parent, when
    // given, only supplies layout params for the root. Attaching by hand below keeps the binding's
    // root as the inflated layout root, because inflating with attach set to true would return
    // parent instead.
    View root = inflater.inflate(R.layout.sport_module_activity_long_blood, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before any view
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so if a view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityLongBloodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the id that was tried. Only a run that finds every view reaches the return
    // inside the block.
    missingId: {
      id = R.id.bloodAvgLayout;
      // Ids are tried in this fixed alphabetical order. For example, if both bloodCountView and
      // longBloodView are missing, the message names bloodCountView.
      View bloodAvgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodAvgLayout == null) {
        break missingId;
      }
      // The include is wrapped right away, so an exception from this nested bind leaves the method
      // here, before any later id is checked.
      SportModuleLongBloodItemBinding bindingBloodAvgLayout = SportModuleLongBloodItemBinding.bind(bloodAvgLayout);

      id = R.id.bloodCountView;
      // findChildViewById is generic, so the result is assigned to TextView with no explicit cast.
      // A view with this id but of another type fails with a ClassCastException here rather than
      // with the missing-view error.
      TextView bloodCountView = ViewBindings.findChildViewById(rootView, id);
      if (bloodCountView == null) {
        break missingId;
      }

      id = R.id.bloodDrop4Layout;
      View bloodDrop4Layout = ViewBindings.findChildViewById(rootView, id);
      if (bloodDrop4Layout == null) {
        break missingId;
      }
      SportModuleLongBloodItemBinding bindingBloodDrop4Layout = SportModuleLongBloodItemBinding.bind(bloodDrop4Layout);

      id = R.id.bloodDropAvg4Layout;
      View bloodDropAvg4Layout = ViewBindings.findChildViewById(rootView, id);
      if (bloodDropAvg4Layout == null) {
        break missingId;
      }
      SportModuleLongBloodItemBinding bindingBloodDropAvg4Layout = SportModuleLongBloodItemBinding.bind(bloodDropAvg4Layout);

      id = R.id.bloodDurationLayout;
      View bloodDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodDurationLayout == null) {
        break missingId;
      }
      SportModuleLongBloodItemBinding bindingBloodDurationLayout = SportModuleLongBloodItemBinding.bind(bloodDurationLayout);

      id = R.id.bloodHeartCountView;
      TextView bloodHeartCountView = ViewBindings.findChildViewById(rootView, id);
      if (bloodHeartCountView == null) {
        break missingId;
      }

      id = R.id.bloodHeartUnit2View;
      TextView bloodHeartUnit2View = ViewBindings.findChildViewById(rootView, id);
      if (bloodHeartUnit2View == null) {
        break missingId;
      }

      id = R.id.bloodHeartUnitView;
      TextView bloodHeartUnitView = ViewBindings.findChildViewById(rootView, id);
      if (bloodHeartUnitView == null) {
        break missingId;
      }

      id = R.id.bloodLowLayout;
      View bloodLowLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodLowLayout == null) {
        break missingId;
      }
      SportModuleLongBloodItemBinding bindingBloodLowLayout = SportModuleLongBloodItemBinding.bind(bloodLowLayout);

      id = R.id.bloodMoveCountView;
      TextView bloodMoveCountView = ViewBindings.findChildViewById(rootView, id);
      if (bloodMoveCountView == null) {
        break missingId;
      }

      id = R.id.bloodPulseRateLayout;
      View bloodPulseRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodPulseRateLayout == null) {
        break missingId;
      }
      SportModuleLongBloodItemBinding bindingBloodPulseRateLayout = SportModuleLongBloodItemBinding.bind(bloodPulseRateLayout);

      id = R.id.bloodScoreLayout;
      View bloodScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodScoreLayout == null) {
        break missingId;
      }
      SportModuleLongBloodItemBinding bindingBloodScoreLayout = SportModuleLongBloodItemBinding.bind(bloodScoreLayout);

      id = R.id.bloodTimeHourCount;
      TextView bloodTimeHourCount = ViewBindings.findChildViewById(rootView, id);
      if (bloodTimeHourCount == null) {
        break missingId;
      }

      id = R.id.bloodTimeHourUnit;
      TextView bloodTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (bloodTimeHourUnit == null) {
        break missingId;
      }

      id = R.id.bloodTimeMinCount;
      TextView bloodTimeMinCount = ViewBindings.findChildViewById(rootView, id);
      if (bloodTimeMinCount == null) {
        break missingId;
      }

      id = R.id.bloodTimeMinUnit;
      TextView bloodTimeMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (bloodTimeMinUnit == null) {
        break missingId;
      }

      id = R.id.bloodTimeTitle;
      TextView bloodTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodTimeTitle == null) {
        break missingId;
      }

      id = R.id.bloodUnit2View;
      TextView bloodUnit2View = ViewBindings.findChildViewById(rootView, id);
      if (bloodUnit2View == null) {
        break missingId;
      }

      id = R.id.bloodUnitView;
      TextView bloodUnitView = ViewBindings.findChildViewById(rootView, id);
      if (bloodUnitView == null) {
        break missingId;
      }

      id = R.id.layoutCalendar;
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      // The calendar bar is wrapped in its own binding class, unlike the item includes above.
      SportModuleLayoutCalendarBarBinding bindingLayoutCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutCalendar);

      id = R.id.longBloodHeartView;
      LongBloodHeartView longBloodHeartView = ViewBindings.findChildViewById(rootView, id);
      if (longBloodHeartView == null) {
        break missingId;
      }

      id = R.id.longBloodMoveView;
      LongBloodMoveView longBloodMoveView = ViewBindings.findChildViewById(rootView, id);
      if (longBloodMoveView == null) {
        break missingId;
      }

      id = R.id.longBloodView;
      LongBloodChartView longBloodView = ViewBindings.findChildViewById(rootView, id);
      if (longBloodView == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a NestedScrollView. A root of any other type,
      // even with every id present, throws ClassCastException here.
      return new SportModuleActivityLongBloodBinding((NestedScrollView) rootView, bindingBloodAvgLayout,
          bloodCountView, bindingBloodDrop4Layout, bindingBloodDropAvg4Layout,
          bindingBloodDurationLayout, bloodHeartCountView, bloodHeartUnit2View, bloodHeartUnitView,
          bindingBloodLowLayout, bloodMoveCountView, bindingBloodPulseRateLayout,
          bindingBloodScoreLayout, bloodTimeHourCount, bloodTimeHourUnit, bloodTimeMinCount,
          bloodTimeMinUnit, bloodTimeTitle, bloodUnit2View, bloodUnitView, bindingLayoutCalendar,
          longBloodHeartView, longBloodMoveView, longBloodView);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into a
    // readable package:type/name string for the message, and itself throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a full binding or throws; it never returns null or a partly filled
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
