/*
 * Holds the views of the BIA detail layout in final fields so callers reach them without repeated
 * lookups. The inflate overloads build the view tree from the layout resource and pass its root to
 * bind. bind finds each required child by id and stops at the first one that is absent, throwing
 * with that id's resource name. Only when all five children are found does it build the binding
 * around the root.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleActivityBiaDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRecordSource;

  @NonNull
  public final TextView tvRecordTime;

  private SportModuleActivityBiaDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvNoData, @NonNull TextView tvRecordSource, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.groupHeader = groupHeader;
    this.recyclerView = recyclerView;
    this.tvNoData = tvNoData;
    this.tvRecordSource = tvRecordSource;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityBiaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityBiaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the View it returns is the layout's own root and
    // not the parent. The parent, when given, only supplies layout params. Attaching is done
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_activity_bia_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityBiaDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupHeader;
      // The result is assigned to a typed local. A view with this id but of another class
      // therefore fails here with ClassCastException instead of returning null.
      LinearLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRecordSource;
      TextView tvRecordSource = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSource == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      return new SportModuleActivityBiaDetailBinding((LinearLayout) rootView, groupHeader,
          recyclerView, tvNoData, tvRecordSource, tvRecordTime);
    }
    // Reached only through a break, so id names the first view missing in lookup order. For
    // example, if groupHeader exists but recyclerView does not, the message ends with the resource
    // name of recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
