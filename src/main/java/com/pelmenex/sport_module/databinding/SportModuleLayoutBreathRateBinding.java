/*
 * Gives typed access to the single required TextView in R.layout.sport_module_layout_breath_rate.
 * inflate builds the tree and bind checks for that TextView, throwing when it is absent.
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

public final class SportModuleLayoutBreathRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBreathRateMore;

  private SportModuleLayoutBreathRateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBreathRateMore) {
    this.rootView = rootView;
    this.tvBreathRateMore = tvBreathRateMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutBreathRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutBreathRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the new root; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.sport_module_layout_breath_rate, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutBreathRateBinding bind(@NonNull View rootView) {
    // With only one child, the labeled-block pattern is unnecessary: the failure is handled
    // inline.
    int id = R.id.tv_breath_rate_more;
    TextView tvBreathRateMore = ViewBindings.findChildViewById(rootView, id);
    if (tvBreathRateMore == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new SportModuleLayoutBreathRateBinding((LinearLayout) rootView, tvBreathRateMore);
  }
}
