/*
 * View binding for activity_spo2. It holds final references to the root LinearLayout and eight
 * named views, two of which are nested bindings for the included calendar bar and statistics
 * layouts. inflate builds the view tree and hands it to bind, which looks up each id under the
 * root and throws if any is absent. A binding therefore only exists with every field set.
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

import com.pelmenex.lib_common.views.chartView.TempView;
import com.pelmenex.sport_module.R;

/** Typed references to the views of activity_spo2. */
public final class ActivitySpo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TempView tempView;

  @NonNull
  public final SportModuleLayoutStatisticsBinding layoutStatistics;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySpo2Binding(@NonNull LinearLayout rootView, @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar, @NonNull NestedScrollView nsv, @NonNull TextView tvValue, @NonNull TextView tvTime, @NonNull TempView tempView, @NonNull SportModuleLayoutStatisticsBinding layoutStatistics, @NonNull TextView tvNoData, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutCalendar = layoutCalendar;
    this.nsv = nsv;
    this.tvValue = tvValue;
    this.tvTime = tvTime;
    this.tempView = tempView;
    this.layoutStatistics = layoutStatistics;
    this.tvNoData = tvNoData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, so bind receives it. It is
    // added to parent afterwards only on request.
    View root = inflater.inflate(R.layout.activity_spo2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpo2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. The first view not found breaks out of this block with
    // id still naming it, and the remaining lookups are skipped.
    missingId: {
      id = R.id.layout_calendar;
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      // An included layout is found as a plain View and wrapped by its own binding's bind.
      SportModuleLayoutCalendarBarBinding binding_layoutCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutCalendar);

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.temp_view;
      TempView tempView = ViewBindings.findChildViewById(rootView, id);
      if (tempView == null) {
        break missingId;
      }

      id = R.id.layout_statistics;
      View layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }
      SportModuleLayoutStatisticsBinding binding_layoutStatistics = SportModuleLayoutStatisticsBinding.bind(layoutStatistics);

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivitySpo2Binding((LinearLayout) rootView, binding_layoutCalendar, nsv, tvValue, tvTime, tempView, binding_layoutStatistics, tvNoData, recyclerView);
    }
    // Example: with no R.id.tv_time in the tree, id holds that id here, and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
