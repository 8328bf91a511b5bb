/*
 * Gives typed access to the views of the sport_module_medicine_body_main layout through one object
 * built from the inflated root. The inflate overloads build the view tree, attach it to a parent
 * if asked, and hand the root to bind. bind resolves each required id in field-name order and
 * either builds the instance through the private constructor or throws, naming the first id not
 * found. Every field is a direct child lookup with no nested binding, so one missing view anywhere
 * in the tree stops the whole bind.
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

import com.github.mikephil.charting.charts.PieChart;
import com.pelmenex.sport_module.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so every
 * returned instance has a non-null reference for each declared view.
 */
public final class SportModuleMedicineBodyMainBinding implements ViewBinding {
  /**
   * The layout root, held privately and returned by getRoot; bind casts it to NestedScrollView, so
   * a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bodyEatNoMsg;

  @NonNull
  public final TextView bodyEatYesMsg;

  /**
   * This binding sets no adapter or layout manager on either RecyclerView; the caller must supply
   * both before any items can be shown.
   */
  @NonNull
  public final RecyclerView bodyFlowRecycler;

  /**
   * Found by the same generic lookup as the TextViews, so the layout must declare a PieChart or
   * subclass at this id or bind throws ClassCastException.
   */
  @NonNull
  public final PieChart bodyPieChart;

  /**
   * Four numbered pairs of a tip view and its Msg view; each is looked up on its own, so a layout
   * missing only one Msg view still fails the whole bind.
   */
  @NonNull
  public final TextView bodyReasonTips1;

  @NonNull
  public final TextView bodyReasonTips1Msg;

  @NonNull
  public final TextView bodyReasonTips2;

  @NonNull
  public final TextView bodyReasonTips2Msg;

  @NonNull
  public final TextView bodyReasonTips3;

  @NonNull
  public final TextView bodyReasonTips3Msg;

  @NonNull
  public final TextView bodyReasonTips4;

  @NonNull
  public final TextView bodyReasonTips4Msg;

  @NonNull
  public final TextView bodyReasonTipsView;

  @NonNull
  public final TextView bodyReasonTitle;

  @NonNull
  public final TextView bodyReasonTitle2;

  /**
   * Typed as LinearLayout so callers can use its methods directly; changing the layout element to
   * another ViewGroup means changing this type and the matching lookup in bind together.
   */
  @NonNull
  public final LinearLayout bodyResultLayout1;

  @NonNull
  public final LinearLayout bodyResultLayout2;

  @NonNull
  public final TextView bodyResultMsg1;

  @NonNull
  public final TextView bodyResultMsg2;

  @NonNull
  public final TextView bodyTipsEatNo;

  @NonNull
  public final TextView bodyTipsEatYes;

  @NonNull
  public final TextView bodyTipsTitle;

  @NonNull
  public final LinearLayout medicineBodyLayout;

  @NonNull
  public final TextView reportBodyAvgView;

  @NonNull
  public final RecyclerView reportBodyRecycler;

  @NonNull
  public final LinearLayout reportBodyResultLayout;

  @NonNull
  public final TextView reportBodyTitle;

  @NonNull
  public final LinearLayout reportEmptyLayout;

  @NonNull
  public final TextView reportLastView;

  @NonNull
  public final TextView reportNextView;

  @NonNull
  public final TextView tiZhiTimeView;

