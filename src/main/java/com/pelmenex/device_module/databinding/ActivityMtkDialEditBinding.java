/*
 * Binds the custom-dial editing layout. Its LinearLayout root holds two ImageViews, a choose
 * TextView, a FrameLayout, a plain View, a second TextView and another plain View. inflate passes
 * the new root to bind, which looks up the seven children by id in field order and builds the
 * binding only when all are present. The root also carries the id root_view, so the same
 * LinearLayout is stored both in rootView_, which getRoot returns, and in the public rootView.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.device_module.R;

/** Typed handles to the views of activity_mtk_dial_edit. */
public final class ActivityMtkDialEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /** The root carries the id root_view. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dialCustomImg;

  @NonNull
  public final ImageView dialCustomUpImg;

  @NonNull
  public final TextView dialCustomChooseBtn;

  @NonNull
  public final FrameLayout dialCustomInstallLayout;

  /**
   * Typed only as View, so callers needing a subclass's methods must cast it themselves.
   */
  @NonNull
  public final View dialCustomInstallPro;

  @NonNull
  public final TextView dialCustomInstallTxt;

  /**
   * Any view class under this id satisfies the View type, so bind never fails on its class, only
   * on its absence.
   */
  @NonNull
  public final View dialSendShelterView;

  private ActivityMtkDialEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialCustomImg, @NonNull ImageView dialCustomUpImg, @NonNull TextView dialCustomChooseBtn, @NonNull FrameLayout dialCustomInstallLayout, @NonNull View dialCustomInstallPro, @NonNull TextView dialCustomInstallTxt, @NonNull View dialSendShelterView) {
    this.rootView_ = rootView;
    this.rootView = rootView;
    this.dialCustomImg = dialCustomImg;
    this.dialCustomUpImg = dialCustomUpImg;
    this.dialCustomChooseBtn = dialCustomChooseBtn;
    this.dialCustomInstallLayout = dialCustomInstallLayout;
    this.dialCustomInstallPro = dialCustomInstallPro;
    this.dialCustomInstallTxt = dialCustomInstallTxt;
    this.dialSendShelterView = dialSendShelterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMtkDialEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMtkDialEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters during inflation. Attaching happens afterwards,
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mtk_dial_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMtkDialEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows field order, so when several views are absent only the first in that
    // order is named in the exception.
    missingId: {
      id = R.id.dial_custom_img;
      ImageView dialCustomImg = ViewBindings.findChildViewById(rootView, id);
      if (dialCustomImg == null) {
        break missingId;
      }

      id = R.id.dial_custom_up_img;
      ImageView dialCustomUpImg = ViewBindings.findChildViewById(rootView, id);
      if (dialCustomUpImg == null) {
        break missingId;
      }

      id = R.id.dial_custom_choose_btn;
      TextView dialCustomChooseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialCustomChooseBtn == null) {
        break missingId;
      }

      id = R.id.dial_custom_install_layout;
      FrameLayout dialCustomInstallLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialCustomInstallLayout == null) {
        break missingId;
      }

      id = R.id.dial_custom_install_pro;
      View dialCustomInstallPro = ViewBindings.findChildViewById(rootView, id);
      if (dialCustomInstallPro == null) {
        break missingId;
      }

      id = R.id.dial_custom_install_txt;
      TextView dialCustomInstallTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialCustomInstallTxt == null) {
        break missingId;
      }

      id = R.id.dial_send_shelter_view;
      View dialSendShelterView = ViewBindings.findChildViewById(rootView, id);
      if (dialSendShelterView == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root is cast to LinearLayout and passed once, and the
      // constructor stores it in both root fields.
      return new ActivityMtkDialEditBinding((LinearLayout) rootView, dialCustomImg, dialCustomUpImg, dialCustomChooseBtn, dialCustomInstallLayout, dialCustomInstallPro, dialCustomInstallTxt, dialSendShelterView);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
