/*
 * Holds direct references to the views of the sport_module_activity_sleep_heart layout, so callers
 * avoid repeated id lookups. An instance comes only from inflate or bind. inflate builds the view
 * tree and hands it to bind. bind resolves each required id in a fixed order, wraps the included
 * sub-layouts in their own binding objects, and stops at the first id it cannot find. The result
 * keeps the root LinearLayout and each child in final fields, captured as the tree was when bind
 * ran.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.sleep_heart.widget.SleepHeartChart;

public final class SportModuleActivitySleepHeartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleepHeartChart chartSleepHeart;

  /**
   * Holds a binding for an included sub-layout rather than a bare view. Its own bind has already
   * run on the include's root.
   */
  @NonNull
  public final SportModuleLayoutSleepHeartBinding layoutSleepHeart;

  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutSleepHeartCalendar;

  @NonNull
  public final LibCommonIncludeTitleBinding toolbar;

  @NonNull
  public final TextView tvSleepHeartBpm;

  @NonNull
  public final TextView tvSleepHeartTime;

  private SportModuleActivitySleepHeartBinding(@NonNull LinearLayout rootView,
      @NonNull SleepHeartChart chartSleepHeart,
      @NonNull SportModuleLayoutSleepHeartBinding layoutSleepHeart,
      @NonNull SportModuleLayoutCalendarBarBinding layoutSleepHeartCalendar,
      @NonNull LibCommonIncludeTitleBinding toolbar, @NonNull TextView tvSleepHeartBpm,
      @NonNull TextView tvSleepHeartTime) {
    this.rootView = rootView;
    this.chartSleepHeart = chartSleepHeart;
    this.layoutSleepHeart = layoutSleepHeart;
    this.layoutSleepHeartCalendar = layoutSleepHeartCalendar;
    this.toolbar = toolbar;
    this.tvSleepHeartBpm = tvSleepHeartBpm;
    this.tvSleepHeartTime = tvSleepHeartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivitySleepHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivitySleepHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, while the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sport_module_activity_sleep_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivitySleepHeartBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first missing
    // view. For example, if the calendar bar is absent, id ends as
    // R.id.layout_sleep_heart_calendar, and the chart and sleep-heart include found earlier are
    // dropped.
    missingId: {
      id = R.id.chart_sleep_heart;
      SleepHeartChart chartSleepHeart = ViewBindings.findChildViewById(rootView, id);
      if (chartSleepHeart == null) {
        break missingId;
      }

      id = R.id.layout_sleep_heart;
      View layoutSleepHeart = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepHeart == null) {
        break missingId;
      }
      // Binding the include here can throw for a missing child inside it, before this layout's
      // later ids are checked.
      SportModuleLayoutSleepHeartBinding binding_layoutSleepHeart = SportModuleLayoutSleepHeartBinding.bind(layoutSleepHeart);

      id = R.id.layout_sleep_heart_calendar;
      View layoutSleepHeartCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepHeartCalendar == null) {
        break missingId;
      }
      SportModuleLayoutCalendarBarBinding binding_layoutSleepHeartCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutSleepHeartCalendar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LibCommonIncludeTitleBinding binding_toolbar = LibCommonIncludeTitleBinding.bind(toolbar);

      id = R.id.tv_sleep_heart_bpm;
      TextView tvSleepHeartBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHeartBpm == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_time;
      TextView tvSleepHeartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHeartTime == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new SportModuleActivitySleepHeartBinding((LinearLayout) rootView, chartSleepHeart,
          binding_layoutSleepHeart, binding_layoutSleepHeartCalendar, binding_toolbar,
          tvSleepHeartBpm, tvSleepHeartTime);
    }
    // getResourceName gives the package:id/entry form, so the message reads, for example, Missing
    // required view with ID: <package>:id/tv_sleep_heart_bpm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
