/*
 * Binds the navigation_gps_dialog layout, a LinearLayout root containing four TextViews, one of
 * them named for cancel. inflate creates the tree with the parent's layout parameters but
 * unattached, adds it to the parent only when asked, then calls bind. bind checks the four IDs in
 * a fixed order and throws on the first missing one, so a returned binding never holds a null
 * view.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class NavigationGpsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navigationBaiduBtn;

  @NonNull
  public final TextView navigationCancelBtn;

  @NonNull
  public final TextView navigationGaodeBtn;

  @NonNull
  public final TextView navigationTencentBtn;

  /**
   * Private; the argument order must match the one bind uses, and all four are TextViews, so
   * swapping two would still compile.
   */
  private NavigationGpsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navigationBaiduBtn, @NonNull TextView navigationCancelBtn,
      @NonNull TextView navigationGaodeBtn, @NonNull TextView navigationTencentBtn) {
    this.rootView = rootView;
    this.navigationBaiduBtn = navigationBaiduBtn;
    this.navigationCancelBtn = navigationCancelBtn;
    this.navigationGaodeBtn = navigationGaodeBtn;
    this.navigationTencentBtn = navigationTencentBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationGpsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attachToParent must be false, which this overload guarantees.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationGpsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.navigation_gps_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationGpsDialogBinding bind(@NonNull View rootView) {
    // The search covers the views beneath rootView; a view of another type with this ID fails the
    // cast instead of returning null.
    TextView navigationBaiduBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.navigationBaiduBtn);
    if (navigationBaiduBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.navigationBaiduBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView navigationCancelBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.navigationCancelBtn);
    if (navigationCancelBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.navigationCancelBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView navigationGaodeBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.navigationGaodeBtn);
    // Reached only if the two earlier IDs were found; the order of checks decides which missing ID
    // is reported.
    if (navigationGaodeBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.navigationGaodeBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView navigationTencentBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.navigationTencentBtn);
    if (navigationTencentBtn == null) {
      String missingId = rootView.getResources().getResourceName(R.id.navigationTencentBtn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires the layout's top element to be a LinearLayout.
    return new NavigationGpsDialogBinding((LinearLayout) rootView, navigationBaiduBtn,
        navigationCancelBtn, navigationGaodeBtn, navigationTencentBtn);
  }
}
