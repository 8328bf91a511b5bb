/*
 * Gives typed access to the three children of the device_module_activity_apn_add layout under a
 * NestedScrollView root. inflate creates the tree and delegates to bind, which looks up each id in
 * turn and builds the instance only after all three are found. The first missing one ends binding
 * with a NullPointerException naming it.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityApnAddBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from the resource id btn_apn_add_send; the field names here are camel case while the
   * ids use underscores.
   */
  @NonNull
  public final Button btnApnAddSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvApnAddTip;

  private DeviceModuleActivityApnAddBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnApnAddSend, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvApnAddTip) {
    this.rootView = rootView;
    this.btnApnAddSend = btnApnAddSend;
    this.recyclerView = recyclerView;
    this.tvApnAddTip = tvApnAddTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityApnAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityApnAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; attaching, when asked, uses addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_activity_apn_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityApnAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_apn_add_send;
      Button btnApnAddSend = ViewBindings.findChildViewById(rootView, id);
      if (btnApnAddSend == null) {
        break missingId;
      }

      // R.id.recycler_view is one constant for the module, so other layouts can reuse it; the
      // search stays within this root, so only this layout's view is bound.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_apn_add_tip;
      TextView tvApnAddTip = ViewBindings.findChildViewById(rootView, id);
      if (tvApnAddTip == null) {
        break missingId;
      }

      return new DeviceModuleActivityApnAddBinding((NestedScrollView) rootView, btnApnAddSend,
          recyclerView, tvApnAddTip);
    }
    // id still names the lookup that failed, since every break leaves it at that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
