/*
 * Exposes five child views of R.layout.sport_module_china_modicine_main, whose root is a
 * ConstraintLayout, as typed fields. The inflate overloads build the tree and delegate to bind.
 * bind resolves the five IDs in declaration order and throws on the first one the tree lacks, so
 * the private constructor only ever receives non-null views.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleChinaModicineMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; this view, not the child fields, is what gets added to a container to
   * show the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout medicineFiveOrgans;

  @NonNull
  public final LinearLayout medicineFiveQi;

  @NonNull
  public final ImageView medicineModeView;

  @NonNull
  public final TextView medicineNoView;

  @NonNull
  public final LinearLayout medicineTiZhi;

  private SportModuleChinaModicineMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout medicineFiveOrgans, @NonNull LinearLayout medicineFiveQi,
      @NonNull ImageView medicineModeView, @NonNull TextView medicineNoView,
      @NonNull LinearLayout medicineTiZhi) {
    this.rootView = rootView;
    this.medicineFiveOrgans = medicineFiveOrgans;
    this.medicineFiveQi = medicineFiveQi;
    this.medicineModeView = medicineModeView;
    this.medicineNoView = medicineNoView;
    this.medicineTiZhi = medicineTiZhi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleChinaModicineMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented, unattached inflate; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleChinaModicineMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below with addView, so the value
    // passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.sport_module_china_modicine_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleChinaModicineMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.medicineFiveOrgans;
      LinearLayout medicineFiveOrgans = ViewBindings.findChildViewById(rootView, id);
      if (medicineFiveOrgans == null) {
        break missingId;
      }

      id = R.id.medicineFiveQi;
      LinearLayout medicineFiveQi = ViewBindings.findChildViewById(rootView, id);
      if (medicineFiveQi == null) {
        break missingId;
      }

      id = R.id.medicineModeView;
      ImageView medicineModeView = ViewBindings.findChildViewById(rootView, id);
      if (medicineModeView == null) {
        break missingId;
      }

      id = R.id.medicineNoView;
      TextView medicineNoView = ViewBindings.findChildViewById(rootView, id);
      if (medicineNoView == null) {
        break missingId;
      }

      id = R.id.medicineTiZhi;
      LinearLayout medicineTiZhi = ViewBindings.findChildViewById(rootView, id);
      if (medicineTiZhi == null) {
        break missingId;
      }

      // All five lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new SportModuleChinaModicineMainBinding((ConstraintLayout) rootView,
          medicineFiveOrgans, medicineFiveQi, medicineModeView, medicineNoView, medicineTiZhi);
    }
    // id still holds the ID of the lookup that failed, so the message names that view; if the ID
    // has no resource name, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
