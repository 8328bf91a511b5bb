/*
 * Binds the sport_module_sos_gps_main layout by looking up seven child views by id and exposing
 * them as final typed fields. inflate always funnels into bind. bind checks the ids in declaration
 * order and throws a NullPointerException naming the first one that is absent, so a returned
 * instance never has a null field. The root must be a ConstraintLayout, which bind casts only
 * after every lookup succeeds.
 */
package com.pelmenex.sport_module.databinding;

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

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.gps4g.RealtimeGpsMapItem;

public final class SportModuleSosGpsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView realtimeAddress;

  @NonNull
  public final TextView realtimeAddressTime;

  /**
   * Typed as plain View, like sosViewView, so any view class under this id passes the lookup; only
   * the id is checked.
   */
  @NonNull
  public final View realtimeBottomView;

  @NonNull
  public final RealtimeGpsMapItem realtimeMapLayout;

  @NonNull
  public final LinearLayout sosLocationLayout;

  @NonNull
  public final ImageView sosNavigationView;

  @NonNull
  public final View sosViewView;

  private SportModuleSosGpsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView realtimeAddress, @NonNull TextView realtimeAddressTime,
      @NonNull View realtimeBottomView, @NonNull RealtimeGpsMapItem realtimeMapLayout,
      @NonNull LinearLayout sosLocationLayout, @NonNull ImageView sosNavigationView,
      @NonNull View sosViewView) {
    this.rootView = rootView;
    this.realtimeAddress = realtimeAddress;
    this.realtimeAddressTime = realtimeAddressTime;
    this.realtimeBottomView = realtimeBottomView;
    this.realtimeMapLayout = realtimeMapLayout;
    this.sosLocationLayout = sosLocationLayout;
    this.sosNavigationView = sosNavigationView;
    this.sosViewView = sosViewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleSosGpsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleSosGpsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided by the code below, not by the inflater. With attachToParent true,
    // parent must be non-null or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.sport_module_sos_gps_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleSosGpsMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.realtimeAddress;
      // The lookup walks only the root's children and their descendants, so an id set on the root
      // itself would read as missing.
      TextView realtimeAddress = ViewBindings.findChildViewById(rootView, id);
      if (realtimeAddress == null) {
        break missingId;
      }

      id = R.id.realtimeAddressTime;
      TextView realtimeAddressTime = ViewBindings.findChildViewById(rootView, id);
      if (realtimeAddressTime == null) {
        break missingId;
      }

      id = R.id.realtimeBottomView;
      View realtimeBottomView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBottomView == null) {
        break missingId;
      }

      id = R.id.realtimeMapLayout;
      // The match is cast to the map view type. A differently typed view under this id fails with
      // ClassCastException rather than the missing-view message.
      RealtimeGpsMapItem realtimeMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (realtimeMapLayout == null) {
        break missingId;
      }

      id = R.id.sosLocationLayout;
      LinearLayout sosLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (sosLocationLayout == null) {
        break missingId;
      }

      id = R.id.sosNavigationView;
      ImageView sosNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (sosNavigationView == null) {
        break missingId;
      }

      id = R.id.sosViewView;
      View sosViewView = ViewBindings.findChildViewById(rootView, id);
      if (sosViewView == null) {
        break missingId;
      }

      // The arguments follow the field order. All seven are non-null here because each null result
      // broke out of the block.
      return new SportModuleSosGpsMainBinding((ConstraintLayout) rootView, realtimeAddress,
          realtimeAddressTime, realtimeBottomView, realtimeMapLayout, sosLocationLayout,
          sosNavigationView, sosViewView);
    }
    // Only the first failed lookup is reported. If both sosLocationLayout and sosViewView are
    // absent, the message names sosLocationLayout, since id is not reassigned after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
