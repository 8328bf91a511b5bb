/*
 * Binds the length dialog's layout, which holds a value label, a unit label and a MySeekBarV2.
 * inflate creates the tree and passes it to bind, which looks the three children up in order and
 * returns a binding only if every one is found. The root must be a LinearLayout for the cast to
 * succeed.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.lib_common.views.seekbar.MySeekBarV2;
import com.pelmenex.my_module.R;

public final class MyModuleViewLengthDialogV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final MySeekBarV2 seekBar;

  private MyModuleViewLengthDialogV2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvValue, @NonNull TextView tvUnit, @NonNull MySeekBarV2 seekBar) {
    this.rootView = rootView;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleViewLengthDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleViewLengthDialogV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.my_module_view_length_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleViewLengthDialogV2Binding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so on a break it names the first missing view. If
    // tv_value is found but tv_unit is not, the message names tv_unit and seek_bar is never looked
    // up.
    int id;
    missingId: {
      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      MySeekBarV2 seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new MyModuleViewLengthDialogV2Binding((LinearLayout) rootView, tvValue, tvUnit, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
