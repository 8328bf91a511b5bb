/*
 * Binds the sport_module_ecgheart_item layout, whose seven TextView children are held as public
 * final fields under a private ConstraintLayout root. The inflate overloads create the view tree
 * and pass its root to bind. bind resolves each child id in a fixed order and constructs the
 * object only if all of them are found; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class SportModuleEcgheartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView heartReferStatusView;

  @NonNull
  public final TextView heartReferTitleView;

  @NonNull
  public final TextView heartReferUnitView;

  @NonNull
  public final TextView heartReferValueView;

  @NonNull
  public final TextView heartTitleView;

  @NonNull
  public final TextView heartUnitView;

  @NonNull
  public final TextView heartValueView;

  /**
   * Private, so every instance comes from bind and has all seven TextViews set.
   */
  private SportModuleEcgheartItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView heartReferStatusView, @NonNull TextView heartReferTitleView,
      @NonNull TextView heartReferUnitView, @NonNull TextView heartReferValueView,
      @NonNull TextView heartTitleView, @NonNull TextView heartUnitView,
      @NonNull TextView heartValueView) {
    this.rootView = rootView;
    this.heartReferStatusView = heartReferStatusView;
    this.heartReferTitleView = heartReferTitleView;
    this.heartReferUnitView = heartReferUnitView;
    this.heartReferValueView = heartReferValueView;
    this.heartTitleView = heartTitleView;
    this.heartUnitView = heartUnitView;
    this.heartValueView = heartValueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleEcgheartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, so a caller adding getRoot to a
    // container must give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgheartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so root stays the item's own root
    // for bind; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_ecgheart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgheartItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the view that was missing.
    int id;
    // Breaking leaves id at the lookup that returned null; for example, a missing heartUnitView
    // skips the heartValueView lookup and the constructor, and the message names
    // R.id.heartUnitView.
    missingId: {
      id = R.id.heartReferStatusView;
      TextView heartReferStatusView = ViewBindings.findChildViewById(rootView, id);
      if (heartReferStatusView == null) {
        break missingId;
      }

      id = R.id.heartReferTitleView;
      TextView heartReferTitleView = ViewBindings.findChildViewById(rootView, id);
      if (heartReferTitleView == null) {
        break missingId;
      }

      id = R.id.heartReferUnitView;
      TextView heartReferUnitView = ViewBindings.findChildViewById(rootView, id);
      if (heartReferUnitView == null) {
        break missingId;
      }

      id = R.id.heartReferValueView;
      TextView heartReferValueView = ViewBindings.findChildViewById(rootView, id);
      if (heartReferValueView == null) {
        break missingId;
      }

      id = R.id.heartTitleView;
      TextView heartTitleView = ViewBindings.findChildViewById(rootView, id);
      if (heartTitleView == null) {
        break missingId;
      }

      id = R.id.heartUnitView;
      TextView heartUnitView = ViewBindings.findChildViewById(rootView, id);
      if (heartUnitView == null) {
        break missingId;
      }

      id = R.id.heartValueView;
      TextView heartValueView = ViewBindings.findChildViewById(rootView, id);
      if (heartValueView == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new SportModuleEcgheartItemBinding((ConstraintLayout) rootView, heartReferStatusView,
          heartReferTitleView, heartReferUnitView, heartReferValueView, heartTitleView,
          heartUnitView, heartValueView);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
