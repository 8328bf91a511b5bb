/*
 * Gives typed access to every view of sport_module_activity_apg, whose root is a NestedScrollView.
 * The included calendar bar is resolved by ID and then handed to
 * SportModuleLayoutCalendarBarBinding.bind, while the other ten views are kept directly: a no-data
 * label, a LinearLayout, a VesselView, an ImageView, five more text views and a RecyclerView. bind
 * checks them in field order and throws on the first one absent, so a binding either holds every
 * view or is never created.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.apg.widget.VesselView;

/** Typed references to the views of sport_module_activity_apg. */
public final class SportModuleActivityApgBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView rather than View so callers of getRoot get it without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;
  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;
  @NonNull
  public final TextView tvNoData;
  @NonNull
  public final LinearLayout clContent;
  @NonNull
  public final VesselView vesselView;
  @NonNull
  public final ImageView ivVessel;
  @NonNull
  public final TextView tvEvaluation;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvBpm;
  @NonNull
  public final TextView tvAge;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only from bind, which guarantees every argument is non-null before calling it.
   */
  private SportModuleActivityApgBinding(@NonNull NestedScrollView rootView, @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar, @NonNull TextView tvNoData, @NonNull LinearLayout clContent, @NonNull VesselView vesselView, @NonNull ImageView ivVessel, @NonNull TextView tvEvaluation, @NonNull TextView tvDescription, @NonNull TextView tvTime, @NonNull TextView tvBpm, @NonNull TextView tvAge, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutCalendar = layoutCalendar;
    this.tvNoData = tvNoData;
    this.clContent = clContent;
    this.vesselView = vesselView;
    this.ivVessel = ivVessel;
    this.tvEvaluation = tvEvaluation;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvBpm = tvBpm;
    this.tvAge = tvAge;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityApgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityApgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater give the root the parent's layout params without
    // adding it; the optional add happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_activity_apg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityApgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If layout_calendar exists but lacks one of its own views, the exception comes from the
      // calendar bar binding and names that inner ID instead.
      id = R.id.layout_calendar;
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      SportModuleLayoutCalendarBarBinding binding_layoutCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutCalendar);

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.vessel_view;
      // VesselView is a custom view, so the element at vessel_view must be that class; a view of
      // another class at that ID fails with ClassCastException here.
      VesselView vesselView = ViewBindings.findChildViewById(rootView, id);
      if (vesselView == null) {
        break missingId;
      }

      id = R.id.iv_vessel;
      ImageView ivVessel = ViewBindings.findChildViewById(rootView, id);
      if (ivVessel == null) {
        break missingId;
      }

      id = R.id.tv_evaluation;
      TextView tvEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_bpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a NestedScrollView; if the layout's root type
      // changes, this line throws ClassCastException.
      return new SportModuleActivityApgBinding((NestedScrollView) rootView, binding_layoutCalendar, tvNoData, clContent, vesselView, ivVessel, tvEvaluation, tvDescription, tvTime, tvBpm, tvAge, recyclerView);
    }
    // getResourceName gives the full package:type/name form of the ID, so a missing tv_age yields
    // a message ending in id/tv_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
