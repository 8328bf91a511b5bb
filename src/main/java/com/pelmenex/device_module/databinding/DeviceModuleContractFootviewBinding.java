/*
 * Gives typed access to the single contractSwitch child of the device_module_contract_footview
 * layout, whose root is a ConstraintLayout. The inflate overloads create the tree and pass it to
 * bind, which is the sole path to the private constructor.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.SwitchItme;

public final class DeviceModuleContractFootviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchItme contractSwitch;

  private DeviceModuleContractFootviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchItme contractSwitch) {
    this.rootView = rootView;
    this.contractSwitch = contractSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleContractFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller can add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleContractFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would make the inflater return the parent rather than this
    // layout's root. Attaching is therefore done by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_module_contract_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleContractFootviewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing it is reported by its resource name.
    int id;
    // With a single lookup, reaching the error path always means contractSwitch was not found.
    missingId: {
      id = R.id.contractSwitch;
      SwitchItme contractSwitch = ViewBindings.findChildViewById(rootView, id);
      if (contractSwitch == null) {
        break missingId;
      }

      return new DeviceModuleContractFootviewBinding((ConstraintLayout) rootView, contractSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
