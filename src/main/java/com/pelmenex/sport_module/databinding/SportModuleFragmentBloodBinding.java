/*
 * Gives typed access to the views of the sport_module_fragment_blood layout, whose root is a
 * RelativeLayout. Inflate builds the tree and passes its root to bind. Bind finds twenty required
 * views by id, turns the included calendar bar into its own binding, and only then calls the
 * private constructor, so a binding never exists with a field left unset. When a lookup fails,
 * bind stops at that view and throws with its resource name.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.views.bloodview.DBloodChartViewNew;
import com.pelmenex.sport_module.R;

public final class SportModuleFragmentBloodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names come from the layout ids with underscores dropped and the next letter capitalised,
   * so the id Blood_pressure_reference_range_text gives this name with its leading capital kept.
   */
  @NonNull
  public final TextView BloodPressureReferenceRangeText;

  /**
   * Binding of the included calendar bar layout, not a view; its views are reached through its own
   * fields.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding bloodLayoutCalendar;

  @NonNull
  public final TextView bloodPressureDiastolic;

  @NonNull
  public final TextView bloodPressureSystolic;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final DBloodChartViewNew hcvBloodchart;

  @NonNull
  public final RelativeLayout relateLayout;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final ListView sportModuleBloodlist;

  @NonNull
  public final LinearLayout sportModuleBptop;

  @NonNull
  public final ImageView sportModuleImageview;

  @NonNull
  public final ImageView sportModuleImageview2;

  @NonNull
  public final ConstraintLayout sportModuleReferenceRange;

  @NonNull
  public final TextView sportModuleTextview;

  @NonNull
  public final TextView sportModuleTextview2;

  @NonNull
  public final ScrollView svBloodMain;

  /**
   * Matches the id tv_blood_BPtime; the capitals inside the id carry over unchanged.
   */
  @NonNull
  public final TextView tvBloodBPtime;

  @NonNull
  public final TextView tvBloodHight;

  @NonNull
  public final TextView tvBloodLostBP;

  @NonNull
  public final TextView tvNoData;

  /**
   * Only bind calls this, and only after all lookups succeeded, so every argument is non-null as
   * annotated.
   */
  private SportModuleFragmentBloodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView BloodPressureReferenceRangeText,
      @NonNull SportModuleLayoutCalendarBarBinding bloodLayoutCalendar,
      @NonNull TextView bloodPressureDiastolic, @NonNull TextView bloodPressureSystolic,
      @NonNull ConstraintLayout clContent, @NonNull DBloodChartViewNew hcvBloodchart,
      @NonNull RelativeLayout relateLayout, @NonNull ConstraintLayout rlTop,
      @NonNull ListView sportModuleBloodlist, @NonNull LinearLayout sportModuleBptop,
      @NonNull ImageView sportModuleImageview, @NonNull ImageView sportModuleImageview2,
      @NonNull ConstraintLayout sportModuleReferenceRange,
      @NonNull TextView sportModuleTextview, @NonNull TextView sportModuleTextview2,
      @NonNull ScrollView svBloodMain, @NonNull TextView tvBloodBPtime,
      @NonNull TextView tvBloodHight, @NonNull TextView tvBloodLostBP,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.BloodPressureReferenceRangeText = BloodPressureReferenceRangeText;
    this.bloodLayoutCalendar = bloodLayoutCalendar;
    this.bloodPressureDiastolic = bloodPressureDiastolic;
    this.bloodPressureSystolic = bloodPressureSystolic;
    this.clContent = clContent;
    this.hcvBloodchart = hcvBloodchart;
    this.relateLayout = relateLayout;
    this.rlTop = rlTop;
    this.sportModuleBloodlist = sportModuleBloodlist;
    this.sportModuleBptop = sportModuleBptop;
    this.sportModuleImageview = sportModuleImageview;
    this.sportModuleImageview2 = sportModuleImageview2;
    this.sportModuleReferenceRange = sportModuleReferenceRange;
    this.sportModuleTextview = sportModuleTextview;
    this.sportModuleTextview2 = sportModuleTextview2;
    this.svBloodMain = svBloodMain;
    this.tvBloodBPtime = tvBloodBPtime;
    this.tvBloodHight = tvBloodHight;
    this.tvBloodLostBP = tvBloodLostBP;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed from the View declared by the ViewBinding interface to
    // RelativeLayout.
    return rootView;
  }

  @NonNull
  public static SportModuleFragmentBloodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is left unattached and no parent is available to build its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleFragmentBloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the call returns the layout root itself;
    // attaching here would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.sport_module_fragment_blood, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleFragmentBloodBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in sorted id order, with uppercase first; the first null leaves the block with
      // id set to that view's id.
      id = R.id.Blood_pressure_reference_range_text;
      TextView BloodPressureReferenceRangeText = ViewBindings.findChildViewById(rootView, id);
      if (BloodPressureReferenceRangeText == null) {
        break missingId;
      }

      id = R.id.blood_layout_calendar;
      View bloodLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (bloodLayoutCalendar == null) {
        break missingId;
      }
      // Bound as soon as the calendar bar root is found, before the checks for the other views
      // below.
      SportModuleLayoutCalendarBarBinding binding_bloodLayoutCalendar = SportModuleLayoutCalendarBarBinding.bind(bloodLayoutCalendar);

      id = R.id.blood_pressure_diastolic;
      TextView bloodPressureDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureDiastolic == null) {
        break missingId;
      }

      id = R.id.blood_pressure_systolic;
      TextView bloodPressureSystolic = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureSystolic == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.hcv_bloodchart;
      // findChildViewById returns whatever view has the id, cast to the declared type at this
      // assignment. A view of another class under this id fails here with a ClassCastException
      // rather than a null.
      DBloodChartViewNew hcvBloodchart = ViewBindings.findChildViewById(rootView, id);
      if (hcvBloodchart == null) {
        break missingId;
      }

      id = R.id.relate_layout;
      // Distinct from the root: it is found by the id relate_layout, and its absence makes bind
      // fail like any other missing view.
      RelativeLayout relateLayout = ViewBindings.findChildViewById(rootView, id);
      if (relateLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      ConstraintLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sport_module_bloodlist;
      ListView sportModuleBloodlist = ViewBindings.findChildViewById(rootView, id);
      if (sportModuleBloodlist == null) {
        break missingId;
      }

      id = R.id.sport_module_bptop;
      LinearLayout sportModuleBptop = ViewBindings.findChildViewById(rootView, id);
      if (sportModuleBptop == null) {
        break missingId;
      }

      id = R.id.sport_module_imageview;
      ImageView sportModuleImageview = ViewBindings.findChildViewById(rootView, id);
      if (sportModuleImageview == null) {
        break missingId;
      }

      id = R.id.sport_module_imageview2;
      ImageView sportModuleImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (sportModuleImageview2 == null) {
        break missingId;
      }

      id = R.id.sport_module_reference_range;
      ConstraintLayout sportModuleReferenceRange = ViewBindings.findChildViewById(rootView, id);
      if (sportModuleReferenceRange == null) {
        break missingId;
      }

      id = R.id.sport_module_textview;
      TextView sportModuleTextview = ViewBindings.findChildViewById(rootView, id);
      if (sportModuleTextview == null) {
        break missingId;
      }

      id = R.id.sport_module_textview2;
      TextView sportModuleTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (sportModuleTextview2 == null) {
        break missingId;
      }

      id = R.id.sv_blood_main;
      ScrollView svBloodMain = ViewBindings.findChildViewById(rootView, id);
      if (svBloodMain == null) {
        break missingId;
      }

      id = R.id.tv_blood_BPtime;
      TextView tvBloodBPtime = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodBPtime == null) {
        break missingId;
      }

      id = R.id.tv_blood_hight;
      TextView tvBloodHight = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodHight == null) {
        break missingId;
      }

      id = R.id.tv_blood_lostBP;
      TextView tvBloodLostBP = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodLostBP == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type, such as the TextView pairs, so a swap would still compile but wire the wrong views.
      return new SportModuleFragmentBloodBinding((RelativeLayout) rootView,
          BloodPressureReferenceRangeText, binding_bloodLayoutCalendar, bloodPressureDiastolic,
          bloodPressureSystolic, clContent, hcvBloodchart, relateLayout, rlTop, sportModuleBloodlist,
          sportModuleBptop, sportModuleImageview, sportModuleImageview2, sportModuleReferenceRange,
          sportModuleTextview, sportModuleTextview2, svBloodMain, tvBloodBPtime, tvBloodHight,
          tvBloodLostBP, tvNoData);
    }
    // Reached only through a break; the thrown message ends with the resource name of the missing
    // id, for example one ending in :id/tv_no_data when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
