/*
 * Wraps the sport_module_popupwindow_device layout, whose LinearLayout root contains a TextView
 * with ID tv_value. inflate creates the view tree and hands it to bind, while bind alone can wrap
 * a tree built elsewhere. Either way the result exposes the root twice, as getRoot and as
 * devicePopLayout, plus the one text view.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModulePopupwindowDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout devicePopLayout;

  @NonNull
  public final TextView tvValue;

  private SportModulePopupwindowDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout devicePopLayout, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.devicePopLayout = devicePopLayout;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModulePopupwindowDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModulePopupwindowDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that the returned View is the popup layout itself; it is added to
    // parent by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_popupwindow_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModulePopupwindowDeviceBinding bind(@NonNull View rootView) {
    // The root is not searched by ID but cast directly, so a root that is not a LinearLayout fails
    // with ClassCastException rather than with the missing-view message.
    LinearLayout devicePopLayout = (LinearLayout) rootView;

    int id = R.id.tv_value;
    TextView tvValue = ViewBindings.findChildViewById(rootView, id);
    // tv_value is the only lookup, so it is the only ID this message can ever name.
    if (tvValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SportModulePopupwindowDeviceBinding((LinearLayout) rootView, devicePopLayout, tvValue
    );
  }
}
