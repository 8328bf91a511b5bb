/*
 * Holds the views of one device_module_physiotherapy_item layout: a LinearLayout root with a
 * TextView and an ImageView under it. inflate creates the tree and hands it to bind, which finds
 * both children by ID, text first, and builds the binding only when both exist.
 */
package com.pelmenex.device_module.databinding;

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

import com.pelmenex.device_module.R;

public final class DeviceModulePhysiotherapyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phyBottomTextView;

  @NonNull
  public final ImageView phyTopImgView;

  private DeviceModulePhysiotherapyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phyBottomTextView, @NonNull ImageView phyTopImgView) {
    this.rootView = rootView;
    this.phyBottomTextView = phyBottomTextView;
    this.phyTopImgView = phyTopImgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModulePhysiotherapyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModulePhysiotherapyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach forced to false so the returned View is this item's root; when
    // attachToParent is true the root is added to parent by hand, which then must not be null.
    View root = inflater.inflate(R.layout.device_module_physiotherapy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModulePhysiotherapyItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the constructor call and leaves id at the missing view's
    // ID; if phyBottomTextView is absent, phyTopImgView is never searched.
    missingId: {
      id = R.id.phyBottomTextView;
      TextView phyBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (phyBottomTextView == null) {
        break missingId;
      }

      id = R.id.phyTopImgView;
      ImageView phyTopImgView = ViewBindings.findChildViewById(rootView, id);
      if (phyTopImgView == null) {
        break missingId;
      }

      return new DeviceModulePhysiotherapyItemBinding((LinearLayout) rootView, phyBottomTextView,
          phyTopImgView);
    }
    // The numeric ID is turned back into its resource name for the exception text, so when only
    // the image is missing the message ends with id/phyTopImgView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
