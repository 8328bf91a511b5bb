/*
 * Binds one layout with a ConstraintLayout root and exposes a CheckBox and two TextViews as final
 * fields. Both inflate overloads end in bind, which looks the three children up in a fixed order
 * and builds the object only when each one is present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleAdapterOperatorSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbOperatorSelectItem;

  @NonNull
  public final TextView tvOperatorSelectItemMnc;

  @NonNull
  public final TextView tvOperatorSelectItemName;

  /**
   * Private; bind passes it three views that have already passed its null checks.
   */
  private DeviceModuleAdapterOperatorSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbOperatorSelectItem, @NonNull TextView tvOperatorSelectItemMnc,
      @NonNull TextView tvOperatorSelectItemName) {
    this.rootView = rootView;
    this.cbOperatorSelectItem = cbOperatorSelectItem;
    this.tvOperatorSelectItemMnc = tvOperatorSelectItemMnc;
    this.tvOperatorSelectItemName = tvOperatorSelectItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterOperatorSelectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller must add the root to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterOperatorSelectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, while parent, if given, supplies
    // its layout params.
    View root = inflater.inflate(R.layout.device_module_adapter_operator_select_item, parent, false);
    if (attachToParent) {
      // Reached with a null parent only if the caller passes true, which throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterOperatorSelectItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first. If the CheckBox is missing, the message names this id, even if both
      // TextViews are absent too.
      id = R.id.cb_operator_select_item;
      CheckBox cbOperatorSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (cbOperatorSelectItem == null) {
        break missingId;
      }

      id = R.id.tv_operator_select_item_mnc;
      TextView tvOperatorSelectItemMnc = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorSelectItemMnc == null) {
        break missingId;
      }

      id = R.id.tv_operator_select_item_name;
      TextView tvOperatorSelectItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorSelectItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new DeviceModuleAdapterOperatorSelectItemBinding((ConstraintLayout) rootView,
          cbOperatorSelectItem, tvOperatorSelectItemMnc, tvOperatorSelectItemName);
    }
    // The message ends with the package:type/entry name of the missing id, for example
    // id/cb_operator_select_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
