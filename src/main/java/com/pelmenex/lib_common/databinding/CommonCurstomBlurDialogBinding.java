/*
 * Gives typed access to the views of the common_curstom_blur_dialog layout. inflate builds the
 * tree and passes its root to bind, which looks up seven child views by id in a fixed order and
 * fails fast with a NullPointerException naming the first one not found. The root is held twice,
 * as the value getRoot returns and as the public rootView field, and both refer to the same
 * ConstraintLayout.
 */
package com.pelmenex.lib_common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelmenex.lib_common.R;

import org.jetbrains.annotations.Contract;

/**
 * Instances come only from bind, through the private constructor, and every field is final, so a
 * binding stays tied to one view tree.
 */
@SuppressWarnings("unused")
public final class CommonCurstomBlurDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnSingle;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout rlCenter;

  /**
   * Not looked up by id: bind fills it with the same view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private CommonCurstomBlurDialogBinding(@NonNull ConstraintLayout rootView_, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull Button btnSingle,
      @NonNull LottieAnimationView lottieView, @NonNull RelativeLayout rlCenter,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnSingle = btnSingle;
    this.lottieView = lottieView;
    this.rlCenter = rlCenter;
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  @Contract("_ -> new")
  public static CommonCurstomBlurDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  @Contract("_, _, _ -> new")
  public static CommonCurstomBlurDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a non-null parent only supplies LayoutParams, and the view is
    // added afterwards. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_curstom_blur_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Contract("_ -> new")
  public static CommonCurstomBlurDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_single;
      Button btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException before the
      // remaining lookups run.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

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

      return new CommonCurstomBlurDialogBinding((ConstraintLayout) rootView, btnLeft, btnRight,
          btnSingle, lottieView, rlCenter, rootView1, tvStatus, tvTitle);
    }
    // Example: a layout lacking btn_right fails at the second lookup, and the message ends with
    // the full resource name of btn_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
