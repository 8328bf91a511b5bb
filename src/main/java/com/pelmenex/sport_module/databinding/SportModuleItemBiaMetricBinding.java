/*
 * Gives typed access to the children of R.layout.sport_module_item_bia_metric. inflate builds the
 * tree and passes its root to bind, which looks up all eleven required children in a fixed order
 * and builds the object only if all of them exist. If any child is missing, bind throws and names
 * the first absent ID. No included sub-layouts are involved, so every field is a direct view
 * reference.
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
import com.pelmenex.sport_module.ui.bia.BiaMetricRangeBarView;

public final class SportModuleItemBiaMetricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view; bind's assignment cast requires the view with this ID to be a
   * BiaMetricRangeBarView or a subclass of it.
   */
  @NonNull
  public final BiaMetricRangeBarView rangeBarView;

  @NonNull
  public final LinearLayout rangeContainer;

  @NonNull
  public final LinearLayout suggestionContainer;

  @NonNull
  public final TextView tvMetricDescription;

  @NonNull
  public final TextView tvMetricTitle;

  @NonNull
  public final TextView tvMetricValue;

  @NonNull
  public final TextView tvNoRangeHint;

  @NonNull
  public final TextView tvStatusContent;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvSuggestionContent;

  /**
   * Plain View type, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View viewStatusDot;

  private SportModuleItemBiaMetricBinding(@NonNull LinearLayout rootView,
      @NonNull BiaMetricRangeBarView rangeBarView, @NonNull LinearLayout rangeContainer,
      @NonNull LinearLayout suggestionContainer, @NonNull TextView tvMetricDescription,
      @NonNull TextView tvMetricTitle, @NonNull TextView tvMetricValue,
      @NonNull TextView tvNoRangeHint, @NonNull TextView tvStatusContent,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvSuggestionContent,
      @NonNull View viewStatusDot) {
    this.rootView = rootView;
    this.rangeBarView = rangeBarView;
    this.rangeContainer = rangeContainer;
    this.suggestionContainer = suggestionContainer;
    this.tvMetricDescription = tvMetricDescription;
    this.tvMetricTitle = tvMetricTitle;
    this.tvMetricValue = tvMetricValue;
    this.tvNoRangeHint = tvNoRangeHint;
    this.tvStatusContent = tvStatusContent;
    this.tvStatusTitle = tvStatusTitle;
    this.tvSuggestionContent = tvSuggestionContent;
    this.viewStatusDot = viewStatusDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleItemBiaMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleItemBiaMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the new root itself, and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.sport_module_item_bia_metric, parent, false);
    // When true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleItemBiaMetricBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still set to the failed
    // ID; the success path returns inside it.
    missingId: {
      id = R.id.rangeBarView;
      // A view with this ID but a different class fails the implicit cast with ClassCastException
      // rather than being treated as missing.
      BiaMetricRangeBarView rangeBarView = ViewBindings.findChildViewById(rootView, id);
      if (rangeBarView == null) {
        break missingId;
      }

      id = R.id.rangeContainer;
      LinearLayout rangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rangeContainer == null) {
        break missingId;
      }

      id = R.id.suggestionContainer;
      LinearLayout suggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionContainer == null) {
        break missingId;
      }

      id = R.id.tvMetricDescription;
      TextView tvMetricDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricDescription == null) {
        break missingId;
      }

      id = R.id.tvMetricTitle;
      TextView tvMetricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricTitle == null) {
        break missingId;
      }

      id = R.id.tvMetricValue;
      TextView tvMetricValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricValue == null) {
        break missingId;
      }

      id = R.id.tvNoRangeHint;
      TextView tvNoRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRangeHint == null) {
        break missingId;
      }

      id = R.id.tvStatusContent;
      TextView tvStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContent == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvSuggestionContent;
      TextView tvSuggestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionContent == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all ten earlier children exist.
      id = R.id.viewStatusDot;
      View viewStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusDot == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SportModuleItemBiaMetricBinding((LinearLayout) rootView, rangeBarView, rangeContainer,
          suggestionContainer, tvMetricDescription, tvMetricTitle, tvMetricValue, tvNoRangeHint,
          tvStatusContent, tvStatusTitle, tvSuggestionContent, viewStatusDot);
    }
    // Converts the numeric ID to its package:type/entry name; for example, a missing tvMetricValue
    // yields a message ending in id/tvMetricValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
