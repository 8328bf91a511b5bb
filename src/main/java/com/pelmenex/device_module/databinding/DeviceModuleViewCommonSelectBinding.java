/*
 * Inflates and wraps a select-style row made of five text views, an underline and a left and right
 * image under a ConstraintLayout root. inflate() creates the root unattached, adds it to the
 * parent only on request, and then passes it to bind(). bind() resolves each required child by id
 * in a fixed order. It returns a fully populated binding, or throws a NullPointerException
 * carrying the name of the first id it could not find.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

/**
 * The private constructor means instances come only from bind(), after every child lookup has
 * succeeded.
 */
public final class DeviceModuleViewCommonSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonCopyView;

  @NonNull
  public final TextView commonInputTv;

  @NonNull
  public final TextView commonLineTxt;

  @NonNull
  public final TextView commonTitleTv;

  @NonNull
  public final TextView commonUnit;

  @NonNull
  public final View itemUnderline;

  @NonNull
  public final ImageView leftImag;

  @NonNull
  public final ImageView rightImag;

  private DeviceModuleViewCommonSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonCopyView, @NonNull TextView commonInputTv,
      @NonNull TextView commonLineTxt, @NonNull TextView commonTitleTv,
      @NonNull TextView commonUnit, @NonNull View itemUnderline, @NonNull ImageView leftImag,
      @NonNull ImageView rightImag) {
    this.rootView = rootView;
    this.commonCopyView = commonCopyView;
    this.commonInputTv = commonInputTv;
    this.commonLineTxt = commonLineTxt;
    this.commonTitleTv = commonTitleTv;
    this.commonUnit = commonUnit;
    this.itemUnderline = itemUnderline;
    this.leftImag = leftImag;
    this.rightImag = rightImag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleViewCommonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleViewCommonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so the value handed to bind() is
    // always the layout root.
    View root = inflater.inflate(R.layout.device_module_view_common_select, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleViewCommonSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The ids mix camelCase and snake_case names but are searched the same way. For example, if
    // common_input_tv is absent, commonCopyView is found, the break leaves id at
    // R.id.common_input_tv, and commonLineTxt onward are skipped.
    missingId: {
      id = R.id.commonCopyView;
      TextView commonCopyView = ViewBindings.findChildViewById(rootView, id);
      if (commonCopyView == null) {
        break missingId;
      }

      id = R.id.common_input_tv;
      TextView commonInputTv = ViewBindings.findChildViewById(rootView, id);
      if (commonInputTv == null) {
        break missingId;
      }

      id = R.id.commonLineTxt;
      TextView commonLineTxt = ViewBindings.findChildViewById(rootView, id);
      if (commonLineTxt == null) {
        break missingId;
      }

      id = R.id.common_title_tv;
      TextView commonTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleTv == null) {
        break missingId;
      }

      id = R.id.common_unit;
      TextView commonUnit = ViewBindings.findChildViewById(rootView, id);
      if (commonUnit == null) {
        break missingId;
      }

      id = R.id.item_underline;
      View itemUnderline = ViewBindings.findChildViewById(rootView, id);
      if (itemUnderline == null) {
        break missingId;
      }

      id = R.id.left_imag;
      ImageView leftImag = ViewBindings.findChildViewById(rootView, id);
      if (leftImag == null) {
        break missingId;
      }

      id = R.id.right_imag;
      ImageView rightImag = ViewBindings.findChildViewById(rootView, id);
      if (rightImag == null) {
        break missingId;
      }

      // All eight children exist at this point; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DeviceModuleViewCommonSelectBinding((ConstraintLayout) rootView, commonCopyView,
          commonInputTv, commonLineTxt, commonTitleTv, commonUnit, itemUnderline, leftImag,
          rightImag);
    }
    // The id of the failed lookup is turned into its full resource name so that the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
