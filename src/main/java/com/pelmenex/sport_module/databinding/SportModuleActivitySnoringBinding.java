/*
 * Binds the sport_module_activity_snoring layout, whose root is a NestedScrollView and whose four
 * children are all included sub-layouts, each exposed as its own binding. Use inflate to build and
 * bind in one call, or bind to wrap an existing tree. Binding fails fast with a
 * NullPointerException naming the first required id it cannot find.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;
import com.pelmenex.sport_module.R;

public final class SportModuleActivitySnoringBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SportModuleLayoutCalendarBarBinding layoutSnoringCalendar;

  @NonNull
  public final SportModuleLayoutSnoringLevelBinding layoutSnoringLevel;

  @NonNull
  public final SportModuleLayoutSnoringSpo2Binding layoutSnoringSpo2;

  @NonNull
  public final LibCommonIncludeTitleBinding toolbar;

  private SportModuleActivitySnoringBinding(@NonNull NestedScrollView rootView,
      @NonNull SportModuleLayoutCalendarBarBinding layoutSnoringCalendar,
      @NonNull SportModuleLayoutSnoringLevelBinding layoutSnoringLevel,
      @NonNull SportModuleLayoutSnoringSpo2Binding layoutSnoringSpo2,
      @NonNull LibCommonIncludeTitleBinding toolbar) {
    this.rootView = rootView;
    this.layoutSnoringCalendar = layoutSnoringCalendar;
    this.layoutSnoringLevel = layoutSnoringLevel;
    this.layoutSnoringSpo2 = layoutSnoringSpo2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivitySnoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivitySnoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached manually, so the returned root is this layout's
    // root and not the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sport_module_activity_snoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivitySnoringBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order calendar, level, SpO2, toolbar. The id variable is set before each
    // lookup, so after a break it names the first missing one. If only the toolbar is absent, the
    // three includes are bound and then discarded.
    missingId: {
      id = R.id.layout_snoring_calendar;
      View layoutSnoringCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnoringCalendar == null) {
        break missingId;
      }
      // Delegates to the include's own bind, which runs the same missing-id check on the include's
      // children and may throw first.
      SportModuleLayoutCalendarBarBinding binding_layoutSnoringCalendar = SportModuleLayoutCalendarBarBinding.bind(layoutSnoringCalendar);

      id = R.id.layout_snoring_level;
      View layoutSnoringLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnoringLevel == null) {
        break missingId;
      }
      SportModuleLayoutSnoringLevelBinding binding_layoutSnoringLevel = SportModuleLayoutSnoringLevelBinding.bind(layoutSnoringLevel);

      id = R.id.layout_snoring_spo2;
      View layoutSnoringSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnoringSpo2 == null) {
        break missingId;
      }
      SportModuleLayoutSnoringSpo2Binding binding_layoutSnoringSpo2 = SportModuleLayoutSnoringSpo2Binding.bind(layoutSnoringSpo2);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LibCommonIncludeTitleBinding binding_toolbar = LibCommonIncludeTitleBinding.bind(toolbar);

      // The cast expects a NestedScrollView root; a different root type throws ClassCastException
      // here.
      return new SportModuleActivitySnoringBinding((NestedScrollView) rootView,
          binding_layoutSnoringCalendar, binding_layoutSnoringLevel, binding_layoutSnoringSpo2,
          binding_toolbar);
    }
    // Turns the numeric id into its package:id/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
