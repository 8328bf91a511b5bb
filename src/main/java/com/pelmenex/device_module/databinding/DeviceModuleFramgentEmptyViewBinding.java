/*
 * Binds the layout device_module_framgent_empty_view, rooted at a ConstraintLayout, to five
 * TextViews, a LinearLayout, a LottieAnimationView and the included header, which gets its own
 * binding from DeviceModuleFragmentHeadLayoutBinding.bind. The views come from inflate or are
 * handed to bind. bind resolves each required id in order, then either throws naming the first
 * missing one or returns an instance whose public fields are all non-null.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelmenex.device_module.R;

public final class DeviceModuleFramgentEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView braceletReconnect;

  @NonNull
  public final TextView braceletUnbind1;

  @NonNull
  public final TextView connectFailErrorTip;

  @NonNull
  public final LinearLayout dialogShow;

  @NonNull
  public final DeviceModuleFragmentHeadLayoutBinding fragmentContainerHead;

  /**
   * Held as its concrete Lottie type, so callers can use the animation view's own methods without
   * casting.
   */
  @NonNull
  public final LottieAnimationView preLoading;

  @NonNull
  public final TextView reconnectErrorTips;

  @NonNull
  public final TextView toastMsg;

  /**
   * Private; only bind calls it, once all eight child references are resolved.
   */
  private DeviceModuleFramgentEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView braceletReconnect, @NonNull TextView braceletUnbind1,
      @NonNull TextView connectFailErrorTip, @NonNull LinearLayout dialogShow,
      @NonNull DeviceModuleFragmentHeadLayoutBinding fragmentContainerHead,
      @NonNull LottieAnimationView preLoading, @NonNull TextView reconnectErrorTips,
      @NonNull TextView toastMsg) {
    this.rootView = rootView;
    this.braceletReconnect = braceletReconnect;
    this.braceletUnbind1 = braceletUnbind1;
    this.connectFailErrorTip = connectFailErrorTip;
    this.dialogShow = dialogShow;
    this.fragmentContainerHead = fragmentContainerHead;
    this.preLoading = preLoading;
    this.reconnectErrorTips = reconnectErrorTips;
    this.toastMsg = toastMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFramgentEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFramgentEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added below, and
    // passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.device_module_framgent_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFramgentEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.bracelet_reconnect;
      TextView braceletReconnect = ViewBindings.findChildViewById(rootView, id);
      if (braceletReconnect == null) {
        break missingId;
      }

      id = R.id.bracelet_unbind_1;
      TextView braceletUnbind1 = ViewBindings.findChildViewById(rootView, id);
      if (braceletUnbind1 == null) {
        break missingId;
      }

      id = R.id.connect_fail_error_tip;
      TextView connectFailErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (connectFailErrorTip == null) {
        break missingId;
      }

      id = R.id.dialog_show;
      LinearLayout dialogShow = ViewBindings.findChildViewById(rootView, id);
      if (dialogShow == null) {
        break missingId;
      }

      id = R.id.fragment_container_head;
      // Found as a plain View because only its binding is kept; the nested bind then checks the
      // header's own thirteen ids, so an error can name an id inside the header rather than
      // fragment_container_head.
      View fragmentContainerHead = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerHead == null) {
        break missingId;
      }
      DeviceModuleFragmentHeadLayoutBinding binding_fragmentContainerHead = DeviceModuleFragmentHeadLayoutBinding.bind(fragmentContainerHead);

      id = R.id.pre_loading;
      // The generic lookup casts to LottieAnimationView by assignment, so a view of another class
      // under pre_loading fails with ClassCastException instead of the missing-view exception.
      LottieAnimationView preLoading = ViewBindings.findChildViewById(rootView, id);
      if (preLoading == null) {
        break missingId;
      }

      id = R.id.reconnect_error_tips;
      TextView reconnectErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (reconnectErrorTips == null) {
        break missingId;
      }

      id = R.id.toast_msg;
      TextView toastMsg = ViewBindings.findChildViewById(rootView, id);
      if (toastMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; none of the lookups above
      // checks the root's type.
      return new DeviceModuleFramgentEmptyViewBinding((ConstraintLayout) rootView,
          braceletReconnect, braceletUnbind1, connectFailErrorTip, dialogShow,
          binding_fragmentContainerHead, preLoading, reconnectErrorTips, toastMsg);
    }
    // Example: if toast_msg alone is absent, all seven earlier lookups pass and id holds
    // R.id.toast_msg, so its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
