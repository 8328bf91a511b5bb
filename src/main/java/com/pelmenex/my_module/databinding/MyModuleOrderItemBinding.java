/*
 * Binds the my_module_order_item layout, whose root is a ConstraintLayout, to ten TextView fields.
 * inflate builds the tree and gives its root to bind, which looks up each TextView by id in a
 * fixed order. It builds the binding only when all ten are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.my_module.R;

public final class MyModuleOrderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind's cast is what guarantees that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderActivationView;

  @NonNull
  public final TextView orderCopyView;

  @NonNull
  public final TextView orderCountView;

  @NonNull
  public final TextView orderIdTitle;

  @NonNull
  public final TextView orderIdView;

  @NonNull
  public final TextView orderMoneyView;

  @NonNull
  public final TextView orderServiceView;

  @NonNull
  public final TextView orderTimeTitle;

  @NonNull
  public final TextView orderTimeView;

  @NonNull
  public final TextView orderTypeView;

  private MyModuleOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderActivationView, @NonNull TextView orderCopyView,
      @NonNull TextView orderCountView, @NonNull TextView orderIdTitle,
      @NonNull TextView orderIdView, @NonNull TextView orderMoneyView,
      @NonNull TextView orderServiceView, @NonNull TextView orderTimeTitle,
      @NonNull TextView orderTimeView, @NonNull TextView orderTypeView) {
    this.rootView = rootView;
    this.orderActivationView = orderActivationView;
    this.orderCopyView = orderCopyView;
    this.orderCountView = orderCountView;
    this.orderIdTitle = orderIdTitle;
    this.orderIdView = orderIdView;
    this.orderMoneyView = orderMoneyView;
    this.orderServiceView = orderServiceView;
    this.orderTimeTitle = orderTimeTitle;
    this.orderTimeView = orderTimeView;
    this.orderTypeView = orderTypeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout parameters; the caller must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back for bind; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.my_module_order_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleOrderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id set to the id that failed.
    missingId: {
      id = R.id.orderActivationView;
      // findChildViewById searches beneath the root and returns null for an absent id; a
      // non-TextView under this id throws ClassCastException at this assignment instead.
      TextView orderActivationView = ViewBindings.findChildViewById(rootView, id);
      if (orderActivationView == null) {
        break missingId;
      }

      id = R.id.orderCopyView;
      TextView orderCopyView = ViewBindings.findChildViewById(rootView, id);
      if (orderCopyView == null) {
        break missingId;
      }

      id = R.id.orderCountView;
      TextView orderCountView = ViewBindings.findChildViewById(rootView, id);
      if (orderCountView == null) {
        break missingId;
      }

      id = R.id.orderIdTitle;
      TextView orderIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTitle == null) {
        break missingId;
      }

      id = R.id.orderIdView;
      TextView orderIdView = ViewBindings.findChildViewById(rootView, id);
      if (orderIdView == null) {
        break missingId;
      }

      id = R.id.orderMoneyView;
      TextView orderMoneyView = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyView == null) {
        break missingId;
      }

      id = R.id.orderServiceView;
      TextView orderServiceView = ViewBindings.findChildViewById(rootView, id);
      if (orderServiceView == null) {
        break missingId;
      }

      id = R.id.orderTimeTitle;
      TextView orderTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTitle == null) {
        break missingId;
      }

      id = R.id.orderTimeView;
      TextView orderTimeView = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeView == null) {
        break missingId;
      }

      id = R.id.orderTypeView;
      TextView orderTypeView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout, even when all ten ids were found.
      return new MyModuleOrderItemBinding((ConstraintLayout) rootView, orderActivationView,
          orderCopyView, orderCountView, orderIdTitle, orderIdView, orderMoneyView,
          orderServiceView, orderTimeTitle, orderTimeView, orderTypeView);
    }
    // Example: with orderMoneyView absent, five lookups pass, id still holds R.id.orderMoneyView,
    // and the message ends with its full package:id/orderMoneyView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
