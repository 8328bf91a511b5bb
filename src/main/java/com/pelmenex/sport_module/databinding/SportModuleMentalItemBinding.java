/*
 * Holds typed references to the views of the sport_module_mental_item layout: two TextViews, an
 * ImageView and a nested LinearLayout under a LinearLayout root. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing view to bind, and both paths end in
 * bind. bind looks up each required child by ID and builds the holder, whose fields are final. If
 * any of the four IDs is missing, bind throws instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleMentalItemBinding implements ViewBinding {
  /**
   * This is the inflated view itself, returned by getRoot. The public fields are found among its
   * descendants, so mentalItem is a separate nested LinearLayout and not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mentalItem;

  @NonNull
  public final TextView mentalItemState;

  @NonNull
  public final TextView mentalItemTime;

  @NonNull
  public final ImageView refreshBtn;

  private SportModuleMentalItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mentalItem, @NonNull TextView mentalItemState,
      @NonNull TextView mentalItemTime, @NonNull ImageView refreshBtn) {
    this.rootView = rootView;
    this.mentalItem = mentalItem;
    this.mentalItemState = mentalItemState;
    this.mentalItemTime = mentalItemTime;
    this.refreshBtn = refreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleMentalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleMentalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps root pointing at the new
    // layout, because inflating with attach true would return the parent instead; parent still
    // supplies the layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_mental_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleMentalItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on break it holds the first ID, in lookup order, that was
    // not found.
    int id;
    missingId: {
      id = R.id.mental_item;
      LinearLayout mentalItem = ViewBindings.findChildViewById(rootView, id);
      if (mentalItem == null) {
        break missingId;
      }

      id = R.id.mental_item_state;
      TextView mentalItemState = ViewBindings.findChildViewById(rootView, id);
      if (mentalItemState == null) {
        break missingId;
      }

      id = R.id.mental_item_time;
      TextView mentalItemTime = ViewBindings.findChildViewById(rootView, id);
      if (mentalItemTime == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      ImageView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      return new SportModuleMentalItemBinding((LinearLayout) rootView, mentalItem,
          mentalItemState, mentalItemTime, refreshBtn);
    }
    // Turns the failing numeric ID into its resource name for the message. For example, a layout
    // lacking refresh_btn passes the first three lookups, and the exception names refresh_btn's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
