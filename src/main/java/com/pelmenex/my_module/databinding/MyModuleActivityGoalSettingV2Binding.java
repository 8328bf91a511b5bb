/*
 * Binds the views of layout my_module_activity_goal_setting_v2 to typed fields. These are three
 * MySeekBarV2 sliders (sbSport, sbCalorie, sbWeight), the TextViews that sit beside them, and a
 * LottieAnimationView named lottieSave. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing view to bind. bind resolves all nine children before
 * building the holder, so an instance never holds a null field. A layout that lacks any of them
 * fails at bind time with a NullPointerException that names the missing id, rather than failing
 * later when a field is used.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.pelmenex.lib_common.views.seekbar.MySeekBarV2;
import com.pelmenex.my_module.R;

/**
 * Fields are public and final, so screen code reads and updates the views directly but cannot swap
 * them for other views after binding.
 */
public final class MyModuleActivityGoalSettingV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStepValue;

  @NonNull
  public final MySeekBarV2 sbSport;

  @NonNull
  public final TextView tvCalorieValue;

  @NonNull
  public final MySeekBarV2 sbCalorie;

  @NonNull
  public final TextView tvWeightValue;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final MySeekBarV2 sbWeight;

  @NonNull
  public final TextView tvWeightTip;

  @NonNull
  public final LottieAnimationView lottieSave;

  private MyModuleActivityGoalSettingV2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvStepValue, @NonNull MySeekBarV2 sbSport, @NonNull TextView tvCalorieValue, @NonNull MySeekBarV2 sbCalorie, @NonNull TextView tvWeightValue, @NonNull TextView tvWeightUnit, @NonNull MySeekBarV2 sbWeight, @NonNull TextView tvWeightTip, @NonNull LottieAnimationView lottieSave) {
    this.rootView = rootView;
    this.tvStepValue = tvStepValue;
    this.sbSport = sbSport;
    this.tvCalorieValue = tvCalorieValue;
    this.sbCalorie = sbCalorie;
    this.tvWeightValue = tvWeightValue;
    this.tvWeightUnit = tvWeightUnit;
    this.sbWeight = sbWeight;
    this.tvWeightTip = tvWeightTip;
    this.lottieSave = lottieSave;
  }

  /**
   * Returns the root LinearLayout given to bind; it is the same object for the life of this
   * holder.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityGoalSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityGoalSettingV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view itself; attaching happens on the next line and only on
    // request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.my_module_activity_goal_setting_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityGoalSettingV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and the first one that returns null ends the block,
    // so only that one id is reported even if later views are also absent.
    missingId: {
      id = R.id.tv_step_value;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.sb_sport;
      // The custom seek bar type is taken on trust from the layout; if the view with this id has
      // another class, the assignment fails with ClassCastException instead of a null result.
      MySeekBarV2 sbSport = ViewBindings.findChildViewById(rootView, id);
      if (sbSport == null) {
        break missingId;
      }

      id = R.id.tv_calorie_value;
      TextView tvCalorieValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorieValue == null) {
        break missingId;
      }

      id = R.id.sb_calorie;
      MySeekBarV2 sbCalorie = ViewBindings.findChildViewById(rootView, id);
      if (sbCalorie == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.sb_weight;
      MySeekBarV2 sbWeight = ViewBindings.findChildViewById(rootView, id);
      if (sbWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_tip;
      TextView tvWeightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTip == null) {
        break missingId;
      }

      id = R.id.lottie_save;
      // Example: a layout that has every view except lottie_save passes the eight earlier checks,
      // leaves id as R.id.lottie_save, and the thrown message names lottie_save.
      LottieAnimationView lottieSave = ViewBindings.findChildViewById(rootView, id);
      if (lottieSave == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must itself be a LinearLayout for
      // this cast to hold.
      return new MyModuleActivityGoalSettingV2Binding((LinearLayout) rootView, tvStepValue, sbSport, tvCalorieValue, sbCalorie, tvWeightValue, tvWeightUnit, sbWeight, tvWeightTip, lottieSave);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the error
    // message is readable; it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
