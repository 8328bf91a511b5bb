/*
 * Binds the sport_module_activity_stress_new layout under a RelativeLayout root. It exposes a
 * toolbar, nested containers, a custom FatigueColumn and FatigueRecyclerView, a date bar include,
 * and three TextViews. inflate builds the tree and passes it to bind. bind searches below the root
 * for all eleven ids in declaration order, so views nested inside relateLayout or scrollView are
 * found too. The first missing id aborts binding with a NullPointerException naming that id;
 * otherwise every field is set once in the private constructor.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.views.fatigueview2.FatigueRecyclerView;
import com.pelmenex.lib_common.views.fatigueview3.FatigueColumn;
import com.pelmenex.sport_module.R;

public final class SportModuleActivityStressNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FatigueColumn fatigueColumn;

  @NonNull
  public final LinearLayout llRlvDetails;

  @NonNull
  public final Toolbar mainTbToolbar;

  @NonNull
  public final RelativeLayout relateLayout;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final FatigueRecyclerView rlvChart;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the bound calendar bar include rather than its raw root view. Its children are reached
   * through this binding's own fields.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding stressLayoutDate;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvValue;

  private SportModuleActivityStressNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FatigueColumn fatigueColumn, @NonNull LinearLayout llRlvDetails,
      @NonNull Toolbar mainTbToolbar, @NonNull RelativeLayout relateLayout,
      @NonNull ConstraintLayout rlTop, @NonNull FatigueRecyclerView rlvChart,
      @NonNull ScrollView scrollView, @NonNull SportModuleLayoutCalendarBarBinding stressLayoutDate,
      @NonNull TextView timeValue, @NonNull TextView tvNoData, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.fatigueColumn = fatigueColumn;
    this.llRlvDetails = llRlvDetails;
    this.mainTbToolbar = mainTbToolbar;
    this.relateLayout = relateLayout;
    this.rlTop = rlTop;
    this.rlvChart = rlvChart;
    this.scrollView = scrollView;
    this.stressLayoutDate = stressLayoutDate;
    this.timeValue = timeValue;
    this.tvNoData = tvNoData;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityStressNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityStressNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root. Attachment happens
    // through addView only when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_activity_stress_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityStressNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. For example, if tv_no_data
    // is missing, ten earlier lookups succeed, id is left as R.id.tv_no_data, control jumps past
    // the return, and tv_value is never checked.
    missingId: {
      id = R.id.fatigue_column;
      // The generic lookup returns whatever view carries the id. If that view is not a
      // FatigueColumn, the assignment throws ClassCastException rather than taking the missing-id
      // path.
      FatigueColumn fatigueColumn = ViewBindings.findChildViewById(rootView, id);
      if (fatigueColumn == null) {
        break missingId;
      }

      id = R.id.ll_rlv_details;
      LinearLayout llRlvDetails = ViewBindings.findChildViewById(rootView, id);
      if (llRlvDetails == null) {
        break missingId;
      }

      id = R.id.main_tb_toolbar;
      Toolbar mainTbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainTbToolbar == null) {
        break missingId;
      }

      id = R.id.relate_layout;
      RelativeLayout relateLayout = ViewBindings.findChildViewById(rootView, id);
      if (relateLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      ConstraintLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlv_chart;
      FatigueRecyclerView rlvChart = ViewBindings.findChildViewById(rootView, id);
      if (rlvChart == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stress_layout_date;
      View stressLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (stressLayoutDate == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so a missing child inside the calendar bar
      // throws from its bind before time_value, tv_no_data and tv_value are checked.
      SportModuleLayoutCalendarBarBinding binding_stressLayoutDate = SportModuleLayoutCalendarBarBinding.bind(stressLayoutDate);

      id = R.id.time_value;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a RelativeLayout.
      return new SportModuleActivityStressNewBinding((RelativeLayout) rootView, fatigueColumn,
          llRlvDetails, mainTbToolbar, relateLayout, rlTop, rlvChart, scrollView,
          binding_stressLayoutDate, timeValue, tvNoData, tvValue);
    }
    // Reached only after a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
