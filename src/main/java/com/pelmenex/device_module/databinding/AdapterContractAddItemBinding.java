/*
 * Binds the adapter_contract_add_item layout, whose root is an EasySwipeMenuLayout holding a
 * ConstraintLayout content area, two images, two texts, a LinearLayout and a plain View. The
 * inflate overloads create the layout and pass it to bind. bind takes each child once from the
 * root. It also exposes the root twice, through getRoot() and as easySwipeMenuLayout, so both
 * refer to one object.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.pelmenex.device_module.R;

public final class AdapterContractAddItemBinding implements ViewBinding {
  @NonNull
  private final EasySwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EasySwipeMenuLayout easySwipeMenuLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final View view;

  private AdapterContractAddItemBinding(@NonNull EasySwipeMenuLayout rootView,
      @NonNull ConstraintLayout content, @NonNull EasySwipeMenuLayout easySwipeMenuLayout,
      @NonNull ImageView imageView, @NonNull ImageView ivMenu, @NonNull TextView name,
      @NonNull TextView phone, @NonNull LinearLayout right, @NonNull View view) {
    this.rootView = rootView;
    this.content = content;
    this.easySwipeMenuLayout = easySwipeMenuLayout;
    this.imageView = imageView;
    this.ivMenu = ivMenu;
    this.name = name;
    this.phone = phone;
    this.right = right;
    this.view = view;
  }

  @Override
  @NonNull
  public EasySwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContractAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContractAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; passing false keeps the returned view the swipe layout
    // itself, which bind casts.
    View root = inflater.inflate(R.layout.adapter_contract_add_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContractAddItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each id is stored before its lookup, so a null result breaks out with that id. For example,
    // a layout lacking R.id.phone passes content, imageView, iv_menu and name, then breaks with
    // R.id.phone.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, because findChildViewById searches only the root's
      // descendants and cannot return the root. A wrong root type throws ClassCastException here
      // rather than the missing-view error.
      EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as View, so any view class carrying this id satisfies the lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AdapterContractAddItemBinding((EasySwipeMenuLayout) rootView, content,
          easySwipeMenuLayout, imageView, ivMenu, name, phone, right, view);
    }
    // Resolves the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
