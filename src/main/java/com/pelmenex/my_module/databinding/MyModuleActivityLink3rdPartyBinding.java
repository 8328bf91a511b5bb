/*
 * Binds the link-to-third-party layout to three typed text views. inflate builds the tree from the
 * layout resource, attaches it to a parent only on request, and passes the root to bind. bind
 * resolves the three ids in order and builds the binding only if all three are found; otherwise it
 * throws with the name of the first missing id.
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

public final class MyModuleActivityLink3rdPartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoogleHealth;

  @NonNull
  public final TextView tvGoogleHealthConnect;

  @NonNull
  public final TextView tvStrava;

  private MyModuleActivityLink3rdPartyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGoogleHealth, @NonNull TextView tvGoogleHealthConnect,
      @NonNull TextView tvStrava) {
    this.rootView = rootView;
    this.tvGoogleHealth = tvGoogleHealth;
    this.tvGoogleHealthConnect = tvGoogleHealthConnect;
    this.tvStrava = tvStrava;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityLink3rdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityLink3rdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_module_activity_link_3rd_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityLink3rdPartyBinding bind(@NonNull View rootView) {
    // Holds whichever id is currently being looked up; a break leaves it pointing at the failed
    // one for the message below.
    int id;
    missingId: {
      id = R.id.tv_google_health;
      TextView tvGoogleHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleHealth == null) {
        break missingId;
      }

      id = R.id.tv_google_health_connect;
      TextView tvGoogleHealthConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleHealthConnect == null) {
        break missingId;
      }

      // If tv_google_health and tv_google_health_connect were found but tv_strava was not, the
      // break leaves id equal to tv_strava, and the exception names only that id.
      id = R.id.tv_strava;
      TextView tvStrava = ViewBindings.findChildViewById(rootView, id);
      if (tvStrava == null) {
        break missingId;
      }

      return new MyModuleActivityLink3rdPartyBinding((LinearLayout) rootView, tvGoogleHealth,
          tvGoogleHealthConnect, tvStrava);
    }
    // The numeric id is turned into its full resource name here, which requires the view to have a
    // Resources object, as any inflated view does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
