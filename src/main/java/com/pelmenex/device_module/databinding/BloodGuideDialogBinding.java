/*
 * Binds the blood_guide_dialog layout, exposing two TextViews and a WheelView from the pickerview
 * library as final fields. The inflate overloads inflate the layout and pass the root to bind, and
 * bind can also wrap a view inflated elsewhere. If any of the three children is missing, bind
 * throws a NullPointerException naming it and returns no instance.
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

public final class BloodGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancelText;

  @NonNull
  public final TextView dialogOkText;

  /**
   * The view under R.id.wheelViewHour must be this WheelView class or a subclass, or assigning the
   * lookup result throws ClassCastException.
   */
  @NonNull
  public final WheelView wheelViewHour;

  private BloodGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancelText, @NonNull TextView dialogOkText,
      @NonNull WheelView wheelViewHour) {
    this.rootView = rootView;
    this.dialogCancelText = dialogCancelText;
    this.dialogOkText = dialogOkText;
    this.wheelViewHour = wheelViewHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the ConstraintLayout root; parent only lends layout params.
    View root = inflater.inflate(R.layout.blood_guide_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodGuideDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id tracks the current lookup. For example, a missing wheel view leaves id at
    // R.id.wheelViewHour after both text lookups succeed.
    missingId: {
      id = R.id.dialogCancelText;
      TextView dialogCancelText = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelText == null) {
        break missingId;
      }

      id = R.id.dialogOkText;
      TextView dialogOkText = ViewBindings.findChildViewById(rootView, id);
      if (dialogOkText == null) {
        break missingId;
      }

      id = R.id.wheelViewHour;
      WheelView wheelViewHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewHour == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BloodGuideDialogBinding((ConstraintLayout) rootView, dialogCancelText,
          dialogOkText, wheelViewHour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
