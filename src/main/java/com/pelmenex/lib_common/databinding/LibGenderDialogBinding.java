/*
 * Binds the gender dialog layout, whose only required child is an included gender layout with its
 * own nested binding. inflate creates the root view and hands it to bind. bind looks up the
 * included view and wraps it together with the ConstraintLayout root.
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

import com.pelmenex.lib_common.R;

public final class LibGenderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LibCommonLayoutGenderBinding layoutGender;

  private LibGenderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LibCommonLayoutGenderBinding layoutGender) {
    this.rootView = rootView;
    this.layoutGender = layoutGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibGenderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibGenderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The addView call then attaches it
    // only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_gender_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibGenderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_gender;
      View layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }
      // The included subtree is bound by LibCommonLayoutGenderBinding.bind, so that call handles
      // its own children rather than this method.
      LibCommonLayoutGenderBinding binding_layoutGender = LibCommonLayoutGenderBinding.bind(layoutGender);

      return new LibGenderDialogBinding((ConstraintLayout) rootView, binding_layoutGender);
    }
    // Reached only when layout_gender is missing; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
