/*
 * Binds the two views of the sport_module_body_bg_item layout, a colour view and a text view under
 * a ConstraintLayout root. inflate creates the tree and calls bind, which checks both ids in order
 * and returns a binding or throws naming the one absent.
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

import com.pelmenex.sport_module.R;

public final class SportModuleBodyBgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bodyBgColorView;

  @NonNull
  public final TextView bodyBgTextView;

  private SportModuleBodyBgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bodyBgColorView, @NonNull TextView bodyBgTextView) {
    this.rootView = rootView;
    this.bodyBgColorView = bodyBgColorView;
    this.bodyBgTextView = bodyBgTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleBodyBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleBodyBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; the caller's attachToParent
    // flag decides whether addView runs next.
    View root = inflater.inflate(R.layout.sport_module_body_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleBodyBgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If bodyBgColorView is present but bodyBgTextView is not, the break leaves id set to
    // R.id.bodyBgTextView, which the exception then names.
    missingId: {
      id = R.id.bodyBgColorView;
      View bodyBgColorView = ViewBindings.findChildViewById(rootView, id);
      if (bodyBgColorView == null) {
        break missingId;
      }

      id = R.id.bodyBgTextView;
      TextView bodyBgTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyBgTextView == null) {
        break missingId;
      }

      // Built only once both lookups succeeded; the root must be a ConstraintLayout for the cast
      // to pass.
      return new SportModuleBodyBgItemBinding((ConstraintLayout) rootView, bodyBgColorView,
          bodyBgTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
