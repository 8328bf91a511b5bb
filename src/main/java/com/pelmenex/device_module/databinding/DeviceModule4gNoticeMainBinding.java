/*
 * Gives typed references to seven children of the device_module_4g_notice_main layout under a
 * ConstraintLayout root. inflate builds the tree, optionally adds it to parent, and passes it to
 * bind. bind looks up each id in turn under that root and calls the private constructor only if
 * every one is found. The binding only holds references: it sets no listeners, adapters or
 * visibility on any view. A missing id produces a NullPointerException with that id's resource
 * name.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModule4gNoticeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by the generic lookup; a view of another class under this id throws ClassCastException
   * at assignment rather than being reported as missing.
   */
  @NonNull
  public final Button notice4gBtn;

  @NonNull
  public final LinearLayout noticeGetLayout;

  @NonNull
  public final LinearLayout noticeNoDataLayout;

  /**
   * Only the reference is stored; bind gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView noticeRecycler;

  @NonNull
  public final TextView noticeSelectAllView;

  @NonNull
  public final TextView noticeSelectReverseView;

  @NonNull
  public final LinearLayout selectLayout;

  private DeviceModule4gNoticeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button notice4gBtn, @NonNull LinearLayout noticeGetLayout,
      @NonNull LinearLayout noticeNoDataLayout, @NonNull RecyclerView noticeRecycler,
      @NonNull TextView noticeSelectAllView, @NonNull TextView noticeSelectReverseView,
      @NonNull LinearLayout selectLayout) {
    this.rootView = rootView;
    this.notice4gBtn = notice4gBtn;
    this.noticeGetLayout = noticeGetLayout;
    this.noticeNoDataLayout = noticeNoDataLayout;
    this.noticeRecycler = noticeRecycler;
    this.noticeSelectAllView = noticeSelectAllView;
    this.noticeSelectReverseView = noticeSelectReverseView;
    this.selectLayout = selectLayout;
  }

  /**
   * Typed as ConstraintLayout, matching the cast applied in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModule4gNoticeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModule4gNoticeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs, not
    // parent.
    View root = inflater.inflate(R.layout.device_module_4g_notice_main, parent, false);
    // Throws on a null parent when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModule4gNoticeMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // notice4gBtn is checked first and selectLayout last, so if both are missing the message names
    // notice4gBtn.
    missingId: {
      id = R.id.notice4gBtn;
      Button notice4gBtn = ViewBindings.findChildViewById(rootView, id);
      if (notice4gBtn == null) {
        break missingId;
      }

      id = R.id.noticeGetLayout;
      LinearLayout noticeGetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeGetLayout == null) {
        break missingId;
      }

      id = R.id.noticeNoDataLayout;
      LinearLayout noticeNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeNoDataLayout == null) {
        break missingId;
      }

      id = R.id.noticeRecycler;
      RecyclerView noticeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noticeRecycler == null) {
        break missingId;
      }

      id = R.id.noticeSelectAllView;
      TextView noticeSelectAllView = ViewBindings.findChildViewById(rootView, id);
      if (noticeSelectAllView == null) {
        break missingId;
      }

      id = R.id.noticeSelectReverseView;
      TextView noticeSelectReverseView = ViewBindings.findChildViewById(rootView, id);
      if (noticeSelectReverseView == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new DeviceModule4gNoticeMainBinding((ConstraintLayout) rootView, notice4gBtn,
          noticeGetLayout, noticeNoDataLayout, noticeRecycler, noticeSelectAllView,
          noticeSelectReverseView, selectLayout);
    }
    // Only reachable by a break, so id is the failing lookup's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
