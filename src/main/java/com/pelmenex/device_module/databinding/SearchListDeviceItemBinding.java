/*
 * Inflates and wraps a list row with a connection image, a connection ProgressBar and a
 * device-name text under a LinearLayout root. inflate() creates the root unattached, adds it to
 * the parent if asked, and then calls bind(). bind() resolves three children by id and reuses the
 * root as the jxItemLayout field. It returns a complete binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class SearchListDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewConnected;

  @NonNull
  public final LinearLayout jxItemLayout;

  @NonNull
  public final ProgressBar progressBarConnection;

  @NonNull
  public final TextView textViewDeviceName;

  private SearchListDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewConnected, @NonNull LinearLayout jxItemLayout,
      @NonNull ProgressBar progressBarConnection, @NonNull TextView textViewDeviceName) {
    this.rootView = rootView;
    this.imageViewConnected = imageViewConnected;
    this.jxItemLayout = jxItemLayout;
    this.progressBarConnection = progressBarConnection;
    this.textViewDeviceName = textViewDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root that bind() expects, not the
    // parent.
    View root = inflater.inflate(R.layout.search_list_device_item, parent, false);
    if (attachToParent) {
      // This call requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListDeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if imageViewConnected is found but progressBarConnection is not, id holds
    // R.id.progressBarConnection when the block is left, and textViewDeviceName is never searched.
    missingId: {
      id = R.id.imageViewConnected;
      ImageView imageViewConnected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnected == null) {
        break missingId;
      }

      // The root is used directly for jxItemLayout instead of being looked up, so this step never
      // triggers a missing-id report. It can still throw ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.progressBarConnection;
      ProgressBar progressBarConnection = ViewBindings.findChildViewById(rootView, id);
      if (progressBarConnection == null) {
        break missingId;
      }

      id = R.id.textViewDeviceName;
      TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeviceName == null) {
        break missingId;
      }

      // The same root object is passed both as the binding's root and as itemLayout.
      return new SearchListDeviceItemBinding((LinearLayout) rootView, imageViewConnected,
          itemLayout, progressBarConnection, textViewDeviceName);
    }
    // The id of the failed lookup becomes its full resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
