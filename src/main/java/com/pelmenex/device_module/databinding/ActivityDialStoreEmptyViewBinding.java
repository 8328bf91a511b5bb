/*
 * Gives typed access to the views of the dial-store empty layout. That layout is a LinearLayout
 * root holding a Lottie progress animation, an empty-state LinearLayout, two ImageViews and two
 * TextViews. Either inflate overload creates the layout and passes its root to bind. bind looks up
 * every child by id and builds the binding, and it can also be called on a root inflated
 * elsewhere. The binding keeps only the found views, in final fields, and holds no other state.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.device_module.R;

/** Typed handles to the views of activity_dial_store_empty_view. */
public final class ActivityDialStoreEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewNetStatus;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView btRetry;

  private ActivityDialStoreEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView progress, @NonNull LinearLayout llEmptyView, @NonNull ImageView imageView, @NonNull ImageView imageViewNetStatus, @NonNull TextView textView, @NonNull TextView btRetry) {
    this.rootView = rootView;
    this.progress = progress;
    this.llEmptyView = llEmptyView;
    this.imageView = imageView;
    this.imageViewNetStatus = imageViewNetStatus;
    this.textView = textView;
    this.btRetry = btRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialStoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialStoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, then adds
    // the root itself. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dial_store_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialStoreEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labelled block on the
    // first null leaves id naming that view for the error below. Lookups go in field order and
    // stop at the first absent one.
    missingId: {
      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_net_status;
      ImageView imageViewNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNetStatus == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.bt_retry;
      TextView btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast assumes the layout's root is a
      // LinearLayout and fails with ClassCastException otherwise.
      return new ActivityDialStoreEmptyViewBinding((LinearLayout) rootView, progress, llEmptyView, imageView, imageViewNetStatus, textView, btRetry);
    }
    // getResourceName turns the id into its resource name, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
