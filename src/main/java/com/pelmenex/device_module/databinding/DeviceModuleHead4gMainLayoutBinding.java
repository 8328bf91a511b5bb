/*
 * Binds device_module_head_4g_main_layout: a ConstraintLayout root holding a LinearLayout,
 * head4gAddRoundLayout, and a RecyclerView, head4gRecyclerView. inflate creates the tree and hands
 * it to bind, which returns a binding only when both children exist. The binding sets up no
 * adapter or layout manager, so the RecyclerView is exposed exactly as inflated.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleHead4gMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout head4gAddRoundLayout;

  @NonNull
  public final RecyclerView head4gRecyclerView;

  private DeviceModuleHead4gMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout head4gAddRoundLayout, @NonNull RecyclerView head4gRecyclerView) {
    this.rootView = rootView;
    this.head4gAddRoundLayout = head4gAddRoundLayout;
    this.head4gRecyclerView = head4gRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleHead4gMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleHead4gMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's XML layout params be resolved against it, while addView below
    // runs only if asked. A null parent with attachToParent set to true throws there.
    View root = inflater.inflate(R.layout.device_module_head_4g_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleHead4gMainLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.head4gAddRoundLayout;
      LinearLayout head4gAddRoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (head4gAddRoundLayout == null) {
        break missingId;
      }

      // Reached only after head4gAddRoundLayout was found. When both views are absent, the error
      // reports head4gAddRoundLayout.
      id = R.id.head4gRecyclerView;
      RecyclerView head4gRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (head4gRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new DeviceModuleHead4gMainLayoutBinding((ConstraintLayout) rootView,
          head4gAddRoundLayout, head4gRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
