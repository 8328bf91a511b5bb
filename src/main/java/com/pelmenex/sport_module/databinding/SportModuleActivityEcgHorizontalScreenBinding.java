/*
 * Wraps the landscape ECG screen layout, whose root is a ConstraintLayout, so callers get typed
 * access to its back and save icons, text views, scroll container and two custom ECG views. The
 * inflate overloads only create the root, attach it if asked and hand it to bind. bind finds
 * eleven views under the root in a fixed order. It throws at the first absent one, naming it by
 * resource name. No included layouts are involved, so every field is a direct view reference.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.ecg.ECGHorizontalView;
import com.pelmenex.sport_module.view.ecg.IVEcgViewHorizontal;

public final class SportModuleActivityEcgHorizontalScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must be a ConstraintLayout, because bind casts the passed root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ecgBack1;

  /**
   * Custom ECG view type; the view stored under ecg_horizontal in the layout must be an
   * ECGHorizontalView, or the typed assignment in bind fails.
   */
  @NonNull
  public final ECGHorizontalView ecgHorizontal;

  @NonNull
  public final TextView ecgInfo1;

  @NonNull
  public final TextView ecgInfo2;

  @NonNull
  public final TextView ecgInfo3;

  @NonNull
  public final ImageView ecgMvX;

  @NonNull
  public final ImageView ecgSave1;

  @NonNull
  public final TextView ecgTypeTextView;

  /**
   * Scroll container kept alongside its content views, so a caller can read or set the horizontal
   * scroll position directly.
   */
  @NonNull
  public final HorizontalScrollView hScrollView;

  /**
   * Uses the same id name as a field in the portrait ECG binding but is typed IVEcgViewHorizontal.
   * Each binding resolves the id only within its own inflated layout.
   */
  @NonNull
  public final IVEcgViewHorizontal ivEcgView;

  @NonNull
  public final RelativeLayout scrollEcgView;

  private SportModuleActivityEcgHorizontalScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ecgBack1, @NonNull ECGHorizontalView ecgHorizontal,
      @NonNull TextView ecgInfo1, @NonNull TextView ecgInfo2, @NonNull TextView ecgInfo3,
      @NonNull ImageView ecgMvX, @NonNull ImageView ecgSave1, @NonNull TextView ecgTypeTextView,
      @NonNull HorizontalScrollView hScrollView, @NonNull IVEcgViewHorizontal ivEcgView,
      @NonNull RelativeLayout scrollEcgView) {
    this.rootView = rootView;
    this.ecgBack1 = ecgBack1;
    this.ecgHorizontal = ecgHorizontal;
    this.ecgInfo1 = ecgInfo1;
    this.ecgInfo2 = ecgInfo2;
    this.ecgInfo3 = ecgInfo3;
    this.ecgMvX = ecgMvX;
    this.ecgSave1 = ecgSave1;
    this.ecgTypeTextView = ecgTypeTextView;
    this.hScrollView = hScrollView;
    this.ivEcgView = ivEcgView;
    this.scrollEcgView = scrollEcgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityEcgHorizontalScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityEcgHorizontalScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching always off, so bind receives this layout's ConstraintLayout root and
    // not the parent.
    View root = inflater.inflate(R.layout.sport_module_activity_ecg_horizontal_screen, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityEcgHorizontalScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // id is updated before each lookup and left at the failed id on break, so the code after the
    // block reports exactly the first missing view. With ecg_mv_x and hScrollView both absent,
    // only ecg_mv_x is named.
    missingId: {
      id = R.id.ecg_back_1;
      ImageView ecgBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgBack1 == null) {
        break missingId;
      }

      id = R.id.ecg_horizontal;
      ECGHorizontalView ecgHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ecgHorizontal == null) {
        break missingId;
      }

      id = R.id.ecg_info_1;
      TextView ecgInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo1 == null) {
        break missingId;
      }

      id = R.id.ecg_info_2;
      TextView ecgInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo2 == null) {
        break missingId;
      }

      id = R.id.ecg_info_3;
      TextView ecgInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (ecgInfo3 == null) {
        break missingId;
      }

      id = R.id.ecg_mv_x;
      ImageView ecgMvX = ViewBindings.findChildViewById(rootView, id);
      if (ecgMvX == null) {
        break missingId;
      }

      id = R.id.ecg_save_1;
      ImageView ecgSave1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgSave1 == null) {
        break missingId;
      }

      id = R.id.ecgTypeTextView;
      TextView ecgTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ecgTypeTextView == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.iv_ecg_view;
      IVEcgViewHorizontal ivEcgView = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgView == null) {
        break missingId;
      }

      id = R.id.scroll_ecg_view;
      RelativeLayout scrollEcgView = ViewBindings.findChildViewById(rootView, id);
      if (scrollEcgView == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast fails with a ClassCastException if
      // the root is not a ConstraintLayout.
      return new SportModuleActivityEcgHorizontalScreenBinding((ConstraintLayout) rootView,
          ecgBack1, ecgHorizontal, ecgInfo1, ecgInfo2, ecgInfo3, ecgMvX, ecgSave1, ecgTypeTextView,
          hScrollView, ivEcgView, scrollEcgView);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
