/*
 * Gives typed access to the five children of the device_module_4g_notice_item_base layout, rooted
 * at a LinearLayout. inflate creates the tree and delegates to bind. bind searches for each id
 * under the root in a fixed order and constructs the instance only after all five are found. The
 * first absent id stops binding with a NullPointerException carrying its resource name.
 */
package com.pelmenex.device_module.databinding;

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

import com.pelmenex.device_module.R;

public final class DeviceModule4gNoticeItemBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View noticeBaseSeeView;

  @NonNull
  public final ImageView noticeItemCheckImg;

  @NonNull
  public final ImageView noticeItemTitleImg;

  @NonNull
  public final TextView noticeItemTitleTxt;

  @NonNull
  public final TextView noticeTimeView;

  private DeviceModule4gNoticeItemBaseBinding(@NonNull LinearLayout rootView,
      @NonNull View noticeBaseSeeView, @NonNull ImageView noticeItemCheckImg,
      @NonNull ImageView noticeItemTitleImg, @NonNull TextView noticeItemTitleTxt,
      @NonNull TextView noticeTimeView) {
    this.rootView = rootView;
    this.noticeBaseSeeView = noticeBaseSeeView;
    this.noticeItemCheckImg = noticeItemCheckImg;
    this.noticeItemTitleImg = noticeItemTitleImg;
    this.noticeItemTitleTxt = noticeItemTitleTxt;
    this.noticeTimeView = noticeTimeView;
  }

  /**
   * Narrowed to LinearLayout; the cast in bind guarantees the type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DeviceModule4gNoticeItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModule4gNoticeItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.device_module_4g_notice_item_base, parent, false);
    // A null parent with attachToParent true throws here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModule4gNoticeItemBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Order matters only for the report: if noticeItemCheckImg and noticeTimeView are both
    // missing, the exception names noticeItemCheckImg.
    missingId: {
      id = R.id.noticeBaseSeeView;
      View noticeBaseSeeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeBaseSeeView == null) {
        break missingId;
      }

      id = R.id.noticeItemCheckImg;
      ImageView noticeItemCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeItemCheckImg == null) {
        break missingId;
      }

      id = R.id.noticeItemTitleImg;
      ImageView noticeItemTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeItemTitleImg == null) {
        break missingId;
      }

      id = R.id.noticeItemTitleTxt;
      TextView noticeItemTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (noticeItemTitleTxt == null) {
        break missingId;
      }

      id = R.id.noticeTimeView;
      TextView noticeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeTimeView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child has
      // already been found.
      return new DeviceModule4gNoticeItemBaseBinding((LinearLayout) rootView, noticeBaseSeeView,
          noticeItemCheckImg, noticeItemTitleImg, noticeItemTitleTxt, noticeTimeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
