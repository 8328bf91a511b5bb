/*
 * Binds the device_module_physiotherapy_main layout, whose LinearLayout root must contain a
 * RecyclerView under ID physiotherRecycleVIew, the one child it exposes. inflate builds the tree,
 * then bind does the single lookup and either returns the binding or throws an exception naming
 * the missing ID.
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

public final class DeviceModulePhysiotherapyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView physiotherRecycleVIew;

  private DeviceModulePhysiotherapyMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView physiotherRecycleVIew) {
    this.rootView = rootView;
    this.physiotherRecycleVIew = physiotherRecycleVIew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModulePhysiotherapyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModulePhysiotherapyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; it is needed only when attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.device_module_physiotherapy_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModulePhysiotherapyMainBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means the RecyclerView was not found, and id holds
    // its ID for the message.
    missingId: {
      id = R.id.physiotherRecycleVIew;
      RecyclerView physiotherRecycleVIew = ViewBindings.findChildViewById(rootView, id);
      if (physiotherRecycleVIew == null) {
        break missingId;
      }

      // The RecyclerView is already known to be non-null; the cast still requires the layout's
      // root to be a LinearLayout.
      return new DeviceModulePhysiotherapyMainBinding((LinearLayout) rootView,
          physiotherRecycleVIew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
