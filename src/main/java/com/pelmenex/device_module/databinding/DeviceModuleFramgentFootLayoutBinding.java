/*
 * Wraps the view tree of device_module_framgent_foot_layout and exposes its LinearLayout root and
 * four required descendants as typed fields. Both inflate overloads end in bind. bind resolves
 * each child once by ID and either returns a fully populated binding or throws, so no caller ever
 * holds a partial one.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleFramgentFootLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar barClient4g;

  @NonNull
  public final TextView braceletUnbind;

  @NonNull
  public final TextView btnClient4g2;

  @NonNull
  public final RelativeLayout btnClient4gLayout;

  /**
   * Private, so bind is the only way to build an instance; that is what lets every field be marked
   * non-null.
   */
  private DeviceModuleFramgentFootLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar barClient4g, @NonNull TextView braceletUnbind,
      @NonNull TextView btnClient4g2, @NonNull RelativeLayout btnClient4gLayout) {
    this.rootView = rootView;
    this.barClient4g = barClient4g;
    this.braceletUnbind = braceletUnbind;
    this.btnClient4g2 = btnClient4g2;
    this.btnClient4gLayout = btnClient4gLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFramgentFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFramgentFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done separately below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.device_module_framgent_foot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFramgentFootLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.barClient4g;
      ProgressBar barClient4g = ViewBindings.findChildViewById(rootView, id);
      if (barClient4g == null) {
        break missingId;
      }

      id = R.id.bracelet_unbind;
      TextView braceletUnbind = ViewBindings.findChildViewById(rootView, id);
      if (braceletUnbind == null) {
        break missingId;
      }

      id = R.id.btnClient4g2;
      TextView btnClient4g2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClient4g2 == null) {
        break missingId;
      }

      id = R.id.btnClient4gLayout;
      RelativeLayout btnClient4gLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnClient4gLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, as happens
      // with a root from another layout.
      return new DeviceModuleFramgentFootLayoutBinding((LinearLayout) rootView, barClient4g,
          braceletUnbind, btnClient4g2, btnClient4gLayout);
    }
    // Reached only by a break, with id still set to the lookup that failed. If barClient4g and
    // bracelet_unbind were both absent, the message names barClient4g alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
