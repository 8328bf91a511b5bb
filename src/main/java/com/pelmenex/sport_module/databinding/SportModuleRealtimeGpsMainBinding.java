/*
 * Binds the sport_module_realtime_gps_main layout, rooted at a ConstraintLayout. Its required
 * parts include address and time texts, a bottom view, a SeekBar with a RelativeLayout beside it,
 * two LinearLayouts, a RealtimeGpsMapItem and an included calendar bar. bind checks nine IDs in
 * order. For the included bar it builds a nested SportModuleLayoutCalendarBarBinding from the
 * found view, so the calendar's children are reached through realtimeGpsCalendar rather than as
 * fields here. A missing ID at this level aborts with that ID's name.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.gps4g.RealtimeGpsMapItem;

public final class SportModuleRealtimeGpsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView realtimeAddress;

  @NonNull
  public final TextView realtimeAddressTime;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View realtimeBottomView;

  /**
   * Holds the nested binding for the included calendar bar rather than the raw View that was
   * found.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding realtimeGpsCalendar;

  @NonNull
  public final LinearLayout realtimeLocationLayout;

  /**
   * A project view type; a different class under realtimeMapLayout makes bind fail with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final RealtimeGpsMapItem realtimeMapLayout;

  @NonNull
  public final LinearLayout realtimeNoneLayout;

  @NonNull
  public final SeekBar realtimeSeekBar;

  @NonNull
  public final RelativeLayout seekTextLayout;

  private SportModuleRealtimeGpsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView realtimeAddress, @NonNull TextView realtimeAddressTime,
      @NonNull View realtimeBottomView,
      @NonNull SportModuleLayoutCalendarBarBinding realtimeGpsCalendar,
      @NonNull LinearLayout realtimeLocationLayout,
      @NonNull RealtimeGpsMapItem realtimeMapLayout, @NonNull LinearLayout realtimeNoneLayout,
      @NonNull SeekBar realtimeSeekBar, @NonNull RelativeLayout seekTextLayout) {
    this.rootView = rootView;
    this.realtimeAddress = realtimeAddress;
    this.realtimeAddressTime = realtimeAddressTime;
    this.realtimeBottomView = realtimeBottomView;
    this.realtimeGpsCalendar = realtimeGpsCalendar;
    this.realtimeLocationLayout = realtimeLocationLayout;
    this.realtimeMapLayout = realtimeMapLayout;
    this.realtimeNoneLayout = realtimeNoneLayout;
    this.realtimeSeekBar = realtimeSeekBar;
    this.seekTextLayout = seekTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleRealtimeGpsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleRealtimeGpsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind receives the ConstraintLayout and not parent; the manual
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_realtime_gps_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleRealtimeGpsMainBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it names the first absent view in the
    // order below.
    int id;
    missingId: {
      id = R.id.realtimeAddress;
      TextView realtimeAddress = ViewBindings.findChildViewById(rootView, id);
      if (realtimeAddress == null) {
        break missingId;
      }

      id = R.id.realtimeAddressTime;
      TextView realtimeAddressTime = ViewBindings.findChildViewById(rootView, id);
      if (realtimeAddressTime == null) {
        break missingId;
      }

      id = R.id.realtimeBottomView;
      View realtimeBottomView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBottomView == null) {
        break missingId;
      }

      id = R.id.realtimeGpsCalendar;
      // Looked up as a plain View, because checking the included layout's own structure is left to
      // the nested bind.
      View realtimeGpsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (realtimeGpsCalendar == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. Any exception from this bind
      // propagates immediately, so realtimeLocationLayout and the later IDs are not checked in
      // that case.
      SportModuleLayoutCalendarBarBinding binding_realtimeGpsCalendar = SportModuleLayoutCalendarBarBinding.bind(realtimeGpsCalendar);

      id = R.id.realtimeLocationLayout;
      LinearLayout realtimeLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (realtimeLocationLayout == null) {
        break missingId;
      }

      id = R.id.realtimeMapLayout;
      RealtimeGpsMapItem realtimeMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (realtimeMapLayout == null) {
        break missingId;
      }

      id = R.id.realtimeNoneLayout;
      LinearLayout realtimeNoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (realtimeNoneLayout == null) {
        break missingId;
      }

      id = R.id.realtimeSeekBar;
      SeekBar realtimeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (realtimeSeekBar == null) {
        break missingId;
      }

      id = R.id.seekTextLayout;
      RelativeLayout seekTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekTextLayout == null) {
        break missingId;
      }

      // The nested binding, not the raw calendar View, is passed to the constructor.
      return new SportModuleRealtimeGpsMainBinding((ConstraintLayout) rootView, realtimeAddress,
          realtimeAddressTime, realtimeBottomView, binding_realtimeGpsCalendar,
          realtimeLocationLayout, realtimeMapLayout, realtimeNoneLayout, realtimeSeekBar,
          seekTextLayout);
    }
    // For example, a layout without realtimeSeekBar passes seven lookups and the nested bind, then
    // fails with realtimeSeekBar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
