/*
 * Holds the views of the sport_module_realgps_item layout: four TextViews and a LocationSlideView,
 * all under a LinearLayout root that is also exposed as realtimeLocationItemLayout. inflate
 * creates the tree and passes it to bind. bind walks the five child IDs in a fixed order, stops at
 * the first one missing and reports it by resource name. The resulting object holds only final
 * references.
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
import com.pelmenex.sport_module.ui.gps4g.LocationSlideView;

public final class SportModuleRealgpsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView realtimeAddressItem;

  @NonNull
  public final TextView realtimeAddressItemTime;

  @NonNull
  public final TextView realtimeFindGpsBtn;

  /**
   * This is the only field of a project view type. Because bind assigns the lookup result to this
   * type, a view of another class under this ID fails with ClassCastException.
   */
  @NonNull
  public final LocationSlideView realtimeFindGpsProgress;

  /**
   * This is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout realtimeLocationItemLayout;

  @NonNull
  public final TextView realtimeNameTitleItem;

  private SportModuleRealgpsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView realtimeAddressItem, @NonNull TextView realtimeAddressItemTime,
      @NonNull TextView realtimeFindGpsBtn,
      @NonNull LocationSlideView realtimeFindGpsProgress,
      @NonNull LinearLayout realtimeLocationItemLayout,
      @NonNull TextView realtimeNameTitleItem) {
    this.rootView = rootView;
    this.realtimeAddressItem = realtimeAddressItem;
    this.realtimeAddressItemTime = realtimeAddressItemTime;
    this.realtimeFindGpsBtn = realtimeFindGpsBtn;
    this.realtimeFindGpsProgress = realtimeFindGpsProgress;
    this.realtimeLocationItemLayout = realtimeLocationItemLayout;
    this.realtimeNameTitleItem = realtimeNameTitleItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleRealgpsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleRealgpsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the item layout itself, and parent still provides
    // layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_realgps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleRealgpsItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. The root cast between the fourth and fifth lookups leaves it
    // unchanged, so a missing realtimeNameTitleItem is still reported under its own ID.
    int id;
    missingId: {
      id = R.id.realtimeAddressItem;
      TextView realtimeAddressItem = ViewBindings.findChildViewById(rootView, id);
      if (realtimeAddressItem == null) {
        break missingId;
      }

      id = R.id.realtimeAddressItemTime;
      TextView realtimeAddressItemTime = ViewBindings.findChildViewById(rootView, id);
      if (realtimeAddressItemTime == null) {
        break missingId;
      }

      id = R.id.realtimeFindGpsBtn;
      TextView realtimeFindGpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (realtimeFindGpsBtn == null) {
        break missingId;
      }

      id = R.id.realtimeFindGpsProgress;
      LocationSlideView realtimeFindGpsProgress = ViewBindings.findChildViewById(rootView, id);
      if (realtimeFindGpsProgress == null) {
        break missingId;
      }

      // The root is cast here rather than found by ID, since the child lookup skips the root. A
      // root that is not a LinearLayout throws ClassCastException at this point, after the first
      // four lookups.
      LinearLayout realtimeLocationItemLayout = (LinearLayout) rootView;

      id = R.id.realtimeNameTitleItem;
      TextView realtimeNameTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (realtimeNameTitleItem == null) {
        break missingId;
      }

      // Arguments follow the constructor order, not the lookup order, so the root-derived layout
      // is passed fifth.
      return new SportModuleRealgpsItemBinding((LinearLayout) rootView, realtimeAddressItem,
          realtimeAddressItemTime, realtimeFindGpsBtn, realtimeFindGpsProgress,
          realtimeLocationItemLayout, realtimeNameTitleItem);
    }
    // For example, if only realtimeFindGpsBtn is absent, the first two lookups succeed, id holds
    // realtimeFindGpsBtn, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
