/*
 * Binds the activity_contract layout, exposing its send button and a RecyclerView as final fields
 * found once from the root. The inflate overloads inflate the layout and delegate to bind, and
 * bind alone can wrap an already inflated view. A missing child stops construction with a
 * NullPointerException naming that child's resource, so a returned instance always has both views.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class ActivityContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contractSendBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button contractSendBtn, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contractSendBtn = contractSendBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is done separately so the inflated root, not
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_contract, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order, and id is set before each one. For example, if only the button
    // is found, the break leaves id at R.id.recyclerView and the error names it.
    missingId: {
      id = R.id.contractSendBtn;
      Button contractSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (contractSendBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityContractBinding((ConstraintLayout) rootView, contractSendBtn,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
