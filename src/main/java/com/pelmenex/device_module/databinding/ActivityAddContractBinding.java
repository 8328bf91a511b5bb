/*
 * Binds the activity_add_contract layout to typed fields, so callers reach its search box, two
 * icons, search row and two RecyclerViews without repeated lookups. A caller gets an instance from
 * one of the inflate overloads, which inflate the layout and pass it to bind. A caller can also
 * call bind directly on a view inflated elsewhere. bind resolves every view once, and the final
 * fields then hold the same View objects that sit inside the root, so changes made through them
 * show on screen.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class ActivityAddContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contractClearImg;

  @NonNull
  public final EditText contractSearchEdit;

  @NonNull
  public final ImageView contractSearchImg;

  @NonNull
  public final LinearLayout contractSearchLayout;

  @NonNull
  public final RecyclerView contractSelectRecycle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAddContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contractClearImg, @NonNull EditText contractSearchEdit,
      @NonNull ImageView contractSearchImg, @NonNull LinearLayout contractSearchLayout,
      @NonNull RecyclerView contractSelectRecycle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contractClearImg = contractClearImg;
    this.contractSearchEdit = contractSearchEdit;
    this.contractSearchImg = contractSearchImg;
    this.contractSearchLayout = contractSearchLayout;
    this.contractSelectRecycle = contractSelectRecycle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so parent only supplies
    // layout params; attaching by inflate would return parent instead of the layout root that bind
    // must receive and cast.
    View root = inflater.inflate(R.layout.activity_add_contract, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContractBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a null result breaks out with id naming
    // exactly that view. Example: if contractSearchImg is absent, the first two lookups succeed,
    // id is R.id.contractSearchImg at the break, and the message ends with that view's resource
    // name.
    missingId: {
      id = R.id.contractClearImg;
      ImageView contractClearImg = ViewBindings.findChildViewById(rootView, id);
      if (contractClearImg == null) {
        break missingId;
      }

      id = R.id.contractSearchEdit;
      EditText contractSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (contractSearchEdit == null) {
        break missingId;
      }

      id = R.id.contractSearchImg;
      ImageView contractSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (contractSearchImg == null) {
        break missingId;
      }

      id = R.id.contractSearchLayout;
      LinearLayout contractSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractSearchLayout == null) {
        break missingId;
      }

      id = R.id.contractSelectRecycle;
      RecyclerView contractSelectRecycle = ViewBindings.findChildViewById(rootView, id);
      if (contractSelectRecycle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a ConstraintLayout.
      return new ActivityAddContractBinding((ConstraintLayout) rootView, contractClearImg,
          contractSearchEdit, contractSearchImg, contractSearchLayout, contractSelectRecycle,
          recyclerView);
    }
    // Reached only after a break; converts the numeric id to its resource name so the error names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
