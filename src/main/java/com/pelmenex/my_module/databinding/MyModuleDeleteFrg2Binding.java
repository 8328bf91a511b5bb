/*
 * Binds the views of layout my_module_delete_frg2 to four typed fields: the nested LinearLayout
 * deleteFra1Layout, the TextView deleteFra2TitleTxt, the EditText deleteUserEdit and the Button
 * deleteFra2Btn. inflate builds the tree and calls bind. bind finds each child in order and either
 * returns a complete holder or throws, naming the first id it could not find.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;

/**
 * Instances are created only by bind, so each of the four fields is non-null for as long as the
 * holder exists.
 */
public final class MyModuleDeleteFrg2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.delete_fra1_layout, a LinearLayout below the root; it is a different object from
   * the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout deleteFra1Layout;

  @NonNull
  public final TextView deleteFra2TitleTxt;

  @NonNull
  public final EditText deleteUserEdit;

  @NonNull
  public final Button deleteFra2Btn;

  private MyModuleDeleteFrg2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout deleteFra1Layout, @NonNull TextView deleteFra2TitleTxt, @NonNull EditText deleteUserEdit, @NonNull Button deleteFra2Btn) {
    this.rootView = rootView;
    this.deleteFra1Layout = deleteFra1Layout;
    this.deleteFra2TitleTxt = deleteFra2TitleTxt;
    this.deleteUserEdit = deleteUserEdit;
    this.deleteFra2Btn = deleteFra2Btn;
  }

  /**
   * Returns the LinearLayout root that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleDeleteFrg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleDeleteFrg2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached during inflation; the check below adds it to parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.my_module_delete_frg2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleDeleteFrg2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block stops at the first null lookup, so views after that one are never
    // searched.
    missingId: {
      id = R.id.delete_fra1_layout;
      // Searches only the descendants of rootView, so an id set on the root itself counts as
      // missing.
      LinearLayout deleteFra1Layout = ViewBindings.findChildViewById(rootView, id);
      if (deleteFra1Layout == null) {
        break missingId;
      }

      id = R.id.delete_fra2_title_txt;
      TextView deleteFra2TitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteFra2TitleTxt == null) {
        break missingId;
      }

      id = R.id.delete_user_edit;
      EditText deleteUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserEdit == null) {
        break missingId;
      }

      id = R.id.delete_fra2_btn;
      Button deleteFra2Btn = ViewBindings.findChildViewById(rootView, id);
      if (deleteFra2Btn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the cast
      // to hold.
      return new MyModuleDeleteFrg2Binding((LinearLayout) rootView, deleteFra1Layout, deleteFra2TitleTxt, deleteUserEdit, deleteFra2Btn);
    }
    // Example: if delete_user_edit is missing, id is R.id.delete_user_edit and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
