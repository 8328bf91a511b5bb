/*
 * Binds the sport_module_realgps_amapmap_view layout, a RelativeLayout holding a MapView from the
 * AMap SDK. Both inflate paths finish in bind. bind finds the map by ID and reuses the root as
 * mapLayout, so getRoot and mapLayout return the same object.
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

import com.amap.api.maps.MapView;
import com.pelmenex.sport_module.R;

public final class SportModuleRealgpsAmapmapViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MapView amapMapView;

  @NonNull
  public final RelativeLayout mapLayout;

  private SportModuleRealgpsAmapmapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView amapMapView, @NonNull RelativeLayout mapLayout) {
    this.rootView = rootView;
    this.amapMapView = amapMapView;
    this.mapLayout = mapLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleRealgpsAmapmapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleRealgpsAmapmapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that bind receives the inflated RelativeLayout rather than
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_realgps_amapmap_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleRealgpsAmapmapViewBinding bind(@NonNull View rootView) {
    // Only amap_map_view is looked up, so it is the only ID the exception message can name.
    int id;
    missingId: {
      id = R.id.amap_map_view;
      MapView amapMapView = ViewBindings.findChildViewById(rootView, id);
      if (amapMapView == null) {
        break missingId;
      }

      // mapLayout is the root itself, cast rather than searched, because findChildViewById skips
      // the view it is called on. A root that is not a RelativeLayout fails with
      // ClassCastException.
      RelativeLayout mapLayout = (RelativeLayout) rootView;

      return new SportModuleRealgpsAmapmapViewBinding((RelativeLayout) rootView, amapMapView,
          mapLayout);
    }
    // Reached only when the MapView is absent; the message carries the resource name of
    // amap_map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
