/*
 * Binds the BLE search dialog layout, a ShapeLinearLayout holding cancel and connect buttons and a
 * NumberPicker. inflate creates the views from the layout resource and passes them to bind. bind
 * finds the three children by id in a fixed order and fails on the first one that is absent.
 * Otherwise it returns a holder whose public fields give callers the views directly.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.pelmenex.device_module.R;

public final class DeviceModuleMatSearchDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton matBleCancel;

  @NonNull
  public final ShapeButton matBleConnect;

  @NonNull
  public final NumberPicker matPickerBle;

  private DeviceModuleMatSearchDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton matBleCancel, @NonNull ShapeButton matBleConnect,
      @NonNull NumberPicker matPickerBle) {
    this.rootView = rootView;
    this.matBleCancel = matBleCancel;
    this.matBleConnect = matBleConnect;
    this.matPickerBle = matPickerBle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleMatSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleMatSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the dialog layout itself; parent, if given, only resolves layout
    // attributes and is attached below when asked.
    View root = inflater.inflate(R.layout.device_module_mat_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleMatSearchDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported: with both buttons absent, the break happens at
    // matBleCancel and only that name appears in the exception.
    missingId: {
      id = R.id.matBleCancel;
      ShapeButton matBleCancel = ViewBindings.findChildViewById(rootView, id);
      if (matBleCancel == null) {
        break missingId;
      }

      id = R.id.matBleConnect;
      ShapeButton matBleConnect = ViewBindings.findChildViewById(rootView, id);
      if (matBleConnect == null) {
        break missingId;
      }

      id = R.id.matPickerBle;
      NumberPicker matPickerBle = ViewBindings.findChildViewById(rootView, id);
      if (matPickerBle == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout or the cast throws ClassCastException.
      return new DeviceModuleMatSearchDialogBinding((ShapeLinearLayout) rootView, matBleCancel,
          matBleConnect, matPickerBle);
    }
    // Runs only after a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
