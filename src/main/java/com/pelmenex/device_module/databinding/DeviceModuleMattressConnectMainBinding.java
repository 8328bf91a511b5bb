/*
 * Binds the mattress connection screen: a LinearLayout root with a BLE section (layout, three
 * signal images, title, search button), a mode title, a nested Wi-Fi setup form, and three Wi-Fi
 * signal images with a title. inflate builds the tree from the layout resource and passes it to
 * bind, which resolves each child by id in order and stops at the first one that is absent. The
 * Wi-Fi form is not held as raw views: bind finds its included root and hands it to
 * DeviceModuleMatWifiSetBinding.bind, keeping the resulting binding. Callers therefore reach the
 * form's widgets through the fields of matWifiSetLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.pelmenex.device_module.R;

public final class DeviceModuleMattressConnectMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout matBleLayout;

  /**
   * Each connection type has three separate signal images, and bind requires all three of both
   * sets, BLE and Wi-Fi, to exist.
   */
  @NonNull
  public final ImageView matBleSignal1;

  @NonNull
  public final ImageView matBleSignal2;

  @NonNull
  public final ImageView matBleSignal3;

  @NonNull
  public final TextView matBleTitle;

  @NonNull
  public final TextView matModeTitle;

  @NonNull
  public final ShapeButton matSearchBle;

  /**
   * Nested binding whose getRoot() is the view found under R.id.matWifiSetLayout; its own fields
   * cover the type label, password field, buttons and spinner.
   */
  @NonNull
  public final DeviceModuleMatWifiSetBinding matWifiSetLayout;

  @NonNull
  public final ImageView matWifiSignal1;

  @NonNull
  public final ImageView matWifiSignal2;

  @NonNull
  public final ImageView matWifiSignal3;

  @NonNull
  public final TextView matWifiTitle;

  private DeviceModuleMattressConnectMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout matBleLayout, @NonNull ImageView matBleSignal1,
      @NonNull ImageView matBleSignal2, @NonNull ImageView matBleSignal3,
      @NonNull TextView matBleTitle, @NonNull TextView matModeTitle,
      @NonNull ShapeButton matSearchBle, @NonNull DeviceModuleMatWifiSetBinding matWifiSetLayout,
      @NonNull ImageView matWifiSignal1, @NonNull ImageView matWifiSignal2,
      @NonNull ImageView matWifiSignal3, @NonNull TextView matWifiTitle) {
    this.rootView = rootView;
    this.matBleLayout = matBleLayout;
    this.matBleSignal1 = matBleSignal1;
    this.matBleSignal2 = matBleSignal2;
    this.matBleSignal3 = matBleSignal3;
    this.matBleTitle = matBleTitle;
    this.matModeTitle = matModeTitle;
    this.matSearchBle = matSearchBle;
    this.matWifiSetLayout = matWifiSetLayout;
    this.matWifiSignal1 = matWifiSignal1;
    this.matWifiSignal2 = matWifiSignal2;
    this.matWifiSignal3 = matWifiSignal3;
    this.matWifiTitle = matWifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleMattressConnectMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleMattressConnectMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false so that root is this screen's LinearLayout; attaching with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.device_module_mattress_connect_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleMattressConnectMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twelve lookups run in declaration order, so the id reported is the earliest absent one; for
    // example, with matBleSignal2 and matWifiTitle both gone, the break happens right after
    // matBleSignal1 is found and the message names matBleSignal2.
    missingId: {
      id = R.id.matBleLayout;
      LinearLayout matBleLayout = ViewBindings.findChildViewById(rootView, id);
      if (matBleLayout == null) {
        break missingId;
      }

      id = R.id.matBleSignal1;
      ImageView matBleSignal1 = ViewBindings.findChildViewById(rootView, id);
      if (matBleSignal1 == null) {
        break missingId;
      }

      id = R.id.matBleSignal2;
      ImageView matBleSignal2 = ViewBindings.findChildViewById(rootView, id);
      if (matBleSignal2 == null) {
        break missingId;
      }

      id = R.id.matBleSignal3;
      ImageView matBleSignal3 = ViewBindings.findChildViewById(rootView, id);
      if (matBleSignal3 == null) {
        break missingId;
      }

      id = R.id.matBleTitle;
      TextView matBleTitle = ViewBindings.findChildViewById(rootView, id);
      if (matBleTitle == null) {
        break missingId;
      }

      id = R.id.matModeTitle;
      TextView matModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (matModeTitle == null) {
        break missingId;
      }

      id = R.id.matSearchBle;
      ShapeButton matSearchBle = ViewBindings.findChildViewById(rootView, id);
      if (matSearchBle == null) {
        break missingId;
      }

      id = R.id.matWifiSetLayout;
      // Looked up as a plain View because the nested binding fixes its type, casting it to
      // LinearLayout inside its own bind.
      View matWifiSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSetLayout == null) {
        break missingId;
      }
      // Binding the form here runs its own missing-view checks; a child missing inside the form
      // throws from the nested bind with that child's id rather than matWifiSetLayout's. That
      // exception is not caught here, so it leaves this method before any Wi-Fi signal view is
      // looked up.
      DeviceModuleMatWifiSetBinding binding_matWifiSetLayout = DeviceModuleMatWifiSetBinding.bind(matWifiSetLayout);

      id = R.id.matWifiSignal1;
      ImageView matWifiSignal1 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSignal1 == null) {
        break missingId;
      }

      id = R.id.matWifiSignal2;
      ImageView matWifiSignal2 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSignal2 == null) {
        break missingId;
      }

      id = R.id.matWifiSignal3;
      ImageView matWifiSignal3 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSignal3 == null) {
        break missingId;
      }

      id = R.id.matWifiTitle;
      TextView matWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (matWifiTitle == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw form view; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new DeviceModuleMattressConnectMainBinding((LinearLayout) rootView, matBleLayout,
          matBleSignal1, matBleSignal2, matBleSignal3, matBleTitle, matModeTitle, matSearchBle,
          binding_matWifiSetLayout, matWifiSignal1, matWifiSignal2, matWifiSignal3, matWifiTitle);
    }
    // Reached only through a break, with id naming the missing direct lookup; failures inside the
    // nested form never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
