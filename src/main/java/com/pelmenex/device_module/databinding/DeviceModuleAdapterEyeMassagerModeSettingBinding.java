/*
 * Wraps a layout whose LinearLayout root contains one RecyclerView and exposes that RecyclerView
 * as a field. Both inflate overloads end in bind. bind finds the RecyclerView under the root and
 * builds the holder, or throws a NullPointerException naming its id when it is absent.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleAdapterEyeMassagerModeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAdapterEyeMassagerModeSetting;

  private DeviceModuleAdapterEyeMassagerModeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewAdapterEyeMassagerModeSetting) {
    this.rootView = rootView;
    this.recyclerViewAdapterEyeMassagerModeSetting = recyclerViewAdapterEyeMassagerModeSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the returned root has no parent until the caller adds it; when
    // it is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.device_module_adapter_eye_massager_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterEyeMassagerModeSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view_adapter_eye_massager_mode_setting;
      RecyclerView recyclerViewAdapterEyeMassagerModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAdapterEyeMassagerModeSetting == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new DeviceModuleAdapterEyeMassagerModeSettingBinding((LinearLayout) rootView,
          recyclerViewAdapterEyeMassagerModeSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
