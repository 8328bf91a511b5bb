/*
 * Binds the device_module_physiotherapy_set_main layout, whose root is a NestedScrollView, to
 * thirteen typed child views: twelve TextViews named as titles, contents and tips for gear, move
 * speed, move type, user frequency and user time, and one ImageView, phyVideoUrlView. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks the children up one
 * by one in a fixed order and stops at the first missing ID; otherwise it calls the private
 * constructor. All fields are final, so the references a binding hands out stay the same after
 * bind returns.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModulePhysiotherapySetMainBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot hands callers the scroll container itself and bind's
   * cast requires that exact root type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView gearContent;

  @NonNull
  public final TextView gearTips;

  @NonNull
  public final TextView gearTitle;

  @NonNull
  public final TextView moveSpeedContent;

  @NonNull
  public final TextView moveSpeedTitle;

  @NonNull
  public final TextView moveTypeContent;

  @NonNull
  public final TextView moveTypeTitle;

  @NonNull
  public final ImageView phyVideoUrlView;

  @NonNull
  public final TextView userFrequencyContent;

  @NonNull
  public final TextView userFrequencyTitle;

  @NonNull
  public final TextView userTimeContent;

  @NonNull
  public final TextView userTimeTips;

  @NonNull
  public final TextView userTimeTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null; the
   * argument order must match the call at the end of bind.
   */
  private DeviceModulePhysiotherapySetMainBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView gearContent, @NonNull TextView gearTips, @NonNull TextView gearTitle,
      @NonNull TextView moveSpeedContent, @NonNull TextView moveSpeedTitle,
      @NonNull TextView moveTypeContent, @NonNull TextView moveTypeTitle,
      @NonNull ImageView phyVideoUrlView, @NonNull TextView userFrequencyContent,
      @NonNull TextView userFrequencyTitle, @NonNull TextView userTimeContent,
      @NonNull TextView userTimeTips, @NonNull TextView userTimeTitle) {
    this.rootView = rootView;
    this.gearContent = gearContent;
    this.gearTips = gearTips;
    this.gearTitle = gearTitle;
    this.moveSpeedContent = moveSpeedContent;
    this.moveSpeedTitle = moveSpeedTitle;
    this.moveTypeContent = moveTypeContent;
    this.moveTypeTitle = moveTypeTitle;
    this.phyVideoUrlView = phyVideoUrlView;
    this.userFrequencyContent = userFrequencyContent;
    this.userFrequencyTitle = userFrequencyTitle;
    this.userTimeContent = userTimeContent;
    this.userTimeTips = userTimeTips;
    this.userTimeTitle = userTimeTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModulePhysiotherapySetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModulePhysiotherapySetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns this layout's root; parent, if given, only
    // supplies LayoutParams, and attaching happens by addView just below, needing a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_module_physiotherapy_set_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModulePhysiotherapySetMainBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the ID of the lookup
    // that failed.
    int id;
    // Lookups run in a fixed order, each setting id before it searches; a null result breaks out
    // at once, so views after the first missing one are never checked.
    missingId: {
      id = R.id.gearContent;
      TextView gearContent = ViewBindings.findChildViewById(rootView, id);
      if (gearContent == null) {
        break missingId;
      }

      id = R.id.gearTips;
      TextView gearTips = ViewBindings.findChildViewById(rootView, id);
      if (gearTips == null) {
        break missingId;
      }

      id = R.id.gearTitle;
      TextView gearTitle = ViewBindings.findChildViewById(rootView, id);
      if (gearTitle == null) {
        break missingId;
      }

      id = R.id.moveSpeedContent;
      TextView moveSpeedContent = ViewBindings.findChildViewById(rootView, id);
      if (moveSpeedContent == null) {
        break missingId;
      }

      id = R.id.moveSpeedTitle;
      TextView moveSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveSpeedTitle == null) {
        break missingId;
      }

      id = R.id.moveTypeContent;
      TextView moveTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (moveTypeContent == null) {
        break missingId;
      }

      id = R.id.moveTypeTitle;
      TextView moveTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveTypeTitle == null) {
        break missingId;
      }

      // The only non-TextView child; a widget of another type under this ID fails with
      // ClassCastException rather than the missing-ID message.
      id = R.id.phyVideoUrlView;
      ImageView phyVideoUrlView = ViewBindings.findChildViewById(rootView, id);
      if (phyVideoUrlView == null) {
        break missingId;
      }

      id = R.id.userFrequencyContent;
      TextView userFrequencyContent = ViewBindings.findChildViewById(rootView, id);
      if (userFrequencyContent == null) {
        break missingId;
      }

      id = R.id.userFrequencyTitle;
      TextView userFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (userFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.userTimeContent;
      TextView userTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (userTimeContent == null) {
        break missingId;
      }

      id = R.id.userTimeTips;
      TextView userTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (userTimeTips == null) {
        break missingId;
      }

      id = R.id.userTimeTitle;
      TextView userTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTimeTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a NestedScrollView
      // throws ClassCastException at this cast.
      return new DeviceModulePhysiotherapySetMainBinding((NestedScrollView) rootView, gearContent,
          gearTips, gearTitle, moveSpeedContent, moveSpeedTitle, moveTypeContent, moveTypeTitle,
          phyVideoUrlView, userFrequencyContent, userFrequencyTitle, userTimeContent, userTimeTips,
          userTimeTitle);
    }
    // Example: if userTimeTips is the first absent view, id still equals R.id.userTimeTips here,
    // the message ends with id/userTimeTips, and userTimeTitle was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
