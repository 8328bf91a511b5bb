/*
 * Holds typed, non-null references to eleven views of activity_dial_free, plus a binding of its
 * own for the included header image layout. inflate builds the layout and hands its root to bind.
 * bind looks up each id in a fixed order and builds the object only when all of them are found.
 * The first missing id stops the search and throws an error naming that resource. The fields are
 * final, so they never change after bind.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.device_module.R;

/** Typed handles to the views of activity_dial_free. */
public final class ActivityDialFreeBinding implements ViewBinding {
  /**
   * The layout's root, which must be a LinearLayout because bind casts the root to one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialFreeHeadTitleTxt;

  @NonNull
  public final TextView dialFreeHeadContentText;

  /**
   * A binding over the included layout's root; its views are reached through that object's fields.
   */
  @NonNull
  public final DeviceModuleDialImgLayoutBinding dialFreeHeadImg;

  @NonNull
  public final ImageView dialFreeUpHeadImg;

  @NonNull
  public final ProgressBar dialFreeProgressBar;

  @NonNull
  public final TextView dialFreeErrorText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * dialSendShelterView and dialCustomInstallPro are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View dialSendShelterView;

  @NonNull
  public final FrameLayout dialInstallLayout;

  @NonNull
  public final View dialCustomInstallPro;

  @NonNull
  public final TextView dialCustomInstallTxt;

  @NonNull
  public final TextView dialProgressText;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityDialFreeBinding(@NonNull LinearLayout rootView, @NonNull TextView dialFreeHeadTitleTxt, @NonNull TextView dialFreeHeadContentText, @NonNull DeviceModuleDialImgLayoutBinding dialFreeHeadImg, @NonNull ImageView dialFreeUpHeadImg, @NonNull ProgressBar dialFreeProgressBar, @NonNull TextView dialFreeErrorText, @NonNull RecyclerView recyclerView, @NonNull View dialSendShelterView, @NonNull FrameLayout dialInstallLayout, @NonNull View dialCustomInstallPro, @NonNull TextView dialCustomInstallTxt, @NonNull TextView dialProgressText) {
    this.rootView = rootView;
    this.dialFreeHeadTitleTxt = dialFreeHeadTitleTxt;
    this.dialFreeHeadContentText = dialFreeHeadContentText;
    this.dialFreeHeadImg = dialFreeHeadImg;
    this.dialFreeUpHeadImg = dialFreeUpHeadImg;
    this.dialFreeProgressBar = dialFreeProgressBar;
    this.dialFreeErrorText = dialFreeErrorText;
    this.recyclerView = recyclerView;
    this.dialSendShelterView = dialSendShelterView;
    this.dialInstallLayout = dialInstallLayout;
    this.dialCustomInstallPro = dialCustomInstallPro;
    this.dialCustomInstallTxt = dialCustomInstallTxt;
    this.dialProgressText = dialProgressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters for the root,
    // and bind receives the root itself rather than the parent. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_dial_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialFreeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the code
    // after the block can name it.
    missingId: {
      id = R.id.dial_free_head_title_txt;
      // findChildViewById looks among the root's children and their descendants and returns null
      // when the id is absent.
      TextView dialFreeHeadTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialFreeHeadTitleTxt == null) {
        break missingId;
      }

      id = R.id.dial_free_head_content_text;
      TextView dialFreeHeadContentText = ViewBindings.findChildViewById(rootView, id);
      if (dialFreeHeadContentText == null) {
        break missingId;
      }

      id = R.id.dial_free_head_img;
      View dialFreeHeadImgView = ViewBindings.findChildViewById(rootView, id);
      if (dialFreeHeadImgView == null) {
        break missingId;
      }
      // The included root must be found first; the nested binding's own bind then checks its inner
      // ids the same way.
      DeviceModuleDialImgLayoutBinding dialFreeHeadImg = DeviceModuleDialImgLayoutBinding.bind(dialFreeHeadImgView);

      id = R.id.dial_free_up_head_img;
      ImageView dialFreeUpHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (dialFreeUpHeadImg == null) {
        break missingId;
      }

      id = R.id.dial_free_progress_bar;
      ProgressBar dialFreeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialFreeProgressBar == null) {
        break missingId;
      }

      id = R.id.dial_free_error_text;
      TextView dialFreeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dialFreeErrorText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.dial_send_shelter_view;
      View dialSendShelterView = ViewBindings.findChildViewById(rootView, id);
      if (dialSendShelterView == null) {
        break missingId;
      }

      id = R.id.dial_install_layout;
      FrameLayout dialInstallLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialInstallLayout == null) {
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

      id = R.id.dial_progress_text;
      TextView dialProgressText = ViewBindings.findChildViewById(rootView, id);
      if (dialProgressText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityDialFreeBinding((LinearLayout) rootView, dialFreeHeadTitleTxt, dialFreeHeadContentText, dialFreeHeadImg, dialFreeUpHeadImg, dialFreeProgressBar, dialFreeErrorText, recyclerView, dialSendShelterView, dialInstallLayout, dialCustomInstallPro, dialCustomInstallTxt, dialProgressText);
    }
    // Reached only through a break. getResourceName turns the failed id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
