/*
 * Binds the small sport_module_ai_select_dialog_main layout, a LinearLayout holding three
 * TextViews. inflate creates the tree, and bind resolves selectAiView1, selectAiView2 and
 * selectFromCancel in that order. bind throws a NullPointerException naming the first id that is
 * absent.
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

public final class SportModuleAiSelectDialogMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectAiView1;

  @NonNull
  public final TextView selectAiView2;

  @NonNull
  public final TextView selectFromCancel;

  private SportModuleAiSelectDialogMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectAiView1, @NonNull TextView selectAiView2,
      @NonNull TextView selectFromCancel) {
    this.rootView = rootView;
    this.selectAiView1 = selectAiView1;
    this.selectAiView2 = selectAiView2;
    this.selectFromCancel = selectFromCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleAiSelectDialogMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleAiSelectDialogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added to parent only when asked, so the return value is
    // always this layout's root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sport_module_ai_select_dialog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleAiSelectDialogMainBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block report the exact missing view.
    // If selectAiView2 is absent, id stays R.id.selectAiView2 and selectFromCancel is not checked.
    missingId: {
      id = R.id.selectAiView1;
      TextView selectAiView1 = ViewBindings.findChildViewById(rootView, id);
      if (selectAiView1 == null) {
        break missingId;
      }

      id = R.id.selectAiView2;
      TextView selectAiView2 = ViewBindings.findChildViewById(rootView, id);
      if (selectAiView2 == null) {
        break missingId;
      }

      id = R.id.selectFromCancel;
      TextView selectFromCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectFromCancel == null) {
        break missingId;
      }

      return new SportModuleAiSelectDialogMainBinding((LinearLayout) rootView, selectAiView1,
          selectAiView2, selectFromCancel);
    }
    // Converts the failing id to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
