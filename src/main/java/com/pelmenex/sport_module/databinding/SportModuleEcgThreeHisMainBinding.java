/*
 * Binds the sport_module_ecg_three_his_main layout, whose LinearLayout root holds a RecyclerView
 * and two included layouts. The included layouts are wrapped by their own binding classes, so
 * callers reach their children through ecgThreeHisCalendar and weekSelect rather than directly.
 * bind resolves the three ids in order and throws when one is missing.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleEcgThreeHisMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built by passing the included root to
   * SportModuleLayoutCalendarBarBinding.bind.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding ecgThreeHisCalendar;

  @NonNull
  public final RecyclerView ecgThreeRecyclerView;

  @NonNull
  public final LibCommonWeekSelectBinding weekSelect;

  private SportModuleEcgThreeHisMainBinding(@NonNull LinearLayout rootView,
      @NonNull SportModuleLayoutCalendarBarBinding ecgThreeHisCalendar,
      @NonNull RecyclerView ecgThreeRecyclerView, @NonNull LibCommonWeekSelectBinding weekSelect) {
    this.rootView = rootView;
    this.ecgThreeHisCalendar = ecgThreeHisCalendar;
    this.ecgThreeRecyclerView = ecgThreeRecyclerView;
    this.weekSelect = weekSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleEcgThreeHisMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgThreeHisMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_ecg_three_his_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgThreeHisMainBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.ecgThreeHisCalendar;
      View ecgThreeHisCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeHisCalendar == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped; any exception from this nested bind
      // propagates from here before the RecyclerView is looked up.
      SportModuleLayoutCalendarBarBinding binding_ecgThreeHisCalendar = SportModuleLayoutCalendarBarBinding.bind(ecgThreeHisCalendar);

      id = R.id.ecgThreeRecyclerView;
      RecyclerView ecgThreeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeRecyclerView == null) {
        break missingId;
      }

      id = R.id.weekSelect;
      View weekSelect = ViewBindings.findChildViewById(rootView, id);
      if (weekSelect == null) {
        break missingId;
      }
      // Same pattern as the calendar bar: the include is found as a plain View, then wrapped by
      // LibCommonWeekSelectBinding.bind.
      LibCommonWeekSelectBinding binding_weekSelect = LibCommonWeekSelectBinding.bind(weekSelect);

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new SportModuleEcgThreeHisMainBinding((LinearLayout) rootView,
          binding_ecgThreeHisCalendar, ecgThreeRecyclerView, binding_weekSelect);
    }
    // Reached only through a break, with id naming the include or list that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
