/*
 * Gives typed access to the three WheelView fields of the lib_birthday_dialog layout, under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind checks the day,
 * month and year ids in that order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.pickerview.lib.WheelView;
import com.pelmenex.lib_common.R;

import org.jetbrains.annotations.Contract;

@SuppressWarnings("unused")
public final class LibBirthdayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView wheelViewDay;

  @NonNull
  public final WheelView wheelViewMonth;

  @NonNull
  public final WheelView wheelViewYear;

  private LibBirthdayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView wheelViewDay, @NonNull WheelView wheelViewMonth,
      @NonNull WheelView wheelViewYear) {
    this.rootView = rootView;
    this.wheelViewDay = wheelViewDay;
    this.wheelViewMonth = wheelViewMonth;
    this.wheelViewYear = wheelViewYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @Contract("_ -> new")
  public static LibBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Contract("_, _, _ -> new")
  public static LibBirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only on request; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.lib_birthday_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Contract("_ -> new")
  public static LibBirthdayDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each lookup result is cast to WheelView on assignment, so a view of another class under one
    // of these ids throws ClassCastException.
    missingId: {
      id = R.id.wheel_view_day;
      WheelView wheelViewDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewDay == null) {
        break missingId;
      }

      id = R.id.wheel_view_month;
      WheelView wheelViewMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewMonth == null) {
        break missingId;
      }

      id = R.id.wheel_view_year;
      WheelView wheelViewYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewYear == null) {
        break missingId;
      }

      // The root cast is the last step, run only after all three wheels were found.
      return new LibBirthdayDialogBinding((ConstraintLayout) rootView, wheelViewDay, wheelViewMonth,
          wheelViewYear);
    }
    // Example: with wheel_view_month missing, the day lookup succeeds and the message names
    // wheel_view_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
