/*
 * Collects references to the views of one inflated layout into a holder. The layout is a
 * ConstraintLayout root with twelve children: title and content texts, three nested
 * ConstraintLayouts, a progress bar, an image, and several status texts. Both inflate overloads
 * produce the view tree and pass it to bind. bind looks up the twelve ids in a fixed order and
 * stops at the first one not found, throwing a NullPointerException with its resource name. When
 * all are found, it passes them and the root, cast to ConstraintLayout, to the private
 * constructor, so every public field is non-null.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleBpUpgradeBinding implements ViewBinding {
  /**
   * The layout root; only getRoot exposes it and it is set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ctpTipContentText;

  @NonNull
  public final TextView ctpTipTitleText;

  @NonNull
  public final TextView downloadFailText;

  @NonNull
  public final TextView progressTypeText;

  @NonNull
  public final ConstraintLayout upgradeDownloadLayout;

  @NonNull
  public final TextView upgradeProText;

  /**
   * Typed as ProgressBar; bind's lookup casts to that type, so the layout must use a ProgressBar
   * (or subclass) under this id.
   */
  @NonNull
  public final ProgressBar upgradeProgress;

  @NonNull
  public final ConstraintLayout upgradeProgressLayout;

  @NonNull
  public final ImageView upgradeSendImg;

  @NonNull
  public final ConstraintLayout upgradeSendLayout;

  @NonNull
  public final TextView upgradeSendText;

  @NonNull
  public final TextView upgradeStatusBtn;

  /**
   * Takes the root plus the twelve children in the same order bind finds them.
   */
  private DeviceModuleBpUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ctpTipContentText, @NonNull TextView ctpTipTitleText,
      @NonNull TextView downloadFailText, @NonNull TextView progressTypeText,
      @NonNull ConstraintLayout upgradeDownloadLayout, @NonNull TextView upgradeProText,
      @NonNull ProgressBar upgradeProgress, @NonNull ConstraintLayout upgradeProgressLayout,
      @NonNull ImageView upgradeSendImg, @NonNull ConstraintLayout upgradeSendLayout,
      @NonNull TextView upgradeSendText, @NonNull TextView upgradeStatusBtn) {
    this.rootView = rootView;
    this.ctpTipContentText = ctpTipContentText;
    this.ctpTipTitleText = ctpTipTitleText;
    this.downloadFailText = downloadFailText;
    this.progressTypeText = progressTypeText;
    this.upgradeDownloadLayout = upgradeDownloadLayout;
    this.upgradeProText = upgradeProText;
    this.upgradeProgress = upgradeProgress;
    this.upgradeProgressLayout = upgradeProgressLayout;
    this.upgradeSendImg = upgradeSendImg;
    this.upgradeSendLayout = upgradeSendLayout;
    this.upgradeSendText = upgradeSendText;
    this.upgradeStatusBtn = upgradeStatusBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleBpUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleBpUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root. Attaching is left to the
    // addView call, which throws a NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.device_module_bp_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleBpUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // id is updated before each lookup so the error path knows which one failed. Example: if
      // upgradeProgress (seventh) and upgradeStatusBtn (twelfth) are both absent, the break
      // happens at the seventh lookup and only upgradeProgress is named.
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

      id = R.id.downloadFailText;
      TextView downloadFailText = ViewBindings.findChildViewById(rootView, id);
      if (downloadFailText == null) {
        break missingId;
      }

      id = R.id.progressTypeText;
      TextView progressTypeText = ViewBindings.findChildViewById(rootView, id);
      if (progressTypeText == null) {
        break missingId;
      }

      id = R.id.upgradeDownloadLayout;
      // findChildViewById's generic result is cast to ConstraintLayout at this assignment; a view
      // of another class here throws ClassCastException.
      ConstraintLayout upgradeDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDownloadLayout == null) {
        break missingId;
      }

      id = R.id.upgradeProText;
      TextView upgradeProText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProText == null) {
        break missingId;
      }

      id = R.id.upgradeProgress;
      ProgressBar upgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgress == null) {
        break missingId;
      }

      id = R.id.upgradeProgressLayout;
      ConstraintLayout upgradeProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgressLayout == null) {
        break missingId;
      }

      id = R.id.upgradeSendImg;
      ImageView upgradeSendImg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSendImg == null) {
        break missingId;
      }

      id = R.id.upgradeSendLayout;
      ConstraintLayout upgradeSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSendLayout == null) {
        break missingId;
      }

      id = R.id.upgradeSendText;
      TextView upgradeSendText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSendText == null) {
        break missingId;
      }

      id = R.id.upgradeStatusBtn;
      TextView upgradeStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeStatusBtn == null) {
        break missingId;
      }

      // The root cast comes after all twelve lookups, so missing children are reported before a
      // wrong root type.
      return new DeviceModuleBpUpgradeBinding((ConstraintLayout) rootView, ctpTipContentText,
          ctpTipTitleText, downloadFailText, progressTypeText, upgradeDownloadLayout,
          upgradeProText, upgradeProgress, upgradeProgressLayout, upgradeSendImg,
          upgradeSendLayout, upgradeSendText, upgradeStatusBtn);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
