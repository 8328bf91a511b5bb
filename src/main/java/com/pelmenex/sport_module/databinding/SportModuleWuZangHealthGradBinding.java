/*
 * Binds the sport_module_wu_zang_health_grad layout: its root is exposed both as rootView and as
 * reportGridLayout, plus two TextViews found by id. bind casts the root first, then resolves the
 * two ids in order and throws, naming the first absent one. inflate always ends in bind.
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

public final class SportModuleWuZangHealthGradBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both. Changes made
   * through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout reportGridLayout;

  @NonNull
  public final TextView wuZangGridTextView;

  @NonNull
  public final TextView wuZangGridTitleView;

  private SportModuleWuZangHealthGradBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout reportGridLayout, @NonNull TextView wuZangGridTextView,
      @NonNull TextView wuZangGridTitleView) {
    this.rootView = rootView;
    this.reportGridLayout = reportGridLayout;
    this.wuZangGridTextView = wuZangGridTextView;
    this.wuZangGridTitleView = wuZangGridTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleWuZangHealthGradBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleWuZangHealthGradBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sport_module_wu_zang_health_grad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleWuZangHealthGradBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Taken straight from the root rather than looked up, because findChildViewById searches
      // only beneath the root and would never match the root's own id. This cast runs before any
      // lookup, so a non-ConstraintLayout root throws ClassCastException even when both text views
      // exist.
      ConstraintLayout reportGridLayout = (ConstraintLayout) rootView;

      id = R.id.wuZangGridTextView;
      TextView wuZangGridTextView = ViewBindings.findChildViewById(rootView, id);
      if (wuZangGridTextView == null) {
        break missingId;
      }

      id = R.id.wuZangGridTitleView;
      TextView wuZangGridTitleView = ViewBindings.findChildViewById(rootView, id);
      if (wuZangGridTitleView == null) {
        break missingId;
      }

      return new SportModuleWuZangHealthGradBinding((ConstraintLayout) rootView, reportGridLayout,
          wuZangGridTextView, wuZangGridTitleView);
    }
    // id is the last one assigned. With wuZangGridTextView absent, the title lookup never runs and
    // the message names wuZangGridTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
