/*
 * Binds the body temperature screen: a chart view, value and unit texts, highest, lowest and
 * average blocks, a scroll view, a nested calendar bar binding and a divider view. inflate builds
 * the tree from the layout resource and hands its root to bind. bind looks up thirty-two child ids
 * in a fixed order, stops at the first one that is absent and throws with its resource name.
 * Otherwise it returns one binding holding all of them. The root itself is exposed twice, through
 * getRoot and as svMain, and both refer to the same RelativeLayout.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.views.body_temperature.BodyTemperatureChartView;
import com.pelmenex.sport_module.R;

public final class SportModuleActivityBodyTemperatureBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A chart view from the lib_common views package; bind requires the view with this id to be of
   * this class.
   */
  @NonNull
  public final BodyTemperatureChartView bodyTempChatView;

  @NonNull
  public final TextView bodyTempLayoutUnit;

  @NonNull
  public final TextView bodyTempSyncTv;

  @NonNull
  public final TextView bodyTempTip1;

  @NonNull
  public final TextView bodyTempValue;

  @NonNull
  public final ImageView bodyTemperatureNormal;

  /**
   * cl_avg, cl_content, cl_highest and cl_lowest are all ConstraintLayouts. Each is looked up
   * separately, and any one of them missing stops the bind.
   */
  @NonNull
  public final ConstraintLayout clAvg;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHighest;

  @NonNull
  public final ConstraintLayout clLowest;

  @NonNull
  public final ImageView infoTip;

  @NonNull
  public final LinearLayout linerAvg;

  @NonNull
  public final LinearLayout linerHighest;

  @NonNull
  public final LinearLayout linerTvLowest;

  @NonNull
  public final LinearLayout relateFactPreTemp;

  @NonNull
  public final RelativeLayout relateLayout;

  @NonNull
  public final ConstraintLayout rlTop;

  /**
   * A descendant of the root, not the root. The root is the RelativeLayout held in rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * The same object as rootView, not a separate child, so changes made through either reference
   * show on the other.
   */
  @NonNull
  public final RelativeLayout svMain;

  /**
   * Binding for the included calendar bar, made from the view found under tem_layout_calendar.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding temLayoutCalendar;

  @NonNull
  public final ImageView toEditTemperature;

  @NonNull
  public final TextView tvActivityBodyTemp;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvCurUnit;

  @NonNull
  public final TextView tvHighest;

  @NonNull
  public final TextView tvHighestValue;

  @NonNull
  public final TextView tvLowest;

  @NonNull
  public final TextView tvLowestValue;

  @NonNull
  public final TextView tvMaxUnit;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvNoData;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Takes every view already resolved. It is private so that instances come only from bind, which
   * returns only after every lookup has found its view.
   */
  private SportModuleActivityBodyTemperatureBinding(@NonNull RelativeLayout rootView,
      @NonNull BodyTemperatureChartView bodyTempChatView, @NonNull TextView bodyTempLayoutUnit,
      @NonNull TextView bodyTempSyncTv, @NonNull TextView bodyTempTip1,
      @NonNull TextView bodyTempValue, @NonNull ImageView bodyTemperatureNormal,
      @NonNull ConstraintLayout clAvg, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clHighest, @NonNull ConstraintLayout clLowest,
      @NonNull ImageView infoTip, @NonNull LinearLayout linerAvg,
      @NonNull LinearLayout linerHighest, @NonNull LinearLayout linerTvLowest,
      @NonNull LinearLayout relateFactPreTemp, @NonNull RelativeLayout relateLayout,
      @NonNull ConstraintLayout rlTop, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout svMain,
      @NonNull SportModuleLayoutCalendarBarBinding temLayoutCalendar,
      @NonNull ImageView toEditTemperature, @NonNull TextView tvActivityBodyTemp,
      @NonNull TextView tvAvg, @NonNull TextView tvAvgValue, @NonNull TextView tvCurUnit,
      @NonNull TextView tvHighest, @NonNull TextView tvHighestValue, @NonNull TextView tvLowest,
      @NonNull TextView tvLowestValue, @NonNull TextView tvMaxUnit, @NonNull TextView tvMinUnit,
      @NonNull TextView tvNoData, @NonNull View vLine) {
    this.rootView = rootView;
    this.bodyTempChatView = bodyTempChatView;
    this.bodyTempLayoutUnit = bodyTempLayoutUnit;
    this.bodyTempSyncTv = bodyTempSyncTv;
    this.bodyTempTip1 = bodyTempTip1;
    this.bodyTempValue = bodyTempValue;
    this.bodyTemperatureNormal = bodyTemperatureNormal;
    this.clAvg = clAvg;
    this.clContent = clContent;
    this.clHighest = clHighest;
    this.clLowest = clLowest;
    this.infoTip = infoTip;
    this.linerAvg = linerAvg;
    this.linerHighest = linerHighest;
    this.linerTvLowest = linerTvLowest;
    this.relateFactPreTemp = relateFactPreTemp;
    this.relateLayout = relateLayout;
    this.rlTop = rlTop;
    this.scrollView = scrollView;
    this.svMain = svMain;
    this.temLayoutCalendar = temLayoutCalendar;
    this.toEditTemperature = toEditTemperature;
    this.tvActivityBodyTemp = tvActivityBodyTemp;
    this.tvAvg = tvAvg;
    this.tvAvgValue = tvAvgValue;
    this.tvCurUnit = tvCurUnit;
    this.tvHighest = tvHighest;
    this.tvHighestValue = tvHighestValue;
    this.tvLowest = tvLowest;
    this.tvLowestValue = tvLowestValue;
    this.tvMaxUnit = tvMaxUnit;
    this.tvMinUnit = tvMinUnit;
    this.tvNoData = tvNoData;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityBodyTemperatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-generated layout
    // params; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityBodyTemperatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned View is always the
    // layout's root. Passing parent with false only lets the inflater create fitting layout
    // params.
    View root = inflater.inflate(R.layout.sport_module_activity_body_temperature, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityBodyTemperatureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a break carries out the id of the view that was not
    // found. If several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.body_temp_chat_view;
      // findChildViewById searches the root's children but never the root itself. If rootView is
      // not a ViewGroup, every lookup returns null, so this first one breaks. The result is cast
      // to the local's type, so a view with this id of another class throws ClassCastException
      // rather than breaking out.
      BodyTemperatureChartView bodyTempChatView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempChatView == null) {
        break missingId;
      }

      id = R.id.body_temp_layout_unit;
      TextView bodyTempLayoutUnit = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempLayoutUnit == null) {
        break missingId;
      }

      id = R.id.body_temp_sync_tv;
      TextView bodyTempSyncTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempSyncTv == null) {
        break missingId;
      }

      id = R.id.body_temp_tip_1;
      TextView bodyTempTip1 = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempTip1 == null) {
        break missingId;
      }

      id = R.id.body_temp_value;
      TextView bodyTempValue = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempValue == null) {
        break missingId;
      }

      id = R.id.body_temperature_normal;
      ImageView bodyTemperatureNormal = ViewBindings.findChildViewById(rootView, id);
      if (bodyTemperatureNormal == null) {
        break missingId;
      }

      id = R.id.cl_avg;
      ConstraintLayout clAvg = ViewBindings.findChildViewById(rootView, id);
      if (clAvg == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_highest;
      ConstraintLayout clHighest = ViewBindings.findChildViewById(rootView, id);
      if (clHighest == null) {
        break missingId;
      }

      id = R.id.cl_lowest;
      ConstraintLayout clLowest = ViewBindings.findChildViewById(rootView, id);
      if (clLowest == null) {
        break missingId;
      }

      id = R.id.info_tip;
      ImageView infoTip = ViewBindings.findChildViewById(rootView, id);
      if (infoTip == null) {
        break missingId;
      }

      id = R.id.liner_avg;
      LinearLayout linerAvg = ViewBindings.findChildViewById(rootView, id);
      if (linerAvg == null) {
        break missingId;
      }

      id = R.id.liner_highest;
      LinearLayout linerHighest = ViewBindings.findChildViewById(rootView, id);
      if (linerHighest == null) {
        break missingId;
      }

      id = R.id.liner_tv_lowest;
      LinearLayout linerTvLowest = ViewBindings.findChildViewById(rootView, id);
      if (linerTvLowest == null) {
        break missingId;
      }

      id = R.id.relate_fact_pre_temp;
      LinearLayout relateFactPreTemp = ViewBindings.findChildViewById(rootView, id);
      if (relateFactPreTemp == null) {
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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child lookup never matches the root
      // itself. If the root is not a RelativeLayout, this throws ClassCastException before any
      // later lookup runs.
      RelativeLayout svMain = (RelativeLayout) rootView;

      id = R.id.tem_layout_calendar;
      // Found as a plain View and only then wrapped by the nested binding's bind, which runs
      // before the later lookups.
      View temLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (temLayoutCalendar == null) {
        break missingId;
      }
      SportModuleLayoutCalendarBarBinding binding_temLayoutCalendar = SportModuleLayoutCalendarBarBinding.bind(temLayoutCalendar);

      id = R.id.to_edit_temperature;
      ImageView toEditTemperature = ViewBindings.findChildViewById(rootView, id);
      if (toEditTemperature == null) {
        break missingId;
      }

      id = R.id.tv_activity_body_temp;
      TextView tvActivityBodyTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityBodyTemp == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_avg_value;
      TextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_cur_unit;
      TextView tvCurUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurUnit == null) {
        break missingId;
      }

      id = R.id.tv_highest;
      TextView tvHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvHighest == null) {
        break missingId;
      }

      id = R.id.tv_highest_value;
      TextView tvHighestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestValue == null) {
        break missingId;
      }

      id = R.id.tv_lowest;
      TextView tvLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvLowest == null) {
        break missingId;
      }

      id = R.id.tv_lowest_value;
      TextView tvLowestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestValue == null) {
        break missingId;
      }

      id = R.id.tv_max_unit;
      TextView tvMaxUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUnit == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Last lookup; once it passes, all thirty-two children are known to be present.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many of them share the type
      // TextView, so two swapped arguments would still compile but land in the wrong fields.
      return new SportModuleActivityBodyTemperatureBinding((RelativeLayout) rootView,
          bodyTempChatView, bodyTempLayoutUnit, bodyTempSyncTv, bodyTempTip1, bodyTempValue,
          bodyTemperatureNormal, clAvg, clContent, clHighest, clLowest, infoTip, linerAvg,
          linerHighest, linerTvLowest, relateFactPreTemp, relateLayout, rlTop, scrollView,
          svMain, binding_temLayoutCalendar, toEditTemperature, tvActivityBodyTemp, tvAvg,
          tvAvgValue, tvCurUnit, tvHighest, tvHighestValue, tvLowest, tvLowestValue, tvMaxUnit,
          tvMinUnit, tvNoData, vLine);
    }
    // Worked case: every view through cl_avg exists but cl_content does not. Then id still equals
    // R.id.cl_content at the break, and the message ends with the resource name for cl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
