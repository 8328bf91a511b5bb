/*
 * Inflates and wraps a layout whose root is a single DraggableTextView with no looked-up children,
 * so the binding holds only the root.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.eye_massager.widget.DraggableTextView;

public final class DeviceModuleViewEyeMassagerSaveBinding implements ViewBinding {
  @NonNull
  private final DraggableTextView rootView;

  /**
   * Instances come only from bind(), which performs no child lookups.
   */
  private DeviceModuleViewEyeMassagerSaveBinding(@NonNull DraggableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DraggableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleViewEyeMassagerSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleViewEyeMassagerSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the DraggableTextView root rather than
    // the parent.
    View root = inflater.inflate(R.layout.device_module_view_eye_massager_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleViewEyeMassagerSaveBinding bind(@NonNull View rootView) {
    // This explicit null check is the only failure path besides the cast, because there are no
    // child ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a DraggableTextView.
    return new DeviceModuleViewEyeMassagerSaveBinding((DraggableTextView) rootView);
  }
}
