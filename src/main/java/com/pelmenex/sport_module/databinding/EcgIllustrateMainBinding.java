/*
 * Binds the ecg_illustrate_main layout, a LinearLayout root holding one FrameLayout with ID
 * illustrate_frame. inflate builds the tree, optionally attaches it, and hands the root to bind.
 * bind looks up the frame before constructing anything, so a binding it returns always holds both
 * views.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class EcgIllustrateMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved once in bind, so callers use this field instead of calling findViewById again.
   */
  @NonNull
  public final FrameLayout illustrateFrame;

  private EcgIllustrateMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout illustrateFrame) {
    this.rootView = rootView;
    this.illustrateFrame = illustrateFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgIllustrateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcgIllustrateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.ecg_illustrate_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgIllustrateMainBinding bind(@NonNull View rootView) {
    // Searches the views beneath rootView; null means no descendant carries this ID.
    FrameLayout illustrateFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.illustrate_frame);
    if (illustrateFrame == null) {
      // getResourceName gives a name of the form package:id/illustrate_frame, so the message
      // identifies the exact missing ID.
      String missingId = rootView.getResources().getResourceName(R.id.illustrate_frame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new EcgIllustrateMainBinding((LinearLayout) rootView, illustrateFrame);
  }
}
