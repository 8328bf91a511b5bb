/*
 * Binds the eight children of the device_module_4g_notice_item_geofence layout to typed fields
 * under a LinearLayout root. The inflate overloads create the tree without letting the inflater
 * attach it, optionally add it to parent, then hand it to bind. bind resolves each id under that
 * root in the order declared. The private constructor runs only once all eight are non-null, so no
 * public field of a returned instance is null. A missing id is reported by its resource name
 * through a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModule4gNoticeItemGeofenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView geoCallImg;

  @NonNull
  public final TextView geoContentView;

  /**
   * The generic lookup casts on assignment, so a view of another class under this id throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final RelativeLayout geoGpsLayout;

  @NonNull
  public final ImageView geoItemCheckImg;

  @NonNull
  public final ImageView geoItemTitleImg;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View geoSeeView;

  @NonNull
  public final TextView geoTimeView;

  @NonNull
  public final TextView geoTitleView;

  private DeviceModule4gNoticeItemGeofenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView geoCallImg, @NonNull TextView geoContentView,
      @NonNull RelativeLayout geoGpsLayout, @NonNull ImageView geoItemCheckImg,
      @NonNull ImageView geoItemTitleImg, @NonNull View geoSeeView, @NonNull TextView geoTimeView,
      @NonNull TextView geoTitleView) {
    this.rootView = rootView;
    this.geoCallImg = geoCallImg;
    this.geoContentView = geoContentView;
    this.geoGpsLayout = geoGpsLayout;
    this.geoItemCheckImg = geoItemCheckImg;
    this.geoItemTitleImg = geoItemTitleImg;
    this.geoSeeView = geoSeeView;
    this.geoTimeView = geoTimeView;
    this.geoTitleView = geoTitleView;
  }

  /**
   * Returns the root already cast to LinearLayout in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModule4gNoticeItemGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModule4gNoticeItemGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.device_module_4g_notice_item_geofence, parent, false);
    // parent is required when attachToParent is true; a null one fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModule4gNoticeItemGeofenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Every failed lookup jumps to the shared error path below, so lookups later in the order are
    // reported only when all earlier ones succeed; geoSeeView is the sixth lookup, so it is named
    // only if the first five are found.
    missingId: {
      id = R.id.geoCallImg;
      ImageView geoCallImg = ViewBindings.findChildViewById(rootView, id);
      if (geoCallImg == null) {
        break missingId;
      }

      id = R.id.geoContentView;
      TextView geoContentView = ViewBindings.findChildViewById(rootView, id);
      if (geoContentView == null) {
        break missingId;
      }

      id = R.id.geoGpsLayout;
      RelativeLayout geoGpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (geoGpsLayout == null) {
        break missingId;
      }

      id = R.id.geoItemCheckImg;
      ImageView geoItemCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (geoItemCheckImg == null) {
        break missingId;
      }

      id = R.id.geoItemTitleImg;
      ImageView geoItemTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (geoItemTitleImg == null) {
        break missingId;
      }

      id = R.id.geoSeeView;
      View geoSeeView = ViewBindings.findChildViewById(rootView, id);
      if (geoSeeView == null) {
        break missingId;
      }

      id = R.id.geoTimeView;
      TextView geoTimeView = ViewBindings.findChildViewById(rootView, id);
      if (geoTimeView == null) {
        break missingId;
      }

      id = R.id.geoTitleView;
      TextView geoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (geoTitleView == null) {
        break missingId;
      }

      return new DeviceModule4gNoticeItemGeofenceBinding((LinearLayout) rootView, geoCallImg,
          geoContentView, geoGpsLayout, geoItemCheckImg, geoItemTitleImg, geoSeeView, geoTimeView,
          geoTitleView);
    }
    // getResourceName gives the full package:type/entry form, so the message carries the entry
    // name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
