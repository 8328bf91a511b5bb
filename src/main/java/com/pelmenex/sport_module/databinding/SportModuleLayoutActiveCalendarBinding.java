/*
 * Wraps sport_module_layout_active_calendar, a LinearLayout carrying the same view IDs as
 * SportModuleLayoutCalendarBarBinding plus iv_feedback. SportModuleActivityActiveBinding binds its
 * layout_calendar include through this class rather than the shared bar binding, so only this type
 * exposes ivFeedback. bind resolves the six children in declaration order and throws on the first
 * absent one.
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

/** Binding of the activity screen's calendar bar: the calendar bar with the step feedback button. */
public final class SportModuleLayoutActiveCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared first here, while the shared bar declares it last; the order only affects which
   * missing ID is reported first.
   */
  @NonNull
  public final TextView tvDeviceNameView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivNext;

  /**
   * The one view not present in SportModuleLayoutCalendarBarBinding; code written against the
   * shared bar cannot reach it.
   */
  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final TextView tvDevice;

  private SportModuleLayoutActiveCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceNameView, @NonNull ImageView ivLast, @NonNull TextView tvDate, @NonNull ImageView ivNext, @NonNull ImageView ivFeedback, @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.tvDeviceNameView = tvDeviceNameView;
    this.ivLast = ivLast;
    this.tvDate = tvDate;
    this.ivNext = ivNext;
    this.ivFeedback = ivFeedback;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutActiveCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutActiveCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attachment is a separate addView so it can be
    // skipped, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_layout_active_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutActiveCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_device_name_view;
      TextView tvDeviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameView == null) {
        break missingId;
      }

      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // Checked after the arrows and date, so with several views absent the message names
      // whichever comes first in this sequence.
      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      // Root must be a LinearLayout; any other root type throws ClassCastException at this cast.
      return new SportModuleLayoutActiveCalendarBinding((LinearLayout) rootView, tvDeviceNameView, ivLast, tvDate, ivNext, ivFeedback, tvDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
