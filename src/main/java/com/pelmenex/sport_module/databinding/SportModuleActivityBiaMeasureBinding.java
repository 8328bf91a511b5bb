/*
 * Binds the BIA measure screen's action button, state icon, progress bar and two status texts to
 * final fields. The inflate overloads create the tree from the layout resource and pass its root
 * to bind. bind searches the root's children for each id in declaration order. It either returns a
 * complete binding or throws a NullPointerException carrying the resource name of the first id
 * that was not found. The ids use underscores, while the fields use their camel-case forms.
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

public final class SportModuleActivityBiaMeasureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBottomAction;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final ProgressBar progressMeasure;

  @NonNull
  public final TextView tvMeasureStatus;

  @NonNull
  public final TextView tvStateHint;

  private SportModuleActivityBiaMeasureBinding(@NonNull ConstraintLayout rootView,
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
  public static SportModuleActivityBiaMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot to a hierarchy itself, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityBiaMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_activity_bia_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityBiaMeasureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. Control cannot fall off the end of the block, because its last
    // statement returns.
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
      // Typed as ProgressBar, so the id must refer to a ProgressBar or a subclass of it, or the
      // assignment throws ClassCastException.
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

      return new SportModuleActivityBiaMeasureBinding((ConstraintLayout) rootView, btnBottomAction,
          ivStateIcon, progressMeasure, tvMeasureStatus, tvStateHint);
    }
    // getResourceName yields a package:type/entry string. For example, when only the progress bar
    // is absent, it ends in id/progress_measure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
