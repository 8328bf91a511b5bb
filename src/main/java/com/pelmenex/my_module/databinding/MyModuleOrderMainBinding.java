/*
 * Binds the my_module_order_main layout to its ConstraintLayout root plus a LinearLayout, a
 * ProgressBar and a RecyclerView. inflate builds the tree, bind finds the three views by id, and
 * the private constructor stores them. bind throws a NullPointerException naming the first id it
 * cannot find, so a returned binding has no null field.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.my_module.R;

public final class MyModuleOrderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout orderNoMsgLayout;

  @NonNull
  public final ProgressBar orderProgressBar;

  @NonNull
  public final RecyclerView orderRecycler;

  private MyModuleOrderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout orderNoMsgLayout, @NonNull ProgressBar orderProgressBar,
      @NonNull RecyclerView orderRecycler) {
    this.rootView = rootView;
    this.orderNoMsgLayout = orderNoMsgLayout;
    this.orderProgressBar = orderProgressBar;
    this.orderRecycler = orderRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back; parent only supplies layout parameters,
    // and attaching, which needs a non-null parent, is done below.
    View root = inflater.inflate(R.layout.my_module_order_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleOrderMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out, skipping the return, with id left on the missing id.
    missingId: {
      id = R.id.orderNoMsgLayout;
      LinearLayout orderNoMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNoMsgLayout == null) {
        break missingId;
      }

      id = R.id.orderProgressBar;
      ProgressBar orderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orderProgressBar == null) {
        break missingId;
      }

      id = R.id.orderRecycler;
      RecyclerView orderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MyModuleOrderMainBinding((ConstraintLayout) rootView, orderNoMsgLayout,
          orderProgressBar, orderRecycler);
    }
    // Example: if orderRecycler is absent, both earlier lookups pass and the message ends with the
    // full package:id/orderRecycler name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
