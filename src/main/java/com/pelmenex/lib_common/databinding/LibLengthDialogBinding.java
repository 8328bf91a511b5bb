/*
 * Binds the length dialog layout: a custom seek bar plus two text views that show a value and its
 * unit. inflate creates the ConstraintLayout root and passes it to bind. bind resolves the three
 * children in order and returns them as non-null fields.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.R;
import com.pelmenex.lib_common.views.seekbar.MySeekBarV2;

public final class LibLengthDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySeekBarV2 seekBar;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private LibLengthDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MySeekBarV2 seekBar,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibLengthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibLengthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the binding's root as the inflated
    // layout. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.lib_length_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibLengthDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order seek_bar, tv_unit, tv_value. The first one that returns null breaks
    // out with id still holding its value, so only that child is reported.
    missingId: {
      id = R.id.seek_bar;
      MySeekBarV2 seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new LibLengthDialogBinding((ConstraintLayout) rootView, seekBar, tvUnit, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
