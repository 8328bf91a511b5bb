/*
 * Holds typed references to the sugar-calibration screen: two EditText inputs, each with a title
 * and a unit label, and a divider, all under a ConstraintLayout root. Both inflate methods end in
 * bind, which can also be used on its own with a root already inflated from this layout. bind
 * looks the seven children up in declaration order and constructs the instance only after every
 * lookup returns a view. A failed lookup stops the search at once and throws a
 * NullPointerException naming the missing id.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivitySugarCalibrationBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout before storing it here, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type carrying the divider id satisfies bind; only a missing
   * id fails.
   */
  @NonNull
  public final View divider;

  /**
   * The two inputs are separate fields bound to edt_sugar_calibration_value1 and
   * edt_sugar_calibration_value2, so each keeps its own id and text.
   */
  @NonNull
  public final EditText edtSugarCalibrationValue1;

  @NonNull
  public final EditText edtSugarCalibrationValue2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView unit1;

  @NonNull
  public final TextView unit2;

  /**
   * Private; bind is the sole caller and passes the views in the same order they are declared.
   */
  private DeviceModuleActivitySugarCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditText edtSugarCalibrationValue1,
      @NonNull EditText edtSugarCalibrationValue2, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView unit1, @NonNull TextView unit2) {
    this.rootView = rootView;
    this.divider = divider;
    this.edtSugarCalibrationValue1 = edtSugarCalibrationValue1;
    this.edtSugarCalibrationValue2 = edtSugarCalibrationValue2;
    this.title1 = title1;
    this.title2 = title2;
    this.unit1 = unit1;
    this.unit2 = unit2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivitySugarCalibrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivitySugarCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, happens on the next
    // line so the inflated root itself is returned to bind.
    View root = inflater.inflate(R.layout.device_module_activity_sugar_calibration, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivitySugarCalibrationBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The seven lookups run top to bottom, and the first null breaks out, so later views are not
    // searched once one is missing.
    missingId: {
      // Searched first, so a layout missing both the divider and an input reports the divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edt_sugar_calibration_value1;
      EditText edtSugarCalibrationValue1 = ViewBindings.findChildViewById(rootView, id);
      if (edtSugarCalibrationValue1 == null) {
        break missingId;
      }

      id = R.id.edt_sugar_calibration_value2;
      EditText edtSugarCalibrationValue2 = ViewBindings.findChildViewById(rootView, id);
      if (edtSugarCalibrationValue2 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.unit1;
      TextView unit1 = ViewBindings.findChildViewById(rootView, id);
      if (unit1 == null) {
        break missingId;
      }

      id = R.id.unit2;
      TextView unit2 = ViewBindings.findChildViewById(rootView, id);
      if (unit2 == null) {
        break missingId;
      }

      return new DeviceModuleActivitySugarCalibrationBinding((ConstraintLayout) rootView, divider,
          edtSugarCalibrationValue1, edtSugarCalibrationValue2, title1, title2, unit1, unit2);
    }
    // For example, if only unit2 is absent, the six earlier lookups succeed, id still holds
    // R.id.unit2, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
