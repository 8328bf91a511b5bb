/*
 * Binds the sport_module_geofencing_main layout, whose root is a ConstraintLayout, to three
 * required children: a plain View, a GeofencingMapItem and a TextView. Both inflate overloads
 * delegate to bind, which checks the three ids in order and throws on the first one it cannot
 * find. A returned binding therefore has all three fields non-null and fixed.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.gps4g.GeofencingMapItem;

public final class SportModuleGeofencingMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogBgView;

  /**
   * The layout must declare exactly this GeofencingMapItem type under this id; the lookup's cast
   * is unchecked, so any other view type throws ClassCastException during bind.
   */
  @NonNull
  public final GeofencingMapItem geofencingMapLayout;

  @NonNull
  public final TextView setGeoBtn;

  private SportModuleGeofencingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogBgView, @NonNull GeofencingMapItem geofencingMapLayout,
      @NonNull TextView setGeoBtn) {
    this.rootView = rootView;
    this.dialogBgView = dialogBgView;
    this.geofencingMapLayout = geofencingMapLayout;
    this.setGeoBtn = setGeoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleGeofencingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleGeofencingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using parent only for layout parameters, and attaches by hand below, so
    // the returned root is always the inflated ConstraintLayout; attachToParent set to true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_geofencing_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleGeofencingMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // As in every step, id is set before the lookup so the error path knows which view failed;
      // with dialogBgView absent, for example, the message names R.id.dialogBgView.
      id = R.id.dialogBgView;
      View dialogBgView = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgView == null) {
        break missingId;
      }

      id = R.id.geofencingMapLayout;
      GeofencingMapItem geofencingMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (geofencingMapLayout == null) {
        break missingId;
      }

      id = R.id.setGeoBtn;
      TextView setGeoBtn = ViewBindings.findChildViewById(rootView, id);
      if (setGeoBtn == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast assumes a ConstraintLayout root and
      // throws ClassCastException for any other root type.
      return new SportModuleGeofencingMainBinding((ConstraintLayout) rootView, dialogBgView,
          geofencingMapLayout, setGeoBtn);
    }
    // Converts the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
