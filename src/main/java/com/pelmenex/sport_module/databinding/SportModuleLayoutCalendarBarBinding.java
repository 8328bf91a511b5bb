/*
 * Binds sport_module_layout_calendar_bar, the LinearLayout whose five children the heart and apg
 * screen bindings reach through their layout_calendar includes. bind looks up the previous and
 * next arrows, the date and the two device text views in that order and builds the binding, or
 * throws naming the first ID it could not find.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

/**
 * Binding of the shared calendar bar (previous day, date, next day, data source device).
 */
public final class SportModuleLayoutCalendarBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDevice;

  /**
   * Shares its ID with a view in SportModuleLayoutActiveCalendarBinding; the two classes bind
   * different layouts and are not interchangeable by type.
   */
  @NonNull
  public final TextView tvDeviceNameView;

  /**
   * Private constructor: all instances pass through bind's checks.
   */
  private SportModuleLayoutCalendarBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLast, @NonNull ImageView ivNext, @NonNull TextView tvDate,
      @NonNull TextView tvDevice, @NonNull TextView tvDeviceNameView) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.tvDate = tvDate;
    this.tvDevice = tvDevice;
    this.tvDeviceNameView = tvDeviceNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutCalendarBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; calling addView on some container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutCalendarBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sport_module_layout_calendar_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutCalendarBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name_view;
      TextView tvDeviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SportModuleLayoutCalendarBarBinding((LinearLayout) rootView, ivLast, ivNext,
          tvDate, tvDevice, tvDeviceNameView);
    }
    // id still holds the failed lookup's ID, for example R.id.tv_date when both arrows exist but
    // the date view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
