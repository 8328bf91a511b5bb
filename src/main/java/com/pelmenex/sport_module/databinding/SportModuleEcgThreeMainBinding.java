/*
 * Binds the sport_module_ecg_three_main layout and exposes two ShapeButtons, a LinearLayout and
 * two TextViews under a ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * the five ids in a fixed order. It returns a holder that does not change or throws with the name
 * of the first missing id. getRoot gives the ConstraintLayout to display.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.pelmenex.sport_module.R;

public final class SportModuleEcgThreeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeButton from the com.hjq.shape library, so the view under this id in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final ShapeButton ecgThree60Btn;

  @NonNull
  public final LinearLayout ecgThreeAddLayout;

  @NonNull
  public final ShapeButton ecgThreeSaveBtn;

  @NonNull
  public final TextView ecgThreeTimeTxt;

  @NonNull
  public final TextView ecgThreeTitle;

  /**
   * Only bind calls this, once all five children have been found, so no field is null.
   */
  private SportModuleEcgThreeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton ecgThree60Btn, @NonNull LinearLayout ecgThreeAddLayout,
      @NonNull ShapeButton ecgThreeSaveBtn, @NonNull TextView ecgThreeTimeTxt,
      @NonNull TextView ecgThreeTitle) {
    this.rootView = rootView;
    this.ecgThree60Btn = ecgThree60Btn;
    this.ecgThreeAddLayout = ecgThreeAddLayout;
    this.ecgThreeSaveBtn = ecgThreeSaveBtn;
    this.ecgThreeTimeTxt = ecgThreeTimeTxt;
    this.ecgThreeTitle = ecgThreeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the caller to add getRoot to a
   * container.
   */
  @NonNull
  public static SportModuleEcgThreeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgThreeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; the parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.sport_module_ecg_three_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgThreeMainBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // Each failed lookup breaks here with id left on that child; only a complete pass reaches the
    // return inside.
    missingId: {
      id = R.id.ecgThree60Btn;
      // findChildViewById takes its type from the assignment, so a view of another class under
      // this id throws ClassCastException here instead of yielding null.
      ShapeButton ecgThree60Btn = ViewBindings.findChildViewById(rootView, id);
      if (ecgThree60Btn == null) {
        break missingId;
      }

      id = R.id.ecgThreeAddLayout;
      LinearLayout ecgThreeAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeAddLayout == null) {
        break missingId;
      }

      id = R.id.ecgThreeSaveBtn;
      ShapeButton ecgThreeSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeSaveBtn == null) {
        break missingId;
      }

      id = R.id.ecgThreeTimeTxt;
      TextView ecgThreeTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeTimeTxt == null) {
        break missingId;
      }

      id = R.id.ecgThreeTitle;
      TextView ecgThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeTitle == null) {
        break missingId;
      }

      return new SportModuleEcgThreeMainBinding((ConstraintLayout) rootView, ecgThree60Btn,
          ecgThreeAddLayout, ecgThreeSaveBtn, ecgThreeTimeTxt, ecgThreeTitle);
    }
    // getResourceName makes the message show the id's resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child is reported, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