  /**
   * Private so instances come only from bind; the parameters mirror the field order and must stay
   * in step with the new call at the end of bind, since most share the TextView type and a swapped
   * pair would compile without error.
   */
  private SportModuleMedicineBodyMainBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bodyEatNoMsg, @NonNull TextView bodyEatYesMsg,
      @NonNull RecyclerView bodyFlowRecycler, @NonNull PieChart bodyPieChart,
      @NonNull TextView bodyReasonTips1, @NonNull TextView bodyReasonTips1Msg,
      @NonNull TextView bodyReasonTips2, @NonNull TextView bodyReasonTips2Msg,
      @NonNull TextView bodyReasonTips3, @NonNull TextView bodyReasonTips3Msg,
      @NonNull TextView bodyReasonTips4, @NonNull TextView bodyReasonTips4Msg,
      @NonNull TextView bodyReasonTipsView, @NonNull TextView bodyReasonTitle,
      @NonNull TextView bodyReasonTitle2, @NonNull LinearLayout bodyResultLayout1,
      @NonNull LinearLayout bodyResultLayout2, @NonNull TextView bodyResultMsg1,
      @NonNull TextView bodyResultMsg2, @NonNull TextView bodyTipsEatNo,
      @NonNull TextView bodyTipsEatYes, @NonNull TextView bodyTipsTitle,
      @NonNull LinearLayout medicineBodyLayout, @NonNull TextView reportBodyAvgView,
      @NonNull RecyclerView reportBodyRecycler, @NonNull LinearLayout reportBodyResultLayout,
      @NonNull TextView reportBodyTitle, @NonNull LinearLayout reportEmptyLayout,
      @NonNull TextView reportLastView, @NonNull TextView reportNextView,
      @NonNull TextView tiZhiTimeView) {
    this.rootView = rootView;
    this.bodyEatNoMsg = bodyEatNoMsg;
    this.bodyEatYesMsg = bodyEatYesMsg;
    this.bodyFlowRecycler = bodyFlowRecycler;
    this.bodyPieChart = bodyPieChart;
    this.bodyReasonTips1 = bodyReasonTips1;
    this.bodyReasonTips1Msg = bodyReasonTips1Msg;
    this.bodyReasonTips2 = bodyReasonTips2;
    this.bodyReasonTips2Msg = bodyReasonTips2Msg;
    this.bodyReasonTips3 = bodyReasonTips3;
    this.bodyReasonTips3Msg = bodyReasonTips3Msg;
    this.bodyReasonTips4 = bodyReasonTips4;
    this.bodyReasonTips4Msg = bodyReasonTips4Msg;
    this.bodyReasonTipsView = bodyReasonTipsView;
    this.bodyReasonTitle = bodyReasonTitle;
    this.bodyReasonTitle2 = bodyReasonTitle2;
    this.bodyResultLayout1 = bodyResultLayout1;
    this.bodyResultLayout2 = bodyResultLayout2;
    this.bodyResultMsg1 = bodyResultMsg1;
    this.bodyResultMsg2 = bodyResultMsg2;
    this.bodyTipsEatNo = bodyTipsEatNo;
    this.bodyTipsEatYes = bodyTipsEatYes;
    this.bodyTipsTitle = bodyTipsTitle;
    this.medicineBodyLayout = medicineBodyLayout;
    this.reportBodyAvgView = reportBodyAvgView;
    this.reportBodyRecycler = reportBodyRecycler;
    this.reportBodyResultLayout = reportBodyResultLayout;
    this.reportBodyTitle = reportBodyTitle;
    this.reportEmptyLayout = reportEmptyLayout;
    this.reportLastView = reportLastView;
    this.reportNextView = reportNextView;
    this.tiZhiTimeView = tiZhiTimeView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleMedicineBodyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must place it in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleMedicineBodyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would otherwise return the parent, and bind
    // needs the layout's own root. The parent is still passed so its layout params apply.
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.sport_module_medicine_body_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleMedicineBodyMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-name order; id is reassigned before each one so that a break leaves
      // it pointing at the view that failed.
      id = R.id.bodyEatNoMsg;
      TextView bodyEatNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (bodyEatNoMsg == null) {
        break missingId;
      }

      id = R.id.bodyEatYesMsg;
      TextView bodyEatYesMsg = ViewBindings.findChildViewById(rootView, id);
      if (bodyEatYesMsg == null) {
        break missingId;
      }

      id = R.id.bodyFlowRecycler;
      RecyclerView bodyFlowRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bodyFlowRecycler == null) {
        break missingId;
      }

      id = R.id.bodyPieChart;
      // The generic result is cast to PieChart on assignment, so a wrong view class at this id
      // throws ClassCastException before the null check.
      PieChart bodyPieChart = ViewBindings.findChildViewById(rootView, id);
      if (bodyPieChart == null) {
        break missingId;
      }

      id = R.id.bodyReasonTips1;
      TextView bodyReasonTips1 = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTips1 == null) {
        break missingId;
      }

      id = R.id.bodyReasonTips1Msg;
      TextView bodyReasonTips1Msg = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTips1Msg == null) {
        break missingId;
      }

      id = R.id.bodyReasonTips2;
      TextView bodyReasonTips2 = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTips2 == null) {
        break missingId;
      }

      id = R.id.bodyReasonTips2Msg;
      TextView bodyReasonTips2Msg = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTips2Msg == null) {
        break missingId;
      }

      id = R.id.bodyReasonTips3;
      TextView bodyReasonTips3 = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTips3 == null) {
        break missingId;
      }

      id = R.id.bodyReasonTips3Msg;
      TextView bodyReasonTips3Msg = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTips3Msg == null) {
        break missingId;
      }

      id = R.id.bodyReasonTips4;
      TextView bodyReasonTips4 = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTips4 == null) {
        break missingId;
      }

      id = R.id.bodyReasonTips4Msg;
      TextView bodyReasonTips4Msg = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTips4Msg == null) {
        break missingId;
      }

      id = R.id.bodyReasonTipsView;
      TextView bodyReasonTipsView = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTipsView == null) {
        break missingId;
      }

      id = R.id.bodyReasonTitle;
      TextView bodyReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTitle == null) {
        break missingId;
      }

      id = R.id.bodyReasonTitle2;
      TextView bodyReasonTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (bodyReasonTitle2 == null) {
        break missingId;
      }

      // Layouts are looked up exactly like the TextViews; the declared type, not the lookup call,
      // decides what class the view must be.
      id = R.id.bodyResultLayout1;
      LinearLayout bodyResultLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (bodyResultLayout1 == null) {
        break missingId;
      }

      id = R.id.bodyResultLayout2;
      LinearLayout bodyResultLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (bodyResultLayout2 == null) {
        break missingId;
      }

      id = R.id.bodyResultMsg1;
      TextView bodyResultMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (bodyResultMsg1 == null) {
        break missingId;
      }

      id = R.id.bodyResultMsg2;
      TextView bodyResultMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (bodyResultMsg2 == null) {
        break missingId;
      }

      id = R.id.bodyTipsEatNo;
      TextView bodyTipsEatNo = ViewBindings.findChildViewById(rootView, id);
      if (bodyTipsEatNo == null) {
        break missingId;
      }

      id = R.id.bodyTipsEatYes;
      TextView bodyTipsEatYes = ViewBindings.findChildViewById(rootView, id);
      if (bodyTipsEatYes == null) {
        break missingId;
      }

      id = R.id.bodyTipsTitle;
      TextView bodyTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (bodyTipsTitle == null) {
        break missingId;
      }

      id = R.id.medicineBodyLayout;
      LinearLayout medicineBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (medicineBodyLayout == null) {
        break missingId;
      }

      id = R.id.reportBodyAvgView;
      TextView reportBodyAvgView = ViewBindings.findChildViewById(rootView, id);
      if (reportBodyAvgView == null) {
        break missingId;
      }

      id = R.id.reportBodyRecycler;
      // Like bodyFlowRecycler, this is bound bare, with no adapter or layout manager.
      RecyclerView reportBodyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reportBodyRecycler == null) {
        break missingId;
      }

      id = R.id.reportBodyResultLayout;
      LinearLayout reportBodyResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportBodyResultLayout == null) {
        break missingId;
      }

      id = R.id.reportBodyTitle;
      TextView reportBodyTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportBodyTitle == null) {
        break missingId;
      }

      id = R.id.reportEmptyLayout;
      LinearLayout reportEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportEmptyLayout == null) {
        break missingId;
      }

      id = R.id.reportLastView;
      TextView reportLastView = ViewBindings.findChildViewById(rootView, id);
      if (reportLastView == null) {
        break missingId;
      }

      id = R.id.reportNextView;
      TextView reportNextView = ViewBindings.findChildViewById(rootView, id);
      if (reportNextView == null) {
        break missingId;
      }

      id = R.id.tiZhiTimeView;
      TextView tiZhiTimeView = ViewBindings.findChildViewById(rootView, id);
      if (tiZhiTimeView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root given to bind to be a
      // NestedScrollView, so binding a subtree with another root class throws here.
      return new SportModuleMedicineBodyMainBinding((NestedScrollView) rootView, bodyEatNoMsg,
          bodyEatYesMsg, bodyFlowRecycler, bodyPieChart, bodyReasonTips1, bodyReasonTips1Msg,
          bodyReasonTips2, bodyReasonTips2Msg, bodyReasonTips3, bodyReasonTips3Msg, bodyReasonTips4,
          bodyReasonTips4Msg, bodyReasonTipsView, bodyReasonTitle, bodyReasonTitle2,
          bodyResultLayout1, bodyResultLayout2, bodyResultMsg1, bodyResultMsg2, bodyTipsEatNo,
          bodyTipsEatYes, bodyTipsTitle, medicineBodyLayout, reportBodyAvgView, reportBodyRecycler,
          reportBodyResultLayout, reportBodyTitle, reportEmptyLayout, reportLastView, reportNextView,
          tiZhiTimeView);
    }
    // Only the first missing id is reported. For example, if bodyReasonTips3 and reportEmptyLayout
    // were both absent, id holds R.id.bodyReasonTips3 at the break, so the message names that one
    // alone; once it is present, a later bind would report reportEmptyLayout. getResourceName
    // gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block; a layout missing a view fails at
    // bind time rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
