/*
 * Holds a binding for a one-view layout whose root is itself the letter TextView. inflate creates
 * that view and bind wraps it with no id lookups, so it fails only on a null root or a root that
 * is not a TextView.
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

public final class DeviceModuleAdapterCountryLetterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the single cast view into both
   * parameters.
   */
  @NonNull
  public final TextView tvCountryLetter;

  private DeviceModuleAdapterCountryLetterItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvCountryLetter) {
    this.rootView = rootView;
    this.tvCountryLetter = tvCountryLetter;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAdapterCountryLetterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAdapterCountryLetterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView itself; attachment, if requested, is done on the
    // next line.
    View root = inflater.inflate(R.layout.device_module_adapter_country_letter_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAdapterCountryLetterItemBinding bind(@NonNull View rootView) {
    // Checks null explicitly because no child lookup exists here to fail first, giving the message
    // "rootView" instead of a bare cast error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so it is cast and used directly; a root of another type fails
    // with a ClassCastException.
    TextView tvCountryLetter = (TextView) rootView;

    return new DeviceModuleAdapterCountryLetterItemBinding((TextView) rootView, tvCountryLetter);
  }
}
