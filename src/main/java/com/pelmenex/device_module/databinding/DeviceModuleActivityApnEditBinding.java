/*
 * Wraps the inflated APN edit layout, whose root is a LinearLayout, and exposes its divider, edit
 * field and title as final fields. Either inflate overload reads the layout and hands the root to
 * bind. bind looks up each required child by id and builds the instance only when all three are
 * found; otherwise it throws, naming the first id it could not find. After construction the views
 * are read straight from the fields and are never looked up again.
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

public final class DeviceModuleActivityApnEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final EditText edtApnEdit;

  @NonNull
  public final TextView tvApnEditTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view passed
   * here is non-null.
   */
  private DeviceModuleActivityApnEditBinding(@NonNull LinearLayout rootView,
      @NonNull View divideLine, @NonNull EditText edtApnEdit, @NonNull TextView tvApnEditTitle) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.edtApnEdit = edtApnEdit;
    this.tvApnEditTitle = tvApnEditTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityApnEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityApnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params from it, but does not attach it yet; attaching
    // is done by the next lines. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.device_module_activity_apn_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityApnEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a null result followed by break leaves id
    // holding exactly the missing id, and no later lookup is tried.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.edt_apn_edit;
      EditText edtApnEdit = ViewBindings.findChildViewById(rootView, id);
      if (edtApnEdit == null) {
        break missingId;
      }

      id = R.id.tv_apn_edit_title;
      TextView tvApnEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApnEditTitle == null) {
        break missingId;
      }

      return new DeviceModuleActivityApnEditBinding((LinearLayout) rootView, divideLine,
          edtApnEdit, tvApnEditTitle);
    }
    // getResourceName turns the int id into its resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
