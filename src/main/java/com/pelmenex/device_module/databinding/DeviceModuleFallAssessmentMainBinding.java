/*
 * Binds the device_module_fall_assessment_main layout, a LinearLayout root with one required
 * child, fallQuestionLayout. inflate builds the tree and passes it to bind, which looks up that
 * child and either returns a binding holding both views or throws naming the missing id.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleFallAssessmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fallQuestionLayout;

  private DeviceModuleFallAssessmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fallQuestionLayout) {
    this.rootView = rootView;
    this.fallQuestionLayout = fallQuestionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFallAssessmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFallAssessmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; parent only supplies
    // layout params, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_fall_assessment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFallAssessmentMainBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.fallQuestionLayout;
      LinearLayout fallQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fallQuestionLayout == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new DeviceModuleFallAssessmentMainBinding((LinearLayout) rootView, fallQuestionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
