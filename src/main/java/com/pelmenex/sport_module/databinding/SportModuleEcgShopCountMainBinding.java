/*
 * Inflates the sport_module_ecg_shop_count_main layout, or wraps a copy that is already inflated,
 * and exposes sixteen of its children as typed public final fields under a ConstraintLayout root.
 * Both inflate overloads end in bind, which resolves every child id against the root. It either
 * returns a complete holder or throws with the name of the first id it could not find. Callers
 * read the fields to wire listeners and set text, and use getRoot as the view to display. Each
 * field is assigned once, so an instance points at the same views for its whole life.
 */
package com.pelmenex.sport_module.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

/**
 * Holds only view references; each one is resolved once in bind and never looked up again.
 */
public final class SportModuleEcgShopCountMainBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ecgAddLayout;

  @NonNull
  public final LinearLayout ecgBuyCountLayout;

  @NonNull
  public final ImageView ecgCountAddView;

  @NonNull
  public final ImageView ecgCountSubView;

  @NonNull
  public final TextView ecgCountTipsView;

  @NonNull
  public final LinearLayout ecgPayBtn;

  @NonNull
  public final ConstraintLayout ecgPayLayout;

  @NonNull
  public final TextView ecgPayMoneyText;

  @NonNull
  public final TextView ecgShop100Buy;

  @NonNull
  public final TextView ecgShop10Buy;

  @NonNull
  public final TextView ecgShop20Buy;

  @NonNull
  public final TextView ecgShop50Buy;

  @NonNull
  public final ImageView ecgShopBgView;

  /**
   * The only editable child; typed as EditText so callers can read or set the entered text without
   * casting.
   */
  @NonNull
  public final EditText ecgShopCountView;

  @NonNull
  public final TextView ecgShopServiceTitle;

  @NonNull
  public final ConstraintLayout ecgTimesCountLayout;

  private SportModuleEcgShopCountMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ecgAddLayout, @NonNull LinearLayout ecgBuyCountLayout,
      @NonNull ImageView ecgCountAddView, @NonNull ImageView ecgCountSubView,
      @NonNull TextView ecgCountTipsView, @NonNull LinearLayout ecgPayBtn,
      @NonNull ConstraintLayout ecgPayLayout, @NonNull TextView ecgPayMoneyText,
      @NonNull TextView ecgShop100Buy, @NonNull TextView ecgShop10Buy,
      @NonNull TextView ecgShop20Buy, @NonNull TextView ecgShop50Buy,
      @NonNull ImageView ecgShopBgView, @NonNull EditText ecgShopCountView,
      @NonNull TextView ecgShopServiceTitle, @NonNull ConstraintLayout ecgTimesCountLayout) {
    this.rootView = rootView;
    this.ecgAddLayout = ecgAddLayout;
    this.ecgBuyCountLayout = ecgBuyCountLayout;
    this.ecgCountAddView = ecgCountAddView;
    this.ecgCountSubView = ecgCountSubView;
    this.ecgCountTipsView = ecgCountTipsView;
    this.ecgPayBtn = ecgPayBtn;
    this.ecgPayLayout = ecgPayLayout;
    this.ecgPayMoneyText = ecgPayMoneyText;
    this.ecgShop100Buy = ecgShop100Buy;
    this.ecgShop10Buy = ecgShop10Buy;
    this.ecgShop20Buy = ecgShop20Buy;
    this.ecgShop50Buy = ecgShop50Buy;
    this.ecgShopBgView = ecgShopBgView;
    this.ecgShopCountView = ecgShopCountView;
    this.ecgShopServiceTitle = ecgShopServiceTitle;
    this.ecgTimesCountLayout = ecgTimesCountLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static SportModuleEcgShopCountMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgShopCountMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which is what bind needs; the parent is still passed so layout params are built for
    // it.
    View root = inflater.inflate(R.layout.sport_module_ecg_shop_count_main, parent, false);
    // When attachToParent is true the parent must be non-null, since it is the target of addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches the layout, whether it came from inflate or is
   * already on screen; ViewBindings.findChildViewById searches the root's descendants, not the
   * root itself.
   */
  @NonNull
  public static SportModuleEcgShopCountMainBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // Success returns from inside this block, so control reaches the code after it only through a
    // break, with id holding the failed lookup.
    missingId: {
      id = R.id.ecgAddLayout;
      LinearLayout ecgAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgAddLayout == null) {
        break missingId;
      }

      id = R.id.ecgBuyCountLayout;
      LinearLayout ecgBuyCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgBuyCountLayout == null) {
        break missingId;
      }

      id = R.id.ecgCountAddView;
      ImageView ecgCountAddView = ViewBindings.findChildViewById(rootView, id);
      if (ecgCountAddView == null) {
        break missingId;
      }

      id = R.id.ecgCountSubView;
      ImageView ecgCountSubView = ViewBindings.findChildViewById(rootView, id);
      if (ecgCountSubView == null) {
        break missingId;
      }

      id = R.id.ecgCountTipsView;
      TextView ecgCountTipsView = ViewBindings.findChildViewById(rootView, id);
      if (ecgCountTipsView == null) {
        break missingId;
      }

      id = R.id.ecgPayBtn;
      LinearLayout ecgPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecgPayBtn == null) {
        break missingId;
      }

      id = R.id.ecgPayLayout;
      ConstraintLayout ecgPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgPayLayout == null) {
        break missingId;
      }

      id = R.id.ecgPayMoneyText;
      TextView ecgPayMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (ecgPayMoneyText == null) {
        break missingId;
      }

      id = R.id.ecgShop100Buy;
      TextView ecgShop100Buy = ViewBindings.findChildViewById(rootView, id);
      if (ecgShop100Buy == null) {
        break missingId;
      }

      id = R.id.ecgShop10Buy;
      TextView ecgShop10Buy = ViewBindings.findChildViewById(rootView, id);
      if (ecgShop10Buy == null) {
        break missingId;
      }

      id = R.id.ecgShop20Buy;
      TextView ecgShop20Buy = ViewBindings.findChildViewById(rootView, id);
      if (ecgShop20Buy == null) {
        break missingId;
      }

      id = R.id.ecgShop50Buy;
      TextView ecgShop50Buy = ViewBindings.findChildViewById(rootView, id);
      if (ecgShop50Buy == null) {
        break missingId;
      }

      id = R.id.ecgShopBgView;
      ImageView ecgShopBgView = ViewBindings.findChildViewById(rootView, id);
      if (ecgShopBgView == null) {
        break missingId;
      }

      id = R.id.ecgShopCountView;
      // findChildViewById is generic, so if the view found under this id is not an EditText, the
      // assignment throws ClassCastException rather than yielding null.
      EditText ecgShopCountView = ViewBindings.findChildViewById(rootView, id);
      if (ecgShopCountView == null) {
        break missingId;
      }

      id = R.id.ecgShopServiceTitle;
      TextView ecgShopServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecgShopServiceTitle == null) {
        break missingId;
      }

      id = R.id.ecgTimesCountLayout;
      ConstraintLayout ecgTimesCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgTimesCountLayout == null) {
        break missingId;
      }

      // Example: if fifteen children are present but ecgTimesCountLayout is absent, this line is
      // never reached and the exception names that id's resource.
      return new SportModuleEcgShopCountMainBinding((ConstraintLayout) rootView, ecgAddLayout,
          ecgBuyCountLayout, ecgCountAddView, ecgCountSubView, ecgCountTipsView, ecgPayBtn,
          ecgPayLayout, ecgPayMoneyText, ecgShop100Buy, ecgShop10Buy, ecgShop20Buy, ecgShop50Buy,
          ecgShopBgView, ecgShopCountView, ecgShopServiceTitle, ecgTimesCountLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; children after it in the sequence are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
