/*
 * Binds the sport_module_wz_item layout, a ConstraintLayout root with eighteen required children:
 * four pairs of tip and message TextViews, several nested layouts, a ReportProgressLayout, and a
 * status title, score image and score text. Both inflate overloads create the tree and delegate to
 * bind, the only caller of the private constructor. bind looks the children up in field order and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id it could not find.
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

public final class SportModuleWzItemBinding implements ViewBinding {
  /**
   * Kept as its concrete ConstraintLayout type so getRoot needs no cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The tip fields come in numbered pairs, a label and its Msg text; all eight are looked up
   * separately, so a layout with fewer than four pairs fails to bind.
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

  /**
   * bind only locates this custom progress view and does not configure it.
   */
  @NonNull
  public final ReportProgressLayout statueFiveChart;

  @NonNull
  public final LinearLayout statusAddLayout;

  @NonNull
  public final LinearLayout statusAddTitleLayout;

  @NonNull
  public final ConstraintLayout statusResultLayout;

  /**
   * The field and R.id.wZSpiritTitle share this exact capitalisation; bind finds the view by that
   * id.
   */
  @NonNull
  public final TextView wZSpiritTitle;

  /**
   * wzStatueLayout and wzStatusLayout below are separate ids of different types, LinearLayout and
   * ConstraintLayout; bind assigns each by its own id, so swapping the ids in the layout would
   * fail with ClassCastException.
   */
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

  private SportModuleWzItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyReasonTips1, @NonNull TextView bodyReasonTips1Msg,
      @NonNull TextView bodyReasonTips2, @NonNull TextView bodyReasonTips2Msg,
      @NonNull TextView bodyReasonTips3, @NonNull TextView bodyReasonTips3Msg,
      @NonNull TextView bodyReasonTips4, @NonNull TextView bodyReasonTips4Msg,
      @NonNull ReportProgressLayout statueFiveChart, @NonNull LinearLayout statusAddLayout,
      @NonNull LinearLayout statusAddTitleLayout, @NonNull ConstraintLayout statusResultLayout,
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
    this.statueFiveChart = statueFiveChart;
    this.statusAddLayout = statusAddLayout;
    this.statusAddTitleLayout = statusAddTitleLayout;
    this.statusResultLayout = statusResultLayout;
    this.wZSpiritTitle = wZSpiritTitle;
    this.wzStatueLayout = wzStatueLayout;
    this.wzStatusLayout = wzStatusLayout;
    this.wzStatusScoreImg = wzStatusScoreImg;
    this.wzStatusScoreView = wzStatusScoreView;
    this.wzStatusTitle = wzStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleWzItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleWzItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attach stays false so the result is this layout's
    // own root, which is what bind expects. If attachToParent is true the parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.sport_module_wz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleWzItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    @SuppressWarnings("ConstantConditions")
    int id;
    // Each step stores the id before the lookup and breaks out of this block on null, so the code
    // after it runs only on failure and reads the id of the view that was not found; the return
    // inside is reached only after all eighteen lookups succeed.
    missingId: {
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

      id = R.id.statueFiveChart;
      // The result type comes from the variable, so a view under this id that is not a
      // ReportProgressLayout throws ClassCastException here instead of being reported as missing.
      ReportProgressLayout statueFiveChart = ViewBindings.findChildViewById(rootView, id);
      if (statueFiveChart == null) {
        break missingId;
      }

      id = R.id.statusAddLayout;
      LinearLayout statusAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAddLayout == null) {
        break missingId;
      }

      id = R.id.statusAddTitleLayout;
      LinearLayout statusAddTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAddTitleLayout == null) {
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

      // The root itself is never searched; if it is not a ConstraintLayout this cast fails after
      // all children were found.
      return new SportModuleWzItemBinding((ConstraintLayout) rootView, bodyReasonTips1,
          bodyReasonTips1Msg, bodyReasonTips2, bodyReasonTips2Msg, bodyReasonTips3,
          bodyReasonTips3Msg, bodyReasonTips4, bodyReasonTips4Msg, statueFiveChart, statusAddLayout,
          statusAddTitleLayout, statusResultLayout, wZSpiritTitle, wzStatueLayout, wzStatusLayout,
          wzStatusScoreImg, wzStatusScoreView, wzStatusTitle);
    }
    // For example, if statusAddLayout is absent but all views before it exist, the block breaks at
    // that step and the message names statusAddLayout's full resource name, even if later views
    // are absent as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
