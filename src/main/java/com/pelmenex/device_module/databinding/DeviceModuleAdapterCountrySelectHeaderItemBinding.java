/*
 * Wraps the inflated header row layout and exposes its single TextView,
 * tvCountrySelectHeaderItemName, as a public field. Callers can inflate the layout through either
 * of the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up the one required child and builds the holder, or throws a
 * NullPointerException naming the missing id, so any returned holder has every field set.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleAdapterCountrySelectHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountrySelectHeaderItemName;

  private DeviceModuleAdapterCountrySelectHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCountrySelectHeaderItemName) {
    this.rootView = rootView;
    this.tvCountrySelectHeaderItemName = tvCountrySelectHeaderItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterCountrySelectHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterCountrySelectHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view, and the
    // addView below does any attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.device_module_adapter_country_select_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterCountrySelectHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_country_select_header_item_name;
      TextView tvCountrySelectHeaderItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountrySelectHeaderItemName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a view with any other root
      // type fails here with ClassCastException.
      return new DeviceModuleAdapterCountrySelectHeaderItemBinding((ConstraintLayout) rootView,
          tvCountrySelectHeaderItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
