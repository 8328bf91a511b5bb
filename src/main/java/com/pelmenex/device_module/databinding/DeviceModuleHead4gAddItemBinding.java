/*
 * Binds device_module_head_4g_add_item, a ConstraintLayout root with a single required TextView
 * whose ID is head4gImageView. inflate builds the tree and passes it to bind, which either returns
 * the binding or throws when that child is absent.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleHead4gAddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView head4gImageView;

  private DeviceModuleHead4gAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView head4gImageView) {
    this.rootView = rootView;
    this.head4gImageView = head4gImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleHead4gAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleHead4gAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching by hand lets the XML root's layout params be built for that
    // parent even when the view is not added. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.device_module_head_4g_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleHead4gAddItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.head4gImageView;
      TextView head4gImageView = ViewBindings.findChildViewById(rootView, id);
      if (head4gImageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new DeviceModuleHead4gAddItemBinding((ConstraintLayout) rootView, head4gImageView);
    }
    // With only one lookup, the message can name nothing but head4gImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
