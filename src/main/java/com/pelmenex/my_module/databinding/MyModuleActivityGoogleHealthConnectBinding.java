/*
 * Gives typed access to the views of the health-connect screen layout. The inflate overloads build
 * the view tree, optionally add it to a parent, and pass the root to bind. bind resolves eight
 * required children by id, stopping at the first that is absent. Every lookup must succeed before
 * a binding exists, so code holding one can use all its fields without null checks.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.CustomScrollView;

public final class MyModuleActivityGoogleHealthConnectBinding implements ViewBinding {
  /**
   * bind casts the given view to CustomScrollView, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final CustomScrollView rootView;

  @NonNull
  public final Button btnGoogleHealthConnect;

  @NonNull
  public final Button btnGoogleHealthDisconnect;

  @NonNull
  public final ImageView ivGoogleHealthAppLogo;

  @NonNull
  public final LinearLayout llGoogleHealthConnectTip1;

  @NonNull
  public final LinearLayout llGoogleHealthConnectTip2;

  @NonNull
  public final LinearLayout llGoogleHealthConnected;

  @NonNull
  public final TextView tvGoogleHealthConnectDesc;

  @NonNull
  public final TextView tvGoogleHealthConnectTip1;

  /**
   * Only bind calls this constructor, and only after every lookup returned a view, which keeps
   * each public field non-null.
   */
  private MyModuleActivityGoogleHealthConnectBinding(@NonNull CustomScrollView rootView,
      @NonNull Button btnGoogleHealthConnect, @NonNull Button btnGoogleHealthDisconnect,
      @NonNull ImageView ivGoogleHealthAppLogo, @NonNull LinearLayout llGoogleHealthConnectTip1,
      @NonNull LinearLayout llGoogleHealthConnectTip2,
      @NonNull LinearLayout llGoogleHealthConnected,
      @NonNull TextView tvGoogleHealthConnectDesc,
      @NonNull TextView tvGoogleHealthConnectTip1) {
    this.rootView = rootView;
    this.btnGoogleHealthConnect = btnGoogleHealthConnect;
    this.btnGoogleHealthDisconnect = btnGoogleHealthDisconnect;
    this.ivGoogleHealthAppLogo = ivGoogleHealthAppLogo;
    this.llGoogleHealthConnectTip1 = llGoogleHealthConnectTip1;
    this.llGoogleHealthConnectTip2 = llGoogleHealthConnectTip2;
    this.llGoogleHealthConnected = llGoogleHealthConnected;
    this.tvGoogleHealthConnectDesc = tvGoogleHealthConnectDesc;
    this.tvGoogleHealthConnectTip1 = tvGoogleHealthConnectTip1;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityGoogleHealthConnectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView.
   * Either way, bind inspects the inflated layout root, not the parent.
   */
  @NonNull
  public static MyModuleActivityGoogleHealthConnectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_module_activity_google_health_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityGoogleHealthConnectBinding bind(@NonNull View rootView) {
    // The label lets any failed lookup jump straight to the error path with id still set to the id
    // that failed.
    int id;
    missingId: {
      // Lookups run in field order and the first miss breaks out at once. If both buttons were
      // absent, the message would name btn_google_health_connect, not the disconnect button.
      id = R.id.btn_google_health_connect;
      Button btnGoogleHealthConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleHealthConnect == null) {
        break missingId;
      }

      id = R.id.btn_google_health_disconnect;
      Button btnGoogleHealthDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleHealthDisconnect == null) {
        break missingId;
      }

      id = R.id.iv_google_health_app_logo;
      ImageView ivGoogleHealthAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleHealthAppLogo == null) {
        break missingId;
      }

      id = R.id.ll_google_health_connect_tip1;
      LinearLayout llGoogleHealthConnectTip1 = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleHealthConnectTip1 == null) {
        break missingId;
      }

      id = R.id.ll_google_health_connect_tip2;
      LinearLayout llGoogleHealthConnectTip2 = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleHealthConnectTip2 == null) {
        break missingId;
      }

      id = R.id.ll_google_health_connected;
      LinearLayout llGoogleHealthConnected = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleHealthConnected == null) {
        break missingId;
      }

      id = R.id.tv_google_health_connect_desc;
      TextView tvGoogleHealthConnectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleHealthConnectDesc == null) {
        break missingId;
      }

      id = R.id.tv_google_health_connect_tip1;
      TextView tvGoogleHealthConnectTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleHealthConnectTip1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new MyModuleActivityGoogleHealthConnectBinding((CustomScrollView) rootView,
          btnGoogleHealthConnect, btnGoogleHealthDisconnect, ivGoogleHealthAppLogo,
          llGoogleHealthConnectTip1, llGoogleHealthConnectTip2, llGoogleHealthConnected,
          tvGoogleHealthConnectDesc, tvGoogleHealthConnectTip1);
    }
    // getResourceName turns the numeric id into its full resource name, ending in a part such as
    // id/tv_google_health_connect_tip1, so the message shows the layout id instead of a number. If
    // the id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
