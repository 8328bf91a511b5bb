/*
 * Binds the views of the sport_module_mattress_main layout into one object whose final fields give
 * typed access to each child, so callers avoid repeated id lookups. The inflate overloads build
 * the view tree, attach it to a parent if asked, and pass the root to bind. bind looks up every
 * required id in field-name order. It then either creates the instance through the private
 * constructor or throws, naming the first id it could not find. Three kinds of included section
 * are wrapped in their own binding types, so their inner views are reached through those nested
 * objects.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.mattress.MattressBreatheView;
import com.pelmenex.sport_module.ui.sleep.views.NewSleepChartView;
import com.pelmenex.sport_module.ui.sleep.views.SleepTimeLayout;
import com.pelmenex.sport_module.view.heart.BaseHeartView;

/**
 * Every field is final and set only in the private constructor, which only bind calls, so a
 * binding that bind returns never holds a null view reference.
 */
public final class SportModuleMattressMainBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the inflated root to NestedScrollView, so a
   * layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MattressBreatheView breathMoveView;

  @NonNull
  public final TextView breatheCountView;

  @NonNull
  public final TextView breatheTimeView;

  @NonNull
  public final TextView heartCountView;

  @NonNull
  public final TextView heartTimeView;

  /**
   * Not a view but the binding of an included section; bind passes the view found at
   * layoutCalendar to that type's own bind, and its children are reached through this object.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutCalendar;

  @NonNull
  public final TextView mattressBedContent;

  @NonNull
  public final TextView mattressBedTitle;

  /**
   * Three fields share this binding type because three copies of the same included layout sit in
   * the tree; they differ only by the id each was found under.
   */
  @NonNull
  public final SportModuleLayoutThirdViewBinding mattressBreathStatistics;

  @NonNull
  public final TextView mattressDeviceContent;

  @NonNull
  public final TextView mattressDeviceTitle;

  @NonNull
  public final SportModuleLayoutThirdViewBinding mattressHeartStatistics;

  @NonNull
  public final BaseHeartView mattressHeartView;

  @NonNull
  public final SportModuleLayoutThirdViewBinding mattressNowStatistics;

  @NonNull
  public final NewSleepChartView mattressSleep;

  @NonNull
  public final SleepTimeLayout sleepResultLayout;

  @NonNull
  public final TextView sleepTimeView;

  /**
   * Typed as plain View, so callers that need a narrower class must cast it themselves.
   */
  @NonNull
  public final View sleepTypeImg;

  @NonNull
  public final TextView sleepTypeStr;

  /**
   * Private so that only bind creates instances, after it has checked each argument for null; the
   * parameter order must match the new call at the end of bind, and since many parameters are
   * TextView a swapped pair would still compile.
   */
  private SportModuleMattressMainBinding(@NonNull NestedScrollView rootView,
      @NonNull MattressBreatheView breathMoveView, @NonNull TextView breatheCountView,
      @NonNull TextView breatheTimeView, @NonNull TextView heartCountView,
      @NonNull TextView heartTimeView, @NonNull SportModuleLayoutCalendarBarBinding layoutCalendar,
      @NonNull TextView mattressBedContent, @NonNull TextView mattressBedTitle,
      @NonNull SportModuleLayoutThirdViewBinding mattressBreathStatistics,
      @NonNull TextView mattressDeviceContent, @NonNull TextView mattressDeviceTitle,
      @NonNull SportModuleLayoutThirdViewBinding mattressHeartStatistics,
      @NonNull BaseHeartView mattressHeartView,
      @NonNull SportModuleLayoutThirdViewBinding mattressNowStatistics,
      @NonNull NewSleepChartView mattressSleep, @NonNull SleepTimeLayout sleepResultLayout,
      @NonNull TextView sleepTimeView, @NonNull View sleepTypeImg,
      @NonNull TextView sleepTypeStr) {
    this.rootView = rootView;
    this.breathMoveView = breathMoveView;
    this.breatheCountView = breatheCountView;
    this.breatheTimeView = breatheTimeView;
    this.heartCountView = heartCountView;
    this.heartTimeView = heartTimeView;
    this.layoutCalendar = layoutCalendar;
    this.mattressBedContent = mattressBedContent;
    this.mattressBedTitle = mattressBedTitle;
    this.mattressBreathStatistics = mattressBreathStatistics;
    this.mattressDeviceContent = mattressDeviceContent;
    this.mattressDeviceTitle = mattressDeviceTitle;
    this.mattressHeartStatistics = mattressHeartStatistics;
    this.mattressHeartView = mattressHeartView;
    this.mattressNowStatistics = mattressNowStatistics;
    this.mattressSleep = mattressSleep;
    this.sleepResultLayout = sleepResultLayout;
    this.sleepTimeView = sleepTimeView;
    this.sleepTypeImg = sleepTypeImg;
    this.sleepTypeStr = sleepTypeStr;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleMattressMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleMattressMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the result, because
    // LayoutInflater returns the parent when it attaches, and bind needs the layout root. The
    // parent is still passed so its layout params apply. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sport_module_mattress_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleMattressMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.breathMoveView;
      // The lookup is generic and its result is cast to the declared type, so if the layout puts a
      // different view class at this id, a ClassCastException is thrown here before the null check
      // is reached.
      MattressBreatheView breathMoveView = ViewBindings.findChildViewById(rootView, id);
      if (breathMoveView == null) {
        break missingId;
      }

      id = R.id.breatheCountView;
      TextView breatheCountView = ViewBindings.findChildViewById(rootView, id);
      if (breatheCountView == null) {
        break missingId;
      }

      id = R.id.breatheTimeView;
      TextView breatheTimeView = ViewBindings.findChildViewById(rootView, id);
      if (breatheTimeView == null) {
        break missingId;
      }

      id = R.id.heartCountView;
      TextView heartCountView = ViewBindings.findChildViewById(rootView, id);
      if (heartCountView == null) {
        break missingId;
      }

      id = R.id.heartTimeView;
      TextView heartTimeView = ViewBindings.findChildViewById(rootView, id);
      if (heartTimeView == null) {
        break missingId;
      }

      // For included sections, the include's root is first found as a plain View and checked for
      // null; only then does the nested binding's bind resolve the views inside it.
      id = R.id.layoutCalendar;
      View _layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (_layoutCalendar == null) {
        break missingId;
      }
      SportModuleLayoutCalendarBarBinding layoutCalendar = SportModuleLayoutCalendarBarBinding.bind(_layoutCalendar);

      id = R.id.mattress_bed_content;
      TextView mattressBedContent = ViewBindings.findChildViewById(rootView, id);
      if (mattressBedContent == null) {
        break missingId;
      }

      id = R.id.mattress_bed_title;
      TextView mattressBedTitle = ViewBindings.findChildViewById(rootView, id);
      if (mattressBedTitle == null) {
        break missingId;
      }

      id = R.id.mattress_breath_statistics;
      View _mattressBreathStatistics = ViewBindings.findChildViewById(rootView, id);
      if (_mattressBreathStatistics == null) {
        break missingId;
      }
      SportModuleLayoutThirdViewBinding mattressBreathStatistics = SportModuleLayoutThirdViewBinding.bind(_mattressBreathStatistics);

      id = R.id.mattress_device_content;
      TextView mattressDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (mattressDeviceContent == null) {
        break missingId;
      }

      id = R.id.mattress_device_title;
      TextView mattressDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (mattressDeviceTitle == null) {
        break missingId;
      }

      id = R.id.mattress_heart_statistics;
      View _mattressHeartStatistics = ViewBindings.findChildViewById(rootView, id);
      if (_mattressHeartStatistics == null) {
        break missingId;
      }
      SportModuleLayoutThirdViewBinding mattressHeartStatistics = SportModuleLayoutThirdViewBinding.bind(_mattressHeartStatistics);

      id = R.id.mattressHeartView;
      BaseHeartView mattressHeartView = ViewBindings.findChildViewById(rootView, id);
      if (mattressHeartView == null) {
        break missingId;
      }

      id = R.id.mattress_now_statistics;
      View _mattressNowStatistics = ViewBindings.findChildViewById(rootView, id);
      if (_mattressNowStatistics == null) {
        break missingId;
      }
      SportModuleLayoutThirdViewBinding mattressNowStatistics = SportModuleLayoutThirdViewBinding.bind(_mattressNowStatistics);

      id = R.id.mattressSleep;
      NewSleepChartView mattressSleep = ViewBindings.findChildViewById(rootView, id);
      if (mattressSleep == null) {
        break missingId;
      }

      id = R.id.sleepResultLayout;
      SleepTimeLayout sleepResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepResultLayout == null) {
        break missingId;
      }

      id = R.id.sleepTimeView;
      TextView sleepTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeView == null) {
        break missingId;
      }

      id = R.id.sleepTypeImg;
      View sleepTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (sleepTypeImg == null) {
        break missingId;
      }

      id = R.id.sleepTypeStr;
      TextView sleepTypeStr = ViewBindings.findChildViewById(rootView, id);
      if (sleepTypeStr == null) {
        break missingId;
      }

      // Reached only if every lookup above found its view; the cast requires the root passed to
      // bind to be a NestedScrollView.
      return new SportModuleMattressMainBinding((NestedScrollView) rootView, breathMoveView,
          breatheCountView, breatheTimeView, heartCountView, heartTimeView, layoutCalendar,
          mattressBedContent, mattressBedTitle, mattressBreathStatistics, mattressDeviceContent,
          mattressDeviceTitle, mattressHeartStatistics, mattressHeartView, mattressNowStatistics,
          mattressSleep, sleepResultLayout, sleepTimeView, sleepTypeImg, sleepTypeStr);
    }
    // id still holds the value set just before the break, which is the first missing view in
    // lookup order. For example, if heartCountView and sleepTypeStr were both absent, the message
    // names heartCountView only, because lookups stop at the first null. getResourceName gives the
    // package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
