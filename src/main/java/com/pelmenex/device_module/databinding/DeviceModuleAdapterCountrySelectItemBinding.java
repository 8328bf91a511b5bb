/*
 * Holds the three child views of a country selection row, a CheckBox and two TextViews, under a
 * ConstraintLayout root. Both inflate overloads inflate the same layout and funnel into bind. bind
 * looks each child up in a fixed order and either returns a holder with every field set or throws
 * a NullPointerException naming the first id it could not find. The private constructor is called
 * only from bind, and all fields are final, so a holder never changes which views it points to.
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

public final class DeviceModuleAdapterCountrySelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCountrySelectItem;

  @NonNull
  public final TextView tvCountrySelectItemMcc;

  @NonNull
  public final TextView tvCountrySelectItemName;

  private DeviceModuleAdapterCountrySelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCountrySelectItem, @NonNull TextView tvCountrySelectItemMcc,
      @NonNull TextView tvCountrySelectItemName) {
    this.rootView = rootView;
    this.cbCountrySelectItem = cbCountrySelectItem;
    this.tvCountrySelectItemMcc = tvCountrySelectItemMcc;
    this.tvCountrySelectItemName = tvCountrySelectItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterCountrySelectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the row's root gets no layout params from a parent, so
    // its parent-dependent layout attributes are dropped; the three-argument form keeps them when
    // a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterCountrySelectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_module_adapter_country_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterCountrySelectItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run cbCountrySelectItem, then tvCountrySelectItemMcc, then
      // tvCountrySelectItemName, and the first miss ends them: if the checkbox and the name are
      // both absent, the exception reports only the checkbox id.
      id = R.id.cb_country_select_item;
      CheckBox cbCountrySelectItem = ViewBindings.findChildViewById(rootView, id);
      if (cbCountrySelectItem == null) {
        break missingId;
      }

      id = R.id.tv_country_select_item_mcc;
      TextView tvCountrySelectItemMcc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountrySelectItemMcc == null) {
        break missingId;
      }

      id = R.id.tv_country_select_item_name;
      TextView tvCountrySelectItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountrySelectItemName == null) {
        break missingId;
      }

      return new DeviceModuleAdapterCountrySelectItemBinding((ConstraintLayout) rootView,
          cbCountrySelectItem, tvCountrySelectItemMcc, tvCountrySelectItemName);
    }
    // getResourceName gives the full package:id/name form of the failed id, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
