/*
 * Gives typed access to the three text views of the device_module_contract_dialog_main layout:
 * contractFromCancel, contractFromNew and contractFromOS. An inflate overload creates the tree,
 * and bind looks the children up in that fixed order before calling the private constructor. A
 * returned binding therefore never holds a null field.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleContractDialogMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contractFromCancel;

  @NonNull
  public final TextView contractFromNew;

  @NonNull
  public final TextView contractFromOS;

  private DeviceModuleContractDialogMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contractFromCancel, @NonNull TextView contractFromNew,
      @NonNull TextView contractFromOS) {
    this.rootView = rootView;
    this.contractFromCancel = contractFromCancel;
    this.contractFromNew = contractFromNew;
    this.contractFromOS = contractFromOS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleContractDialogMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and has no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleContractDialogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with attachToRoot true the inflater would
    // return the parent instead of the layout root; addView below attaches once instead.
    View root = inflater.inflate(R.layout.device_module_contract_dialog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleContractDialogMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out skips the return and leaves id at the first view not found. For example, it is
    // R.id.contractFromNew when only contractFromCancel resolved.
    missingId: {
      id = R.id.contractFromCancel;
      TextView contractFromCancel = ViewBindings.findChildViewById(rootView, id);
      if (contractFromCancel == null) {
        break missingId;
      }

      id = R.id.contractFromNew;
      TextView contractFromNew = ViewBindings.findChildViewById(rootView, id);
      if (contractFromNew == null) {
        break missingId;
      }

      id = R.id.contractFromOS;
      TextView contractFromOS = ViewBindings.findChildViewById(rootView, id);
      if (contractFromOS == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new DeviceModuleContractDialogMainBinding((LinearLayout) rootView, contractFromCancel,
          contractFromNew, contractFromOS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
