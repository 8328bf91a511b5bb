/*
 * Binds the three TextViews of R.layout.sport_module_wz_status_add_item under a LinearLayout root
 * to final fields. Either inflate overload inflates the layout, adds it to the parent only when
 * asked, and hands the root to bind. bind looks up each view by id and builds the instance through
 * the private constructor, or throws if any view is absent.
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

public final class SportModuleWzStatusAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wzAddResultView;

  @NonNull
  public final TextView wzAddScopeView;

  @NonNull
  public final TextView wzAddTitleView;

  private SportModuleWzStatusAddItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wzAddResultView, @NonNull TextView wzAddScopeView,
      @NonNull TextView wzAddTitleView) {
    this.rootView = rootView;
    this.wzAddResultView = wzAddResultView;
    this.wzAddScopeView = wzAddScopeView;
    this.wzAddTitleView = wzAddTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleWzStatusAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the parent otherwise only supplies layout
   * params.
   */
  @NonNull
  public static SportModuleWzStatusAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own view, so bind receives it rather than
    // the parent.
    View root = inflater.inflate(R.layout.sport_module_wz_status_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static SportModuleWzStatusAddItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order, so if both wzAddScopeView and wzAddTitleView are absent, the
    // message names wzAddScopeView.
    missingId: {
      id = R.id.wzAddResultView;
      TextView wzAddResultView = ViewBindings.findChildViewById(rootView, id);
      if (wzAddResultView == null) {
        break missingId;
      }

      id = R.id.wzAddScopeView;
      TextView wzAddScopeView = ViewBindings.findChildViewById(rootView, id);
      if (wzAddScopeView == null) {
        break missingId;
      }

      id = R.id.wzAddTitleView;
      TextView wzAddTitleView = ViewBindings.findChildViewById(rootView, id);
      if (wzAddTitleView == null) {
        break missingId;
      }

      return new SportModuleWzStatusAddItemBinding((LinearLayout) rootView, wzAddResultView,
          wzAddScopeView, wzAddTitleView);
    }
    // The numeric id becomes its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
