/*
 * Gives typed access to the views of the device_module_fall_assessment_result_main layout, whose
 * root is a ScrollView and which includes a HalfCircleProgressBar. inflate builds that tree and
 * passes it to bind, which looks up each of the seventeen required children in field order and
 * constructs the binding only if all are present. A missing child stops the lookups and raises an
 * exception naming it, so a returned binding never has a null field. The object holds only these
 * final view references.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.views.HalfCircleProgressBar;

public final class DeviceModuleFallAssessmentResultMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fallAgeTitle;

  @NonNull
  public final TextView fallAgeView;

  @NonNull
  public final HalfCircleProgressBar fallHalfCircleProgress;

  @NonNull
  public final ImageView fallLeftArrowImg;

  @NonNull
  public final Button fallResultBtn;

  /**
   * fallResultHigh1, fallResultHigh11, fallResultHigh2, fallResultHigh22 and fallResultHigh221 are
   * five distinct TextViews with separate ids, each looked up and null-checked on its own in bind.
   */
  @NonNull
  public final TextView fallResultHigh1;

  @NonNull
  public final TextView fallResultHigh11;

  @NonNull
  public final TextView fallResultHigh2;

  @NonNull
  public final TextView fallResultHigh22;

  @NonNull
  public final TextView fallResultHigh221;

  @NonNull
  public final TextView fallResultStatus;

  @NonNull
  public final TextView fallResultTime;

  @NonNull
  public final ImageView fallRightArrowImg;

  @NonNull
  public final TextView fallScoreMsg;

  @NonNull
  public final TextView fallScoreUnit;

  @NonNull
  public final TextView fallUserTitle;

  @NonNull
  public final TextView fallUserView;

  /**
   * Private so that only bind, after its null checks, can create an instance; the body just stores
   * each argument.
   */
  private DeviceModuleFallAssessmentResultMainBinding(@NonNull ScrollView rootView,
      @NonNull TextView fallAgeTitle, @NonNull TextView fallAgeView,
      @NonNull HalfCircleProgressBar fallHalfCircleProgress, @NonNull ImageView fallLeftArrowImg,
      @NonNull Button fallResultBtn, @NonNull TextView fallResultHigh1,
      @NonNull TextView fallResultHigh11, @NonNull TextView fallResultHigh2,
      @NonNull TextView fallResultHigh22, @NonNull TextView fallResultHigh221,
      @NonNull TextView fallResultStatus, @NonNull TextView fallResultTime,
      @NonNull ImageView fallRightArrowImg, @NonNull TextView fallScoreMsg,
      @NonNull TextView fallScoreUnit, @NonNull TextView fallUserTitle,
      @NonNull TextView fallUserView) {
    this.rootView = rootView;
    this.fallAgeTitle = fallAgeTitle;
    this.fallAgeView = fallAgeView;
    this.fallHalfCircleProgress = fallHalfCircleProgress;
    this.fallLeftArrowImg = fallLeftArrowImg;
    this.fallResultBtn = fallResultBtn;
    this.fallResultHigh1 = fallResultHigh1;
    this.fallResultHigh11 = fallResultHigh11;
    this.fallResultHigh2 = fallResultHigh2;
    this.fallResultHigh22 = fallResultHigh22;
    this.fallResultHigh221 = fallResultHigh221;
    this.fallResultStatus = fallResultStatus;
    this.fallResultTime = fallResultTime;
    this.fallRightArrowImg = fallRightArrowImg;
    this.fallScoreMsg = fallScoreMsg;
    this.fallScoreUnit = fallScoreUnit;
    this.fallUserTitle = fallUserTitle;
    this.fallUserView = fallUserView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFallAssessmentResultMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not applied and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFallAssessmentResultMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's ScrollView root, not parent,
    // which is what bind expects to search and cast.
    View root = inflater.inflate(R.layout.device_module_fall_assessment_result_main, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ScrollView that contains all seventeen children; the root
   * type is checked only by the final cast.
   */
  @NonNull
  public static DeviceModuleFallAssessmentResultMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // For example, if fallResultBtn is absent, the lookups for fallAgeTitle through
    // fallLeftArrowImg succeed, id stays R.id.fallResultBtn, the break skips the twelve later
    // lookups, and the error names fallResultBtn alone.
    missingId: {
      id = R.id.fallAgeTitle;
      // findChildViewById searches below the root only and yields null when no descendant carries
      // the id.
      TextView fallAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fallAgeTitle == null) {
        break missingId;
      }

      id = R.id.fallAgeView;
      TextView fallAgeView = ViewBindings.findChildViewById(rootView, id);
      if (fallAgeView == null) {
        break missingId;
      }

      id = R.id.fallHalfCircleProgress;
      // The generic lookup result is assigned to HalfCircleProgressBar, so a view of another class
      // under this id throws ClassCastException here rather than reaching the missing-view path.
      HalfCircleProgressBar fallHalfCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (fallHalfCircleProgress == null) {
        break missingId;
      }

      id = R.id.fallLeftArrowImg;
      ImageView fallLeftArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (fallLeftArrowImg == null) {
        break missingId;
      }

      id = R.id.fallResultBtn;
      Button fallResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (fallResultBtn == null) {
        break missingId;
      }

      id = R.id.fallResultHigh1;
      TextView fallResultHigh1 = ViewBindings.findChildViewById(rootView, id);
      if (fallResultHigh1 == null) {
        break missingId;
      }

      id = R.id.fallResultHigh11;
      TextView fallResultHigh11 = ViewBindings.findChildViewById(rootView, id);
      if (fallResultHigh11 == null) {
        break missingId;
      }

      id = R.id.fallResultHigh2;
      TextView fallResultHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (fallResultHigh2 == null) {
        break missingId;
      }

      id = R.id.fallResultHigh22;
      TextView fallResultHigh22 = ViewBindings.findChildViewById(rootView, id);
      if (fallResultHigh22 == null) {
        break missingId;
      }

      id = R.id.fallResultHigh221;
      TextView fallResultHigh221 = ViewBindings.findChildViewById(rootView, id);
      if (fallResultHigh221 == null) {
        break missingId;
      }

      id = R.id.fallResultStatus;
      TextView fallResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (fallResultStatus == null) {
        break missingId;
      }

      id = R.id.fallResultTime;
      TextView fallResultTime = ViewBindings.findChildViewById(rootView, id);
      if (fallResultTime == null) {
        break missingId;
      }

      id = R.id.fallRightArrowImg;
      ImageView fallRightArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (fallRightArrowImg == null) {
        break missingId;
      }

      id = R.id.fallScoreMsg;
      TextView fallScoreMsg = ViewBindings.findChildViewById(rootView, id);
      if (fallScoreMsg == null) {
        break missingId;
      }

      id = R.id.fallScoreUnit;
      TextView fallScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (fallScoreUnit == null) {
        break missingId;
      }

      id = R.id.fallUserTitle;
      TextView fallUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (fallUserTitle == null) {
        break missingId;
      }

      id = R.id.fallUserView;
      TextView fallUserView = ViewBindings.findChildViewById(rootView, id);
      if (fallUserView == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the ScrollView cast comes last, so a wrong
      // root type is reported only when every child exists.
      return new DeviceModuleFallAssessmentResultMainBinding((ScrollView) rootView, fallAgeTitle,
          fallAgeView, fallHalfCircleProgress, fallLeftArrowImg, fallResultBtn, fallResultHigh1,
          fallResultHigh11, fallResultHigh2, fallResultHigh22, fallResultHigh221, fallResultStatus,
          fallResultTime, fallRightArrowImg, fallScoreMsg, fallScoreUnit, fallUserTitle,
          fallUserView);
    }
    // Converts the numeric id left by the failing step into its package:type/entry name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers can rely on every public field
    // being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
