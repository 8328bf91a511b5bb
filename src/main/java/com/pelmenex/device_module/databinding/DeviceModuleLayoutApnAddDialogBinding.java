/*
 * Holds the views of the device_module_layout_apn_add_dialog layout: a root ConstraintLayout, a
 * divider, three TextViews and a WheelView from the pickerview library. inflate builds the view
 * tree and delegates to bind. bind resolves the five ids in turn and throws a NullPointerException
 * naming the first one it cannot find; otherwise the private constructor stores the references
 * unchanged.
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

import com.bigkoo.pickerview.lib.WheelView;
import com.pelmenex.device_module.R;

public final class DeviceModuleLayoutApnAddDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind; the other fields need
   * a TextView or WheelView and fail with ClassCastException otherwise.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView tvLayoutApnAddDialogCancel;

  @NonNull
  public final TextView tvLayoutApnAddDialogOk;

  @NonNull
  public final TextView tvLayoutApnAddDialogTitle;

  @NonNull
  public final WheelView wheelViewLayoutApnAddDialog;

  private DeviceModuleLayoutApnAddDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull TextView tvLayoutApnAddDialogCancel,
      @NonNull TextView tvLayoutApnAddDialogOk, @NonNull TextView tvLayoutApnAddDialogTitle,
      @NonNull WheelView wheelViewLayoutApnAddDialog) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.tvLayoutApnAddDialogCancel = tvLayoutApnAddDialogCancel;
    this.tvLayoutApnAddDialogOk = tvLayoutApnAddDialogOk;
    this.tvLayoutApnAddDialogTitle = tvLayoutApnAddDialogTitle;
    this.wheelViewLayoutApnAddDialog = wheelViewLayoutApnAddDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleLayoutApnAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the root detached, without layout params from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleLayoutApnAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout params; addView
    // below attaches, and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_module_layout_apn_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleLayoutApnAddDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.tv_layout_apn_add_dialog_cancel;
      TextView tvLayoutApnAddDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutApnAddDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_layout_apn_add_dialog_ok;
      TextView tvLayoutApnAddDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutApnAddDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_layout_apn_add_dialog_title;
      TextView tvLayoutApnAddDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutApnAddDialogTitle == null) {
        break missingId;
      }

      id = R.id.wheel_view_layout_apn_add_dialog;
      WheelView wheelViewLayoutApnAddDialog = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewLayoutApnAddDialog == null) {
        break missingId;
      }

      // All five children were found; the cast requires the root itself to be a ConstraintLayout
      // and throws ClassCastException if it is not.
      return new DeviceModuleLayoutApnAddDialogBinding((ConstraintLayout) rootView, divideLine,
          tvLayoutApnAddDialogCancel, tvLayoutApnAddDialogOk, tvLayoutApnAddDialogTitle,
          wheelViewLayoutApnAddDialog);
    }
    // id still holds the id that failed, for example divide_line if the first lookup returned
    // null, and getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
