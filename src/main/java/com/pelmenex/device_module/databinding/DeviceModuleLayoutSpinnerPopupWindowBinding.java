/*
 * Wraps the spinner popup layout, whose root is itself the RecyclerView: inflate builds it from
 * the layout resource, and bind wraps it without any child lookup.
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

public final class DeviceModuleLayoutSpinnerPopupWindowBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, so getRoot and this field both reach the one RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerViewSpinnerPopupWindow;

  private DeviceModuleLayoutSpinnerPopupWindowBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewSpinnerPopupWindow) {
    this.rootView = rootView;
    this.recyclerViewSpinnerPopupWindow = recyclerViewSpinnerPopupWindow;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleLayoutSpinnerPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleLayoutSpinnerPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated RecyclerView rather than parent;
    // attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.device_module_layout_spinner_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleLayoutSpinnerPopupWindowBinding bind(@NonNull View rootView) {
    // An explicit check, so a null view fails with a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the list, so the root is cast rather than searched; a root that is not a
    // RecyclerView throws ClassCastException.
    RecyclerView recyclerViewSpinnerPopupWindow = (RecyclerView) rootView;

    return new DeviceModuleLayoutSpinnerPopupWindowBinding((RecyclerView) rootView,
        recyclerViewSpinnerPopupWindow);
  }
}
