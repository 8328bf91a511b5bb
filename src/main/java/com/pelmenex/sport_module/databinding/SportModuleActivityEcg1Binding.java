/*
 * Wraps the inflated ECG screen layout so callers reach its views through typed fields. Callers
 * inflate through one of the two overloads or pass an existing root straight to bind, which does
 * every lookup once. Two entries, the calendar bar and the measure button area, are included
 * layouts bound into their own binding objects rather than kept as plain views. One field, svMain,
 * is not looked up at all but reuses the root view itself. A missing view ends binding with an
 * exception that names the first absent id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.ecg.EcgChartView;
import com.pelmenex.sport_module.view.ecg.IVEcgViewAnim;

public final class SportModuleActivityEcg1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of an included calendar bar layout; its inner views are reached through this object,
   * not through this class's fields.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding dateShowView;

  @NonNull
  public final TextView ecgAiBtn;

  /**
   * The list view only; no adapter or layout manager is set here, so the caller must attach them
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView ecgChartsItems;

  @NonNull
  public final TextView ecgInfo1;

  @NonNull
  public final TextView ecgInfo3;

  @NonNull
  public final TextView ecgInfo4;

  @NonNull
  public final ImageView ecgSpeedPullDown;

  @NonNull
  public final TextView ecgSpeedText;

  @NonNull
  public final TextView ecgTimeTest;

  @NonNull
  public final TextView guideEcg;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imageGuide;

  /**
   * Typed as IVEcgViewAnim, so the view under this id must be that class; a view of another type
   * fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final IVEcgViewAnim ivEcgView;

  @NonNull
  public final EcgChartView ivEcgView1;

  /**
   * Binding of an included layout, filled by that layout's own bind during this class's bind.
   */
  @NonNull
  public final SportModuleLayoutBtnMeasureBinding layoutBtnMeasureContainer;

  @NonNull
  public final TextView longEcgText;

  @NonNull
  public final RelativeLayout relateLayout;

  @NonNull
  public final ConstraintLayout rlTopEcg;

  /**
   * Refers to the same object as rootView and getRoot(), since bind fills it by casting the root
   * instead of searching for an id.
   */
  @NonNull
  public final LinearLayout svMain;

  @NonNull
  public final ImageView toAiAnalysis;

  @NonNull
  public final ImageView toAnotherActivity;

  @NonNull
  public final TextView tvNoDataEcg;

  private SportModuleActivityEcg1Binding(@NonNull LinearLayout rootView,
      @NonNull SportModuleLayoutCalendarBarBinding dateShowView, @NonNull TextView ecgAiBtn,
      @NonNull RecyclerView ecgChartsItems, @NonNull TextView ecgInfo1, @NonNull TextView ecgInfo3,
      @NonNull TextView ecgInfo4, @NonNull ImageView ecgSpeedPullDown,
      @NonNull TextView ecgSpeedText, @NonNull TextView ecgTimeTest, @NonNull TextView guideEcg,
      @NonNull Guideline guideLine, @NonNull ImageView imageGuide,
      @NonNull IVEcgViewAnim ivEcgView, @NonNull EcgChartView ivEcgView1,
      @NonNull SportModuleLayoutBtnMeasureBinding layoutBtnMeasureContainer,
      @NonNull TextView longEcgText, @NonNull RelativeLayout relateLayout,
      @NonNull ConstraintLayout rlTopEcg, @NonNull LinearLayout svMain, @NonNull ImageView toAiAnalysis,
      @NonNull ImageView toAnotherActivity, @NonNull TextView tvNoDataEcg) {
    this.rootView = rootView;
    this.dateShowView = dateShowView;
    this.ecgAiBtn = ecgAiBtn;
    this.ecgChartsItems = ecgChartsItems;
    this.ecgInfo1 = ecgInfo1;
    this.ecgInfo3 = ecgInfo3;
    this.ecgInfo4 = ecgInfo4;
    this.ecgSpeedPullDown = ecgSpeedPullDown;
    this.ecgSpeedText = ecgSpeedText;
    this.ecgTimeTest = ecgTimeTest;
    this.guideEcg = guideEcg;
    this.guideLine = guideLine;
    this.imageGuide = imageGuide;
    this.ivEcgView = ivEcgView;
    this.ivEcgView1 = ivEcgView1;
    this.layoutBtnMeasureContainer = layoutBtnMeasureContainer;
    this.longEcgText = longEcgText;
    this.relateLayout = relateLayout;
    this.rlTopEcg = rlTopEcg;
    this.svMain = svMain;
    this.toAiAnalysis = toAiAnalysis;
    this.toAnotherActivity = toAnotherActivity;
    this.tvNoDataEcg = tvNoDataEcg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityEcg1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityEcg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the layout's own root comes back; a non-null parent
    // only contributes layout params at this point.
    View root = inflater.inflate(R.layout.sport_module_activity_ecg_1, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating. Passing true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityEcg1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each lookup sets id first and breaks out on a miss, so the code after this block always sees
    // the id that failed. For example, if ecg_info_3 and tv_no_data_ecg are both absent, only
    // ecg_info_3 is reported, because it is checked earlier.
    missingId: {
      id = R.id.dateShowView;
      View dateShowView = ViewBindings.findChildViewById(rootView, id);
      if (dateShowView == null) {
        break missingId;
      }
      // The included calendar bar is bound immediately. Its own bind throws if one of its inner
      // views is missing, before any later id here is tried.
      SportModuleLayoutCalendarBarBinding binding_dateShowView = SportModuleLayoutCalendarBarBinding.bind(dateShowView);

      id = R.id.ecgAiBtn;
      TextView ecgAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecgAiBtn == null) {
        break missingId;
      }

      id = R.id.ecg_charts_items;
      RecyclerView ecgChartsItems = ViewBindings.findChildViewById(rootView, id);
      if (ecgChartsItems == null) {
        break missingId;
      }

      id = R.id.ecg_info_1;
      TextView ecgInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo1 == null) {
        break missingId;
      }

      id = R.id.ecg_info_3;
      TextView ecgInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo3 == null) {
        break missingId;
      }

      id = R.id.ecg_info_4;
      TextView ecgInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo4 == null) {
        break missingId;
      }

      id = R.id.ecg_speed_pull_down;
      ImageView ecgSpeedPullDown = ViewBindings.findChildViewById(rootView, id);
      if (ecgSpeedPullDown == null) {
        break missingId;
      }

      id = R.id.ecg_speed_text;
      TextView ecgSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (ecgSpeedText == null) {
        break missingId;
      }

      id = R.id.ecg_time_test;
      TextView ecgTimeTest = ViewBindings.findChildViewById(rootView, id);
      if (ecgTimeTest == null) {
        break missingId;
      }

      id = R.id.guide_ecg;
      TextView guideEcg = ViewBindings.findChildViewById(rootView, id);
      if (guideEcg == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.image_guide;
      ImageView imageGuide = ViewBindings.findChildViewById(rootView, id);
      if (imageGuide == null) {
        break missingId;
      }

      id = R.id.iv_ecg_view;
      IVEcgViewAnim ivEcgView = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgView == null) {
        break missingId;
      }

      id = R.id.iv_ecg_view_1;
      // ivEcgView1 is a separate EcgChartView under its own id and is not linked to ivEcgView,
      // which has the animated type.
      EcgChartView ivEcgView1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgView1 == null) {
        break missingId;
      }

      id = R.id.layout_btn_measure_container;
      View layoutBtnMeasureContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnMeasureContainer == null) {
        break missingId;
      }
      // Second included layout, bound the same way as the calendar bar. An inner view missing
      // there throws from that binding and not from the block below.
      SportModuleLayoutBtnMeasureBinding binding_layoutBtnMeasureContainer = SportModuleLayoutBtnMeasureBinding.bind(layoutBtnMeasureContainer);

      id = R.id.longEcgText;
      TextView longEcgText = ViewBindings.findChildViewById(rootView, id);
      if (longEcgText == null) {
        break missingId;
      }

      id = R.id.relate_layout;
      RelativeLayout relateLayout = ViewBindings.findChildViewById(rootView, id);
      if (relateLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_ecg;
      ConstraintLayout rlTopEcg = ViewBindings.findChildViewById(rootView, id);
      if (rlTopEcg == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is reused. A root that is not a
      // LinearLayout throws a ClassCastException here, before the last three lookups run.
      LinearLayout svMain = (LinearLayout) rootView;

      id = R.id.to_ai_analysis;
      ImageView toAiAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (toAiAnalysis == null) {
        break missingId;
      }

      id = R.id.to_another_activity;
      ImageView toAnotherActivity = ViewBindings.findChildViewById(rootView, id);
      if (toAnotherActivity == null) {
        break missingId;
      }

      id = R.id.tv_no_data_ecg;
      TextView tvNoDataEcg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataEcg == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The root is passed twice, once as
      // rootView and once as svMain.
      return new SportModuleActivityEcg1Binding((LinearLayout) rootView, binding_dateShowView,
          ecgAiBtn, ecgChartsItems, ecgInfo1, ecgInfo3, ecgInfo4, ecgSpeedPullDown, ecgSpeedText,
          ecgTimeTest, guideEcg, guideLine, imageGuide, ivEcgView, ivEcgView1,
          binding_layoutBtnMeasureContainer, longEcgText, relateLayout, rlTopEcg, svMain,
          toAiAnalysis, toAnotherActivity, tvNoDataEcg);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
