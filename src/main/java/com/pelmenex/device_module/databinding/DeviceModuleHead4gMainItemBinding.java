/*
 * Binds device_module_head_4g_main_item, a ConstraintLayout root with twelve required descendants,
 * and exposes the root a second time as head4gParentLayout. inflate produces the tree and always
 * routes it through bind. bind resolves the children in field order and stops at the first one
 * missing. The resulting binding only holds references and reads or writes no view state, so
 * callers fill the text, image, progress and layouts themselves after binding.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleHead4gMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView head4gClientView;

  @NonNull
  public final LinearLayout head4gDeviceLayout;

  @NonNull
  public final ImageView head4gImageView;

  @NonNull
  public final TextView head4gNickNameView;

  /**
   * Not a separate child: bind stores the root itself here, so this field and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout head4gParentLayout;

  @NonNull
  public final LinearLayout head4gPowLayout;

  @NonNull
  public final TextView head4gPowTextView;

  @NonNull
  public final ProgressBar head4gProgress;

  @NonNull
  public final RelativeLayout head4gRefreshLayout;

  @NonNull
  public final LinearLayout head4gStatusLayout;

  @NonNull
  public final TextView head4gStatusTextView;

  @NonNull
  public final TextView head4gTipsView;

  @NonNull
  public final TextView head4gWatchView;

  private DeviceModuleHead4gMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView head4gClientView, @NonNull LinearLayout head4gDeviceLayout,
      @NonNull ImageView head4gImageView, @NonNull TextView head4gNickNameView,
      @NonNull ConstraintLayout head4gParentLayout, @NonNull LinearLayout head4gPowLayout,
      @NonNull TextView head4gPowTextView, @NonNull ProgressBar head4gProgress,
      @NonNull RelativeLayout head4gRefreshLayout, @NonNull LinearLayout head4gStatusLayout,
      @NonNull TextView head4gStatusTextView, @NonNull TextView head4gTipsView,
      @NonNull TextView head4gWatchView) {
    this.rootView = rootView;
    this.head4gClientView = head4gClientView;
    this.head4gDeviceLayout = head4gDeviceLayout;
    this.head4gImageView = head4gImageView;
    this.head4gNickNameView = head4gNickNameView;
    this.head4gParentLayout = head4gParentLayout;
    this.head4gPowLayout = head4gPowLayout;
    this.head4gPowTextView = head4gPowTextView;
    this.head4gProgress = head4gProgress;
    this.head4gRefreshLayout = head4gRefreshLayout;
    this.head4gStatusLayout = head4gStatusLayout;
    this.head4gStatusTextView = head4gStatusTextView;
    this.head4gTipsView = head4gTipsView;
    this.head4gWatchView = head4gWatchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleHead4gMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes from the XML are dropped until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleHead4gMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below so the same root
    // reaches bind either way. Calling with attachToParent true and a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.device_module_head_4g_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleHead4gMainItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.head4gClientView;
      TextView head4gClientView = ViewBindings.findChildViewById(rootView, id);
      if (head4gClientView == null) {
        break missingId;
      }

      id = R.id.head4gDeviceLayout;
      LinearLayout head4gDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (head4gDeviceLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, and the ImageView type is applied on assignment. A view with
      // this ID but of another class therefore throws ClassCastException instead of breaking out
      // to the missing-view error.
      id = R.id.head4gImageView;
      ImageView head4gImageView = ViewBindings.findChildViewById(rootView, id);
      if (head4gImageView == null) {
        break missingId;
      }

      id = R.id.head4gNickNameView;
      TextView head4gNickNameView = ViewBindings.findChildViewById(rootView, id);
      if (head4gNickNameView == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only below the root, so the root itself is cast
      // and used. This step cannot break out and leaves id unchanged.
      ConstraintLayout head4gParentLayout = (ConstraintLayout) rootView;

      id = R.id.head4gPowLayout;
      LinearLayout head4gPowLayout = ViewBindings.findChildViewById(rootView, id);
      if (head4gPowLayout == null) {
        break missingId;
      }

      id = R.id.head4gPowTextView;
      TextView head4gPowTextView = ViewBindings.findChildViewById(rootView, id);
      if (head4gPowTextView == null) {
        break missingId;
      }

      id = R.id.head4gProgress;
      ProgressBar head4gProgress = ViewBindings.findChildViewById(rootView, id);
      if (head4gProgress == null) {
        break missingId;
      }

      id = R.id.head4gRefreshLayout;
      RelativeLayout head4gRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (head4gRefreshLayout == null) {
        break missingId;
      }

      id = R.id.head4gStatusLayout;
      LinearLayout head4gStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (head4gStatusLayout == null) {
        break missingId;
      }

      id = R.id.head4gStatusTextView;
      TextView head4gStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (head4gStatusTextView == null) {
        break missingId;
      }

      id = R.id.head4gTipsView;
      TextView head4gTipsView = ViewBindings.findChildViewById(rootView, id);
      if (head4gTipsView == null) {
        break missingId;
      }

      id = R.id.head4gWatchView;
      TextView head4gWatchView = ViewBindings.findChildViewById(rootView, id);
      if (head4gWatchView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is passed twice, once as rootView
      // and once as head4gParentLayout.
      return new DeviceModuleHead4gMainItemBinding((ConstraintLayout) rootView, head4gClientView,
          head4gDeviceLayout, head4gImageView, head4gNickNameView, head4gParentLayout,
          head4gPowLayout, head4gPowTextView, head4gProgress, head4gRefreshLayout,
          head4gStatusLayout, head4gStatusTextView, head4gTipsView, head4gWatchView);
    }
    // If head4gProgress and head4gWatchView are both missing, the break at head4gProgress fires
    // first and id still holds R.id.head4gProgress, so only that name appears. Restoring it alone
    // then surfaces head4gWatchView on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
