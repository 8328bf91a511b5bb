/*
 * Binds the sport_module_base_body_data_item layout, a ConstraintLayout root with a background
 * view, two TextViews and a MyTextView for the value. inflate creates the tree and passes it to
 * bind, which checks the four ids in declaration order and fills the final fields through the
 * private constructor. A missing id stops binding with a NullPointerException that carries that
 * id's resource name.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleBaseBodyDataItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bodyBgLayout is accepted without a cast failure.
   */
  @NonNull
  public final View bodyBgLayout;

  @NonNull
  public final TextView bodyItemTimeView;

  @NonNull
  public final TextView bodyItemUnitTxt;

  @NonNull
  public final MyTextView bodyItemValueTxt;

  private SportModuleBaseBodyDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bodyBgLayout, @NonNull TextView bodyItemTimeView,
      @NonNull TextView bodyItemUnitTxt, @NonNull MyTextView bodyItemValueTxt) {
    this.rootView = rootView;
    this.bodyBgLayout = bodyBgLayout;
    this.bodyItemTimeView = bodyItemTimeView;
    this.bodyItemUnitTxt = bodyItemUnitTxt;
    this.bodyItemValueTxt = bodyItemValueTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleBaseBodyDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleBaseBodyDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned as-is. addView attaches it only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.sport_module_base_body_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleBaseBodyDataItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return with id naming the first missing view. For
    // example, a missing bodyItemUnitTxt leaves id as R.id.bodyItemUnitTxt, and bodyItemValueTxt
    // is never checked.
    missingId: {
      id = R.id.bodyBgLayout;
      View bodyBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyBgLayout == null) {
        break missingId;
      }

      id = R.id.bodyItemTimeView;
      TextView bodyItemTimeView = ViewBindings.findChildViewById(rootView, id);
      if (bodyItemTimeView == null) {
        break missingId;
      }

      id = R.id.bodyItemUnitTxt;
      TextView bodyItemUnitTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyItemUnitTxt == null) {
        break missingId;
      }

      id = R.id.bodyItemValueTxt;
      // The lookup result is cast to MyTextView, so a view of another class under this id throws
      // ClassCastException instead of the missing-id exception.
      MyTextView bodyItemValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyItemValueTxt == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout for this cast to succeed.
      return new SportModuleBaseBodyDataItemBinding((ConstraintLayout) rootView, bodyBgLayout,
          bodyItemTimeView, bodyItemUnitTxt, bodyItemValueTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
