/*
 * Binds the sport_module_activity_af layout: a ScrollView root containing a ConstraintLayout, a
 * ScatterChart, a ProgressBar, four TextViews and a nested calendar-bar layout. inflate builds the
 * tree and calls bind, which resolves each ID in turn. For the nested layout, bind finds its root
 * and passes it to SportModuleLayoutCalendarBarBinding.bind, so that layout's own lookups run
 * within this one. A binding is constructed only after every lookup, nested ones included, has
 * succeeded.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.ScatterChart;
import com.pelmenex.sport_module.R;

public final class SportModuleActivityAfBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout afConstraintLayout;

  /**
   * Holds the nested layout's binding object, not a view; its own getRoot gives the view found
   * under af_layout_calendar.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding afLayoutCalendar;

  /**
   * Chart view from the MPAndroidChart library; bind casts to ScatterChart, so the layout must
   * declare that type under mScatterChart.
   */
  @NonNull
  public final ScatterChart mScatterChart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvChatName;

  @NonNull
  public final TextView tvChatStatus;

  @NonNull
  public final TextView tvChatValue;

  @NonNull
  public final TextView tvNote;

  /**
   * Private; all eight view arguments reach it only after bind has checked them.
   */
  private SportModuleActivityAfBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout afConstraintLayout,
      @NonNull SportModuleLayoutCalendarBarBinding afLayoutCalendar,
      @NonNull ScatterChart mScatterChart, @NonNull ProgressBar progressBar,
      @NonNull TextView tvChatName, @NonNull TextView tvChatStatus, @NonNull TextView tvChatValue,
      @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.afConstraintLayout = afConstraintLayout;
    this.afLayoutCalendar = afLayoutCalendar;
    this.mScatterChart = mScatterChart;
    this.progressBar = progressBar;
    this.tvChatName = tvChatName;
    this.tvChatStatus = tvChatStatus;
    this.tvChatValue = tvChatValue;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityAfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityAfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the ScrollView root, which bind casts.
    View root = inflater.inflate(R.layout.sport_module_activity_af, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure: without af_layout_calendar the
   * exception names it, and the chart, progress bar and text lookups never run.
   */
  @NonNull
  public static SportModuleActivityAfBinding bind(@NonNull View rootView) {
    ConstraintLayout afConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.af_constraint_layout);
    if (afConstraintLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.af_constraint_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Kept as a plain View because the nested binding's bind applies its own cast to the root type
    // it expects.
    View afLayoutCalendar = ViewBindings.findChildViewById(rootView, R.id.af_layout_calendar);
    if (afLayoutCalendar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.af_layout_calendar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Any missing view inside the nested layout throws from the nested bind and ends this method
    // before the ScatterChart lookup.
    SportModuleLayoutCalendarBarBinding binding_afLayoutCalendar = SportModuleLayoutCalendarBarBinding.bind(afLayoutCalendar);

    // A view of another type under this ID makes the cast throw ClassCastException instead of
    // returning null.
    ScatterChart mScatterChart = (ScatterChart) ViewBindings.findChildViewById(rootView, R.id.mScatterChart);
    if (mScatterChart == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mScatterChart);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvChatName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_chat_name);
    if (tvChatName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_chat_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvChatStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_chat_status);
    if (tvChatStatus == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_chat_status);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvChatValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_chat_value);
    if (tvChatValue == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_chat_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_note);
    if (tvNote == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_note);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires the layout's top element to be a ScrollView; the field gets the
    // nested binding rather than the raw view.
    return new SportModuleActivityAfBinding((ScrollView) rootView, afConstraintLayout,
        binding_afLayoutCalendar, mScatterChart, progressBar, tvChatName, tvChatStatus, tvChatValue,
        tvNote);
  }
}
