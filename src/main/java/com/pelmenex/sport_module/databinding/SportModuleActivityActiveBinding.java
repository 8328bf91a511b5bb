/*
 * Builds typed access to sport_module_activity_active: three included sections, each wrapped in
 * its own binding, plus a RecyclerView. bind resolves the include roots by ID and then calls the
 * matching child binding's bind on each, so a failure can come from either level: this class
 * reports a missing include root, while a child binding reports a view missing inside its include.
 * inflate only adds the parent-attach step in front of bind.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

/** Binding of the activity screen (ActiveActivityV2). */
public final class SportModuleActivityActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SportModuleLayoutActiveNavigationBinding layoutNavigation;

  @NonNull
  public final SportModuleLayoutActiveCalendarBinding layoutCalendar;

  @NonNull
  public final SportModuleLayoutActiveHeaderBinding layoutHeader;

  @NonNull
  public final RecyclerView activeTodayRcy;

  private SportModuleActivityActiveBinding(@NonNull LinearLayout rootView, @NonNull SportModuleLayoutActiveNavigationBinding layoutNavigation, @NonNull SportModuleLayoutActiveCalendarBinding layoutCalendar, @NonNull SportModuleLayoutActiveHeaderBinding layoutHeader, @NonNull RecyclerView activeTodayRcy) {
    this.rootView = rootView;
    this.layoutNavigation = layoutNavigation;
    this.layoutCalendar = layoutCalendar;
    this.layoutHeader = layoutHeader;
    this.activeTodayRcy = activeTodayRcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller is responsible for placing
    // it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_module_activity_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order navigation, calendar, header, list, and each must succeed before
      // the next, so only the first missing ID is ever reported.
      id = R.id.layout_navigation;
      View layoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }
      // The child bind searches only under the include's own root, so its IDs are resolved there
      // rather than across this whole screen.
      SportModuleLayoutActiveNavigationBinding binding_layoutNavigation = SportModuleLayoutActiveNavigationBinding.bind(layoutNavigation);

      id = R.id.layout_calendar;
      View layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }
      SportModuleLayoutActiveCalendarBinding binding_layoutCalendar = SportModuleLayoutActiveCalendarBinding.bind(layoutCalendar);

      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      SportModuleLayoutActiveHeaderBinding binding_layoutHeader = SportModuleLayoutActiveHeaderBinding.bind(layoutHeader);

      id = R.id.active_today_rcy;
      // Unlike the sections above, the RecyclerView is kept as a plain view with no nested
      // binding.
      RecyclerView activeTodayRcy = ViewBindings.findChildViewById(rootView, id);
      if (activeTodayRcy == null) {
        break missingId;
      }

      return new SportModuleActivityActiveBinding((LinearLayout) rootView, binding_layoutNavigation, binding_layoutCalendar, binding_layoutHeader, activeTodayRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
