/*
 * Binds the device_module_fall_question_item layout, a LinearLayout root containing the TextViews
 * fallQuestionTitle and fallQuestionUnit. inflate builds the tree and passes it to bind, which
 * exposes the root both through getRoot and as fallQuestionItemLayout, then looks up the two
 * TextViews and throws naming the first one missing.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleFallQuestionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final LinearLayout fallQuestionItemLayout;

  @NonNull
  public final TextView fallQuestionTitle;

  @NonNull
  public final TextView fallQuestionUnit;

  private DeviceModuleFallQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fallQuestionItemLayout, @NonNull TextView fallQuestionTitle,
      @NonNull TextView fallQuestionUnit) {
    this.rootView = rootView;
    this.fallQuestionItemLayout = fallQuestionItemLayout;
    this.fallQuestionTitle = fallQuestionTitle;
    this.fallQuestionUnit = fallQuestionUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFallQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFallQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's own root comes back for bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.device_module_fall_question_item, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFallQuestionItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup and without setting id, so a root that is not a
      // LinearLayout throws ClassCastException before any missing child is checked.
      LinearLayout fallQuestionItemLayout = (LinearLayout) rootView;

      id = R.id.fallQuestionTitle;
      TextView fallQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fallQuestionTitle == null) {
        break missingId;
      }

      id = R.id.fallQuestionUnit;
      TextView fallQuestionUnit = ViewBindings.findChildViewById(rootView, id);
      if (fallQuestionUnit == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and fallQuestionItemLayout end up referring to one
      // view.
      return new DeviceModuleFallQuestionItemBinding((LinearLayout) rootView,
          fallQuestionItemLayout, fallQuestionTitle, fallQuestionUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
