/*
 * Binds a LinearLayout root to a TextView value and a LongBloodChartView chart from
 * sport_module_layout_snoring_spo2. Inflation hands the new tree to bind, which finds the TextView
 * first and the chart second. bind returns the binding only when both are found; otherwise it
 * throws with the name of the missing id.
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

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.long_blood.LongBloodChartView;

/** Typed references to the views of sport_module_layout_snoring_spo2. */
public final class SportModuleLayoutSnoringSpo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSnoringSpo2Value;

  /**
   * The field is typed to the chart class, so the view under long_blood_view must be that class or
   * a subclass, or the lookup's cast fails.
   */
  @NonNull
  public final LongBloodChartView longBloodView;

  private SportModuleLayoutSnoringSpo2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvSnoringSpo2Value, @NonNull LongBloodChartView longBloodView) {
    this.rootView = rootView;
    this.tvSnoringSpo2Value = tvSnoringSpo2Value;
    this.longBloodView = longBloodView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutSnoringSpo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutSnoringSpo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here. Adding to it happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_layout_snoring_spo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutSnoringSpo2Binding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both views are missing, the exception names
    // tv_snoring_spo2_value, the one checked first.
    missingId: {
      id = R.id.tv_snoring_spo2_value;
      TextView tvSnoringSpo2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoringSpo2Value == null) {
        break missingId;
      }

      id = R.id.long_blood_view;
      LongBloodChartView longBloodView = ViewBindings.findChildViewById(rootView, id);
      if (longBloodView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root whose class is LinearLayout
      // or a subclass.
      return new SportModuleLayoutSnoringSpo2Binding((LinearLayout) rootView, tvSnoringSpo2Value, longBloodView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
