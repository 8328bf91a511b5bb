/*
 * Binds the BIA history layout: a button, a recycler list, two text views and a nested calendar
 * bar binding. inflate builds the tree from the layout resource and calls bind. bind looks the
 * children up in a fixed order and either returns a binding holding all of them or throws, naming
 * the first id it could not find. The calendar bar is kept as a binding object built from the
 * included view rather than as a raw view.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleActivityBiaHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMeasure;

  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvNoData;

  private SportModuleActivityBiaHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMeasure, @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvHistoryTitle,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.btnMeasure = btnMeasure;
    this.layoutCalendar = layoutCalendar;
    this.recyclerView = recyclerView;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityBiaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityBiaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The root is added by hand only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_activity_bia_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityBiaHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnMeasure;
      Button btnMeasure = ViewBindings.findChildViewById(rootView, id);
      if (btnMeasure == null) {
        break missingId;
      }

      id = R.id.layoutCalendar;
      // Looked up as a plain View because the nested binding's bind takes a View; only presence is
      // checked here.
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding exists as soon as its view is
      // found. Anything this call throws leaves the later lookups undone.
      SportModuleLayoutCalendarBarBinding binding_layoutCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutCalendar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout. If it is not, this
      // throws ClassCastException even though every lookup succeeded.
      return new SportModuleActivityBiaHistoryBinding((ConstraintLayout) rootView, btnMeasure,
          binding_layoutCalendar, recyclerView, tvHistoryTitle, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
