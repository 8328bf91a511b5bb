/*
 * Binds the views of the sport_module_blood_potassium_main layout to typed public fields, so
 * callers reach the chart, list, scroll view, reference texts, status rows and tips without their
 * own id lookups. Instances come only from the two static inflate methods or from bind, because
 * the constructor is private. inflate creates the view tree and hands it to bind. bind looks up
 * every required child in a fixed order and either returns a fully filled binding or throws naming
 * the first id it could not find. The nested calendar bar is wrapped in its own binding object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.base.BaseDataChartView;
import com.pelmenex.sport_module.view.MyTextView;

/**
 * Holds one reference per required view; every field is final and set once, so a binding always
 * reflects the single view tree it was built from.
 */
public final class SportModuleBloodPotassiumMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseDataChartView bodyFatChart;

  @NonNull
  public final TextView bodyFatChooseTimeView;

  @NonNull
  public final MyTextView bodyFatChooseTxt;

  @NonNull
  public final TextView bodyFatChooseUnit;

  @NonNull
  public final TextView bodyFatRecTitle;

  @NonNull
  public final RecyclerView bodyFatRecyclerView;

  /**
   * The calendar bar is kept as its own binding rather than a plain View, so its inner views are
   * reached through this object's fields.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;

  @NonNull
  public final NestedScrollView potassiumNestedScrollView;

  @NonNull
  public final View potassiumReferCenter;

  @NonNull
  public final TextView potassiumReferTitle;

  @NonNull
  public final TextView potassiumReferView1;

  @NonNull
  public final TextView potassiumReferView2;

  @NonNull
  public final LinearLayout potassiumStatusView1;

  @NonNull
  public final LinearLayout potassiumStatusView2;

  @NonNull
  public final LinearLayout potassiumStatusView3;

  @NonNull
  public final TextView potassiumTipsContent;

  @NonNull
  public final TextView potassiumTipsView;

  private SportModuleBloodPotassiumMainBinding(@NonNull LinearLayout rootView,
      @NonNull BaseDataChartView bodyFatChart, @NonNull TextView bodyFatChooseTimeView,
      @NonNull MyTextView bodyFatChooseTxt, @NonNull TextView bodyFatChooseUnit,
      @NonNull TextView bodyFatRecTitle, @NonNull RecyclerView bodyFatRecyclerView,
      @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar,
      @NonNull NestedScrollView potassiumNestedScrollView, @NonNull View potassiumReferCenter,
      @NonNull TextView potassiumReferTitle, @NonNull TextView potassiumReferView1,
      @NonNull TextView potassiumReferView2, @NonNull LinearLayout potassiumStatusView1,
      @NonNull LinearLayout potassiumStatusView2, @NonNull LinearLayout potassiumStatusView3,
      @NonNull TextView potassiumTipsContent, @NonNull TextView potassiumTipsView) {
    this.rootView = rootView;
    this.bodyFatChart = bodyFatChart;
    this.bodyFatChooseTimeView = bodyFatChooseTimeView;
    this.bodyFatChooseTxt = bodyFatChooseTxt;
    this.bodyFatChooseUnit = bodyFatChooseUnit;
    this.bodyFatRecTitle = bodyFatRecTitle;
    this.bodyFatRecyclerView = bodyFatRecyclerView;
    this.layoutCalendar = layoutCalendar;
    this.potassiumNestedScrollView = potassiumNestedScrollView;
    this.potassiumReferCenter = potassiumReferCenter;
    this.potassiumReferTitle = potassiumReferTitle;
    this.potassiumReferView1 = potassiumReferView1;
    this.potassiumReferView2 = potassiumReferView2;
    this.potassiumStatusView1 = potassiumStatusView1;
    this.potassiumStatusView2 = potassiumStatusView2;
    this.potassiumStatusView3 = potassiumStatusView3;
    this.potassiumTipsContent = potassiumTipsContent;
    this.potassiumTipsView = potassiumTipsView;
  }

  /**
   * Gives the caller the tree to attach or to return from a fragment or activity; it is the same
   * object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, for callers that will
   * place the root view themselves.
   */
  @NonNull
  public static SportModuleBloodPotassiumMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly and a null parent ends in a NullPointerException.
   */
  @NonNull
  public static SportModuleBloodPotassiumMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps LayoutInflater from attaching, while parent is still given so the
    // root receives layout parameters suited to it; attaching, when asked for, happens on the next
    // line instead.
    View root = inflater.inflate(R.layout.sport_module_blood_potassium_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a tree built by inflate or one the caller already holds, as long as it has every
   * required id; one missing view makes the whole call fail rather than return a partly filled
   * binding.
   */
  @NonNull
  public static SportModuleBloodPotassiumMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding exactly the
    // view that failed. For example, if bodyFatChart is found but bodyFatChooseTimeView is not, id
    // ends as R.id.bodyFatChooseTimeView and the error names that resource.
    missingId: {
      id = R.id.bodyFatChart;
      BaseDataChartView bodyFatChart = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatChart == null) {
        break missingId;
      }

      id = R.id.bodyFatChooseTimeView;
      TextView bodyFatChooseTimeView = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatChooseTimeView == null) {
        break missingId;
      }

      id = R.id.bodyFatChooseTxt;
      MyTextView bodyFatChooseTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatChooseTxt == null) {
        break missingId;
      }

      id = R.id.bodyFatChooseUnit;
      TextView bodyFatChooseUnit = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatChooseUnit == null) {
        break missingId;
      }

      id = R.id.bodyFatRecTitle;
      TextView bodyFatRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatRecTitle == null) {
        break missingId;
      }

      id = R.id.bodyFatRecyclerView;
      RecyclerView bodyFatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatRecyclerView == null) {
        break missingId;
      }

      // The calendar bar is found here as a plain View, then wrapped on the next step; if a later
      // lookup fails, this nested binding is simply dropped with the rest.
      id = R.id.layoutCalendar;
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      SportModuleLayoutCalendarBarBinding binding_layoutCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutCalendar);

      id = R.id.potassiumNestedScrollView;
      NestedScrollView potassiumNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (potassiumNestedScrollView == null) {
        break missingId;
      }

      id = R.id.potassiumReferCenter;
      View potassiumReferCenter = ViewBindings.findChildViewById(rootView, id);
      if (potassiumReferCenter == null) {
        break missingId;
      }

      id = R.id.potassiumReferTitle;
      TextView potassiumReferTitle = ViewBindings.findChildViewById(rootView, id);
      if (potassiumReferTitle == null) {
        break missingId;
      }

      id = R.id.potassiumReferView1;
      TextView potassiumReferView1 = ViewBindings.findChildViewById(rootView, id);
      if (potassiumReferView1 == null) {
        break missingId;
      }

      id = R.id.potassiumReferView2;
      TextView potassiumReferView2 = ViewBindings.findChildViewById(rootView, id);
      if (potassiumReferView2 == null) {
        break missingId;
      }

      id = R.id.potassiumStatusView1;
      LinearLayout potassiumStatusView1 = ViewBindings.findChildViewById(rootView, id);
      if (potassiumStatusView1 == null) {
        break missingId;
      }

      id = R.id.potassiumStatusView2;
      LinearLayout potassiumStatusView2 = ViewBindings.findChildViewById(rootView, id);
      if (potassiumStatusView2 == null) {
        break missingId;
      }

      id = R.id.potassiumStatusView3;
      LinearLayout potassiumStatusView3 = ViewBindings.findChildViewById(rootView, id);
      if (potassiumStatusView3 == null) {
        break missingId;
      }

      id = R.id.potassiumTipsContent;
      TextView potassiumTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (potassiumTipsContent == null) {
        break missingId;
      }

      id = R.id.potassiumTipsView;
      TextView potassiumTipsView = ViewBindings.findChildViewById(rootView, id);
      if (potassiumTipsView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast of rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new SportModuleBloodPotassiumMainBinding((LinearLayout) rootView, bodyFatChart,
          bodyFatChooseTimeView, bodyFatChooseTxt, bodyFatChooseUnit, bodyFatRecTitle,
          bodyFatRecyclerView, binding_layoutCalendar, potassiumNestedScrollView,
          potassiumReferCenter, potassiumReferTitle, potassiumReferView1, potassiumReferView2,
          potassiumStatusView1, potassiumStatusView2, potassiumStatusView3, potassiumTipsContent,
          potassiumTipsView);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // the layout lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
