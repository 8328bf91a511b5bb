/*
 * Inflates and wraps a dialog layout holding a RecyclerView and a ProgressBar under a
 * RelativeLayout root. inflate() creates the root unattached, adds it to the parent if asked, and
 * then passes it to bind(). bind() looks up both children by id and either builds the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DialogScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listViewDevices;

  @NonNull
  public final ProgressBar progressBarScan;

  private DialogScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listViewDevices, @NonNull ProgressBar progressBarScan) {
    this.rootView = rootView;
    this.listViewDevices = listViewDevices;
    this.progressBarScan = progressBarScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the RelativeLayout root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_scanner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The RecyclerView is checked first. If it is missing, id names it and the ProgressBar is
    // never looked up.
    missingId: {
      id = R.id.listViewDevices;
      RecyclerView listViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (listViewDevices == null) {
        break missingId;
      }

      id = R.id.progressBarScan;
      ProgressBar progressBarScan = ViewBindings.findChildViewById(rootView, id);
      if (progressBarScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DialogScannerBinding((RelativeLayout) rootView, listViewDevices, progressBarScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
