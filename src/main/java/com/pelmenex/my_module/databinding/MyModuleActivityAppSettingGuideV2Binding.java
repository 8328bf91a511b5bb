/*
 * Binds the settings-guide layout: seven SettingGuideItem rows (location, contract, call, sms,
 * storage, battery, background) and a text view named toWebView. inflate inflates the layout, then
 * calls bind. bind fetches the children in field order and throws a NullPointerException naming
 * the first absent id, so none of the fields is null once an instance exists.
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
import com.pelmenex.my_module.widget.SettingGuideItem;

public final class MyModuleActivityAppSettingGuideV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingGuideItem itemLocation;

  @NonNull
  public final SettingGuideItem itemContract;

  @NonNull
  public final SettingGuideItem itemCall;

  @NonNull
  public final SettingGuideItem itemSms;

  @NonNull
  public final SettingGuideItem itemStorage;

  @NonNull
  public final SettingGuideItem itemBattery;

  @NonNull
  public final SettingGuideItem itemBackground;

  @NonNull
  public final TextView toWebView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private MyModuleActivityAppSettingGuideV2Binding(@NonNull LinearLayout rootView, @NonNull SettingGuideItem itemLocation, @NonNull SettingGuideItem itemContract, @NonNull SettingGuideItem itemCall, @NonNull SettingGuideItem itemSms, @NonNull SettingGuideItem itemStorage, @NonNull SettingGuideItem itemBattery, @NonNull SettingGuideItem itemBackground, @NonNull TextView toWebView) {
    this.rootView = rootView;
    this.itemLocation = itemLocation;
    this.itemContract = itemContract;
    this.itemCall = itemCall;
    this.itemSms = itemSms;
    this.itemStorage = itemStorage;
    this.itemBattery = itemBattery;
    this.itemBackground = itemBackground;
    this.toWebView = toWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root handed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static MyModuleActivityAppSettingGuideV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityAppSettingGuideV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflation does not attach; the next lines attach manually, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_module_activity_app_setting_guide_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityAppSettingGuideV2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labelled block early, keeping the failing id in id for the
    // error message.
    missingId: {
      id = R.id.item_location;
      // The lookup searches the views under rootView, so these ids must sit inside the layout, not
      // on the root itself.
      SettingGuideItem itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      id = R.id.item_contract;
      SettingGuideItem itemContract = ViewBindings.findChildViewById(rootView, id);
      if (itemContract == null) {
        break missingId;
      }

      id = R.id.item_call;
      SettingGuideItem itemCall = ViewBindings.findChildViewById(rootView, id);
      if (itemCall == null) {
        break missingId;
      }

      id = R.id.item_sms;
      SettingGuideItem itemSms = ViewBindings.findChildViewById(rootView, id);
      if (itemSms == null) {
        break missingId;
      }

      id = R.id.item_storage;
      SettingGuideItem itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_battery;
      SettingGuideItem itemBattery = ViewBindings.findChildViewById(rootView, id);
      if (itemBattery == null) {
        break missingId;
      }

      id = R.id.item_background;
      SettingGuideItem itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      // This is the last required view; reaching the return means all eight were found.
      id = R.id.to_web_view;
      TextView toWebView = ViewBindings.findChildViewById(rootView, id);
      if (toWebView == null) {
        break missingId;
      }

      // A ClassCastException results if the layout's top view is not a LinearLayout.
      return new MyModuleActivityAppSettingGuideV2Binding((LinearLayout) rootView, itemLocation, itemContract, itemCall, itemSms, itemStorage, itemBattery, itemBackground, toWebView);
    }
    // Turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
