/*
 * Binds contract_select_text_item, a layout whose root is a single TextView, and exposes that root
 * both through getRoot() and as contractItemText.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class ContractSelectTextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, since the layout has no child views to look up.
   */
  @NonNull
  public final TextView contractItemText;

  private ContractSelectTextItemBinding(@NonNull TextView rootView,
      @NonNull TextView contractItemText) {
    this.rootView = rootView;
    this.contractItemText = contractItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractSelectTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractSelectTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_select_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractSelectTextItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null view is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    TextView textView = (TextView) rootView;

    return new ContractSelectTextItemBinding((TextView) rootView, textView);
  }
}
