/*
 * Binds the sport_module_body_result_item layout, a ConstraintLayout root with one text view.
 * inflate creates the tree and hands it to bind, which returns the binding when the text view
 * exists and otherwise throws naming its id.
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

public final class SportModuleBodyResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyResultTextView;

  private SportModuleBodyResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyResultTextView) {
    this.rootView = rootView;
    this.bodyResultTextView = bodyResultTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleBodyResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleBodyResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only sets layout parameters; addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sport_module_body_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleBodyResultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bodyResultTextView;
      TextView bodyResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyResultTextView == null) {
        break missingId;
      }

      // Reached only when bodyResultTextView was found; the cast requires the layout's root to be
      // a ConstraintLayout, or a ClassCastException is thrown.
      return new SportModuleBodyResultItemBinding((ConstraintLayout) rootView, bodyResultTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
