/*
 * Binds the length-unit dialog: a centimetre row and a foot row, each a TextView paired with a
 * tick ImageView. inflate builds the tree, and bind looks up the four children in the order
 * centimetre label, centimetre tick, foot label, foot tick, failing on the first that is absent.
 * The root is cast to LinearLayout, so any other root type throws ClassCastException.
 */
package com.pelmenex.my_module.databinding;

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
import com.pelmenex.my_module.R;

public final class MyModuleViewLengthUnitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCentimeter;

  @NonNull
  public final ImageView ivCentimeterTick;

  @NonNull
  public final TextView tvFoot;

  @NonNull
  public final ImageView ivFootTick;

  private MyModuleViewLengthUnitDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCentimeter, @NonNull ImageView ivCentimeterTick, @NonNull TextView tvFoot, @NonNull ImageView ivFootTick) {
    this.rootView = rootView;
    this.tvCentimeter = tvCentimeter;
    this.ivCentimeterTick = ivCentimeterTick;
    this.tvFoot = tvFoot;
    this.ivFootTick = ivFootTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleViewLengthUnitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleViewLengthUnitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent only shapes the layout params; when attachToParent
    // is true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_module_view_length_unit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleViewLengthUnitDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged on break, so the message reports exactly the
    // missing id, e.g. iv_foot_tick when only the last tick is absent.
    int id;
    missingId: {
      id = R.id.tv_centimeter;
      TextView tvCentimeter = ViewBindings.findChildViewById(rootView, id);
      if (tvCentimeter == null) {
        break missingId;
      }

      id = R.id.iv_centimeter_tick;
      ImageView ivCentimeterTick = ViewBindings.findChildViewById(rootView, id);
      if (ivCentimeterTick == null) {
        break missingId;
      }

      id = R.id.tv_foot;
      TextView tvFoot = ViewBindings.findChildViewById(rootView, id);
      if (tvFoot == null) {
        break missingId;
      }

      id = R.id.iv_foot_tick;
      ImageView ivFootTick = ViewBindings.findChildViewById(rootView, id);
      if (ivFootTick == null) {
        break missingId;
      }

      return new MyModuleViewLengthUnitDialogBinding((LinearLayout) rootView, tvCentimeter, ivCentimeterTick, tvFoot, ivFootTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views raise a NullPointerException with the resource name rather than leaving a null
    // field, since every field is declared NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
