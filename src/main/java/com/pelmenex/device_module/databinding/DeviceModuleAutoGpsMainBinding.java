/*
 * Binds the views of one inflated layout into a holder: a ConstraintLayout root plus eleven
 * children. The children are a custom switch, a custom item view, text and image views, and nested
 * layouts. Both inflate overloads inflate the layout and pass the result to bind. bind treats the
 * root itself as autoBaseLayout, then looks up the eleven children one after another. The first
 * lookup that returns null stops the sequence and leads to a NullPointerException naming that id.
 * A successful pass hands every reference to the private constructor, so each public field is
 * non-null from then on.
 */
package com.pelmenex.device_module.databinding;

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

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.ItemView;
import com.pelmenex.device_module.common.view.SwitchItme;

public final class DeviceModuleAutoGpsMainBinding implements ViewBinding {
  /**
   * Same object as autoBaseLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout autoBaseLayout;

  /**
   * SwitchItme is a custom view type; bind's typed lookup casts to it, so a different class under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final SwitchItme autoGestureSwitch;

  @NonNull
  public final RelativeLayout autoGpsFreqLayout;

  @NonNull
  public final TextView autoTips;

  @NonNull
  public final TextView gps30View;

  @NonNull
  public final ImageView gps30selectView;

  @NonNull
  public final TextView gps60View;

  @NonNull
  public final TextView gps60View2;

  @NonNull
  public final ImageView gps60selectView;

  @NonNull
  public final ConstraintLayout gpsSelectLayout;

  @NonNull
  public final LinearLayout layoutAutoGps;

  @NonNull
  public final ItemView timePeriod;

  /**
   * Only bind calls this, after every lookup has produced a non-null view.
   */
  private DeviceModuleAutoGpsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autoBaseLayout, @NonNull SwitchItme autoGestureSwitch,
      @NonNull RelativeLayout autoGpsFreqLayout, @NonNull TextView autoTips,
      @NonNull TextView gps30View, @NonNull ImageView gps30selectView, @NonNull TextView gps60View,
      @NonNull TextView gps60View2, @NonNull ImageView gps60selectView,
      @NonNull ConstraintLayout gpsSelectLayout, @NonNull LinearLayout layoutAutoGps,
      @NonNull ItemView timePeriod) {
    this.rootView = rootView;
    this.autoBaseLayout = autoBaseLayout;
    this.autoGestureSwitch = autoGestureSwitch;
    this.autoGpsFreqLayout = autoGpsFreqLayout;
    this.autoTips = autoTips;
    this.gps30View = gps30View;
    this.gps30selectView = gps30selectView;
    this.gps60View = gps60View;
    this.gps60View2 = gps60View2;
    this.gps60selectView = gps60selectView;
    this.gpsSelectLayout = gpsSelectLayout;
    this.layoutAutoGps = layoutAutoGps;
    this.timePeriod = timePeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAutoGpsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAutoGpsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.device_module_auto_gps_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAutoGpsMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if children are also missing.
      ConstraintLayout autoBaseLayout = (ConstraintLayout) rootView;

      // The first assignment to id comes before any break, which keeps id definitely assigned for
      // the error path below.
      id = R.id.auto_gesture_switch;
      SwitchItme autoGestureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoGestureSwitch == null) {
        break missingId;
      }

      id = R.id.autoGpsFreqLayout;
      RelativeLayout autoGpsFreqLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoGpsFreqLayout == null) {
        break missingId;
      }

      id = R.id.autoTips;
      TextView autoTips = ViewBindings.findChildViewById(rootView, id);
      if (autoTips == null) {
        break missingId;
      }

      id = R.id.gps30View;
      TextView gps30View = ViewBindings.findChildViewById(rootView, id);
      if (gps30View == null) {
        break missingId;
      }

      id = R.id.gps30selectView;
      ImageView gps30selectView = ViewBindings.findChildViewById(rootView, id);
      if (gps30selectView == null) {
        break missingId;
      }

      id = R.id.gps60View;
      TextView gps60View = ViewBindings.findChildViewById(rootView, id);
      if (gps60View == null) {
        break missingId;
      }

      // Lookups run in declaration order. If gps60View2 and time_period are both absent, the break
      // happens here and the message names gps60View2, never time_period.
      id = R.id.gps60View2;
      TextView gps60View2 = ViewBindings.findChildViewById(rootView, id);
      if (gps60View2 == null) {
        break missingId;
      }

      id = R.id.gps60selectView;
      ImageView gps60selectView = ViewBindings.findChildViewById(rootView, id);
      if (gps60selectView == null) {
        break missingId;
      }

      id = R.id.gpsSelectLayout;
      ConstraintLayout gpsSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsSelectLayout == null) {
        break missingId;
      }

      id = R.id.layout_auto_gps;
      LinearLayout layoutAutoGps = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoGps == null) {
        break missingId;
      }

      id = R.id.time_period;
      // ItemView is a custom type; the cast at this assignment fails if the view under time_period
      // is of another class.
      ItemView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      // rootView is cast again here; it succeeds because the same cast already passed at the start
      // of the block.
      return new DeviceModuleAutoGpsMainBinding((ConstraintLayout) rootView, autoBaseLayout,
          autoGestureSwitch, autoGpsFreqLayout, autoTips, gps30View, gps30selectView, gps60View,
          gps60View2, gps60selectView, gpsSelectLayout, layoutAutoGps, timePeriod);
    }
    // Only the break path reaches this, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
