/*
 * Gives typed access to the title and two edit fields of the device_module_contract_add_item
 * layout. Both inflate overloads build the view tree and pass its root to bind, which resolves
 * each child by id and is the only caller of the private constructor. A missing child ends in an
 * exception rather than a partly filled binding.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleContractAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneAddTitle;

  @NonNull
  public final EditText phoneNameEdt;

  @NonNull
  public final EditText phoneNumberEdt;

  private DeviceModuleContractAddItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneAddTitle, @NonNull EditText phoneNameEdt,
      @NonNull EditText phoneNumberEdt) {
    this.rootView = rootView;
    this.phoneAddTitle = phoneAddTitle;
    this.phoneNameEdt = phoneNameEdt;
    this.phoneNumberEdt = phoneNumberEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleContractAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleContractAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the parent only supplies layout params and the
    // addView below does the attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_contract_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleContractAddItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks here with id still naming that view. For example, if phoneAddTitle
    // was found but phoneNameEdt is absent, id is R.id.phoneNameEdt and its name ends up in the
    // message.
    missingId: {
      id = R.id.phoneAddTitle;
      TextView phoneAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneAddTitle == null) {
        break missingId;
      }

      id = R.id.phoneNameEdt;
      EditText phoneNameEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNameEdt == null) {
        break missingId;
      }

      id = R.id.phoneNumberEdt;
      EditText phoneNumberEdt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdt == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new DeviceModuleContractAddItemBinding((LinearLayout) rootView, phoneAddTitle,
          phoneNameEdt, phoneNumberEdt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
