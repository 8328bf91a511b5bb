/*
 * Holds typed references to the uric-calibration screen: one EditText input with its title and
 * unit labels under a ConstraintLayout root. inflate creates the layout and passes its root to
 * bind, and bind can also be used directly on a view already inflated from this layout. bind looks
 * up the three children in order and builds the instance only if all exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class DeviceModuleActivityUricCalibrationBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout before storing it, so another root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtUricCalibrationValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  /**
   * Only bind calls this, after checking that all three views are non-null.
   */
  private DeviceModuleActivityUricCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtUricCalibrationValue, @NonNull TextView title, @NonNull TextView unit) {
    this.rootView = rootView;
    this.edtUricCalibrationValue = edtUricCalibrationValue;
    this.title = title;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityUricCalibrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no layout params come from a container and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityUricCalibrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, and attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.device_module_activity_uric_calibration, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityUricCalibrationBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // The first failed lookup breaks to the throw, so views after it are not searched.
    missingId: {
      id = R.id.edt_uric_calibration_value;
      EditText edtUricCalibrationValue = ViewBindings.findChildViewById(rootView, id);
      if (edtUricCalibrationValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new DeviceModuleActivityUricCalibrationBinding((ConstraintLayout) rootView,
          edtUricCalibrationValue, title, unit);
    }
    // If only unit is missing, id is R.id.unit here, because the input and title lookups before it
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
