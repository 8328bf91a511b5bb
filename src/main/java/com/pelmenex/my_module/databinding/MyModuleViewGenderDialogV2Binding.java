/*
 * Binds the gender dialog's layout. inflate builds the view tree and hands it to bind, which finds
 * the one required child and wraps it in lib_common's gender binding. The root must be a
 * LinearLayout, or the cast in bind fails with ClassCastException. A missing child raises
 * NullPointerException naming the resource id.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.databinding.LibCommonLayoutGenderBinding;
import com.pelmenex.my_module.R;

public final class MyModuleViewGenderDialogV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LibCommonLayoutGenderBinding layoutGender;

  private MyModuleViewGenderDialogV2Binding(@NonNull LinearLayout rootView,
      @NonNull LibCommonLayoutGenderBinding layoutGender) {
    this.rootView = rootView;
    this.layoutGender = layoutGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleViewGenderDialogV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleViewGenderDialogV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // view by hand; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_module_view_gender_dialog_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleViewGenderDialogV2Binding bind(@NonNull View rootView) {
    int id = R.id.layout_gender;
    View layoutGender = ViewBindings.findChildViewById(rootView, id);
    if (layoutGender == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The found child is bound again as its own layout, so its views are reached through
    // layoutGender.
    return new MyModuleViewGenderDialogV2Binding((LinearLayout) rootView,
        LibCommonLayoutGenderBinding.bind(layoutGender));
  }
}
