/*
 * Binds the sport_module_sugar_dialog layout, whose root is a LinearLayout, to six TextView
 * fields. Both inflate methods inflate the layout and pass the root to bind. bind resolves the six
 * ids in order and builds the instance only when all are found; otherwise it throws, naming the
 * first absent id.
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

public final class SportModuleSugarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sugarDialogCancel;

  @NonNull
  public final TextView sugarDialogOk;

  @NonNull
  public final TextView sugarDialogTxt1;

  @NonNull
  public final TextView sugarDialogTxt2;

  @NonNull
  public final TextView sugarDialogTxt3;

  @NonNull
  public final TextView sugarDialogTxt4;

  private SportModuleSugarDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sugarDialogCancel, @NonNull TextView sugarDialogOk,
      @NonNull TextView sugarDialogTxt1, @NonNull TextView sugarDialogTxt2,
      @NonNull TextView sugarDialogTxt3, @NonNull TextView sugarDialogTxt4) {
    this.rootView = rootView;
    this.sugarDialogCancel = sugarDialogCancel;
    this.sugarDialogOk = sugarDialogOk;
    this.sugarDialogTxt1 = sugarDialogTxt1;
    this.sugarDialogTxt2 = sugarDialogTxt2;
    this.sugarDialogTxt3 = sugarDialogTxt3;
    this.sugarDialogTxt4 = sugarDialogTxt4;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleSugarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleSugarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.sport_module_sugar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleSugarDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.sugarDialogCancel;
      // Each lookup searches beneath the root and casts to TextView. A view of another class under
      // the id throws ClassCastException rather than reaching the missing-id path.
      TextView sugarDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (sugarDialogCancel == null) {
        break missingId;
      }

      id = R.id.sugarDialogOk;
      TextView sugarDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (sugarDialogOk == null) {
        break missingId;
      }

      id = R.id.sugarDialogTxt1;
      TextView sugarDialogTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (sugarDialogTxt1 == null) {
        break missingId;
      }

      id = R.id.sugarDialogTxt2;
      TextView sugarDialogTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (sugarDialogTxt2 == null) {
        break missingId;
      }

      id = R.id.sugarDialogTxt3;
      TextView sugarDialogTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (sugarDialogTxt3 == null) {
        break missingId;
      }

      id = R.id.sugarDialogTxt4;
      TextView sugarDialogTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (sugarDialogTxt4 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups. A root of another type
      // therefore throws ClassCastException only when every child is present.
      return new SportModuleSugarDialogBinding((LinearLayout) rootView, sugarDialogCancel,
          sugarDialogOk, sugarDialogTxt1, sugarDialogTxt2, sugarDialogTxt3, sugarDialogTxt4);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
