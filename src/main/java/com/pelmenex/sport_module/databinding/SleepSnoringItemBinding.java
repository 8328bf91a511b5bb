/*
 * Binds the sleep_snoring_item layout: a ConstraintLayout root holding a SnoringLevelLayout and
 * four TextViews. inflate builds the tree, attaches it to the parent only on request and passes
 * the root to bind. bind resolves the five IDs in field order and constructs the binding only when
 * all exist. Callers then read the views through the public final fields instead of repeated
 * lookups.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.snoring.widget.SnoringLevelLayout;

public final class SleepSnoringItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast in bind to SnoringLevelLayout from the snoring widget package, so the layout must declare
   * that type, or a subclass, under sll_sleep_snoring.
   */
  @NonNull
  public final SnoringLevelLayout sllSleepSnoring;

  @NonNull
  public final TextView tvSleepSnoringLevel;

  /**
   * Separate from tvSleepSnoringSpo2Value; the two resolve through the distinct IDs
   * tv_sleep_snoring_spo2 and tv_sleep_snoring_spo2_value.
   */
  @NonNull
  public final TextView tvSleepSnoringSpo2;

  @NonNull
  public final TextView tvSleepSnoringSpo2Value;

  @NonNull
  public final TextView tvSleepSnoringTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private SleepSnoringItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SnoringLevelLayout sllSleepSnoring, @NonNull TextView tvSleepSnoringLevel,
      @NonNull TextView tvSleepSnoringSpo2, @NonNull TextView tvSleepSnoringSpo2Value,
      @NonNull TextView tvSleepSnoringTitle) {
    this.rootView = rootView;
    this.sllSleepSnoring = sllSleepSnoring;
    this.tvSleepSnoringLevel = tvSleepSnoringLevel;
    this.tvSleepSnoringSpo2 = tvSleepSnoringSpo2;
    this.tvSleepSnoringSpo2Value = tvSleepSnoringSpo2Value;
    this.tvSleepSnoringTitle = tvSleepSnoringTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepSnoringItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepSnoringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the ConstraintLayout root itself, which bind casts.
    View root = inflater.inflate(R.layout.sleep_snoring_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks stop at the first missing ID: without tv_sleep_snoring_spo2 the exception names that
   * ID, and the value and title lookups are skipped.
   */
  @NonNull
  public static SleepSnoringItemBinding bind(@NonNull View rootView) {
    // A view of another type under this ID makes the cast throw ClassCastException.
    SnoringLevelLayout sllSleepSnoring = (SnoringLevelLayout) ViewBindings.findChildViewById(rootView, R.id.sll_sleep_snoring);
    if (sllSleepSnoring == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sll_sleep_snoring);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepSnoringLevel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_snoring_level);
    if (tvSleepSnoringLevel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_snoring_level);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepSnoringSpo2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_snoring_spo2);
    if (tvSleepSnoringSpo2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_snoring_spo2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepSnoringSpo2Value = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_snoring_spo2_value);
    if (tvSleepSnoringSpo2Value == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_snoring_spo2_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvSleepSnoringTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sleep_snoring_title);
    if (tvSleepSnoringTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_sleep_snoring_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires the layout's top element to be a ConstraintLayout.
    return new SleepSnoringItemBinding((ConstraintLayout) rootView, sllSleepSnoring,
        tvSleepSnoringLevel, tvSleepSnoringSpo2, tvSleepSnoringSpo2Value, tvSleepSnoringTitle);
  }
}
