/*
 * Binds the my_module_activity_sportplatform_connection layout to typed fields. Either inflate
 * overload builds the view tree and hands its root to bind, which looks up ten views by id and
 * passes them, with the root, to the private constructor. bind throws a NullPointerException
 * naming the first id it cannot find, so every binding it returns has all fields set. The object
 * only holds references: the caller shows getRoot() itself unless it asked inflate to attach the
 * root to a parent.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.CustomScrollView;

public final class MyModuleActivitySportplatformConnectionBinding implements ViewBinding {
  /**
   * Kept as CustomScrollView so getRoot can return that type; bind's cast of the inflated root is
   * what guarantees it.
   */
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final ImageView appConnectImg;

  @NonNull
  public final TextView connectedDesc1;

  @NonNull
  public final TextView connectedDesc2;

  @NonNull
  public final Button stravaAuthorize;

  @NonNull
  public final LinearLayout stravaNotice1;

  @NonNull
  public final LinearLayout stravaNotice2;

  @NonNull
  public final TextView stravaTitleMsg;

  @NonNull
  public final Button stravaUnauthorize;

  @NonNull
  public final ImageView targetPlatformImg;

  @NonNull
  public final LinearLayout topArea;

  private MyModuleActivitySportplatformConnectionBinding(@NonNull CustomScrollView rootView,
      @NonNull ImageView appConnectImg, @NonNull TextView connectedDesc1,
      @NonNull TextView connectedDesc2, @NonNull Button stravaAuthorize,
      @NonNull LinearLayout stravaNotice1, @NonNull LinearLayout stravaNotice2,
      @NonNull TextView stravaTitleMsg, @NonNull Button stravaUnauthorize,
      @NonNull ImageView targetPlatformImg, @NonNull LinearLayout topArea) {
    this.rootView = rootView;
    this.appConnectImg = appConnectImg;
    this.connectedDesc1 = connectedDesc1;
    this.connectedDesc2 = connectedDesc2;
    this.stravaAuthorize = stravaAuthorize;
    this.stravaNotice1 = stravaNotice1;
    this.stravaNotice2 = stravaNotice2;
    this.stravaTitleMsg = stravaTitleMsg;
    this.stravaUnauthorize = stravaUnauthorize;
    this.targetPlatformImg = targetPlatformImg;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivitySportplatformConnectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back detached and without parent-derived layout
    // parameters, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivitySportplatformConnectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout
    // parameters and returns the root view itself, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.my_module_activity_sportplatform_connection, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivitySportplatformConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw below
    // with id still set to the id that failed.
    missingId: {
      id = R.id.app_connect_img;
      // findChildViewById searches beneath the root and returns null when the id is absent; its
      // result is cast to the local's type, so a view of another class under this id throws
      // ClassCastException instead.
      ImageView appConnectImg = ViewBindings.findChildViewById(rootView, id);
      if (appConnectImg == null) {
        break missingId;
      }

      id = R.id.connected_desc_1;
      TextView connectedDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (connectedDesc1 == null) {
        break missingId;
      }

      id = R.id.connected_desc_2;
      TextView connectedDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (connectedDesc2 == null) {
        break missingId;
      }

      id = R.id.strava_authorize;
      Button stravaAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (stravaAuthorize == null) {
        break missingId;
      }

      id = R.id.strava_notice1;
      LinearLayout stravaNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (stravaNotice1 == null) {
        break missingId;
      }

      id = R.id.strava_notice2;
      LinearLayout stravaNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (stravaNotice2 == null) {
        break missingId;
      }

      id = R.id.strava_title_msg;
      TextView stravaTitleMsg = ViewBindings.findChildViewById(rootView, id);
      if (stravaTitleMsg == null) {
        break missingId;
      }

      id = R.id.strava_unauthorize;
      Button stravaUnauthorize = ViewBindings.findChildViewById(rootView, id);
      if (stravaUnauthorize == null) {
        break missingId;
      }

      id = R.id.target_platform_img;
      ImageView targetPlatformImg = ViewBindings.findChildViewById(rootView, id);
      if (targetPlatformImg == null) {
        break missingId;
      }

      id = R.id.top_area;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CustomScrollView, for instance when bind is
      // handed a different view that still contains these ids.
      return new MyModuleActivitySportplatformConnectionBinding((CustomScrollView) rootView,
          appConnectImg, connectedDesc1, connectedDesc2, stravaAuthorize, stravaNotice1,
          stravaNotice2, stravaTitleMsg, stravaUnauthorize, targetPlatformImg, topArea);
    }
    // Example: if strava_notice2 is absent, the five earlier lookups pass, id still holds
    // R.id.strava_notice2, and the message ends with its full package:id/strava_notice2 name;
    // later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
