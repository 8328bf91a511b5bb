/*
 * Maps one inflated layout to typed references so callers can reach its children without their own
 * ID lookups. Either inflate overload builds the tree from R.layout.sport_module_item_sleep_today
 * and passes its root to bind, or callers pass an existing root to bind directly. bind looks up
 * every required child by ID in a fixed order and stores plain views as they are. It wraps each
 * included sub-layout in that sub-layout's binding type. The result is built only if every lookup
 * succeeds; otherwise bind throws naming the first ID not found.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.sleep.views.NewSleepChartView;
import com.pelmenex.sport_module.ui.sleep.views.SleepChartWeekView;
import com.pelmenex.sport_module.ui.sleep.views.SleepTimeLayout;

/**
 * Every field is final and assigned once in the private constructor, so an instance can only come
 * from bind and its references never change afterwards.
 */
public final class SportModuleItemSleepTodayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainBottom;

  /**
   * Holds a binding object, not a view: the children of the included calendar layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutSleepCalendar;

  @NonNull
  public final SleepSnoringItemBinding layoutSleepSnoring;

  @NonNull
  public final SleepVitalSignsItemBinding layoutSleepVitalSigns;

  @NonNull
  public final LinearLayout llSleepTipText;

  @NonNull
  public final NewSleepChartView newDcvSleep;

  @NonNull
  public final SleepBeforeStatusItemBinding sleepBeforeStatus;

  @NonNull
  public final SleepChartWeekView sleepChartWeekView;

  @NonNull
  public final SleepQualityItemBinding sleepQuality;

  @NonNull
  public final SleepScoreItemBinding sleepScore;

  @NonNull
  public final SleepStatusItemBinding sleepStatus;

  @NonNull
  public final SleepTimeLayout sleepTimeRecycler;

  @NonNull
  public final TextView sleepTipHelpText;

  @NonNull
  public final ImageView sleepTipImg;

  @NonNull
  public final TextView sleepTipText;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View sleepType;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tbDcvNoData;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvSleeDeepP;

  @NonNull
  public final TextView tvSleepDeepTag;

  @NonNull
  public final TextView tvSleepEyeP;

  @NonNull
  public final TextView tvSleepEyeTag;

  @NonNull
  public final TextView tvSleepLightP;

  @NonNull
  public final TextView tvSleepLightTag;

  @NonNull
  public final TextView tvSleepResult;

  @NonNull
  public final TextView tvSleepWakeP;

  @NonNull
  public final TextView tvSleepWakeTag;

  @NonNull
  public final LinearLayout tvTimeLayout;

  @NonNull
  public final TextView tvTimeMin;

  @NonNull
  public final TextView tvTimeSegment;

  @NonNull
  public final TextView tvTimeUnit;

  /**
   * Another included-layout binding; bind creates it from the last lookup, after all other IDs
   * have been found.
   */
  @NonNull
  public final LibCommonWeekSelectBinding weekSelect;

  private SportModuleItemSleepTodayBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMainBottom,
      @NonNull SportModuleLayoutCalendarBarBinding layoutSleepCalendar,
      @NonNull SleepSnoringItemBinding layoutSleepSnoring,
      @NonNull SleepVitalSignsItemBinding layoutSleepVitalSigns,
      @NonNull LinearLayout llSleepTipText, @NonNull NewSleepChartView newDcvSleep,
      @NonNull SleepBeforeStatusItemBinding sleepBeforeStatus,
      @NonNull SleepChartWeekView sleepChartWeekView, @NonNull SleepQualityItemBinding sleepQuality,
      @NonNull SleepScoreItemBinding sleepScore, @NonNull SleepStatusItemBinding sleepStatus,
      @NonNull SleepTimeLayout sleepTimeRecycler, @NonNull TextView sleepTipHelpText,
      @NonNull ImageView sleepTipImg, @NonNull TextView sleepTipText, @NonNull View sleepType,
      @NonNull ScrollView svMain, @NonNull TextView tbDcvNoData, @NonNull TextView tvMinUnit,
      @NonNull TextView tvSleeDeepP, @NonNull TextView tvSleepDeepTag,
      @NonNull TextView tvSleepEyeP, @NonNull TextView tvSleepEyeTag,
      @NonNull TextView tvSleepLightP, @NonNull TextView tvSleepLightTag,
      @NonNull TextView tvSleepResult, @NonNull TextView tvSleepWakeP,
      @NonNull TextView tvSleepWakeTag, @NonNull LinearLayout tvTimeLayout,
      @NonNull TextView tvTimeMin, @NonNull TextView tvTimeSegment, @NonNull TextView tvTimeUnit,
      @NonNull LibCommonWeekSelectBinding weekSelect) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clMainBottom = clMainBottom;
    this.layoutSleepCalendar = layoutSleepCalendar;
    this.layoutSleepSnoring = layoutSleepSnoring;
    this.layoutSleepVitalSigns = layoutSleepVitalSigns;
    this.llSleepTipText = llSleepTipText;
    this.newDcvSleep = newDcvSleep;
    this.sleepBeforeStatus = sleepBeforeStatus;
    this.sleepChartWeekView = sleepChartWeekView;
    this.sleepQuality = sleepQuality;
    this.sleepScore = sleepScore;
    this.sleepStatus = sleepStatus;
    this.sleepTimeRecycler = sleepTimeRecycler;
    this.sleepTipHelpText = sleepTipHelpText;
    this.sleepTipImg = sleepTipImg;
    this.sleepTipText = sleepTipText;
    this.sleepType = sleepType;
    this.svMain = svMain;
    this.tbDcvNoData = tbDcvNoData;
    this.tvMinUnit = tvMinUnit;
    this.tvSleeDeepP = tvSleeDeepP;
    this.tvSleepDeepTag = tvSleepDeepTag;
    this.tvSleepEyeP = tvSleepEyeP;
    this.tvSleepEyeTag = tvSleepEyeTag;
    this.tvSleepLightP = tvSleepLightP;
    this.tvSleepLightTag = tvSleepLightTag;
    this.tvSleepResult = tvSleepResult;
    this.tvSleepWakeP = tvSleepWakeP;
    this.tvSleepWakeTag = tvSleepWakeTag;
    this.tvTimeLayout = tvTimeLayout;
    this.tvTimeMin = tvTimeMin;
    this.tvTimeSegment = tvTimeSegment;
    this.tvTimeUnit = tvTimeUnit;
    this.weekSelect = weekSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; it is the view bind received, cast to
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static SportModuleItemSleepTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from the root's XML
    // width and height, so the root has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleItemSleepTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, using parent only to build the root's layout
    // params. With attach true, LayoutInflater would return the parent rather than the new root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.sport_module_item_sleep_today, parent, false);
    // Passing true with a null parent makes the addView call below throw a NullPointerException,
    // so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleItemSleepTodayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The normal path returns from inside this labeled block; any break jumps past the return to
    // the throw below. id always holds the ID of the lookup that was last attempted, which is the
    // one that failed.
    missingId: {
      id = R.id.cl_main;
      // The generic return is cast to the declared type on assignment, so a child with this ID but
      // a different view class throws ClassCastException here instead of returning null.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_main_bottom;
      ConstraintLayout clMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (clMainBottom == null) {
        break missingId;
      }

      id = R.id.layoutSleepCalendar;
      // Included layouts are looked up as plain View and only then turned into their binding type,
      // since the binding, not the view, is stored.
      View layoutSleepCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepCalendar == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before any later ID is checked, so the nested binding
      // exists before the next lookup runs.
      SportModuleLayoutCalendarBarBinding binding_layoutSleepCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutSleepCalendar);

      id = R.id.layout_sleep_snoring;
      View layoutSleepSnoring = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepSnoring == null) {
        break missingId;
      }
      SleepSnoringItemBinding binding_layoutSleepSnoring = SleepSnoringItemBinding.bind(layoutSleepSnoring);

      id = R.id.layout_sleep_vital_signs;
      View layoutSleepVitalSigns = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepVitalSigns == null) {
        break missingId;
      }
      SleepVitalSignsItemBinding binding_layoutSleepVitalSigns = SleepVitalSignsItemBinding.bind(layoutSleepVitalSigns);

      id = R.id.ll_sleep_tip_text;
      LinearLayout llSleepTipText = ViewBindings.findChildViewById(rootView, id);
      if (llSleepTipText == null) {
        break missingId;
      }

      id = R.id.new_dcv_sleep;
      NewSleepChartView newDcvSleep = ViewBindings.findChildViewById(rootView, id);
      if (newDcvSleep == null) {
        break missingId;
      }

      id = R.id.sleep_before_status;
      // Same pattern as the other included layouts: find the view, stop on null, then wrap it.
      View sleepBeforeStatus = ViewBindings.findChildViewById(rootView, id);
      if (sleepBeforeStatus == null) {
        break missingId;
      }
      SleepBeforeStatusItemBinding binding_sleepBeforeStatus = SleepBeforeStatusItemBinding.bind(sleepBeforeStatus);

      id = R.id.sleepChartWeekView;
      // A custom view class; the assignment cast requires the view with this ID to be a
      // SleepChartWeekView or a subclass of it.
      SleepChartWeekView sleepChartWeekView = ViewBindings.findChildViewById(rootView, id);
      if (sleepChartWeekView == null) {
        break missingId;
      }

      id = R.id.sleep_quality;
      View sleepQuality = ViewBindings.findChildViewById(rootView, id);
      if (sleepQuality == null) {
        break missingId;
      }
      SleepQualityItemBinding binding_sleepQuality = SleepQualityItemBinding.bind(sleepQuality);

      id = R.id.sleep_score;
      View sleepScore = ViewBindings.findChildViewById(rootView, id);
      if (sleepScore == null) {
        break missingId;
      }
      SleepScoreItemBinding binding_sleepScore = SleepScoreItemBinding.bind(sleepScore);

      id = R.id.sleep_status;
      View sleepStatus = ViewBindings.findChildViewById(rootView, id);
      if (sleepStatus == null) {
        break missingId;
      }
      SleepStatusItemBinding binding_sleepStatus = SleepStatusItemBinding.bind(sleepStatus);

      id = R.id.sleep_time_recycler;
      SleepTimeLayout sleepTimeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeRecycler == null) {
        break missingId;
      }

      id = R.id.sleep_tip_help_text;
      TextView sleepTipHelpText = ViewBindings.findChildViewById(rootView, id);
      if (sleepTipHelpText == null) {
        break missingId;
      }

      id = R.id.sleep_tip_img;
      ImageView sleepTipImg = ViewBindings.findChildViewById(rootView, id);
      if (sleepTipImg == null) {
        break missingId;
      }

      id = R.id.sleep_tip_text;
      TextView sleepTipText = ViewBindings.findChildViewById(rootView, id);
      if (sleepTipText == null) {
        break missingId;
      }

      id = R.id.sleep_type;
      // No cast beyond View is applied here, so any view class with this ID is accepted.
      View sleepType = ViewBindings.findChildViewById(rootView, id);
      if (sleepType == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tb_dcv_no_data;
      TextView tbDcvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tbDcvNoData == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_slee_deep_p;
      TextView tvSleeDeepP = ViewBindings.findChildViewById(rootView, id);
      if (tvSleeDeepP == null) {
        break missingId;
      }

      id = R.id.tv_sleep_deep_tag;
      TextView tvSleepDeepTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDeepTag == null) {
        break missingId;
      }

      id = R.id.tv_sleep_eye_p;
      TextView tvSleepEyeP = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEyeP == null) {
        break missingId;
      }

      id = R.id.tv_sleep_eye_tag;
      TextView tvSleepEyeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepEyeTag == null) {
        break missingId;
      }

      id = R.id.tv_sleep_light_p;
      TextView tvSleepLightP = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepLightP == null) {
        break missingId;
      }

      id = R.id.tv_sleep_light_tag;
      TextView tvSleepLightTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepLightTag == null) {
        break missingId;
      }

      id = R.id.tv_sleep_result;
      TextView tvSleepResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepResult == null) {
        break missingId;
      }

      id = R.id.tv_sleep_wake_p;
      TextView tvSleepWakeP = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepWakeP == null) {
        break missingId;
      }

      id = R.id.tv_sleep_wake_tag;
      TextView tvSleepWakeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepWakeTag == null) {
        break missingId;
      }

      id = R.id.tv_time_layout;
      LinearLayout tvTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_time_min;
      TextView tvTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMin == null) {
        break missingId;
      }

      id = R.id.tv_time_segment;
      TextView tvTimeSegment = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSegment == null) {
        break missingId;
      }

      id = R.id.tv_time_unit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.week_select;
      // Last lookup in the sequence; if every earlier child exists but this one does not, the
      // error message names week_select.
      View weekSelect = ViewBindings.findChildViewById(rootView, id);
      if (weekSelect == null) {
        break missingId;
      }
      LibCommonWeekSelectBinding binding_weekSelect = LibCommonWeekSelectBinding.bind(weekSelect);

      // rootView is cast to LinearLayout only after every child lookup has passed, so a root of
      // another class throws ClassCastException here rather than reporting a missing ID.
      return new SportModuleItemSleepTodayBinding((LinearLayout) rootView, clMain, clMainBottom,
          binding_layoutSleepCalendar, binding_layoutSleepSnoring, binding_layoutSleepVitalSigns,
          llSleepTipText, newDcvSleep, binding_sleepBeforeStatus, sleepChartWeekView,
          binding_sleepQuality, binding_sleepScore, binding_sleepStatus, sleepTimeRecycler,
          sleepTipHelpText, sleepTipImg, sleepTipText, sleepType, svMain, tbDcvNoData, tvMinUnit,
          tvSleeDeepP, tvSleepDeepTag, tvSleepEyeP, tvSleepEyeTag, tvSleepLightP, tvSleepLightTag,
          tvSleepResult, tvSleepWakeP, tvSleepWakeTag, tvTimeLayout, tvTimeMin, tvTimeSegment,
          tvTimeUnit, binding_weekSelect);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry. For
    // example, if cl_main is found but cl_main_bottom is not, id still holds R.id.cl_main_bottom
    // and the message ends with that name's id/cl_main_bottom form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers are not forced to handle it and it
    // propagates out of inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
