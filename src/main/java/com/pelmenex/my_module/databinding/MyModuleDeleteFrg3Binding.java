/*
 * Binds the views of layout my_module_delete_frg3: one CheckBox, deleteFra3Check, and two Buttons,
 * deleteFra3Btn1 and deleteFra3Btn2. inflate creates the tree and hands it to bind. bind looks up
 * the three children in order and returns a holder only if all three exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;

/**
 * The holder keeps no state beyond the view references, so the checked state lives only in the
 * CheckBox.
 */
public final class MyModuleDeleteFrg3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox deleteFra3Check;

  @NonNull
  public final Button deleteFra3Btn1;

  @NonNull
  public final Button deleteFra3Btn2;

  private MyModuleDeleteFrg3Binding(@NonNull LinearLayout rootView, @NonNull CheckBox deleteFra3Check, @NonNull Button deleteFra3Btn1, @NonNull Button deleteFra3Btn2) {
    this.rootView = rootView;
    this.deleteFra3Check = deleteFra3Check;
    this.deleteFra3Btn1 = deleteFra3Btn1;
    this.deleteFra3Btn2 = deleteFra3Btn2;
  }

  /**
   * Returns the LinearLayout root passed into bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleDeleteFrg3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleDeleteFrg3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false; when attachToParent is true, the add below needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.my_module_delete_frg3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleDeleteFrg3Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and control jumps past the return to the
    // throw.
    missingId: {
      id = R.id.delete_fra3_check;
      CheckBox deleteFra3Check = ViewBindings.findChildViewById(rootView, id);
      if (deleteFra3Check == null) {
        break missingId;
      }

      id = R.id.delete_fra3_btn1;
      Button deleteFra3Btn1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteFra3Btn1 == null) {
        break missingId;
      }

      id = R.id.delete_fra3_btn2;
      // Example: if both earlier views are found but delete_fra3_btn2 is absent, id is
      // R.id.delete_fra3_btn2 when the exception is built.
      Button deleteFra3Btn2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteFra3Btn2 == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MyModuleDeleteFrg3Binding((LinearLayout) rootView, deleteFra3Check, deleteFra3Btn1, deleteFra3Btn2);
    }
    // getResourceName gives the readable package:type/entry form of the id for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
