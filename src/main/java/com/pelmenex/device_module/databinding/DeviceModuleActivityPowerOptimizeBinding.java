/*
 * Holds typed references to the views of the power-optimize screen layout, so callers can reach
 * them without repeated id lookups. Callers either inflate the layout, which hands the new view to
 * bind, or pass an already inflated view straight to bind. bind looks up four child views by id in
 * a fixed order. Only when every one is found does it wrap them, with the NestedScrollView root,
 * in a single instance whose fields are final. The first missing view ends the lookup with a
 * NullPointerException that names that id.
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

public final class DeviceModuleActivityPowerOptimizeBinding implements ViewBinding {
  /**
   * bind casts the passed view to NestedScrollView, so a layout whose top-level view has another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnPowerOptimize;

  @NonNull
  public final RecyclerView rvPowerOptimizeOff;

  @NonNull
  public final RecyclerView rvPowerOptimizeOn;

  @NonNull
  public final TextView tvPowerOptimizeAlready;

  /**
   * Private, so instances come only from bind, which has already found every view non-null before
   * calling this.
   */
  private DeviceModuleActivityPowerOptimizeBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnPowerOptimize, @NonNull RecyclerView rvPowerOptimizeOff,
      @NonNull RecyclerView rvPowerOptimizeOn, @NonNull TextView tvPowerOptimizeAlready) {
    this.rootView = rootView;
    this.btnPowerOptimize = btnPowerOptimize;
    this.rvPowerOptimizeOff = rvPowerOptimizeOff;
    this.rvPowerOptimizeOn = rvPowerOptimizeOn;
    this.tvPowerOptimizeAlready = tvPowerOptimizeAlready;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityPowerOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityPowerOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.device_module_activity_power_optimize, parent, false);
    // Attachment is done here instead; attachToParent true with a null parent throws a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityPowerOptimizeBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.btn_power_optimize;
      Button btnPowerOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnPowerOptimize == null) {
        break missingId;
      }

      id = R.id.rv_power_optimize_off;
      RecyclerView rvPowerOptimizeOff = ViewBindings.findChildViewById(rootView, id);
      if (rvPowerOptimizeOff == null) {
        break missingId;
      }

      id = R.id.rv_power_optimize_on;
      RecyclerView rvPowerOptimizeOn = ViewBindings.findChildViewById(rootView, id);
      if (rvPowerOptimizeOn == null) {
        break missingId;
      }

      id = R.id.tv_power_optimize_already;
      TextView tvPowerOptimizeAlready = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOptimizeAlready == null) {
        break missingId;
      }

      return new DeviceModuleActivityPowerOptimizeBinding((NestedScrollView) rootView,
          btnPowerOptimize, rvPowerOptimizeOff, rvPowerOptimizeOn, tvPowerOptimizeAlready);
    }
    // Reached only through a break, so id is the first lookup that failed; for example, if both
    // RecyclerViews are absent, rv_power_optimize_off is named because it is checked before
    // rv_power_optimize_on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
