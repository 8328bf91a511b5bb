/*
 * Holds typed references to a LinearLayout root and its three TextViews, whose ids name a range,
 * an average and a base value. Either inflate method builds the view tree and hands it to bind.
 * bind looks each child up by id and either returns a complete binding or throws. Callers then
 * write text into the public fields.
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

/** Typed references to the views of sport_module_layout_sleep_heart. */
public final class SportModuleLayoutSleepHeartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSleepHeartRangeValue;

  @NonNull
  public final TextView tvSleepHeartAvgValue;

  @NonNull
  public final TextView tvSleepHeartBaseValue;

  private SportModuleLayoutSleepHeartBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSleepHeartRangeValue, @NonNull TextView tvSleepHeartAvgValue, @NonNull TextView tvSleepHeartBaseValue) {
    this.rootView = rootView;
    this.tvSleepHeartRangeValue = tvSleepHeartRangeValue;
    this.tvSleepHeartAvgValue = tvSleepHeartAvgValue;
    this.tvSleepHeartBaseValue = tvSleepHeartBaseValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutSleepHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into LayoutParams and
    // nothing is attached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutSleepHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams of the
    // parent's type while leaving attachment to the next step. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.sport_module_layout_sleep_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutSleepHeartBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // missing. The lookups run in field order: range, average, base.
    int id;
    missingId: {
      id = R.id.tv_sleep_heart_range_value;
      TextView tvSleepHeartRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHeartRangeValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_avg_value;
      TextView tvSleepHeartAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHeartAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_sleep_heart_base_value;
      TextView tvSleepHeartBaseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHeartBaseValue == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new SportModuleLayoutSleepHeartBinding((LinearLayout) rootView, tvSleepHeartRangeValue, tvSleepHeartAvgValue, tvSleepHeartBaseValue);
    }
    // This is reached only through a break. For example, a layout whose average view is missing
    // throws with that id's resource name after the range view was found, and the base view is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
