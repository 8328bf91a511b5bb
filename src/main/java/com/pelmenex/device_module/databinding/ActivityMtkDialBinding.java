/*
 * Binds the dial list layout: a LinearLayout root, a ProgressBar, a refresh TextView and a
 * RecyclerView. inflate hands the new root to bind, which finds the three children by id and
 * passes the root to the constructor. The root also carries the id root_view and is exposed as the
 * public rootView. getRoot reads rootView_, and both fields hold the same LinearLayout.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.device_module.R;

/** Typed handles to the views of activity_mtk_dial. */
public final class ActivityMtkDialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /** The root carries the id root_view. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar dialMainProgress;

  @NonNull
  public final TextView dialMainRefreshBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMtkDialBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar dialMainProgress, @NonNull TextView dialMainRefreshBtn, @NonNull RecyclerView recyclerView) {
    // Both fields get the same object, so anything done through rootView shows in getRoot() and
    // the reverse.
    this.rootView_ = rootView;
    this.rootView = rootView;
    this.dialMainProgress = dialMainProgress;
    this.dialMainRefreshBtn = dialMainRefreshBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMtkDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMtkDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true. Inflating with false still
    // lets the parent supply layout parameters without attaching twice.
    View root = inflater.inflate(R.layout.activity_mtk_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMtkDialBinding bind(@NonNull View rootView) {
    int id;
    // The root is not looked up, because it is the view passed in; only the three children are
    // searched for.
    missingId: {
      id = R.id.dial_main_progress;
      ProgressBar dialMainProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialMainProgress == null) {
        break missingId;
      }

      id = R.id.dial_main_refresh_btn;
      TextView dialMainRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialMainRefreshBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityMtkDialBinding((LinearLayout) rootView, dialMainProgress, dialMainRefreshBtn, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
