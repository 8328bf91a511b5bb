/*
 * Binds R.layout.sport_module_data_long_view to typed fields; its ConstraintLayout root also
 * serves as mainLongLayout. inflate builds the tree and calls bind. bind looks up the other five
 * views by ID and throws NullPointerException naming the first one it cannot find. The field names
 * match those of SportModuleCardLongViewBinding, but here the root is a ConstraintLayout, so the
 * two bindings are separate types and cannot be swapped.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleDataLongViewBinding implements ViewBinding {
  /**
   * Same object as mainLongLayout; bind stores the root in both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView mainLongContentTxt;

  /**
   * Not looked up: bind fills it with the root view itself, so anything done to it also affects
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout mainLongLayout;

  @NonNull
  public final TextView mainLongTimeTxt;

  @NonNull
  public final ImageView mainLongTitleImg;

  @NonNull
  public final TextView mainLongTitleTxt;

  @NonNull
  public final TextView mainLongUnitTxt;

  private SportModuleDataLongViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView mainLongContentTxt, @NonNull ConstraintLayout mainLongLayout,
      @NonNull TextView mainLongTimeTxt, @NonNull ImageView mainLongTitleImg,
      @NonNull TextView mainLongTitleTxt, @NonNull TextView mainLongUnitTxt) {
    this.rootView = rootView;
    this.mainLongContentTxt = mainLongContentTxt;
    this.mainLongLayout = mainLongLayout;
    this.mainLongTimeTxt = mainLongTimeTxt;
    this.mainLongTitleImg = mainLongTitleImg;
    this.mainLongTitleTxt = mainLongTitleTxt;
    this.mainLongUnitTxt = mainLongUnitTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleDataLongViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleDataLongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.sport_module_data_long_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleDataLongViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.mainLongContentTxt;
      MyTextView mainLongContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainLongContentTxt == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup because findChildViewById searches only the views below
      // the given one; the cast throws ClassCastException if the root is not a ConstraintLayout,
      // before the remaining four lookups run.
      ConstraintLayout mainLongLayout = (ConstraintLayout) rootView;

      id = R.id.mainLongTimeTxt;
      TextView mainLongTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainLongTimeTxt == null) {
        break missingId;
      }

      id = R.id.mainLongTitleImg;
      ImageView mainLongTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (mainLongTitleImg == null) {
        break missingId;
      }

      id = R.id.mainLongTitleTxt;
      TextView mainLongTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainLongTitleTxt == null) {
        break missingId;
      }

      id = R.id.mainLongUnitTxt;
      TextView mainLongUnitTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainLongUnitTxt == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as the root and, through mainLongLayout, as a
      // field.
      return new SportModuleDataLongViewBinding((ConstraintLayout) rootView, mainLongContentTxt,
          mainLongLayout, mainLongTimeTxt, mainLongTitleImg, mainLongTitleTxt, mainLongUnitTxt);
    }
    // For example, a layout without mainLongUnitTxt passes the first four lookups and then reports
    // a name of the form package:id/mainLongUnitTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
