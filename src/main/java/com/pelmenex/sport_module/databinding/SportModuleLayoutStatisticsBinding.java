/*
 * Binds a LinearLayout with three TextViews, for an average, a highest and a lowest value, from
 * sport_module_layout_statistics. Inflate creates the tree and optionally adds it to a parent.
 * bind then resolves the three children in order and either returns a full binding or throws for
 * the first id it cannot find.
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

/** Typed references to the views of sport_module_layout_statistics. */
public final class SportModuleLayoutStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id tv_avg is also looked up by the third-view binding. findChildViewById searches only
   * below the given root, so each binding gets the view inside its own tree.
   */
  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvLowest;

  private SportModuleLayoutStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvg, @NonNull TextView tvHighest, @NonNull TextView tvLowest) {
    this.rootView = rootView;
    this.tvAvg = tvAvg;
    this.tvHighest = tvHighest;
    this.tvLowest = tvLowest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_layout_statistics, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps the layout root as bind's
    // argument. A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id at that view's id before breaking. The message below therefore
    // names exactly one missing view, the first in the order avg, highest, lowest.
    missingId: {
      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_highest;
      TextView tvHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvHighest == null) {
        break missingId;
      }

      id = R.id.tv_lowest;
      TextView tvLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvLowest == null) {
        break missingId;
      }

      // Reached only when all three views were found. The root cast fails with a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new SportModuleLayoutStatisticsBinding((LinearLayout) rootView, tvAvg, tvHighest, tvLowest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
