/*
 * Exposes the eight children of the device_module_4g_notice_item_sos layout as public final
 * fields, with the LinearLayout root kept private behind getRoot. Both inflate overloads end in
 * bind, which is also usable on an already inflated tree. bind checks the ids one after another
 * and constructs the instance only when all eight resolve. Otherwise it raises a
 * NullPointerException naming the first id that did not. The fields are never reassigned after
 * construction.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModule4gNoticeItemSosBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sosCallImg;

  @NonNull
  public final TextView sosContentView;

  /**
   * Assignment from the generic lookup checks the class, so another view type under this id throws
   * ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final RelativeLayout sosGpsLayout;

  @NonNull
  public final ImageView sosItemCheckImg;

  @NonNull
  public final ImageView sosItemTitleImg;

  /**
   * Declared as View, so it accepts whatever view class carries this id.
   */
  @NonNull
  public final View sosSeeView;

  @NonNull
  public final TextView sosTimeView;

  @NonNull
  public final TextView sosTitleView;

  private DeviceModule4gNoticeItemSosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sosCallImg, @NonNull TextView sosContentView,
      @NonNull RelativeLayout sosGpsLayout, @NonNull ImageView sosItemCheckImg,
      @NonNull ImageView sosItemTitleImg, @NonNull View sosSeeView, @NonNull TextView sosTimeView,
      @NonNull TextView sosTitleView) {
    this.rootView = rootView;
    this.sosCallImg = sosCallImg;
    this.sosContentView = sosContentView;
    this.sosGpsLayout = sosGpsLayout;
    this.sosItemCheckImg = sosItemCheckImg;
    this.sosItemTitleImg = sosItemTitleImg;
    this.sosSeeView = sosSeeView;
    this.sosTimeView = sosTimeView;
    this.sosTitleView = sosTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, giving a detached root.
   */
  @NonNull
  public static DeviceModule4gNoticeItemSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModule4gNoticeItemSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root and not parent; attaching, if
    // asked, is done separately below.
    View root = inflater.inflate(R.layout.device_module_4g_notice_item_sos, parent, false);
    // Requires a non-null parent when true, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModule4gNoticeItemSosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // The first failing lookup in this order decides the message; for example, with sosCallImg and
    // sosTitleView both absent, only sosCallImg is named.
    missingId: {
      id = R.id.sosCallImg;
      ImageView sosCallImg = ViewBindings.findChildViewById(rootView, id);
      if (sosCallImg == null) {
        break missingId;
      }

      id = R.id.sosContentView;
      TextView sosContentView = ViewBindings.findChildViewById(rootView, id);
      if (sosContentView == null) {
        break missingId;
      }

      id = R.id.sosGpsLayout;
      RelativeLayout sosGpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sosGpsLayout == null) {
        break missingId;
      }

      id = R.id.sosItemCheckImg;
      ImageView sosItemCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (sosItemCheckImg == null) {
        break missingId;
      }

      id = R.id.sosItemTitleImg;
      ImageView sosItemTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (sosItemTitleImg == null) {
        break missingId;
      }

      id = R.id.sosSeeView;
      View sosSeeView = ViewBindings.findChildViewById(rootView, id);
      if (sosSeeView == null) {
        break missingId;
      }

      id = R.id.sosTimeView;
      TextView sosTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sosTimeView == null) {
        break missingId;
      }

      id = R.id.sosTitleView;
      TextView sosTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sosTitleView == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a wrong root type surfaces
      // as ClassCastException here.
      return new DeviceModule4gNoticeItemSosBinding((LinearLayout) rootView, sosCallImg,
          sosContentView, sosGpsLayout, sosItemCheckImg, sosItemTitleImg, sosSeeView, sosTimeView,
          sosTitleView);
    }
    // id holds the resource of the failed lookup, which getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
