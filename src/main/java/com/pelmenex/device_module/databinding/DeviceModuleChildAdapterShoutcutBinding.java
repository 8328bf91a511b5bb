/*
 * Wraps the views of one inflated layout: a ConstraintLayout root with an icon ImageView and two
 * TextViews. The inflate overloads create the layout and always finish through bind, which also
 * serves already inflated views. bind resolves the icon, then tv_name, then tvNewTxt. It stops at
 * the first absent id with a NullPointerException naming it, or else builds a holder with all
 * three references set.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleChildAdapterShoutcutBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; it is the view passed into bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShortcutIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewTxt;

  private DeviceModuleChildAdapterShoutcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShortcutIcon, @NonNull TextView tvName, @NonNull TextView tvNewTxt) {
    this.rootView = rootView;
    this.ivShortcutIcon = ivShortcutIcon;
    this.tvName = tvName;
    this.tvNewTxt = tvNewTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleChildAdapterShoutcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleChildAdapterShoutcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so this method controls attaching and always gets the
    // layout's root back. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.device_module_child_adapter_shoutcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleChildAdapterShoutcutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_shortcut_icon;
      // Each typed assignment casts the found view, so a view of the wrong class under an id
      // throws ClassCastException, not the missing-view NullPointerException.
      ImageView ivShortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcutIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNewTxt;
      TextView tvNewTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTxt == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the ConstraintLayout cast fails with
      // ClassCastException for any other root type.
      return new DeviceModuleChildAdapterShoutcutBinding((ConstraintLayout) rootView, ivShortcutIcon,
          tvName, tvNewTxt);
    }
    // id holds whichever lookup broke out; for example, with tv_name and tvNewTxt both absent it
    // is tv_name, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
