/*
 * Inflates and wraps a dialog with cancel and OK text views and two WheelView pickers under a
 * ConstraintLayout root. inflate() builds the root without attaching, optionally adds it to the
 * parent, and then calls bind(). bind() finds the four children by id in a fixed order. It returns
 * a binding only when all of them exist, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.pelmenex.device_module.databinding;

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
import com.pelmenex.device_module.R;

/**
 * Only bind() creates instances, so every instance holds all four children as non-null fields.
 */
public final class EnduranceGpsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endurCancelText;

  @NonNull
  public final TextView endurOkText;

  /**
   * WheelView comes from the com.bigkoo.pickerview library rather than the Android framework, so
   * the layout must declare that exact class for the lookup to match.
   */
  @NonNull
  public final WheelView wheelViewHour;

  @NonNull
  public final WheelView wheelViewMinute;

  private EnduranceGpsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endurCancelText, @NonNull TextView endurOkText,
      @NonNull WheelView wheelViewHour, @NonNull WheelView wheelViewMinute) {
    this.rootView = rootView;
    this.endurCancelText = endurCancelText;
    this.endurOkText = endurOkText;
    this.wheelViewHour = wheelViewHour;
    this.wheelViewMinute = wheelViewMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnduranceGpsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnduranceGpsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the layout root, which bind() casts, rather
    // than the parent.
    View root = inflater.inflate(R.layout.endurance_gps_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnduranceGpsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups stop at the first miss. For example, if endurOkText is found but wheelViewHour
    // is not, id stays at R.id.wheelViewHour and wheelViewMinute is not searched.
    missingId: {
      id = R.id.endurCancelText;
      TextView endurCancelText = ViewBindings.findChildViewById(rootView, id);
      if (endurCancelText == null) {
        break missingId;
      }

      id = R.id.endurOkText;
      TextView endurOkText = ViewBindings.findChildViewById(rootView, id);
      if (endurOkText == null) {
        break missingId;
      }

      id = R.id.wheelViewHour;
      WheelView wheelViewHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewHour == null) {
        break missingId;
      }

      id = R.id.wheelViewMinute;
      WheelView wheelViewMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewMinute == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root type other than ConstraintLayout.
      return new EnduranceGpsDialogBinding((ConstraintLayout) rootView, endurCancelText,
          endurOkText, wheelViewHour, wheelViewMinute);
    }
    // The id left from the failed step is converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
