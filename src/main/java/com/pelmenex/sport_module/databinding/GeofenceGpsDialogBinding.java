/*
 * Holds typed references into the geofence_gps_dialog layout: a ConstraintLayout root, three
 * TextViews, one plain View and two WheelView pickers named for hour and minute. inflate produces
 * the tree, adds it to the parent only on request, and calls bind. bind resolves the six IDs in a
 * fixed order and calls the private constructor only after all are found. Every field is final and
 * set once, so a binding stays tied to the single view tree it was built from.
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

import com.bigkoo.pickerview.lib.WheelView;
import com.pelmenex.sport_module.R;

public final class GeofenceGpsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endurCancelText;

  @NonNull
  public final TextView endurOkText;

  @NonNull
  public final TextView endurTitleText;

  /**
   * Declared as plain View, so bind applies no cast and any view type with this ID is accepted.
   */
  @NonNull
  public final View genfenceLine;

  /**
   * Cast in bind to the picker library's WheelView; the layout must declare that type, or a
   * subclass, under this ID.
   */
  @NonNull
  public final WheelView wheelViewHour;

  @NonNull
  public final WheelView wheelViewMinute;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GeofenceGpsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endurCancelText, @NonNull TextView endurOkText,
      @NonNull TextView endurTitleText, @NonNull View genfenceLine,
      @NonNull WheelView wheelViewHour, @NonNull WheelView wheelViewMinute) {
    this.rootView = rootView;
    this.endurCancelText = endurCancelText;
    this.endurOkText = endurOkText;
    this.endurTitleText = endurTitleText;
    this.genfenceLine = genfenceLine;
    this.wheelViewHour = wheelViewHour;
    this.wheelViewMinute = wheelViewMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceGpsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent: the root gets no layout parameters from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceGpsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the dialog's ConstraintLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.geofence_gps_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing ID; if endurOkText and
   * wheelViewMinute were both absent, the exception names only endurOkText and the later lookups
   * never run.
   */
  @NonNull
  public static GeofenceGpsDialogBinding bind(@NonNull View rootView) {
    TextView endurCancelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.endurCancelText);
    if (endurCancelText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.endurCancelText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView endurOkText = (TextView) ViewBindings.findChildViewById(rootView, R.id.endurOkText);
    if (endurOkText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.endurOkText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView endurTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.endurTitleText);
    if (endurTitleText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.endurTitleText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No cast, matching the plain View field type.
    View genfenceLine = ViewBindings.findChildViewById(rootView, R.id.genfenceLine);
    if (genfenceLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.genfenceLine);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A view of another type under this ID makes the cast throw ClassCastException rather than
    // return null.
    WheelView wheelViewHour = (WheelView) ViewBindings.findChildViewById(rootView, R.id.wheelViewHour);
    if (wheelViewHour == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wheelViewHour);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    WheelView wheelViewMinute = (WheelView) ViewBindings.findChildViewById(rootView, R.id.wheelViewMinute);
    if (wheelViewMinute == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wheelViewMinute);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires the layout's top element to be a ConstraintLayout.
    return new GeofenceGpsDialogBinding((ConstraintLayout) rootView, endurCancelText, endurOkText,
        endurTitleText, genfenceLine, wheelViewHour, wheelViewMinute);
  }
}
