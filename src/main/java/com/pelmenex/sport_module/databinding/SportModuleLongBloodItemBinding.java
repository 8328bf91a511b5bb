/*
 * Binds one item view, a LinearLayout root with three TextViews for a title, a count and a unit,
 * from sport_module_long_blood_item. The inflate overloads create the tree and hand it to bind.
 * bind finds the three views by id in that order and either returns the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

/** Typed references to the views of sport_module_long_blood_item. */
public final class SportModuleLongBloodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ids in this layout are camelCase, such as bloodItemTitle, and bind looks them up under
   * exactly those names.
   */
  @NonNull
  public final TextView bloodItemTitle;

  @NonNull
  public final TextView bloodItemCount;

  @NonNull
  public final TextView bloodItemUnit;

  private SportModuleLongBloodItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bloodItemTitle, @NonNull TextView bloodItemCount, @NonNull TextView bloodItemUnit) {
    this.rootView = rootView;
    this.bloodItemTitle = bloodItemTitle;
    this.bloodItemCount = bloodItemCount;
    this.bloodItemUnit = bloodItemUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLongBloodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLongBloodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. attachToParent is handled by the addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.sport_module_long_blood_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLongBloodItemBinding bind(@NonNull View rootView) {
    int id;
    // On the error path, if the title is found but bloodItemCount is absent, id equals
    // R.id.bloodItemCount at the break and the message carries its resource name. bloodItemUnit is
    // then never looked up.
    missingId: {
      id = R.id.bloodItemTitle;
      TextView bloodItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodItemTitle == null) {
        break missingId;
      }

      id = R.id.bloodItemCount;
      TextView bloodItemCount = ViewBindings.findChildViewById(rootView, id);
      if (bloodItemCount == null) {
        break missingId;
      }

      id = R.id.bloodItemUnit;
      TextView bloodItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (bloodItemUnit == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; any other root class raises a ClassCastException.
      return new SportModuleLongBloodItemBinding((LinearLayout) rootView, bloodItemTitle, bloodItemCount, bloodItemUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
