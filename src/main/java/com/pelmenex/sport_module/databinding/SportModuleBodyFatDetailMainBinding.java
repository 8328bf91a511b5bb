/*
 * Binds the sport_module_body_fat_detail_main layout, whose only required child is a RecyclerView
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which returns the
 * binding or throws naming the absent id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleBodyFatDetailMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fatRecyclerView;

  private SportModuleBodyFatDetailMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fatRecyclerView) {
    this.rootView = rootView;
    this.fatRecyclerView = fatRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleBodyFatDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleBodyFatDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; parent, when given, only shapes the root's layout parameters
    // until the explicit addView.
    View root = inflater.inflate(R.layout.sport_module_body_fat_detail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleBodyFatDetailMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fatRecyclerView;
      RecyclerView fatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fatRecyclerView == null) {
        break missingId;
      }

      // Reached only when the list was found; casting the root to LinearLayout throws
      // ClassCastException for any other root type.
      return new SportModuleBodyFatDetailMainBinding((LinearLayout) rootView, fatRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
