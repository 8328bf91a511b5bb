/*
 * Binds sport_module_activity_heart, a LinearLayout screen with two included sections, the
 * calendar bar and the statistics block, each bound by its own binding class, plus two text views,
 * a TempView chart, a no-data label and a RecyclerView. bind looks each one up in the order the
 * fields are declared, hands the include roots to the child bindings, and stops with an exception
 * at the first ID it cannot find.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.views.chartView.TempView;
import com.pelmenex.sport_module.R;

/** Typed references to the views of sport_module_activity_heart. */
public final class SportModuleActivityHeartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvTime;

  /**
   * The chart is a TempView from the shared lib_common module, so the element declared at
   * dcv_heart must be that class or the lookup's cast fails.
   */
  @NonNull
  public final TempView dcvHeart;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final SportModuleLayoutStatisticsBinding layoutStatistics;

  @NonNull
  public final RecyclerView recyclerView;

  private SportModuleActivityHeartBinding(@NonNull LinearLayout rootView, @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar, @NonNull TextView tvBpm, @NonNull TextView tvTime, @NonNull TempView dcvHeart, @NonNull TextView tvNoData, @NonNull SportModuleLayoutStatisticsBinding layoutStatistics, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutCalendar = layoutCalendar;
    this.tvBpm = tvBpm;
    this.tvTime = tvTime;
    this.dcvHeart = dcvHeart;
    this.tvNoData = tvNoData;
    this.layoutStatistics = layoutStatistics;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent: nothing is attached and the root has no layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_activity_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityHeartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_calendar;
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      // The calendar bar is bound before the remaining lookups, so a fault inside it is reported
      // even if later views are also absent.
      SportModuleLayoutCalendarBarBinding binding_layoutCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutCalendar);

      id = R.id.tv_bpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.dcv_heart;
      TempView dcvHeart = ViewBindings.findChildViewById(rootView, id);
      if (dcvHeart == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.layout_statistics;
      // Fetched as a plain View because it is the include's root; only
      // SportModuleLayoutStatisticsBinding knows its contents.
      View layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }
      SportModuleLayoutStatisticsBinding binding_layoutStatistics = SportModuleLayoutStatisticsBinding.bind(layoutStatistics);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SportModuleActivityHeartBinding((LinearLayout) rootView, binding_layoutCalendar, tvBpm, tvTime, dcvHeart, tvNoData, binding_layoutStatistics, recyclerView);
    }
    // Reached only through a break, with id still holding the last ID that was tried, which is the
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
