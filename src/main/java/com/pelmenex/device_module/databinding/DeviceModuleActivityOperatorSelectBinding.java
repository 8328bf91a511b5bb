/*
 * Wraps the operator selection layout, whose root view is itself the RecyclerView. Unlike the
 * other bindings, bind does no child lookup: it casts the root and stores it twice, as both the
 * root and the recyclerView field.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityOperatorSelectBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DeviceModuleActivityOperatorSelectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityOperatorSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityOperatorSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_module_activity_operator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityOperatorSelectBinding bind(@NonNull View rootView) {
    // Explicit null check despite the @NonNull annotation, so a null root fails with a named
    // NullPointerException instead of somewhere later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the list itself, so no id search is needed; a root of any other type
    // throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    // rootView and recyclerView end up referring to the same object, so getRoot() and the
    // recyclerView field return the same RecyclerView.
    return new DeviceModuleActivityOperatorSelectBinding((RecyclerView) rootView, recyclerView);
  }
}
