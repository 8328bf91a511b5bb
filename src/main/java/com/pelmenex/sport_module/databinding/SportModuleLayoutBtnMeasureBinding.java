/*
 * Gives typed access to the single required Button in R.layout.sport_module_layout_btn_measure.
 * inflate builds the tree and bind checks for that Button, throwing when it is absent.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleLayoutBtnMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMeasure;

  private SportModuleLayoutBtnMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMeasure) {
    this.rootView = rootView;
    this.btnMeasure = btnMeasure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutBtnMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutBtnMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is the root view rather than the parent.
    View root = inflater.inflate(R.layout.sport_module_layout_btn_measure, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutBtnMeasureBinding bind(@NonNull View rootView) {
    int id = R.id.btn_measure;
    // A view with this ID that is not a Button fails the implicit cast with ClassCastException.
    Button btnMeasure = ViewBindings.findChildViewById(rootView, id);
    if (btnMeasure == null) {
      // Produces the package:type/entry name of btn_measure for the error message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new SportModuleLayoutBtnMeasureBinding((LinearLayout) rootView, btnMeasure);
  }
}
