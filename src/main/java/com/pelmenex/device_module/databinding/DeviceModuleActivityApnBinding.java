/*
 * Gives typed access to the three children of the device_module_activity_apn layout, rooted at a
 * NestedScrollView. The inflate overloads create the tree and pass it to bind. bind resolves
 * btn_apn_send, recycler_view and tv_apn_tip in that order and constructs the instance only when
 * all three exist; otherwise it throws a NullPointerException naming the first one missing.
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

public final class DeviceModuleActivityApnBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnApnSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvApnTip;

  private DeviceModuleActivityApnBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnApnSend, @NonNull RecyclerView recyclerView, @NonNull TextView tvApnTip) {
    this.rootView = rootView;
    this.btnApnSend = btnApnSend;
    this.recyclerView = recyclerView;
    this.tvApnTip = tvApnTip;
  }

  /**
   * Narrowed to NestedScrollView; bind casts the root to it, so a different root class fails there
   * with ClassCastException.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityApnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root rather than parent.
    View root = inflater.inflate(R.layout.device_module_activity_apn, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityApnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_apn_send;
      Button btnApnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnApnSend == null) {
        break missingId;
      }

      // Same module-wide id used by other layouts; the lookup only searches under this root.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_apn_tip;
      TextView tvApnTip = ViewBindings.findChildViewById(rootView, id);
      if (tvApnTip == null) {
        break missingId;
      }

      return new DeviceModuleActivityApnBinding((NestedScrollView) rootView, btnApnSend,
          recyclerView, tvApnTip);
    }
    // id still holds the lookup that failed, and getResourceName expands it to the full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
