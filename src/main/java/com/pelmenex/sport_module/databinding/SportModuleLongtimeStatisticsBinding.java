/*
 * Holds typed references to the sport_module_longtime_statistics layout, a LinearLayout with
 * thirty required TextView descendants. It can be inflated on its own through either inflate
 * method. A parent binding can also pass the root of an included copy straight to bind. Either
 * way, bind resolves every id one at a time, stops at the first that is missing and reports it,
 * and builds the instance only when all were found. Instances keep nothing but these thirty-one
 * references.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleLongtimeStatisticsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept as a LinearLayout. When bound from the ECG
   * screen, this is the included section, which that screen reaches through its ecgCensusLayout
   * id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allHeartsView;

  /**
   * The atrialSexView and precociousBoView ids come in pairs such as 1 and 11. Each is a distinct
   * view with its own field and its own lookup in bind, so renaming one id in the layout leaves
   * its partner untouched but breaks bind for the renamed one.
   */
  @NonNull
  public final TextView atrialSexView1;

  @NonNull
  public final TextView atrialSexView11;

  @NonNull
  public final TextView atrialSexView2;

  @NonNull
  public final TextView atrialSexView22;

  @NonNull
  public final TextView atrialSexView3;

  @NonNull
  public final TextView atrialSexView33;

  @NonNull
  public final TextView avgHeartView;

  @NonNull
  public final TextView heartFastest;

  @NonNull
  public final TextView heartSlowest;

  @NonNull
  public final TextView heartbeatFastActive;

  @NonNull
  public final TextView heartbeatFastTimes;

  @NonNull
  public final TextView heartbeatSlowActive;

  @NonNull
  public final TextView heartbeatSlowTimes;

  @NonNull
  public final TextView precociousBoView1;

  @NonNull
  public final TextView precociousBoView11;

  @NonNull
  public final TextView precociousBoView2;

  @NonNull
  public final TextView precociousBoView22;

  @NonNull
  public final TextView precociousBoView3;

  @NonNull
  public final TextView precociousBoView33;

  /**
   * Both title views are required just like the data views. A layout variant without either of
   * them makes bind throw rather than leave the field null.
   */
  @NonNull
  public final TextView statisticsHeartTitle;

  @NonNull
  public final TextView statisticsTitleView;

  /**
   * variability1 to variability8 are eight separate fields in a fixed order. Adding or removing
   * one means editing the field list, the constructor, the lookups and the final call together.
   * All of them are TextViews, so a mismatch there can still compile.
   */
  @NonNull
  public final TextView variability1;

  @NonNull
  public final TextView variability2;

  @NonNull
  public final TextView variability3;

  @NonNull
  public final TextView variability4;

  @NonNull
  public final TextView variability5;

  @NonNull
  public final TextView variability6;

  @NonNull
  public final TextView variability7;

  @NonNull
  public final TextView variability8;

  /**
   * Private, so only bind creates instances, after all thirty lookups succeeded. Every parameter
   * after the root is a TextView, so a reordering between this list and the call in bind would
   * compile but put views in the wrong fields.
   */
  private SportModuleLongtimeStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allHeartsView, @NonNull TextView atrialSexView1,
      @NonNull TextView atrialSexView11, @NonNull TextView atrialSexView2,
      @NonNull TextView atrialSexView22, @NonNull TextView atrialSexView3,
      @NonNull TextView atrialSexView33, @NonNull TextView avgHeartView,
      @NonNull TextView heartFastest, @NonNull TextView heartSlowest,
      @NonNull TextView heartbeatFastActive, @NonNull TextView heartbeatFastTimes,
      @NonNull TextView heartbeatSlowActive, @NonNull TextView heartbeatSlowTimes,
      @NonNull TextView precociousBoView1, @NonNull TextView precociousBoView11,
      @NonNull TextView precociousBoView2, @NonNull TextView precociousBoView22,
      @NonNull TextView precociousBoView3, @NonNull TextView precociousBoView33,
      @NonNull TextView statisticsHeartTitle, @NonNull TextView statisticsTitleView,
      @NonNull TextView variability1, @NonNull TextView variability2,
      @NonNull TextView variability3, @NonNull TextView variability4,
      @NonNull TextView variability5, @NonNull TextView variability6,
      @NonNull TextView variability7, @NonNull TextView variability8) {
    this.rootView = rootView;
    this.allHeartsView = allHeartsView;
    this.atrialSexView1 = atrialSexView1;
    this.atrialSexView11 = atrialSexView11;
    this.atrialSexView2 = atrialSexView2;
    this.atrialSexView22 = atrialSexView22;
    this.atrialSexView3 = atrialSexView3;
    this.atrialSexView33 = atrialSexView33;
    this.avgHeartView = avgHeartView;
    this.heartFastest = heartFastest;
    this.heartSlowest = heartSlowest;
    this.heartbeatFastActive = heartbeatFastActive;
    this.heartbeatFastTimes = heartbeatFastTimes;
    this.heartbeatSlowActive = heartbeatSlowActive;
    this.heartbeatSlowTimes = heartbeatSlowTimes;
    this.precociousBoView1 = precociousBoView1;
    this.precociousBoView11 = precociousBoView11;
    this.precociousBoView2 = precociousBoView2;
    this.precociousBoView22 = precociousBoView22;
    this.precociousBoView3 = precociousBoView3;
    this.precociousBoView33 = precociousBoView33;
    this.statisticsHeartTitle = statisticsHeartTitle;
    this.statisticsTitleView = statisticsTitleView;
    this.variability1 = variability1;
    this.variability2 = variability2;
    this.variability3 = variability3;
    this.variability4 = variability4;
    this.variability5 = variability5;
    this.variability6 = variability6;
    this.variability7 = variability7;
    this.variability8 = variability8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a standalone copy with no parent. When this layout sits inside the ECG screen, that
   * screen's binding calls bind on the included view instead, so this layout is not inflated a
   * second time.
   */
  @NonNull
  public static SportModuleLongtimeStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static SportModuleLongtimeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, because with attachToRoot true it would return
    // the parent. bind would then search from the parent and cast it, so attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.sport_module_longtime_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Serves both a freshly inflated root and an included copy from a parent binding. A missing id
   * stops the lookup at once, so only the first gap in a layout is reported per call.
   */
  @NonNull
  public static SportModuleLongtimeStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block replaces thirty nested ifs. Any null breaks straight to the error path
    // after the block, and the return inside it is the only way to skip that path.
    missingId: {
      id = R.id.allHeartsView;
      TextView allHeartsView = ViewBindings.findChildViewById(rootView, id);
      if (allHeartsView == null) {
        break missingId;
      }

      id = R.id.atrialSexView1;
      TextView atrialSexView1 = ViewBindings.findChildViewById(rootView, id);
      if (atrialSexView1 == null) {
        break missingId;
      }

      id = R.id.atrialSexView11;
      TextView atrialSexView11 = ViewBindings.findChildViewById(rootView, id);
      if (atrialSexView11 == null) {
        break missingId;
      }

      id = R.id.atrialSexView2;
      TextView atrialSexView2 = ViewBindings.findChildViewById(rootView, id);
      if (atrialSexView2 == null) {
        break missingId;
      }

      id = R.id.atrialSexView22;
      TextView atrialSexView22 = ViewBindings.findChildViewById(rootView, id);
      if (atrialSexView22 == null) {
        break missingId;
      }

      id = R.id.atrialSexView3;
      TextView atrialSexView3 = ViewBindings.findChildViewById(rootView, id);
      if (atrialSexView3 == null) {
        break missingId;
      }

      id = R.id.atrialSexView33;
      TextView atrialSexView33 = ViewBindings.findChildViewById(rootView, id);
      if (atrialSexView33 == null) {
        break missingId;
      }

      id = R.id.avgHeartView;
      TextView avgHeartView = ViewBindings.findChildViewById(rootView, id);
      if (avgHeartView == null) {
        break missingId;
      }

      id = R.id.heartFastest;
      TextView heartFastest = ViewBindings.findChildViewById(rootView, id);
      if (heartFastest == null) {
        break missingId;
      }

      id = R.id.heartSlowest;
      TextView heartSlowest = ViewBindings.findChildViewById(rootView, id);
      if (heartSlowest == null) {
        break missingId;
      }

      id = R.id.heartbeatFastActive;
      TextView heartbeatFastActive = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatFastActive == null) {
        break missingId;
      }

      id = R.id.heartbeatFastTimes;
      TextView heartbeatFastTimes = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatFastTimes == null) {
        break missingId;
      }

      id = R.id.heartbeatSlowActive;
      TextView heartbeatSlowActive = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatSlowActive == null) {
        break missingId;
      }

      id = R.id.heartbeatSlowTimes;
      TextView heartbeatSlowTimes = ViewBindings.findChildViewById(rootView, id);
      if (heartbeatSlowTimes == null) {
        break missingId;
      }

      id = R.id.precociousBoView1;
      TextView precociousBoView1 = ViewBindings.findChildViewById(rootView, id);
      if (precociousBoView1 == null) {
        break missingId;
      }

      id = R.id.precociousBoView11;
      TextView precociousBoView11 = ViewBindings.findChildViewById(rootView, id);
      if (precociousBoView11 == null) {
        break missingId;
      }

      id = R.id.precociousBoView2;
      TextView precociousBoView2 = ViewBindings.findChildViewById(rootView, id);
      if (precociousBoView2 == null) {
        break missingId;
      }

      id = R.id.precociousBoView22;
      TextView precociousBoView22 = ViewBindings.findChildViewById(rootView, id);
      if (precociousBoView22 == null) {
        break missingId;
      }

      id = R.id.precociousBoView3;
      TextView precociousBoView3 = ViewBindings.findChildViewById(rootView, id);
      if (precociousBoView3 == null) {
        break missingId;
      }

      id = R.id.precociousBoView33;
      TextView precociousBoView33 = ViewBindings.findChildViewById(rootView, id);
      if (precociousBoView33 == null) {
        break missingId;
      }

      id = R.id.statisticsHeartTitle;
      TextView statisticsHeartTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsHeartTitle == null) {
        break missingId;
      }

      id = R.id.statisticsTitleView;
      TextView statisticsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTitleView == null) {
        break missingId;
      }

      // The eight variability lookups run last, so a missing one is reported only when every id
      // checked before it was found.
      id = R.id.variability1;
      TextView variability1 = ViewBindings.findChildViewById(rootView, id);
      if (variability1 == null) {
        break missingId;
      }

      id = R.id.variability2;
      TextView variability2 = ViewBindings.findChildViewById(rootView, id);
      if (variability2 == null) {
        break missingId;
      }

      id = R.id.variability3;
      TextView variability3 = ViewBindings.findChildViewById(rootView, id);
      if (variability3 == null) {
        break missingId;
      }

      id = R.id.variability4;
      TextView variability4 = ViewBindings.findChildViewById(rootView, id);
      if (variability4 == null) {
        break missingId;
      }

      id = R.id.variability5;
      TextView variability5 = ViewBindings.findChildViewById(rootView, id);
      if (variability5 == null) {
        break missingId;
      }

      id = R.id.variability6;
      TextView variability6 = ViewBindings.findChildViewById(rootView, id);
      if (variability6 == null) {
        break missingId;
      }

      id = R.id.variability7;
      TextView variability7 = ViewBindings.findChildViewById(rootView, id);
      if (variability7 == null) {
        break missingId;
      }

      id = R.id.variability8;
      TextView variability8 = ViewBindings.findChildViewById(rootView, id);
      if (variability8 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Here it also follows
      // the lookup order above, which makes a misplaced argument easier to spot.
      return new SportModuleLongtimeStatisticsBinding((LinearLayout) rootView, allHeartsView,
          atrialSexView1, atrialSexView11, atrialSexView2, atrialSexView22, atrialSexView3,
          atrialSexView33, avgHeartView, heartFastest, heartSlowest, heartbeatFastActive,
          heartbeatFastTimes, heartbeatSlowActive, heartbeatSlowTimes, precociousBoView1,
          precociousBoView11, precociousBoView2, precociousBoView22, precociousBoView3,
          precociousBoView33, statisticsHeartTitle, statisticsTitleView, variability1, variability2,
          variability3, variability4, variability5, variability6, variability7, variability8);
    }
    // For example, if every view up to heartSlowest is present but heartbeatFastActive is not, id
    // still holds R.id.heartbeatFastActive. The message names that entry, and later ids such as
    // variability8 were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
