/*
 * Wraps the sport_module_realgps_infowindow_view layout, whose root is a single TextView with no
 * children to look up. bind only checks for null and casts, so rootView and infowindowView are the
 * same object.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class SportModuleRealgpsInfowindowViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView infowindowView;

  private SportModuleRealgpsInfowindowViewBinding(@NonNull TextView rootView,
      @NonNull TextView infowindowView) {
    this.rootView = rootView;
    this.infowindowView = infowindowView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleRealgpsInfowindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleRealgpsInfowindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind gets the TextView itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.sport_module_realgps_infowindow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleRealgpsInfowindowViewBinding bind(@NonNull View rootView) {
    // There are no ID lookups here, so this null check is the only failure path that reports a
    // cause; it names the argument rather than a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView infowindowView = (TextView) rootView;

    return new SportModuleRealgpsInfowindowViewBinding((TextView) rootView, infowindowView);
  }
}
