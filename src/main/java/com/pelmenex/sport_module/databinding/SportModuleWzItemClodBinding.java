/*
 * Holds typed references to the views of the R.layout.sport_module_wz_item_clod layout under a
 * ConstraintLayout root, so callers reach 24 child views as fields instead of looking them up by
 * id. Both inflate overloads inflate the layout, add it to a parent only when asked, and pass the
 * root to bind. bind looks up each child by id in a fixed order and passes all of them to the
 * private constructor. bind can also be called on a view that is already inflated. Every field is
 * final and set once, and a missing view makes bind throw instead of returning a partly filled
 * binding.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.china_medicine.view.ReportProgressLayout;

public final class SportModuleWzItemClodBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the supplied root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView statue1TextView;

  @NonNull
  public final TextView statue2TextView;

  @NonNull
  public final TextView statue3TextView;

  @NonNull
  public final TextView statue4TextView;

  @NonNull
  public final TextView statue5TextView;

  @NonNull
  public final TextView statue6TextView;

  @NonNull
  public final TextView statue7TextView;

  @NonNull
  public final ReportProgressLayout statueFiveChart;

  @NonNull
  public final LinearLayout statusAddLayout;

  @NonNull
  public final ConstraintLayout statusResultLayout;

  @NonNull
  public final TextView wZSpiritTitle;

  @NonNull
  public final LinearLayout wzStatueLayout;

  @NonNull
  public final ConstraintLayout wzStatusLayout;

  @NonNull
  public final ImageView wzStatusScoreImg;

  @NonNull
  public final TextView wzStatusScoreView;

  @NonNull
  public final TextView wzStatusTitle;

  /**
   * Private, so instances come only from bind after all 24 lookups have succeeded; each argument
   * goes to the field of the same name.
   */
  private SportModuleWzItemClodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyReasonTips1, @NonNull TextView bodyReasonTips1Msg,
      @NonNull TextView bodyReasonTips2, @NonNull TextView bodyReasonTips2Msg,
      @NonNull TextView bodyReasonTips3, @NonNull TextView bodyReasonTips3Msg,
      @NonNull TextView bodyReasonTips4, @NonNull TextView bodyReasonTips4Msg,
      @NonNull TextView statue1TextView, @NonNull TextView statue2TextView,
      @NonNull TextView statue3TextView, @NonNull TextView statue4TextView,
      @NonNull TextView statue5TextView, @NonNull TextView statue6TextView,
      @NonNull TextView statue7TextView, @NonNull ReportProgressLayout statueFiveChart,
      @NonNull LinearLayout statusAddLayout, @NonNull ConstraintLayout statusResultLayout,
      @NonNull TextView wZSpiritTitle, @NonNull LinearLayout wzStatueLayout,
      @NonNull ConstraintLayout wzStatusLayout, @NonNull ImageView wzStatusScoreImg,
      @NonNull TextView wzStatusScoreView, @NonNull TextView wzStatusTitle) {
    this.rootView = rootView;
    this.bodyReasonTips1 = bodyReasonTips1;
    this.bodyReasonTips1Msg = bodyReasonTips1Msg;
    this.bodyReasonTips2 = bodyReasonTips2;
    this.bodyReasonTips2Msg = bodyReasonTips2Msg;
    this.bodyReasonTips3 = bodyReasonTips3;
    this.bodyReasonTips3Msg = bodyReasonTips3Msg;
    this.bodyReasonTips4 = bodyReasonTips4;
    this.bodyReasonTips4Msg = bodyReasonTips4Msg;
    this.statue1TextView = statue1TextView;
    this.statue2TextView = statue2TextView;
    this.statue3TextView = statue3TextView;
    this.statue4TextView = statue4TextView;
    this.statue5TextView = statue5TextView;
    this.statue6TextView = statue6TextView;
    this.statue7TextView = statue7TextView;
    this.statueFiveChart = statueFiveChart;
    this.statusAddLayout = statusAddLayout;
    this.statusResultLayout = statusResultLayout;
    this.wZSpiritTitle = wZSpiritTitle;
    this.wzStatueLayout = wzStatueLayout;
    this.wzStatusLayout = wzStatusLayout;
    this.wzStatusScoreImg = wzStatusScoreImg;
    this.wzStatusScoreView = wzStatusScoreView;
    this.wzStatusTitle = wzStatusTitle;
  }

  /**
   * Returns the exact view handed to bind, which is the top view of the inflated layout and not
   * any parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until a
   * caller adds it.
   */
  @NonNull
  public static SportModuleWzItemClodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the root even when attachToParent is false; a
   * true flag needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static SportModuleWzItemClodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps root as the layout's own top view; with
    // true, LayoutInflater would return the parent instead, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.sport_module_wz_item_clod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so if a view is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all 24 ids, but the root must be a ConstraintLayout
   * or the cast before construction throws ClassCastException. Because the lookups run in a fixed
   * order, when several views are absent the message names the earliest one: if bodyReasonTips2
   * and wzStatusTitle are both missing, it names bodyReasonTips2.
   */
  @NonNull
  public static SportModuleWzItemClodBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so at any break it holds exactly the id that just
    // failed; only a run with no failures reaches the return.
    missingId: {
      id = R.id.bodyReasonTips1;
      // Only the descendants of rootView are searched, so a matching id on rootView itself is not
      // found here.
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

      id = R.id.statue1TextView;
      TextView statue1TextView = ViewBindings.findChildViewById(rootView, id);
      if (statue1TextView == null) {
        break missingId;
      }

      id = R.id.statue2TextView;
      TextView statue2TextView = ViewBindings.findChildViewById(rootView, id);
      if (statue2TextView == null) {
        break missingId;
      }

      id = R.id.statue3TextView;
      TextView statue3TextView = ViewBindings.findChildViewById(rootView, id);
      if (statue3TextView == null) {
        break missingId;
      }

      id = R.id.statue4TextView;
      TextView statue4TextView = ViewBindings.findChildViewById(rootView, id);
      if (statue4TextView == null) {
        break missingId;
      }

      id = R.id.statue5TextView;
      TextView statue5TextView = ViewBindings.findChildViewById(rootView, id);
      if (statue5TextView == null) {
        break missingId;
      }

      id = R.id.statue6TextView;
      TextView statue6TextView = ViewBindings.findChildViewById(rootView, id);
      if (statue6TextView == null) {
        break missingId;
      }

      id = R.id.statue7TextView;
      TextView statue7TextView = ViewBindings.findChildViewById(rootView, id);
      if (statue7TextView == null) {
        break missingId;
      }

      id = R.id.statueFiveChart;
      // The lookup is generic and the cast to the declared type happens on assignment, so a view
      // with this id but of another class throws ClassCastException instead of breaking out.
      ReportProgressLayout statueFiveChart = ViewBindings.findChildViewById(rootView, id);
      if (statueFiveChart == null) {
        break missingId;
      }

      id = R.id.statusAddLayout;
      LinearLayout statusAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAddLayout == null) {
        break missingId;
      }

      id = R.id.statusResultLayout;
      ConstraintLayout statusResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusResultLayout == null) {
        break missingId;
      }

      id = R.id.wZSpiritTitle;
      TextView wZSpiritTitle = ViewBindings.findChildViewById(rootView, id);
      if (wZSpiritTitle == null) {
        break missingId;
      }

      id = R.id.wzStatueLayout;
      LinearLayout wzStatueLayout = ViewBindings.findChildViewById(rootView, id);
      if (wzStatueLayout == null) {
        break missingId;
      }

      id = R.id.wzStatusLayout;
      ConstraintLayout wzStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (wzStatusLayout == null) {
        break missingId;
      }

      id = R.id.wzStatusScoreImg;
      ImageView wzStatusScoreImg = ViewBindings.findChildViewById(rootView, id);
      if (wzStatusScoreImg == null) {
        break missingId;
      }

      id = R.id.wzStatusScoreView;
      TextView wzStatusScoreView = ViewBindings.findChildViewById(rootView, id);
      if (wzStatusScoreView == null) {
        break missingId;
      }

      id = R.id.wzStatusTitle;
      TextView wzStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (wzStatusTitle == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the cast of rootView comes last, so a missing
      // child is reported before a root of the wrong type.
      return new SportModuleWzItemClodBinding((ConstraintLayout) rootView, bodyReasonTips1,
          bodyReasonTips1Msg, bodyReasonTips2, bodyReasonTips2Msg, bodyReasonTips3,
          bodyReasonTips3Msg, bodyReasonTips4, bodyReasonTips4Msg, statue1TextView,
          statue2TextView, statue3TextView, statue4TextView, statue5TextView, statue6TextView,
          statue7TextView, statueFiveChart, statusAddLayout, statusResultLayout, wZSpiritTitle,
          wzStatueLayout, wzStatusLayout, wzStatusScoreImg, wzStatusScoreView, wzStatusTitle);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
