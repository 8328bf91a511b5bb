/*
 * Holds typed references to the scan-device screen: three text views, a back image and a CameraX
 * PreviewView under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind, and bind can also be called directly on a view already inflated from the same layout. bind
 * checks the five children one after another and builds the instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityScanDeviceBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout's top-level view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindShowText;

  @NonNull
  public final TextView bindTitleView;

  @NonNull
  public final TextView changeScanView;

  @NonNull
  public final ImageView ivScanDeviceBack;

  @NonNull
  public final PreviewView previewView;

  /**
   * Reached only from bind after all five lookups succeed, so none of the final fields can hold
   * null.
   */
  private DeviceModuleActivityScanDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindShowText, @NonNull TextView bindTitleView,
      @NonNull TextView changeScanView, @NonNull ImageView ivScanDeviceBack,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.bindShowText = bindShowText;
    this.bindTitleView = bindTitleView;
    this.changeScanView = changeScanView;
    this.ivScanDeviceBack = ivScanDeviceBack;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root's own layout
    // attributes have no container to size against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent it would be added to.
    View root = inflater.inflate(R.layout.device_module_activity_scan_device, parent, false);
    // A true flag requires a non-null parent; addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityScanDeviceBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each break jumps past the return to the throw below, carrying the id assigned just before
    // the failed lookup.
    missingId: {
      id = R.id.bindShowText;
      TextView bindShowText = ViewBindings.findChildViewById(rootView, id);
      if (bindShowText == null) {
        break missingId;
      }

      id = R.id.bindTitleView;
      TextView bindTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bindTitleView == null) {
        break missingId;
      }

      id = R.id.changeScanView;
      TextView changeScanView = ViewBindings.findChildViewById(rootView, id);
      if (changeScanView == null) {
        break missingId;
      }

      id = R.id.iv_scan_device_back;
      ImageView ivScanDeviceBack = ViewBindings.findChildViewById(rootView, id);
      if (ivScanDeviceBack == null) {
        break missingId;
      }

      // Checked last, so a missing PreviewView is reported only when the four views before it were
      // all found.
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new DeviceModuleActivityScanDeviceBinding((ConstraintLayout) rootView, bindShowText,
          bindTitleView, changeScanView, ivScanDeviceBack, previewView);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
