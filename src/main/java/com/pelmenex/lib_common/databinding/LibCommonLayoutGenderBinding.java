/*
 * Binds the two check boxes of the gender layout to fields. inflate builds the layout and passes
 * it to bind, which looks up each required child and fails at the first one missing.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.R;

/**
 * Binding for lib_common_layout_gender, the male/female choice included by the gender dialog and
 * the profile screen.
 */
public final class LibCommonLayoutGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFemale;

  @NonNull
  public final CheckBox cbMale;

  private LibCommonLayoutGenderBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFemale,
      @NonNull CheckBox cbMale) {
    this.rootView = rootView;
    this.cbFemale = cbFemale;
    this.cbMale = cbMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCommonLayoutGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCommonLayoutGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind gets the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.lib_common_layout_gender, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCommonLayoutGenderBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the child with the current id was not found; id then names
    // it.
    missingId: {
      id = R.id.cb_female;
      CheckBox cbFemale = ViewBindings.findChildViewById(rootView, id);
      if (cbFemale == null) {
        break missingId;
      }

      id = R.id.cb_male;
      CheckBox cbMale = ViewBindings.findChildViewById(rootView, id);
      if (cbMale == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LibCommonLayoutGenderBinding((LinearLayout) rootView, cbFemale, cbMale);
    }
    // Turns the id into its resource name, such as the id of cb_male when only that box is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
