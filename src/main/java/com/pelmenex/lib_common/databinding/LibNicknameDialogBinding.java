/*
 * Binds the nickname dialog layout, exposing its save button, title text and edit field to the
 * dialog code that fills and reads them. inflate produces the LinearLayout root and hands it to
 * bind. bind resolves the three children and throws if any is absent.
 */
package com.pelmenex.lib_common.databinding;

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

import com.pelmenex.lib_common.R;

public final class LibNicknameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final EditText nameEdt;

  private LibNicknameDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull TextView editTitle, @NonNull EditText nameEdt) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editTitle = editTitle;
    this.nameEdt = nameEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibNicknameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibNicknameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is its own root. addView then attaches
    // it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_nickname_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibNicknameDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared throw with id set to that child. For example, a
    // missing name_edt gives a message naming name_edt after btn_save and editTitle were found.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.name_edt;
      EditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      return new LibNicknameDialogBinding((LinearLayout) rootView, btnSave, editTitle, nameEdt);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
