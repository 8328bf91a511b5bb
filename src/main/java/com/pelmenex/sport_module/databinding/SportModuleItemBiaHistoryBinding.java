/*
 * Binds the sport_module_item_bia_history layout, rooted in a ConstraintLayout, to an ImageView
 * ivArrow and two TextViews, tvRecordSource and tvRecordTime. The inflate overloads inflate the
 * layout unattached and pass the root to bind. bind finds the three ids in order and throws,
 * naming the first one it cannot find.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleItemBiaHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvRecordSource;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Private, so bind is the only path to an instance, and every argument is known to be non-null.
   */
  private SportModuleItemBiaHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvRecordSource, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvRecordSource = tvRecordSource;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleItemBiaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleItemBiaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies only layout parameters here; the root is attached by hand only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_item_bia_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleItemBiaHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup; if only tvRecordTime is absent, id is R.id.tvRecordTime
      // when the block breaks, and the message names it.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvRecordSource;
      TextView tvRecordSource = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSource == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast fails for a root that is not a
      // ConstraintLayout.
      return new SportModuleItemBiaHistoryBinding((ConstraintLayout) rootView, ivArrow,
          tvRecordSource, tvRecordTime);
    }
    // Converts the failed id to its package:type/entry name; the resulting NullPointerException is
    // unchecked, so neither bind nor inflate declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
