/*
 * Wraps one inflated copy of the device_module_jx_upgrade_main layout and exposes typed final
 * references to seventeen of its views plus the root ConstraintLayout. Instances come only from
 * inflate or bind. inflate creates the view tree and forwards it to bind. bind looks up each
 * required view by id and throws a NullPointerException naming the first id it cannot find. Each
 * reference is resolved once and stored, so later code reads fields instead of repeating lookups.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleJxUpgradeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button beginScanBtn;

  @NonNull
  public final Button beginUpBtn;

  @NonNull
  public final RecyclerView contractSelectRecycle;

  @NonNull
  public final ConstraintLayout ctpCanNotUpgrade;

  @NonNull
  public final ConstraintLayout ctpCanUpgrade;

  @NonNull
  public final ProgressBar ctpProgress;

  /**
   * Typed as TextView, not Button, so bind accepts any TextView or subclass with this id, and
   * callers reach only TextView members through this field.
   */
  @NonNull
  public final TextView ctpStatusBtn;

  @NonNull
  public final ImageView ctpStatusImg;

  @NonNull
  public final TextView ctpStatusTxt;

  @NonNull
  public final TextView ctpTextView;

  @NonNull
  public final TextView ctpTipContentText;

  @NonNull
  public final TextView ctpTipTitleText;

  @NonNull
  public final TextView ctpTypeStatusTxt;

  @NonNull
  public final ImageView ctpUploadImg;

  @NonNull
  public final TextView jxConnectTxt;

  @NonNull
  public final TextView selectFilePath;

  @NonNull
  public final Button selectMyFile;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the body just copies them into the final fields.
   */
  private DeviceModuleJxUpgradeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button beginScanBtn, @NonNull Button beginUpBtn,
      @NonNull RecyclerView contractSelectRecycle, @NonNull ConstraintLayout ctpCanNotUpgrade,
      @NonNull ConstraintLayout ctpCanUpgrade, @NonNull ProgressBar ctpProgress,
      @NonNull TextView ctpStatusBtn, @NonNull ImageView ctpStatusImg,
      @NonNull TextView ctpStatusTxt, @NonNull TextView ctpTextView,
      @NonNull TextView ctpTipContentText, @NonNull TextView ctpTipTitleText,
      @NonNull TextView ctpTypeStatusTxt, @NonNull ImageView ctpUploadImg,
      @NonNull TextView jxConnectTxt, @NonNull TextView selectFilePath,
      @NonNull Button selectMyFile) {
    this.rootView = rootView;
    this.beginScanBtn = beginScanBtn;
    this.beginUpBtn = beginUpBtn;
    this.contractSelectRecycle = contractSelectRecycle;
    this.ctpCanNotUpgrade = ctpCanNotUpgrade;
    this.ctpCanUpgrade = ctpCanUpgrade;
    this.ctpProgress = ctpProgress;
    this.ctpStatusBtn = ctpStatusBtn;
    this.ctpStatusImg = ctpStatusImg;
    this.ctpStatusTxt = ctpStatusTxt;
    this.ctpTextView = ctpTextView;
    this.ctpTipContentText = ctpTipContentText;
    this.ctpTipTitleText = ctpTipTitleText;
    this.ctpTypeStatusTxt = ctpTypeStatusTxt;
    this.ctpUploadImg = ctpUploadImg;
    this.jxConnectTxt = jxConnectTxt;
    this.selectFilePath = selectFilePath;
    this.selectMyFile = selectMyFile;
  }

  /**
   * Returns the same object bind received, cast to ConstraintLayout; every public field points to
   * a view that bind found under it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false inflates the root detached, so its XML width and height
   * attributes are not turned into layout params.
   */
  @NonNull
  public static DeviceModuleJxUpgradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static DeviceModuleJxUpgradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies the root's layout params;
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.device_module_jx_upgrade_main, parent, false);
    // The root is added before bind runs, so if a required view is missing, the root is already
    // inside parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order and stops at the first failed lookup, so when several ids are
   * absent only the first is reported and the rest are never searched.
   */
  @NonNull
  public static DeviceModuleJxUpgradeMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.beginScanBtn;
      // The lookup is generic and its result is cast to Button on assignment, so a view with this
      // id of another class throws ClassCastException instead of the missing-view exception.
      Button beginScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (beginScanBtn == null) {
        break missingId;
      }

      id = R.id.beginUpBtn;
      Button beginUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (beginUpBtn == null) {
        break missingId;
      }

      id = R.id.contractSelectRecycle;
      RecyclerView contractSelectRecycle = ViewBindings.findChildViewById(rootView, id);
      if (contractSelectRecycle == null) {
        break missingId;
      }

      id = R.id.ctp_can_not_upgrade;
      ConstraintLayout ctpCanNotUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ctpCanNotUpgrade == null) {
        break missingId;
      }

      id = R.id.ctp_can_upgrade;
      ConstraintLayout ctpCanUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ctpCanUpgrade == null) {
        break missingId;
      }

      id = R.id.ctp_progress;
      ProgressBar ctpProgress = ViewBindings.findChildViewById(rootView, id);
      if (ctpProgress == null) {
        break missingId;
      }

      id = R.id.ctp_status_btn;
      TextView ctpStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctpStatusBtn == null) {
        break missingId;
      }

      id = R.id.ctp_status_img;
      ImageView ctpStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (ctpStatusImg == null) {
        break missingId;
      }

      id = R.id.ctp_status_txt;
      TextView ctpStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (ctpStatusTxt == null) {
        break missingId;
      }

      id = R.id.ctp_text_view;
      TextView ctpTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctpTextView == null) {
        break missingId;
      }

      id = R.id.ctp_tip_content_text;
      TextView ctpTipContentText = ViewBindings.findChildViewById(rootView, id);
      if (ctpTipContentText == null) {
        break missingId;
      }

      id = R.id.ctp_tip_title_text;
      TextView ctpTipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ctpTipTitleText == null) {
        break missingId;
      }

      id = R.id.ctp_type_status_txt;
      TextView ctpTypeStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (ctpTypeStatusTxt == null) {
        break missingId;
      }

      id = R.id.ctp_upload_img;
      ImageView ctpUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (ctpUploadImg == null) {
        break missingId;
      }

      id = R.id.jxConnectTxt;
      TextView jxConnectTxt = ViewBindings.findChildViewById(rootView, id);
      if (jxConnectTxt == null) {
        break missingId;
      }

      id = R.id.selectFilePath;
      TextView selectFilePath = ViewBindings.findChildViewById(rootView, id);
      if (selectFilePath == null) {
        break missingId;
      }

      id = R.id.selectMyFile;
      Button selectMyFile = ViewBindings.findChildViewById(rootView, id);
      if (selectMyFile == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root's own type is checked last, by
      // this cast, which throws ClassCastException if it is not a ConstraintLayout.
      return new DeviceModuleJxUpgradeMainBinding((ConstraintLayout) rootView, beginScanBtn,
          beginUpBtn, contractSelectRecycle, ctpCanNotUpgrade, ctpCanUpgrade, ctpProgress,
          ctpStatusBtn, ctpStatusImg, ctpStatusTxt, ctpTextView, ctpTipContentText, ctpTipTitleText,
          ctpTypeStatusTxt, ctpUploadImg, jxConnectTxt, selectFilePath, selectMyFile);
    }
    // Reached only by break, with id holding the failed lookup; getResourceName yields the
    // package:type/entry form, so if both buttons are found but contractSelectRecycle is not, the
    // message ends in ":id/contractSelectRecycle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
