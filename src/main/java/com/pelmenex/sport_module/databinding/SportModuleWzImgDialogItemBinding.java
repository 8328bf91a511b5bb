/*
 * Binds the sport_module_wz_img_dialog_item layout: a LinearLayout root with one ImageView and one
 * TextView, exposed as final fields. inflate builds the tree and passes its root to bind, which
 * checks both children, image first, and returns a binding only when both exist, otherwise
 * throwing with the name of the first one it could not find.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleWzImgDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wzDialogImgView;

  @NonNull
  public final TextView wzDialogTitleView;

  /**
   * Private; instances come only from bind, after both lookups have succeeded.
   */
  private SportModuleWzImgDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wzDialogImgView, @NonNull TextView wzDialogTitleView) {
    this.rootView = rootView;
    this.wzDialogImgView = wzDialogImgView;
    this.wzDialogTitleView = wzDialogTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleWzImgDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleWzImgDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the call returns the item's own root; with attachToParent true
    // that root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.sport_module_wz_img_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleWzImgDialogItemBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    @SuppressWarnings("ConstantConditions")
    int id;
    // A break leaves id holding the id of whichever lookup failed first, image before title, for
    // the message below.
    missingId: {
      id = R.id.wzDialogImgView;
      ImageView wzDialogImgView = ViewBindings.findChildViewById(rootView, id);
      if (wzDialogImgView == null) {
        break missingId;
      }

      id = R.id.wzDialogTitleView;
      TextView wzDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (wzDialogTitleView == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout; otherwise this cast throws ClassCastException.
      return new SportModuleWzImgDialogItemBinding((LinearLayout) rootView, wzDialogImgView,
          wzDialogTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
