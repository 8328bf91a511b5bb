/*
 * Binds the dial image layout: a ConstraintLayout root with one ImageView inside. inflate hands
 * the new root to bind, which finds the ImageView by id, casts the root and builds the binding.
 * The root is exposed both through getRoot and as imageOutsideLayout.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.device_module.R;

/** Typed handles to the views of device_module_dial_img_layout. */
public final class DeviceModuleDialImgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout imageOutsideLayout;

  @NonNull
  public final ImageView imageInsideLayout;

  private DeviceModuleDialImgLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageInsideLayout) {
    this.rootView = rootView;
    // imageOutsideLayout is not looked up. The constructor sets it to the root, so it and
    // getRoot() always return the same ConstraintLayout.
    this.imageOutsideLayout = rootView;
    this.imageInsideLayout = imageInsideLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleDialImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleDialImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since attaching calls addView on it.
    View root = inflater.inflate(R.layout.device_module_dial_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleDialImgLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_inside_layout;
      ImageView imageInsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageInsideLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Its own id is not searched, only the inner image's.
      return new DeviceModuleDialImgLayoutBinding((ConstraintLayout) rootView, imageInsideLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
