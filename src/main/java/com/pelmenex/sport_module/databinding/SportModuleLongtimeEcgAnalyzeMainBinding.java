/*
 * Holds typed references to the views of the sport_module_longtime_ecg_analyze_main layout, whose
 * root is a LinearLayout. Both inflate methods end in bind, and callers can also hand bind a tree
 * they inflated themselves. bind looks up each required child by id and wraps the included
 * statistics section in its own SportModuleLongtimeStatisticsBinding. Only then does it call the
 * private constructor. A binding therefore exists only when every view was found, so callers can
 * read the public fields without null checks.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleLongtimeEcgAnalyzeMainBinding implements ViewBinding {
  /**
   * Root handed to bind, stored after the cast to LinearLayout so getRoot can return that narrower
   * type instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkActiveView;

  @NonNull
  public final TextView checkAllTimeView;

  @NonNull
  public final NestedScrollView ecgAnalyzeScrollView;

  /**
   * Binding for the included statistics section, built by
   * SportModuleLongtimeStatisticsBinding.bind on the view found under this id, so its thirty inner
   * views are reached through this object.
   */
  @NonNull
  public final SportModuleLongtimeStatisticsBinding ecgCensusLayout;

  @NonNull
  public final TextView ecgCheckInfoView;

  @NonNull
  public final TextView ecgCheckTimeView;

  @NonNull
  public final TextView ecgInfoAgeView;

  @NonNull
  public final TextView ecgInfoGenderView;

  @NonNull
  public final TextView ecgInfoHeightView;

  @NonNull
  public final TextView ecgInfoNameView;

  @NonNull
  public final TextView ecgInfoNullView;

  @NonNull
  public final TextView ecgInfoWeightView;

  @NonNull
  public final LinearLayout ecgLongReportLayout;

  @NonNull
  public final TextView ecgReportView;

  @NonNull
  public final TextView ecgUserInfoView;

  private SportModuleLongtimeEcgAnalyzeMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkActiveView, @NonNull TextView checkAllTimeView,
      @NonNull NestedScrollView ecgAnalyzeScrollView,
      @NonNull SportModuleLongtimeStatisticsBinding ecgCensusLayout,
      @NonNull TextView ecgCheckInfoView, @NonNull TextView ecgCheckTimeView,
      @NonNull TextView ecgInfoAgeView, @NonNull TextView ecgInfoGenderView,
      @NonNull TextView ecgInfoHeightView, @NonNull TextView ecgInfoNameView,
      @NonNull TextView ecgInfoNullView, @NonNull TextView ecgInfoWeightView,
      @NonNull LinearLayout ecgLongReportLayout, @NonNull TextView ecgReportView,
      @NonNull TextView ecgUserInfoView) {
    this.rootView = rootView;
    this.checkActiveView = checkActiveView;
    this.checkAllTimeView = checkAllTimeView;
    this.ecgAnalyzeScrollView = ecgAnalyzeScrollView;
    this.ecgCensusLayout = ecgCensusLayout;
    this.ecgCheckInfoView = ecgCheckInfoView;
    this.ecgCheckTimeView = ecgCheckTimeView;
    this.ecgInfoAgeView = ecgInfoAgeView;
    this.ecgInfoGenderView = ecgInfoGenderView;
    this.ecgInfoHeightView = ecgInfoHeightView;
    this.ecgInfoNameView = ecgInfoNameView;
    this.ecgInfoNullView = ecgInfoNullView;
    this.ecgInfoWeightView = ecgInfoWeightView;
    this.ecgLongReportLayout = ecgLongReportLayout;
    this.ecgReportView = ecgReportView;
    this.ecgUserInfoView = ecgUserInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not resolved against any
   * container, and the view is left detached.
   */
  @NonNull
  public static SportModuleLongtimeEcgAnalyzeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the inflater can build layout params that fit it, but attaching happens only
   * through addView below. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static SportModuleLongtimeEcgAnalyzeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_longtime_ecg_analyze_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast at the end throws ClassCastException. A missing
   * child throws NullPointerException naming its resource.
   */
  @NonNull
  public static SportModuleLongtimeEcgAnalyzeMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkActiveView;
      TextView checkActiveView = ViewBindings.findChildViewById(rootView, id);
      if (checkActiveView == null) {
        break missingId;
      }

      id = R.id.checkAllTimeView;
      TextView checkAllTimeView = ViewBindings.findChildViewById(rootView, id);
      if (checkAllTimeView == null) {
        break missingId;
      }

      id = R.id.ecgAnalyzeScrollView;
      NestedScrollView ecgAnalyzeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ecgAnalyzeScrollView == null) {
        break missingId;
      }

      id = R.id.ecgCensusLayout;
      // Fetched as a plain View because the included layout's own bind checks its children. If one
      // of those is missing, that nested bind throws with the inner id, and the lookups after this
      // one never run.
      View ecgCensusLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgCensusLayout == null) {
        break missingId;
      }
      SportModuleLongtimeStatisticsBinding binding_ecgCensusLayout = SportModuleLongtimeStatisticsBinding.bind(ecgCensusLayout);

      id = R.id.ecgCheckInfoView;
      TextView ecgCheckInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ecgCheckInfoView == null) {
        break missingId;
      }

      id = R.id.ecgCheckTimeView;
      TextView ecgCheckTimeView = ViewBindings.findChildViewById(rootView, id);
      if (ecgCheckTimeView == null) {
        break missingId;
      }

      id = R.id.ecgInfoAgeView;
      TextView ecgInfoAgeView = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfoAgeView == null) {
        break missingId;
      }

      id = R.id.ecgInfoGenderView;
      TextView ecgInfoGenderView = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfoGenderView == null) {
        break missingId;
      }

      id = R.id.ecgInfoHeightView;
      TextView ecgInfoHeightView = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfoHeightView == null) {
        break missingId;
      }

      id = R.id.ecgInfoNameView;
      TextView ecgInfoNameView = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfoNameView == null) {
        break missingId;
      }

      id = R.id.ecgInfoNullView;
      TextView ecgInfoNullView = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfoNullView == null) {
        break missingId;
      }

      id = R.id.ecgInfoWeightView;
      TextView ecgInfoWeightView = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfoWeightView == null) {
        break missingId;
      }

      id = R.id.ecgLongReportLayout;
      LinearLayout ecgLongReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgLongReportLayout == null) {
        break missingId;
      }

      id = R.id.ecgReportView;
      TextView ecgReportView = ViewBindings.findChildViewById(rootView, id);
      if (ecgReportView == null) {
        break missingId;
      }

      id = R.id.ecgUserInfoView;
      TextView ecgUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ecgUserInfoView == null) {
        break missingId;
      }

      return new SportModuleLongtimeEcgAnalyzeMainBinding((LinearLayout) rootView, checkActiveView,
          checkAllTimeView, ecgAnalyzeScrollView, binding_ecgCensusLayout, ecgCheckInfoView,
          ecgCheckTimeView, ecgInfoAgeView, ecgInfoGenderView, ecgInfoHeightView, ecgInfoNameView,
          ecgInfoNullView, ecgInfoWeightView, ecgLongReportLayout, ecgReportView, ecgUserInfoView);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // ecgInfoAgeView is absent, the message ends with that entry's name in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
