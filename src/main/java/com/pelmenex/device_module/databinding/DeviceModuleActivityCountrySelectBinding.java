/*
 * Binds the country selection layout, rooted in a ConstraintLayout, to typed fields for its search
 * row, its two lists and its cancel control. The inflate overloads read the layout and delegate to
 * bind, which resolves six ids in a fixed order. It constructs the object only when none of them
 * is missing. A failed lookup stops the search at once and throws a NullPointerException carrying
 * the missing view's resource name, so callers either get a fully populated binding or none.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityCountrySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtCountrySelectSearch;

  @NonNull
  public final ImageView ivCountrySelectSearch;

  @NonNull
  public final LinearLayout llCountrySelectSearch;

  /**
   * Both lists share the RecyclerView type, so only their ids (recycler_view_country and
   * recycler_view_letter) decide which field each view lands in.
   */
  @NonNull
  public final RecyclerView recyclerViewCountry;

  @NonNull
  public final RecyclerView recyclerViewLetter;

  @NonNull
  public final TextView tvCountrySelectCancel;

  /**
   * Private so that every instance passes through bind's checks; the six child parameters can
   * never be null here.
   */
  private DeviceModuleActivityCountrySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtCountrySelectSearch, @NonNull ImageView ivCountrySelectSearch,
      @NonNull LinearLayout llCountrySelectSearch, @NonNull RecyclerView recyclerViewCountry,
      @NonNull RecyclerView recyclerViewLetter, @NonNull TextView tvCountrySelectCancel) {
    this.rootView = rootView;
    this.edtCountrySelectSearch = edtCountrySelectSearch;
    this.ivCountrySelectSearch = ivCountrySelectSearch;
    this.llCountrySelectSearch = llCountrySelectSearch;
    this.recyclerViewCountry = recyclerViewCountry;
    this.recyclerViewLetter = recyclerViewLetter;
    this.tvCountrySelectCancel = tvCountrySelectCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: the root is inflated unattached and then
    // added with addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_module_activity_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityCountrySelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. For example, if both the letter list and the cancel text
    // are missing, the exception reports recycler_view_letter, because the break fires before
    // tv_country_select_cancel is searched.
    missingId: {
      id = R.id.edt_country_select_search;
      EditText edtCountrySelectSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtCountrySelectSearch == null) {
        break missingId;
      }

      id = R.id.iv_country_select_search;
      ImageView ivCountrySelectSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySelectSearch == null) {
        break missingId;
      }

      id = R.id.ll_country_select_search;
      LinearLayout llCountrySelectSearch = ViewBindings.findChildViewById(rootView, id);
      if (llCountrySelectSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_country;
      RecyclerView recyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.recycler_view_letter;
      RecyclerView recyclerViewLetter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLetter == null) {
        break missingId;
      }

      id = R.id.tv_country_select_cancel;
      TextView tvCountrySelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountrySelectCancel == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups succeed, and it throws ClassCastException
      // if the root passed to bind is not a ConstraintLayout.
      return new DeviceModuleActivityCountrySelectBinding((ConstraintLayout) rootView,
          edtCountrySelectSearch, ivCountrySelectSearch, llCountrySelectSearch,
          recyclerViewCountry, recyclerViewLetter, tvCountrySelectCancel);
    }
    // id still holds the last id searched, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
