/*
 * Binds the activity_scan_result layout, exposing eight views and an included title bar as final
 * fields on a ConstraintLayout root. bind finds each child once, in field order, and wraps the
 * included title view in its own LibCommonIncludeTitleBinding, so callers reach its views through
 * toolbar. The inflate overloads pass the fresh root to bind. A missing view ends in a
 * NullPointerException naming its resource, and no partial instance is returned.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindResultMsgView;

  @NonNull
  public final ImageView bindSuccessImage;

  @NonNull
  public final Button deviceModuleStartUseBtn;

  @NonNull
  public final TextView notActiveDevice;

  @NonNull
  public final TextView notActiveGuideView;

  @NonNull
  public final LinearLayout notActiveLayout;

  @NonNull
  public final TextView notActiveTextView;

  @NonNull
  public final Button scanCancelBtn;

  @NonNull
  public final LibCommonIncludeTitleBinding toolbar;

  private ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindResultMsgView, @NonNull ImageView bindSuccessImage,
      @NonNull Button deviceModuleStartUseBtn, @NonNull TextView notActiveDevice,
      @NonNull TextView notActiveGuideView, @NonNull LinearLayout notActiveLayout,
      @NonNull TextView notActiveTextView, @NonNull Button scanCancelBtn,
      @NonNull LibCommonIncludeTitleBinding toolbar) {
    this.rootView = rootView;
    this.bindResultMsgView = bindResultMsgView;
    this.bindSuccessImage = bindSuccessImage;
    this.deviceModuleStartUseBtn = deviceModuleStartUseBtn;
    this.notActiveDevice = notActiveDevice;
    this.notActiveGuideView = notActiveGuideView;
    this.notActiveLayout = notActiveLayout;
    this.notActiveTextView = notActiveTextView;
    this.scanCancelBtn = scanCancelBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the ConstraintLayout root, not parent, reaches bind; attaching
    // is done below.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bindResultMsgView;
      TextView bindResultMsgView = ViewBindings.findChildViewById(rootView, id);
      if (bindResultMsgView == null) {
        break missingId;
      }

      // Ids mix naming styles: R.id.bind_success_image backs the field bindSuccessImage, so search
      // the layout by the id rather than the field name.
      id = R.id.bind_success_image;
      ImageView bindSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (bindSuccessImage == null) {
        break missingId;
      }

      id = R.id.device_module_start_use_btn;
      Button deviceModuleStartUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceModuleStartUseBtn == null) {
        break missingId;
      }

      id = R.id.notActiveDevice;
      TextView notActiveDevice = ViewBindings.findChildViewById(rootView, id);
      if (notActiveDevice == null) {
        break missingId;
      }

      id = R.id.notActiveGuideView;
      TextView notActiveGuideView = ViewBindings.findChildViewById(rootView, id);
      if (notActiveGuideView == null) {
        break missingId;
      }

      id = R.id.notActiveLayout;
      LinearLayout notActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (notActiveLayout == null) {
        break missingId;
      }

      id = R.id.notActiveTextView;
      TextView notActiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (notActiveTextView == null) {
        break missingId;
      }

      id = R.id.scanCancelBtn;
      Button scanCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanCancelBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because its concrete type is left to the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the included view's own children before this object exists, so a failure there also
      // prevents construction.
      LibCommonIncludeTitleBinding binding_toolbar = LibCommonIncludeTitleBinding.bind(toolbar);

      // Cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, bindResultMsgView,
          bindSuccessImage, deviceModuleStartUseBtn, notActiveDevice, notActiveGuideView,
          notActiveLayout, notActiveTextView, scanCancelBtn, binding_toolbar);
    }
    // Only a break reaches here, with id naming the first missing view. For example, it is
    // R.id.notActiveLayout when the first five lookups found their views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
