/*
 * Wraps the root LinearLayout of device_module_offline_question_main in a binding that exposes no
 * child views, only the root through getRoot; both inflate overloads lead to bind, which checks
 * for null and casts.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.device_module.R;

public final class DeviceModuleOfflineQuestionMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeviceModuleOfflineQuestionMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleOfflineQuestionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleOfflineQuestionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies LayoutParams; attaching is done by
    // addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_offline_question_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleOfflineQuestionMainBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a non-null root that is
    // not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceModuleOfflineQuestionMainBinding((LinearLayout) rootView);
  }
}
