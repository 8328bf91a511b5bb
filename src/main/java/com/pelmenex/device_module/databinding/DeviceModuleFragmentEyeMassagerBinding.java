/*
 * Binds the layout device_module_fragment_eye_massager, whose root is a NestedScrollView, to typed
 * references: two included sub-layouts wrapped in their own binding objects, a RecyclerView and
 * two TextViews. Callers either go through inflate, which builds the view tree and then calls
 * bind, or pass an already inflated root straight to bind. bind looks up every required view in a
 * fixed order. It then either builds the immutable binding or throws an exception naming the first
 * missing id, so every public field is non-null once an instance exists.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleFragmentEyeMassagerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Built by passing the view found under layout_eye_massager_empty to
   * DeviceModuleAdapterEyeMassagerEmptyViewBinding.bind, so whatever that bind requires must
   * already hold before this binding can exist.
   */
  @NonNull
  public final DeviceModuleAdapterEyeMassagerEmptyViewBinding layoutEyeMassagerEmpty;

  @NonNull
  public final DeviceModuleFragmentHeadLayoutBinding layoutEyeMassagerHeader;

  @NonNull
  public final RecyclerView recyclerViewEyeMassagerSetting;

  @NonNull
  public final TextView tvEyeMassagerReconnect;

  @NonNull
  public final TextView tvEyeMassagerUnbind;

  private DeviceModuleFragmentEyeMassagerBinding(@NonNull NestedScrollView rootView,
      @NonNull DeviceModuleAdapterEyeMassagerEmptyViewBinding layoutEyeMassagerEmpty,
      @NonNull DeviceModuleFragmentHeadLayoutBinding layoutEyeMassagerHeader,
      @NonNull RecyclerView recyclerViewEyeMassagerSetting,
      @NonNull TextView tvEyeMassagerReconnect, @NonNull TextView tvEyeMassagerUnbind) {
    this.rootView = rootView;
    this.layoutEyeMassagerEmpty = layoutEyeMassagerEmpty;
    this.layoutEyeMassagerHeader = layoutEyeMassagerHeader;
    this.recyclerViewEyeMassagerSetting = recyclerViewEyeMassagerSetting;
    this.tvEyeMassagerReconnect = tvEyeMassagerReconnect;
    this.tvEyeMassagerUnbind = tvEyeMassagerUnbind;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFragmentEyeMassagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFragmentEyeMassagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done below with addView; passing
    // attachToParent as true with a null parent therefore throws NullPointerException at that
    // call.
    View root = inflater.inflate(R.layout.device_module_fragment_eye_massager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFragmentEyeMassagerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.layout_eye_massager_empty;
      View layoutEyeMassagerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEyeMassagerEmpty == null) {
        break missingId;
      }
      DeviceModuleAdapterEyeMassagerEmptyViewBinding binding_layoutEyeMassagerEmpty = DeviceModuleAdapterEyeMassagerEmptyViewBinding.bind(layoutEyeMassagerEmpty);

      id = R.id.layout_eye_massager_header;
      View layoutEyeMassagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutEyeMassagerHeader == null) {
        break missingId;
      }
      DeviceModuleFragmentHeadLayoutBinding binding_layoutEyeMassagerHeader = DeviceModuleFragmentHeadLayoutBinding.bind(layoutEyeMassagerHeader);

      id = R.id.recycler_view_eye_massager_setting;
      RecyclerView recyclerViewEyeMassagerSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEyeMassagerSetting == null) {
        break missingId;
      }

      id = R.id.tv_eye_massager_reconnect;
      TextView tvEyeMassagerReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeMassagerReconnect == null) {
        break missingId;
      }

      id = R.id.tv_eye_massager_unbind;
      TextView tvEyeMassagerUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeMassagerUnbind == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here even though every lookup succeeded.
      return new DeviceModuleFragmentEyeMassagerBinding((NestedScrollView) rootView,
          binding_layoutEyeMassagerEmpty, binding_layoutEyeMassagerHeader,
          recyclerViewEyeMassagerSetting, tvEyeMassagerReconnect, tvEyeMassagerUnbind);
    }
    // Reached only through a break, while id still holds the id whose lookup failed; for example,
    // a missing unbind TextView gives a message ending with the full name of
    // tv_eye_massager_unbind in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
