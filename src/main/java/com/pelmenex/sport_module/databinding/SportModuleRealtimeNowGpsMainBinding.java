/*
 * Binds the sport_module_realtime_now_gps_main layout, a ConstraintLayout with eleven required
 * descendants. They include plain views, close and position ImageViews, a RelativeLayout, text
 * views, a LocationSlideView, a LinearLayout and a RealtimeGpsMapItem. Both inflate overloads
 * route through bind, which looks up every ID in the listed order and throws for the first one
 * absent, naming it. No field holds the root itself, so getRoot is the only way to reach the
 * ConstraintLayout.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.gps4g.LocationSlideView;
import com.pelmenex.sport_module.ui.gps4g.RealtimeGpsMapItem;

public final class SportModuleRealtimeNowGpsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so a view of any class under gpsHaHa is accepted.
   */
  @NonNull
  public final View gpsHaHa;

  @NonNull
  public final ImageView gpsNowCloseBtn;

  @NonNull
  public final RelativeLayout gpsNowCloseLayout;

  @NonNull
  public final TextView gpsTimesTxt;

  /**
   * Must be a LocationSlideView; a different class under this ID makes the assignment in bind fail
   * with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LocationSlideView nowGpsTimeProgress;

  @NonNull
  public final TextView realtimeAddress;

  @NonNull
  public final TextView realtimeAddressTime;

  @NonNull
  public final View realtimeBottomView;

  @NonNull
  public final ImageView realtimeGpsPositionView;

  @NonNull
  public final LinearLayout realtimeLocationLayout;

  /**
   * Typed as the project's RealtimeGpsMapItem, so the same class rule as nowGpsTimeProgress
   * applies to this ID.
   */
  @NonNull
  public final RealtimeGpsMapItem realtimeMapLayout;

  private SportModuleRealtimeNowGpsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gpsHaHa, @NonNull ImageView gpsNowCloseBtn,
      @NonNull RelativeLayout gpsNowCloseLayout, @NonNull TextView gpsTimesTxt,
      @NonNull LocationSlideView nowGpsTimeProgress, @NonNull TextView realtimeAddress,
      @NonNull TextView realtimeAddressTime, @NonNull View realtimeBottomView,
      @NonNull ImageView realtimeGpsPositionView,
      @NonNull LinearLayout realtimeLocationLayout,
      @NonNull RealtimeGpsMapItem realtimeMapLayout) {
    this.rootView = rootView;
    this.gpsHaHa = gpsHaHa;
    this.gpsNowCloseBtn = gpsNowCloseBtn;
    this.gpsNowCloseLayout = gpsNowCloseLayout;
    this.gpsTimesTxt = gpsTimesTxt;
    this.nowGpsTimeProgress = nowGpsTimeProgress;
    this.realtimeAddress = realtimeAddress;
    this.realtimeAddressTime = realtimeAddressTime;
    this.realtimeBottomView = realtimeBottomView;
    this.realtimeGpsPositionView = realtimeGpsPositionView;
    this.realtimeLocationLayout = realtimeLocationLayout;
    this.realtimeMapLayout = realtimeMapLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleRealtimeNowGpsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleRealtimeNowGpsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the ConstraintLayout, so bind and getRoot see the layout
    // and not parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_realtime_now_gps_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleRealtimeNowGpsMainBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break leaves it naming the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.gpsHaHa;
      View gpsHaHa = ViewBindings.findChildViewById(rootView, id);
      if (gpsHaHa == null) {
        break missingId;
      }

      id = R.id.gpsNowCloseBtn;
      ImageView gpsNowCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsNowCloseBtn == null) {
        break missingId;
      }

      id = R.id.gpsNowCloseLayout;
      RelativeLayout gpsNowCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsNowCloseLayout == null) {
        break missingId;
      }

      id = R.id.gpsTimesTxt;
      TextView gpsTimesTxt = ViewBindings.findChildViewById(rootView, id);
      if (gpsTimesTxt == null) {
        break missingId;
      }

      id = R.id.nowGpsTimeProgress;
      LocationSlideView nowGpsTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (nowGpsTimeProgress == null) {
        break missingId;
      }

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

      id = R.id.realtimeGpsPositionView;
      ImageView realtimeGpsPositionView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeGpsPositionView == null) {
        break missingId;
      }

      id = R.id.realtimeLocationLayout;
      LinearLayout realtimeLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (realtimeLocationLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all eleven views were found.
      id = R.id.realtimeMapLayout;
      RealtimeGpsMapItem realtimeMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (realtimeMapLayout == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups and the constructor parameters, with the
      // cast root first.
      return new SportModuleRealtimeNowGpsMainBinding((ConstraintLayout) rootView, gpsHaHa,
          gpsNowCloseBtn, gpsNowCloseLayout, gpsTimesTxt, nowGpsTimeProgress, realtimeAddress,
          realtimeAddressTime, realtimeBottomView, realtimeGpsPositionView, realtimeLocationLayout,
          realtimeMapLayout);
    }
    // For example, if the layout lacked only nowGpsTimeProgress, the first four lookups succeed,
    // id holds that ID, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
