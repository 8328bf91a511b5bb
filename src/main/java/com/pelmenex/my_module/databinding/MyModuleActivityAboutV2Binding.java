/*
 * Holds typed references to the about screen's logo, version text, update-check entry and privacy
 * entry. inflate builds the layout and hands it to bind, which looks up each required child by id
 * in turn. The first id not found fails with a NullPointerException naming it, so a layout edit
 * that drops or renames one of these ids breaks at bind time.
 */
package com.pelmenex.my_module.databinding;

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
import com.pelmenex.my_module.R;

public final class MyModuleActivityAboutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvVersionNumber;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvPrivacy;

  private MyModuleActivityAboutV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo, @NonNull TextView tvVersionNumber, @NonNull TextView tvCheckUpdate, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvVersionNumber = tvVersionNumber;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityAboutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityAboutV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params; attaching is
    // done below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.my_module_activity_about_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityAboutV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup that misses breaks out of this block with id still set to its own id, which the
    // message below names.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top view must be one.
      return new MyModuleActivityAboutV2Binding((LinearLayout) rootView, ivLogo, tvVersionNumber, tvCheckUpdate, tvPrivacy);
    }
    // The message carries the resource name, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
