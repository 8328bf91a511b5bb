/*
 * Wraps the ECG measurement layout, which holds one button, a state icon, a progress bar and two
 * text views under a ConstraintLayout root. Both inflate overloads pass the inflated root to bind,
 * which finds the five views in a fixed order. bind fails with an exception naming the first one
 * that is absent. The object only keeps the references it found.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleActivityEcgMeasureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBottomAction;

  @NonNull
  public final ImageView ivStateIcon;

  /**
   * Only the view reference is kept here; its range and progress are set by whoever uses this
   * binding.
   */
  @NonNull
  public final ProgressBar progressMeasure;

  @NonNull
  public final TextView tvMeasureStatus;

  @NonNull
  public final TextView tvStateHint;

  private SportModuleActivityEcgMeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBottomAction, @NonNull ImageView ivStateIcon,
      @NonNull ProgressBar progressMeasure, @NonNull TextView tvMeasureStatus,
      @NonNull TextView tvStateHint) {
    this.rootView = rootView;
    this.btnBottomAction = btnBottomAction;
    this.ivStateIcon = ivStateIcon;
    this.progressMeasure = progressMeasure;
    this.tvMeasureStatus = tvMeasureStatus;
    this.tvStateHint = tvStateHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityEcgMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityEcgMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off at this point, so the returned view is this layout's root. Any real
    // attaching happens just below.
    View root = inflater.inflate(R.layout.sport_module_activity_ecg_measure, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityEcgMeasureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The first missing view breaks out with id still set to it. For example, if progress_measure
    // is absent, tv_measure_status is never looked up, and the message names progress_measure.
    missingId: {
      id = R.id.btn_bottom_action;
      Button btnBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomAction == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.progress_measure;
      ProgressBar progressMeasure = ViewBindings.findChildViewById(rootView, id);
      if (progressMeasure == null) {
        break missingId;
      }

      id = R.id.tv_measure_status;
      TextView tvMeasureStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureStatus == null) {
        break missingId;
      }

      id = R.id.tv_state_hint;
      TextView tvStateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStateHint == null) {
        break missingId;
      }

      // Runs only after all five views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new SportModuleActivityEcgMeasureBinding((ConstraintLayout) rootView, btnBottomAction,
          ivStateIcon, progressMeasure, tvMeasureStatus, tvStateHint);
    }
    // Gives the exception the failed id's resource name instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
