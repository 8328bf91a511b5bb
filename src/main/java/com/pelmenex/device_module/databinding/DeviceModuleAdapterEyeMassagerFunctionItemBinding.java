/*
 * Gives typed access to the single LSettingItem child of a ConstraintLayout root. Either inflate
 * overload inflates the layout and hands the result to bind. bind finds that child or throws a
 * NullPointerException with the id's resource name. The one-argument overload leaves the view
 * detached and without parent layout params.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.LSettingItem;

public final class DeviceModuleAdapterEyeMassagerFunctionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LSettingItem adapterEyeMassagerFunctionItem;

  private DeviceModuleAdapterEyeMassagerFunctionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LSettingItem adapterEyeMassagerFunctionItem) {
    this.rootView = rootView;
    this.adapterEyeMassagerFunctionItem = adapterEyeMassagerFunctionItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerFunctionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_function_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerFunctionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.adapter_eye_massager_function_item;
      // findChildViewById returns its result through an unchecked generic cast, so a view under
      // this id that is not an LSettingItem throws ClassCastException here rather than yielding
      // null.
      LSettingItem adapterEyeMassagerFunctionItem = ViewBindings.findChildViewById(rootView, id);
      if (adapterEyeMassagerFunctionItem == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast, matching the type of the root field and of
      // getRoot's return value.
      return new DeviceModuleAdapterEyeMassagerFunctionItemBinding((ConstraintLayout) rootView,
          adapterEyeMassagerFunctionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
