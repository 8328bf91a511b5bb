/*
 * Wraps the ecg_illustrate_heart layout, a ScrollView root with no child lookups. inflate creates
 * the tree and delegates to bind, which keeps the root for getRoot.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.sport_module.R;

public final class EcgIllustrateHeartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private EcgIllustrateHeartBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgIllustrateHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcgIllustrateHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the returned view is the inflated root itself and still picks up the
    // parent's layout parameters when a parent is given.
    View root = inflater.inflate(R.layout.ecg_illustrate_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgIllustrateHeartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is any other view type, this cast throws ClassCastException.
    return new EcgIllustrateHeartBinding((ScrollView) rootView);
  }
}
