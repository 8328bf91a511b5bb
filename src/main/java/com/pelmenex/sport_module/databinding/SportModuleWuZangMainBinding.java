/*
 * Wraps the views of the sport_module_wu_zang_main layout in one object, so callers reach each
 * child through a typed final field instead of looking it up by id. Both inflate overloads build
 * the view tree and hand its root to bind, the only place an instance is created. bind looks up
 * all 24 required children in a fixed order and either returns a fully populated binding or throws
 * for the first child it cannot find. After construction the object only holds references and does
 * no further work.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.china_medicine.view.Report7DaysTrendView;
import com.pelmenex.sport_module.ui.china_medicine.view.WZModuleLayout;

public final class SportModuleWuZangMainBinding implements ViewBinding {
  /**
   * Root of the layout, kept as its concrete NestedScrollView type so getRoot can return it
   * without the caller casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView report7DayTitle;

  @NonNull
  public final TextView reportBodyAvgView;

  @NonNull
  public final TextView reportBodyTitle;

  @NonNull
  public final TextView reportEfficiencyView;

  @NonNull
  public final LinearLayout reportEmptyLayout;

  @NonNull
  public final ConstraintLayout reportGridLayout;

  @NonNull
  public final ImageView reportHealthBgImg;

  @NonNull
  public final ConstraintLayout reportHealthLayout;

  @NonNull
  public final TextView reportHealthScore;

  @NonNull
  public final TextView reportLastView;

  @NonNull
  public final TextView reportNextView;

  @NonNull
  public final TextView reportTimeView;

  /**
   * The two RecyclerViews are exposed bare; bind only finds them, so setting an adapter and layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView wuZangFlowRecycler;

  @NonNull
  public final RecyclerView wuZangHealthRecycler;

  @NonNull
  public final LinearLayout wuZangLayout;

  @NonNull
  public final Report7DaysTrendView wz7DayView;

  /**
   * Eight WZModuleLayout fields follow, one per item id in the layout, each found and checked
   * exactly like the plain views above.
   */
  @NonNull
  public final WZModuleLayout wzBmiItem;

  @NonNull
  public final WZModuleLayout wzCardiovascularItem;

  @NonNull
  public final WZModuleLayout wzClodItem;

  @NonNull
  public final WZModuleLayout wzLifeRhythmItem;

  @NonNull
  public final WZModuleLayout wzSleepItem;

  @NonNull
  public final WZModuleLayout wzSpiritItem;

  @NonNull
  public final WZModuleLayout wzVisceraItem;

  @NonNull
  public final WZModuleLayout wzVitalityItem;

  private SportModuleWuZangMainBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView report7DayTitle, @NonNull TextView reportBodyAvgView,
      @NonNull TextView reportBodyTitle, @NonNull TextView reportEfficiencyView,
      @NonNull LinearLayout reportEmptyLayout, @NonNull ConstraintLayout reportGridLayout,
      @NonNull ImageView reportHealthBgImg, @NonNull ConstraintLayout reportHealthLayout,
      @NonNull TextView reportHealthScore, @NonNull TextView reportLastView,
      @NonNull TextView reportNextView, @NonNull TextView reportTimeView,
      @NonNull RecyclerView wuZangFlowRecycler, @NonNull RecyclerView wuZangHealthRecycler,
      @NonNull LinearLayout wuZangLayout, @NonNull Report7DaysTrendView wz7DayView,
      @NonNull WZModuleLayout wzBmiItem, @NonNull WZModuleLayout wzCardiovascularItem,
      @NonNull WZModuleLayout wzClodItem, @NonNull WZModuleLayout wzLifeRhythmItem,
      @NonNull WZModuleLayout wzSleepItem, @NonNull WZModuleLayout wzSpiritItem,
      @NonNull WZModuleLayout wzVisceraItem, @NonNull WZModuleLayout wzVitalityItem) {
    this.rootView = rootView;
    this.report7DayTitle = report7DayTitle;
    this.reportBodyAvgView = reportBodyAvgView;
    this.reportBodyTitle = reportBodyTitle;
    this.reportEfficiencyView = reportEfficiencyView;
    this.reportEmptyLayout = reportEmptyLayout;
    this.reportGridLayout = reportGridLayout;
    this.reportHealthBgImg = reportHealthBgImg;
    this.reportHealthLayout = reportHealthLayout;
    this.reportHealthScore = reportHealthScore;
    this.reportLastView = reportLastView;
    this.reportNextView = reportNextView;
    this.reportTimeView = reportTimeView;
    this.wuZangFlowRecycler = wuZangFlowRecycler;
    this.wuZangHealthRecycler = wuZangHealthRecycler;
    this.wuZangLayout = wuZangLayout;
    this.wz7DayView = wz7DayView;
    this.wzBmiItem = wzBmiItem;
    this.wzCardiovascularItem = wzCardiovascularItem;
    this.wzClodItem = wzClodItem;
    this.wzLifeRhythmItem = wzLifeRhythmItem;
    this.wzSleepItem = wzSleepItem;
    this.wzSpiritItem = wzSpiritItem;
    this.wzVisceraItem = wzVisceraItem;
    this.wzVitalityItem = wzVitalityItem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that was passed to bind, on every call.
    return rootView;
  }

  @NonNull
  public static SportModuleWuZangMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached anywhere,
    // so the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleWuZangMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it; attach stays
    // false because with true LayoutInflater would return the parent instead of the inflated root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.sport_module_wu_zang_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, but that view must be this layout's
   * NestedScrollView root, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static SportModuleWuZangMainBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    @SuppressWarnings("ConstantConditions")
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null, so the return inside
    // is reached only when all 24 children were found; a break skips it and falls to the error
    // code below with id still naming the failing view.
    missingId: {
      id = R.id.report7DayTitle;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // id is absent; the assignment is an unchecked generic cast, so a view of another type under
      // this id fails here with ClassCastException instead of being reported as missing.
      TextView report7DayTitle = ViewBindings.findChildViewById(rootView, id);
      if (report7DayTitle == null) {
        break missingId;
      }

      // Checks run in field order, so when several views are absent only the earliest one is
      // named; if both reportBodyAvgView and reportTimeView were gone, the message would name
      // reportBodyAvgView.
      id = R.id.reportBodyAvgView;
      TextView reportBodyAvgView = ViewBindings.findChildViewById(rootView, id);
      if (reportBodyAvgView == null) {
        break missingId;
      }

      id = R.id.reportBodyTitle;
      TextView reportBodyTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportBodyTitle == null) {
        break missingId;
      }

      id = R.id.reportEfficiencyView;
      TextView reportEfficiencyView = ViewBindings.findChildViewById(rootView, id);
      if (reportEfficiencyView == null) {
        break missingId;
      }

      id = R.id.reportEmptyLayout;
      LinearLayout reportEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportEmptyLayout == null) {
        break missingId;
      }

      id = R.id.reportGridLayout;
      ConstraintLayout reportGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportGridLayout == null) {
        break missingId;
      }

      id = R.id.reportHealthBgImg;
      ImageView reportHealthBgImg = ViewBindings.findChildViewById(rootView, id);
      if (reportHealthBgImg == null) {
        break missingId;
      }

      id = R.id.reportHealthLayout;
      ConstraintLayout reportHealthLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportHealthLayout == null) {
        break missingId;
      }

      id = R.id.reportHealthScore;
      TextView reportHealthScore = ViewBindings.findChildViewById(rootView, id);
      if (reportHealthScore == null) {
        break missingId;
      }

      id = R.id.reportLastView;
      TextView reportLastView = ViewBindings.findChildViewById(rootView, id);
      if (reportLastView == null) {
        break missingId;
      }

      id = R.id.reportNextView;
      TextView reportNextView = ViewBindings.findChildViewById(rootView, id);
      if (reportNextView == null) {
        break missingId;
      }

      id = R.id.reportTimeView;
      TextView reportTimeView = ViewBindings.findChildViewById(rootView, id);
      if (reportTimeView == null) {
        break missingId;
      }

      id = R.id.wuZangFlowRecycler;
      RecyclerView wuZangFlowRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wuZangFlowRecycler == null) {
        break missingId;
      }

      id = R.id.wuZangHealthRecycler;
      RecyclerView wuZangHealthRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wuZangHealthRecycler == null) {
        break missingId;
      }

      id = R.id.wuZangLayout;
      LinearLayout wuZangLayout = ViewBindings.findChildViewById(rootView, id);
      if (wuZangLayout == null) {
        break missingId;
      }

      id = R.id.wz7DayView;
      Report7DaysTrendView wz7DayView = ViewBindings.findChildViewById(rootView, id);
      if (wz7DayView == null) {
        break missingId;
      }

      id = R.id.wzBmiItem;
      WZModuleLayout wzBmiItem = ViewBindings.findChildViewById(rootView, id);
      if (wzBmiItem == null) {
        break missingId;
      }

      id = R.id.wzCardiovascularItem;
      WZModuleLayout wzCardiovascularItem = ViewBindings.findChildViewById(rootView, id);
      if (wzCardiovascularItem == null) {
        break missingId;
      }

      id = R.id.wzClodItem;
      WZModuleLayout wzClodItem = ViewBindings.findChildViewById(rootView, id);
      if (wzClodItem == null) {
        break missingId;
      }

      id = R.id.wzLifeRhythmItem;
      WZModuleLayout wzLifeRhythmItem = ViewBindings.findChildViewById(rootView, id);
      if (wzLifeRhythmItem == null) {
        break missingId;
      }

      id = R.id.wzSleepItem;
      WZModuleLayout wzSleepItem = ViewBindings.findChildViewById(rootView, id);
      if (wzSleepItem == null) {
        break missingId;
      }

      id = R.id.wzSpiritItem;
      WZModuleLayout wzSpiritItem = ViewBindings.findChildViewById(rootView, id);
      if (wzSpiritItem == null) {
        break missingId;
      }

      id = R.id.wzVisceraItem;
      WZModuleLayout wzVisceraItem = ViewBindings.findChildViewById(rootView, id);
      if (wzVisceraItem == null) {
        break missingId;
      }

      id = R.id.wzVitalityItem;
      WZModuleLayout wzVitalityItem = ViewBindings.findChildViewById(rootView, id);
      if (wzVitalityItem == null) {
        break missingId;
      }

      // None of the lookups test rootView itself, so a root of another type throws
      // ClassCastException here even though every child was found.
      return new SportModuleWuZangMainBinding((NestedScrollView) rootView, report7DayTitle,
          reportBodyAvgView, reportBodyTitle, reportEfficiencyView, reportEmptyLayout,
          reportGridLayout, reportHealthBgImg, reportHealthLayout, reportHealthScore, reportLastView,
          reportNextView, reportTimeView, wuZangFlowRecycler, wuZangHealthRecycler, wuZangLayout,
          wz7DayView, wzBmiItem, wzCardiovascularItem, wzClodItem, wzLifeRhythmItem, wzSleepItem,
          wzSpiritItem, wzVisceraItem, wzVitalityItem);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name with package, type and entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
