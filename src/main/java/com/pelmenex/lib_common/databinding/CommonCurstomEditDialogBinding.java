/*
 * Gives typed access to the views of the common_curstom_edit_dialog layout: two buttons, an
 * EditText and two TextViews, plus the LinearLayout root. inflate builds the tree unattached, adds
 * it to the parent on request and passes it to bind. bind checks each child id in order and throws
 * a NullPointerException naming the first one missing. getRoot and editRootView return the same
 * object.
 */
package com.pelmenex.lib_common.databinding;

import android.annotation.SuppressLint;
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

import org.jetbrains.annotations.Contract;

/**
 * Fields are final and set once by the private constructor; inflate and bind are the only ways to
 * get an instance.
 */
@SuppressWarnings("unused")
public final class CommonCurstomEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editBtnLeft;

  @NonNull
  public final Button editBtnRight;

  /**
   * Not looked up by id: bind casts the view it was given, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout editRootView;

  @NonNull
  public final EditText tvEditView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private CommonCurstomEditDialogBinding(@NonNull LinearLayout rootView, @NonNull Button editBtnLeft,
      @NonNull Button editBtnRight, @NonNull LinearLayout editRootView,
      @NonNull EditText tvEditView, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editBtnLeft = editBtnLeft;
    this.editBtnRight = editBtnRight;
    this.editRootView = editRootView;
    this.tvEditView = tvEditView;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @Contract("_ -> new")
  public static CommonCurstomEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  @Contract("_, _, _ -> new")
  public static CommonCurstomEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; with attachToParent true it must be
    // non-null or addView fails on it.
    View root = inflater.inflate(R.layout.common_curstom_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Contract("_ -> new")
  public static CommonCurstomEditDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_btn_left;
      Button editBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (editBtnLeft == null) {
        break missingId;
      }

      id = R.id.edit_btn_right;
      Button editBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (editBtnRight == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other view throws ClassCastException before
      // tvEditView is checked.
      LinearLayout editRootView = (LinearLayout) rootView;

      id = R.id.tvEditView;
      EditText tvEditView = ViewBindings.findChildViewById(rootView, id);
      if (tvEditView == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonCurstomEditDialogBinding((LinearLayout) rootView, editBtnLeft, editBtnRight,
          editRootView, tvEditView, tvStatus, tvTitle);
    }
    // Example: if edit_btn_right is missing, the first check passes, the second breaks out, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
