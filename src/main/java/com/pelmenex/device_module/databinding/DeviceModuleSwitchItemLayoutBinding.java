/*
 * Inflates and wraps a list row that holds a container, two content texts, a divider, two images,
 * a switch and a title. Both inflate overloads end in bind(), which looks up every required child
 * of the root by id and stores it in a final field. The result is a binding whose fields are all
 * non-null. If any child is absent, bind() throws a NullPointerException naming the first missing
 * id, so a caller never receives a partly filled binding.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_alarm_schedule.view.widgets.ShSwitchView;

/**
 * Only bind() can create instances because the constructor is private, so every instance has
 * passed the full set of lookups.
 */
public final class DeviceModuleSwitchItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerRl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView contentTv2;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView iconImag;

  @NonNull
  public final ImageView rightImag;

  @NonNull
  public final ShSwitchView switchBtn;

  @NonNull
  public final TextView titleTv;

  private DeviceModuleSwitchItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerRl, @NonNull TextView contentTv,
      @NonNull TextView contentTv2, @NonNull View divideLine, @NonNull ImageView iconImag,
      @NonNull ImageView rightImag, @NonNull ShSwitchView switchBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.containerRl = containerRl;
    this.contentTv = contentTv;
    this.contentTv2 = contentTv2;
    this.divideLine = divideLine;
    this.iconImag = iconImag;
    this.rightImag = rightImag;
    this.switchBtn = switchBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleSwitchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.device_module_switch_item_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleSwitchItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if container_rl is
    // found but content_tv is not, the break leaves id equal to R.id.content_tv, and content_tv_2
    // through title_tv are never searched.
    missingId: {
      id = R.id.container_rl;
      RelativeLayout containerRl = ViewBindings.findChildViewById(rootView, id);
      if (containerRl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.content_tv_2;
      TextView contentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (contentTv2 == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.icon_imag;
      ImageView iconImag = ViewBindings.findChildViewById(rootView, id);
      if (iconImag == null) {
        break missingId;
      }

      id = R.id.right_imag;
      ImageView rightImag = ViewBindings.findChildViewById(rootView, id);
      if (rightImag == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      ShSwitchView switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reaching here means all eight children were found; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DeviceModuleSwitchItemLayoutBinding((LinearLayout) rootView, containerRl,
          contentTv, contentTv2, divideLine, iconImag, rightImag, switchBtn, titleTv);
    }
    // id still holds the lookup that failed, and getResourceName converts it into the resource's
    // full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
