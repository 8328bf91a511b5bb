/*
 * Binds the sport_module_activity_three_ecg_horizontal layout under a ConstraintLayout root. It
 * resolves two ImageViews, four TextViews, a HorizontalScrollView, a RelativeLayout and an
 * ECGThreeHorizontalTwoView into final fields. inflate creates the tree and calls bind, which
 * checks the nine ids in a fixed order. bind builds the object only when all nine are present;
 * otherwise it throws a NullPointerException with the first missing id's resource name. There are
 * no includes, so each field is a plain view reference.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.ecg_three.view.ECGThreeHorizontalTwoView;

public final class SportModuleActivityThreeEcgHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ecgBack1;

  /**
   * Holds the ECGThreeHorizontalTwoView found under ecg_horizontal. How it draws is decided by
   * that class, not by this binding.
   */
  @NonNull
  public final ECGThreeHorizontalTwoView ecgHorizontal;

  @NonNull
  public final TextView ecgInfo1;

  @NonNull
  public final TextView ecgInfo2;

  @NonNull
  public final TextView ecgInfo3;

  @NonNull
  public final ImageView ecgMvX;

  @NonNull
  public final TextView ecgTypeTextView;

  @NonNull
  public final HorizontalScrollView hScrollView;

  @NonNull
  public final RelativeLayout scrollEcgView;

  private SportModuleActivityThreeEcgHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ecgBack1, @NonNull ECGThreeHorizontalTwoView ecgHorizontal,
      @NonNull TextView ecgInfo1, @NonNull TextView ecgInfo2, @NonNull TextView ecgInfo3,
      @NonNull ImageView ecgMvX, @NonNull TextView ecgTypeTextView,
      @NonNull HorizontalScrollView hScrollView, @NonNull RelativeLayout scrollEcgView) {
    this.rootView = rootView;
    this.ecgBack1 = ecgBack1;
    this.ecgHorizontal = ecgHorizontal;
    this.ecgInfo1 = ecgInfo1;
    this.ecgInfo2 = ecgInfo2;
    this.ecgInfo3 = ecgInfo3;
    this.ecgMvX = ecgMvX;
    this.ecgTypeTextView = ecgTypeTextView;
    this.hScrollView = hScrollView;
    this.scrollEcgView = scrollEcgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityThreeEcgHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root stays detached and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityThreeEcgHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root. The
    // parent, if given, only supplies layout params until addView attaches it. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sport_module_activity_three_ecg_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityThreeEcgHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it on the failing id. For example,
    // if ecg_info_3 is missing, id holds R.id.ecg_info_3 and the lookups for ecg_mv_x through
    // scroll_ecg_view are skipped.
    missingId: {
      id = R.id.ecg_back_1;
      ImageView ecgBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgBack1 == null) {
        break missingId;
      }

      id = R.id.ecg_horizontal;
      // A view with this id but of another class makes this assignment throw ClassCastException,
      // since the lookup result is cast to the declared type.
      ECGThreeHorizontalTwoView ecgHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ecgHorizontal == null) {
        break missingId;
      }

      id = R.id.ecg_info_1;
      TextView ecgInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo1 == null) {
        break missingId;
      }

      id = R.id.ecg_info_2;
      TextView ecgInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo2 == null) {
        break missingId;
      }

      id = R.id.ecg_info_3;
      TextView ecgInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo3 == null) {
        break missingId;
      }

      id = R.id.ecg_mv_x;
      ImageView ecgMvX = ViewBindings.findChildViewById(rootView, id);
      if (ecgMvX == null) {
        break missingId;
      }

      id = R.id.ecgTypeTextView;
      TextView ecgTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ecgTypeTextView == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.scroll_ecg_view;
      RelativeLayout scrollEcgView = ViewBindings.findChildViewById(rootView, id);
      if (scrollEcgView == null) {
        break missingId;
      }

      // The constructor receives rootView cast to ConstraintLayout, which must match the layout's
      // root element.
      return new SportModuleActivityThreeEcgHorizontalBinding((ConstraintLayout) rootView, ecgBack1,
          ecgHorizontal, ecgInfo1, ecgInfo2, ecgInfo3, ecgMvX, ecgTypeTextView, hScrollView,
          scrollEcgView);
    }
    // Builds the exception text from the id's resource name, in the form Missing required view
    // with ID: <package>:id/ecg_info_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
