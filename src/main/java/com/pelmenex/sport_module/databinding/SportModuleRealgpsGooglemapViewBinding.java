/*
 * Binds the sport_module_realgps_googlemap_view layout, a RelativeLayout that contains a Google
 * Maps MapView. inflate builds the tree and bind wraps it. The map is found under the
 * google_map_view ID, and the root RelativeLayout also serves as mapLayout, so that field and
 * getRoot return one object.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.pelmenex.sport_module.R;

public final class SportModuleRealgpsGooglemapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView googleMapView;

  @NonNull
  public final RelativeLayout mapLayout;

  private SportModuleRealgpsGooglemapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView googleMapView, @NonNull RelativeLayout mapLayout) {
    this.rootView = rootView;
    this.googleMapView = googleMapView;
    this.mapLayout = mapLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleRealgpsGooglemapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleRealgpsGooglemapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout instead of parent; the view is
    // attached manually below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.sport_module_realgps_googlemap_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleRealgpsGooglemapViewBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold google_map_view when the block breaks.
    int id;
    missingId: {
      id = R.id.google_map_view;
      // The result is assigned to the Google Maps MapView type, so a view of another class under
      // this ID fails with ClassCastException, not with the missing-view message.
      MapView googleMapView = ViewBindings.findChildViewById(rootView, id);
      if (googleMapView == null) {
        break missingId;
      }

      // The root is cast instead of searched, because the child lookup does not match the view it
      // starts from.
      RelativeLayout mapLayout = (RelativeLayout) rootView;

      return new SportModuleRealgpsGooglemapViewBinding((RelativeLayout) rootView, googleMapView,
          mapLayout);
    }
    // Runs only when the map view is missing and reports google_map_view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
