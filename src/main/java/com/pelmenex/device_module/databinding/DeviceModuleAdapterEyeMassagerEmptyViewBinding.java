/*
 * Binds a layout holding two TextViews, a tip and a title, under a ConstraintLayout root, so
 * callers reach them as typed fields instead of doing their own lookups. The inflate overloads
 * create the view and pass it to bind. bind can also wrap a view inflated elsewhere, provided it
 * comes from this same layout. A missing child stops bind with a NullPointerException carrying
 * that child's resource name.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleAdapterEyeMassagerEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAdapterEyeMassagerEmptyViewTip;

  @NonNull
  public final TextView tvAdapterEyeMassagerEmptyViewTitle;

  private DeviceModuleAdapterEyeMassagerEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAdapterEyeMassagerEmptyViewTip,
      @NonNull TextView tvAdapterEyeMassagerEmptyViewTitle) {
    this.rootView = rootView;
    this.tvAdapterEyeMassagerEmptyViewTip = tvAdapterEyeMassagerEmptyViewTip;
    this.tvAdapterEyeMassagerEmptyViewTitle = tvAdapterEyeMassagerEmptyViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflation itself never attaches; attaching happens only
    // through addView when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The tip is checked before the title, so when both are missing the message names the tip
      // id.
      id = R.id.tv_adapter_eye_massager_empty_view_tip;
      TextView tvAdapterEyeMassagerEmptyViewTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerEmptyViewTip == null) {
        break missingId;
      }

      id = R.id.tv_adapter_eye_massager_empty_view_title;
      TextView tvAdapterEyeMassagerEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterEyeMassagerEmptyViewTitle == null) {
        break missingId;
      }

      return new DeviceModuleAdapterEyeMassagerEmptyViewBinding((ConstraintLayout) rootView,
          tvAdapterEyeMassagerEmptyViewTip, tvAdapterEyeMassagerEmptyViewTitle);
    }
    // getResourceName gives the package:id/name form of whichever id failed, and it is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
