/*
 * Binds the five views of the sport_module_blood_sugar_item layout, a ConstraintLayout root with a
 * background view, status, time, unit and value texts. inflate builds the tree and passes it to
 * bind, which either returns a binding with every field set or throws naming the first absent id.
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
import com.pelmenex.sport_module.view.MyTextView;

/**
 * The constructor is private, so bind is the only place instances are made and all five view
 * fields are set together.
 */
public final class SportModuleBloodSugarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View sugarItemBg;

  @NonNull
  public final TextView sugarItemStatusTxt;

  @NonNull
  public final TextView sugarItemTimeView;

  @NonNull
  public final TextView sugarItemUnitTxt;

  @NonNull
  public final MyTextView sugarItemValueTxt;

  private SportModuleBloodSugarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View sugarItemBg, @NonNull TextView sugarItemStatusTxt,
      @NonNull TextView sugarItemTimeView, @NonNull TextView sugarItemUnitTxt,
      @NonNull MyTextView sugarItemValueTxt) {
    this.rootView = rootView;
    this.sugarItemBg = sugarItemBg;
    this.sugarItemStatusTxt = sugarItemStatusTxt;
    this.sugarItemTimeView = sugarItemTimeView;
    this.sugarItemUnitTxt = sugarItemUnitTxt;
    this.sugarItemValueTxt = sugarItemValueTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleBloodSugarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleBloodSugarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without attaching so it picks up parent-suited layout
    // parameters; addView runs afterwards only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.sport_module_blood_sugar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleBloodSugarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id of the lookup in progress is written before each search, so on break it still holds
    // the first view not found, for instance R.id.sugarItemTimeView if the background and status
    // views exist but the time view does not.
    missingId: {
      id = R.id.sugarItemBg;
      View sugarItemBg = ViewBindings.findChildViewById(rootView, id);
      if (sugarItemBg == null) {
        break missingId;
      }

      id = R.id.sugarItemStatusTxt;
      TextView sugarItemStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (sugarItemStatusTxt == null) {
        break missingId;
      }

      id = R.id.sugarItemTimeView;
      TextView sugarItemTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sugarItemTimeView == null) {
        break missingId;
      }

      id = R.id.sugarItemUnitTxt;
      TextView sugarItemUnitTxt = ViewBindings.findChildViewById(rootView, id);
      if (sugarItemUnitTxt == null) {
        break missingId;
      }

      id = R.id.sugarItemValueTxt;
      MyTextView sugarItemValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (sugarItemValueTxt == null) {
        break missingId;
      }

      // All five views were found; the root is cast to ConstraintLayout, which fails with
      // ClassCastException if the layout's root is another type.
      return new SportModuleBloodSugarItemBinding((ConstraintLayout) rootView, sugarItemBg,
          sugarItemStatusTxt, sugarItemTimeView, sugarItemUnitTxt, sugarItemValueTxt);
    }
    // The resource name is put in the exception message so the missing view is named, not just
    // numbered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
