/*
 * Binds the sport_module_ecg_three_item layout, exposing a LinearLayout and three TextViews under
 * a ConstraintLayout root as public final fields. Both inflate overloads inflate with attachToRoot
 * false, optionally add the root to a parent, and then call bind. bind looks up the four ids in
 * order and throws with the resource name of the first one missing.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

/**
 * Each inflated copy of the layout needs its own instance, since the fields point at that copy's
 * views.
 */
public final class SportModuleEcgThreeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ecgThreeItemLayout;

  @NonNull
  public final TextView threeItemTime;

  @NonNull
  public final TextView threeTipBtn;

  @NonNull
  public final TextView threeTipsView;

  /**
   * Private: instances come only from bind, after all four lookups have succeeded.
   */
  private SportModuleEcgThreeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ecgThreeItemLayout, @NonNull TextView threeItemTime,
      @NonNull TextView threeTipBtn, @NonNull TextView threeTipsView) {
    this.rootView = rootView;
    this.ecgThreeItemLayout = ecgThreeItemLayout;
    this.threeItemTime = threeItemTime;
    this.threeTipBtn = threeTipBtn;
    this.threeTipsView = threeTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleEcgThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater give the root that parent's layout params even when
    // attachToParent is false and the view is left unattached.
    View root = inflater.inflate(R.layout.sport_module_ecg_three_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgThreeItemBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // Control falls past this block only through a break; the case where every view is found
    // returns from inside it.
    missingId: {
      id = R.id.ecgThreeItemLayout;
      LinearLayout ecgThreeItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeItemLayout == null) {
        break missingId;
      }

      id = R.id.threeItemTime;
      TextView threeItemTime = ViewBindings.findChildViewById(rootView, id);
      if (threeItemTime == null) {
        break missingId;
      }

      id = R.id.threeTipBtn;
      TextView threeTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (threeTipBtn == null) {
        break missingId;
      }

      id = R.id.threeTipsView;
      TextView threeTipsView = ViewBindings.findChildViewById(rootView, id);
      if (threeTipsView == null) {
        break missingId;
      }

      // Example: with threeTipBtn absent, ecgThreeItemLayout and threeItemTime are found, the
      // third lookup breaks, and this constructor call is skipped.
      return new SportModuleEcgThreeItemBinding((ConstraintLayout) rootView, ecgThreeItemLayout,
          threeItemTime, threeTipBtn, threeTipsView);
    }
    // Converts the int id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
