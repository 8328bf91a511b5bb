/*
 * Binds the my_module_orger_service_dialog layout, rooted in a LinearLayout, to one TextView and
 * three LinearLayout fields. inflate builds the tree and passes its root to bind, which finds the
 * four views by id in a fixed order. It then stores them through the private constructor, or
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.my_module.R;

public final class MyModuleOrgerServiceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderCancelView;

  @NonNull
  public final LinearLayout serviceActivationLayout;

  @NonNull
  public final LinearLayout serviceCallLayout;

  @NonNull
  public final LinearLayout serviceOnlineLayout;

  private MyModuleOrgerServiceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderCancelView, @NonNull LinearLayout serviceActivationLayout,
      @NonNull LinearLayout serviceCallLayout, @NonNull LinearLayout serviceOnlineLayout) {
    this.rootView = rootView;
    this.orderCancelView = orderCancelView;
    this.serviceActivationLayout = serviceActivationLayout;
    this.serviceCallLayout = serviceCallLayout;
    this.serviceOnlineLayout = serviceOnlineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleOrgerServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleOrgerServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned for bind; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_module_orger_service_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleOrgerServiceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out, skipping the return, so the throw below sees the failed id.
    missingId: {
      id = R.id.orderCancelView;
      TextView orderCancelView = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelView == null) {
        break missingId;
      }

      id = R.id.serviceActivationLayout;
      // findChildViewById returns null for an absent id; a different view class under this id
      // throws ClassCastException here instead.
      LinearLayout serviceActivationLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceActivationLayout == null) {
        break missingId;
      }

      id = R.id.serviceCallLayout;
      LinearLayout serviceCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceCallLayout == null) {
        break missingId;
      }

      id = R.id.serviceOnlineLayout;
      LinearLayout serviceOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceOnlineLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MyModuleOrgerServiceDialogBinding((LinearLayout) rootView, orderCancelView,
          serviceActivationLayout, serviceCallLayout, serviceOnlineLayout);
    }
    // Example: if serviceCallLayout is absent, two lookups pass and the message ends with the full
    // package:id/serviceCallLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
