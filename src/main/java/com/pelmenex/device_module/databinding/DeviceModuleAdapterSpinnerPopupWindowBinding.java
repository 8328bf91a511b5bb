/*
 * Holds typed references to the views of one inflated layout: a LinearLayout root with an arrow
 * ImageView and a name TextView. Creation always funnels through bind, whether the caller inflates
 * via one of the inflate overloads or passes an existing view. bind fetches both children by id in
 * a fixed order and either returns a fully populated holder or throws on the first child that is
 * absent.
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

public final class DeviceModuleAdapterSpinnerPopupWindowBinding implements ViewBinding {
  /**
   * Private root that getRoot returns unchanged; the two public fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdapterSpinnerPopupWindowArrow;

  @NonNull
  public final TextView tvAdapterSpinnerPopupWindowName;

  private DeviceModuleAdapterSpinnerPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdapterSpinnerPopupWindowArrow,
      @NonNull TextView tvAdapterSpinnerPopupWindowName) {
    this.rootView = rootView;
    this.ivAdapterSpinnerPopupWindowArrow = ivAdapterSpinnerPopupWindowArrow;
    this.tvAdapterSpinnerPopupWindowName = tvAdapterSpinnerPopupWindowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterSpinnerPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterSpinnerPopupWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; attaching is done by the addView call below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_module_adapter_spinner_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterSpinnerPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_adapter_spinner_popup_window_arrow;
      // findChildViewById searches beneath rootView. Its generic return is cast to ImageView at
      // this assignment, so a view with this id but a different class fails with
      // ClassCastException.
      ImageView ivAdapterSpinnerPopupWindowArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterSpinnerPopupWindowArrow == null) {
        break missingId;
      }

      id = R.id.tv_adapter_spinner_popup_window_name;
      TextView tvAdapterSpinnerPopupWindowName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterSpinnerPopupWindowName == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a missing child is
      // reported before a wrong root type would be.
      return new DeviceModuleAdapterSpinnerPopupWindowBinding((LinearLayout) rootView,
          ivAdapterSpinnerPopupWindowArrow, tvAdapterSpinnerPopupWindowName);
    }
    // getResourceName turns the saved numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
