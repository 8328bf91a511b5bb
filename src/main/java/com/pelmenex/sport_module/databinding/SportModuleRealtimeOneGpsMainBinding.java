/*
 * Wraps the views of the sport_module_realtime_one_gps_main layout so callers reach them through
 * typed fields instead of repeated id lookups. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up eight child views by id in a fixed order. It either returns a
 * fully populated instance or throws, naming the first id it could not find. Every field is final
 * and set once in the private constructor, so an instance holds either all the views or none.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.gps4g.RealtimeGpsMapItem;

public final class SportModuleRealtimeOneGpsMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout gpsOfflineLayout;

  @NonNull
  public final RecyclerView realgpsRecyclerView;

  @NonNull
  public final View realtimeBottomView;

  @NonNull
  public final LinearLayout realtimeGpsFootView;

  @NonNull
  public final LinearLayout realtimeGpsGeoView;

  @NonNull
  public final LinearLayout realtimeGpsHistoryImg;

  @NonNull
  public final ImageView realtimeGpsPositionView;

  @NonNull
  public final RealtimeGpsMapItem realtimeMapLayout;

  private SportModuleRealtimeOneGpsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout gpsOfflineLayout, @NonNull RecyclerView realgpsRecyclerView,
      @NonNull View realtimeBottomView, @NonNull LinearLayout realtimeGpsFootView,
      @NonNull LinearLayout realtimeGpsGeoView, @NonNull LinearLayout realtimeGpsHistoryImg,
      @NonNull ImageView realtimeGpsPositionView, @NonNull RealtimeGpsMapItem realtimeMapLayout) {
    this.rootView = rootView;
    this.gpsOfflineLayout = gpsOfflineLayout;
    this.realgpsRecyclerView = realgpsRecyclerView;
    this.realtimeBottomView = realtimeBottomView;
    this.realtimeGpsFootView = realtimeGpsFootView;
    this.realtimeGpsGeoView = realtimeGpsGeoView;
    this.realtimeGpsHistoryImg = realtimeGpsHistoryImg;
    this.realtimeGpsPositionView = realtimeGpsPositionView;
    this.realtimeMapLayout = realtimeMapLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static SportModuleRealtimeOneGpsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleRealtimeOneGpsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the addView below, while a non-null parent still
    // shapes the root's layout params. A caller passing attachToParent true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.sport_module_realtime_one_gps_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleRealtimeOneGpsMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.gpsOfflineLayout;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself. It casts the match to the declared type.
      RelativeLayout gpsOfflineLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsOfflineLayout == null) {
        break missingId;
      }

      id = R.id.realgpsRecyclerView;
      RecyclerView realgpsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (realgpsRecyclerView == null) {
        break missingId;
      }

      id = R.id.realtimeBottomView;
      View realtimeBottomView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBottomView == null) {
        break missingId;
      }

      id = R.id.realtimeGpsFootView;
      LinearLayout realtimeGpsFootView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeGpsFootView == null) {
        break missingId;
      }

      id = R.id.realtimeGpsGeoView;
      LinearLayout realtimeGpsGeoView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeGpsGeoView == null) {
        break missingId;
      }

      id = R.id.realtimeGpsHistoryImg;
      LinearLayout realtimeGpsHistoryImg = ViewBindings.findChildViewById(rootView, id);
      if (realtimeGpsHistoryImg == null) {
        break missingId;
      }

      id = R.id.realtimeGpsPositionView;
      ImageView realtimeGpsPositionView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeGpsPositionView == null) {
        break missingId;
      }

      id = R.id.realtimeMapLayout;
      // A view of another class under this id throws ClassCastException here instead of being
      // reported as missing.
      RealtimeGpsMapItem realtimeMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (realtimeMapLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast only now, so a missing
      // child is reported before a wrong root type is.
      return new SportModuleRealtimeOneGpsMainBinding((ConstraintLayout) rootView, gpsOfflineLayout,
          realgpsRecyclerView, realtimeBottomView, realtimeGpsFootView, realtimeGpsGeoView,
          realtimeGpsHistoryImg, realtimeGpsPositionView, realtimeMapLayout);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, if realgpsRecyclerView is absent, the six later checks never run and the message
    // names realgpsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
