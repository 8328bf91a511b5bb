/*
 * Binds the weight-unit dialog: a kilogram row and a pound row, each a TextView with a tick
 * ImageView beside it. inflate creates the view tree, and bind resolves the four children in the
 * order kilogram label, kilogram tick, pound label, pound tick, stopping at the first absent one.
 * The root is cast to LinearLayout, so a layout with another root type fails with
 * ClassCastException.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;

public final class MyModuleViewWeightUnitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKilogram;

  @NonNull
  public final ImageView ivKilogramTick;

  @NonNull
  public final TextView tvPound;

  @NonNull
  public final ImageView ivPoundTick;

  private MyModuleViewWeightUnitDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKilogram, @NonNull ImageView ivKilogramTick, @NonNull TextView tvPound, @NonNull ImageView ivPoundTick) {
    this.rootView = rootView;
    this.tvKilogram = tvKilogram;
    this.ivKilogramTick = ivKilogramTick;
    this.tvPound = tvPound;
    this.ivPoundTick = ivPoundTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleViewWeightUnitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleViewWeightUnitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params only; attaching is done by hand below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.my_module_view_weight_unit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleViewWeightUnitDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, and a break leaves it there. If tv_pound is missing,
    // the message names tv_pound and iv_pound_tick is never searched.
    int id;
    missingId: {
      id = R.id.tv_kilogram;
      TextView tvKilogram = ViewBindings.findChildViewById(rootView, id);
      if (tvKilogram == null) {
        break missingId;
      }

      id = R.id.iv_kilogram_tick;
      ImageView ivKilogramTick = ViewBindings.findChildViewById(rootView, id);
      if (ivKilogramTick == null) {
        break missingId;
      }

      id = R.id.tv_pound;
      TextView tvPound = ViewBindings.findChildViewById(rootView, id);
      if (tvPound == null) {
        break missingId;
      }

      id = R.id.iv_pound_tick;
      ImageView ivPoundTick = ViewBindings.findChildViewById(rootView, id);
      if (ivPoundTick == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every NonNull field gets a real view.
      return new MyModuleViewWeightUnitDialogBinding((LinearLayout) rootView, tvKilogram, ivKilogramTick, tvPound, ivPoundTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
