/*
 * Binds the layout device_module_framgent_empty_4g_view, rooted at a ConstraintLayout, to a
 * ProgressBar, three TextViews and the included header, which is wrapped through
 * DeviceModuleFragmentHeadLayoutBinding.bind. Required views are checked in a fixed order, and the
 * first missing one raises an exception naming it; otherwise all fields are set.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleFramgentEmpty4gViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar barClient4g;

  @NonNull
  public final TextView btnClient4g;

  @NonNull
  public final TextView btnUnbind4g;

  @NonNull
  public final TextView empty4gTxt2;

  /**
   * Nested binding whose thirteen header views are checked while this binding is built, so a gap
   * in the header also makes this class's bind fail.
   */
  @NonNull
  public final DeviceModuleFragmentHeadLayoutBinding fragmentContainer4gHead;

  private DeviceModuleFramgentEmpty4gViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar barClient4g, @NonNull TextView btnClient4g,
      @NonNull TextView btnUnbind4g, @NonNull TextView empty4gTxt2,
      @NonNull DeviceModuleFragmentHeadLayoutBinding fragmentContainer4gHead) {
    this.rootView = rootView;
    this.barClient4g = barClient4g;
    this.btnClient4g = btnClient4g;
    this.btnUnbind4g = btnUnbind4g;
    this.empty4gTxt2 = empty4gTxt2;
    this.fragmentContainer4gHead = fragmentContainer4gHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFramgentEmpty4gViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFramgentEmpty4gViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_framgent_empty_4g_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFramgentEmpty4gViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // R.id.barClient4g is also required inside the included header bound below, so this lookup
      // returns the first match the view search reaches, which may be the header's own
      // ProgressBar.
      id = R.id.barClient4g;
      ProgressBar barClient4g = ViewBindings.findChildViewById(rootView, id);
      if (barClient4g == null) {
        break missingId;
      }

      id = R.id.btnClient4g;
      TextView btnClient4g = ViewBindings.findChildViewById(rootView, id);
      if (btnClient4g == null) {
        break missingId;
      }

      id = R.id.btnUnbind4g;
      TextView btnUnbind4g = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind4g == null) {
        break missingId;
      }

      id = R.id.empty_4g_txt2;
      TextView empty4gTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (empty4gTxt2 == null) {
        break missingId;
      }

      id = R.id.fragment_container_4g_head;
      View fragmentContainer4gHead = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer4gHead == null) {
        break missingId;
      }
      // The header is bound after the four direct views, so a missing direct view is reported
      // before any missing view inside the header.
      DeviceModuleFragmentHeadLayoutBinding binding_fragmentContainer4gHead = DeviceModuleFragmentHeadLayoutBinding.bind(fragmentContainer4gHead);

      return new DeviceModuleFramgentEmpty4gViewBinding((ConstraintLayout) rootView, barClient4g,
          btnClient4g, btnUnbind4g, empty4gTxt2, binding_fragmentContainer4gHead);
    }
    // id still holds the lookup that broke; for example, a missing empty_4g_txt2 is reported by
    // that name because barClient4g, btnClient4g and btnUnbind4g were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
