/*
 * Gives typed access to the views of the lib_common_dialog_special layout: two buttons, an inner
 * ConstraintLayout, an ImageView, a TextView and two plain Views. bind takes the inflated root and
 * resolves the seven child ids in a fixed order. It throws a NullPointerException naming the first
 * missing id; otherwise it returns a binding whose final fields never change.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.R;

import org.jetbrains.annotations.Contract;

@SuppressWarnings("unused")
public final class LibCommonDialogSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivTop;

  /**
   * llMain is bound as a TextView, since the lookup result is assigned to that type.
   */
  @NonNull
  public final TextView llMain;

  /**
   * vLine and vLine1 are typed only as View, so any view class under these ids binds.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine1;

  private LibCommonDialogSpecialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull Button btOk, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivTop, @NonNull TextView llMain, @NonNull View vLine,
      @NonNull View vLine1) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.clMain = clMain;
    this.ivTop = ivTop;
    this.llMain = llMain;
    this.vLine = vLine;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @Contract("_ -> new")
  public static LibCommonDialogSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Contract("_, _, _ -> new")
  public static LibCommonDialogSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand; parent is required only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lib_common_dialog_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Contract("_ -> new")
  public static LibCommonDialogSpecialBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The order of checks decides which id the error names when several are missing: bt_cancel is
    // tested first, v_line1 last.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_main;
      TextView llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      // The root cast comes only after every child lookup has succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LibCommonDialogSpecialBinding((ConstraintLayout) rootView, btCancel, btOk, clMain,
          ivTop, llMain, vLine, vLine1);
    }
    // getResourceName gives the full resource name of the stored id, so the message points to the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
