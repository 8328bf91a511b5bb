/*
 * Holds typed references to a settings layout that has two groups of paired options, one group for
 * date order and one for the 12/24 clock. Each option has a check box, a row container and a
 * label. The layout is inflated by either inflate overload and passed to bind. bind resolves
 * sixteen child ids one after another and, only if every one is found, calls the private
 * constructor with them and the LinearLayout root. If any id is missing, construction is abandoned
 * and a NullPointerException names that id. All fields are final and set once, so a binding
 * instance always refers to the same views for its whole life.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleActivityDateFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four check boxes come in two pairs: day-month with month-day, and 12 with 24. How a pair
   * is kept mutually exclusive is not decided here; this class only holds the references.
   */
  @NonNull
  public final CheckBox cbDateFormatDayMonth;

  @NonNull
  public final CheckBox cbDateFormatMonthDay;

  @NonNull
  public final CheckBox cbTimeFormat12;

  @NonNull
  public final CheckBox cbTimeFormat24;

  /**
   * Group containers for the date and time sections; the per-option rows inside them are held
   * separately in the rl fields.
   */
  @NonNull
  public final LinearLayout llDateFormat;

  @NonNull
  public final LinearLayout llTimeFormat;

  /**
   * Row containers around each option; each one is looked up independently of the check box and
   * label it wraps.
   */
  @NonNull
  public final RelativeLayout rlDateFormatDayMonth;

  @NonNull
  public final RelativeLayout rlDateFormatMonthDay;

  @NonNull
  public final RelativeLayout rlTimeFormat12;

  @NonNull
  public final RelativeLayout rlTimeFormat24;

  /**
   * Six labels: two section headings (tvDateFormat, tvTimeFormat) and one label per option.
   */
  @NonNull
  public final TextView tvDateFormat;

  @NonNull
  public final TextView tvDateFormatDayMonth;

  @NonNull
  public final TextView tvDateFormatMonthDay;

  @NonNull
  public final TextView tvTimeFormat;

  @NonNull
  public final TextView tvTimeFormat12;

  @NonNull
  public final TextView tvTimeFormat24;

  /**
   * Takes the root plus sixteen children in the same order bind finds them; bind is the only
   * caller, so none of these arguments is null.
   */
  private DeviceModuleActivityDateFormatBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDateFormatDayMonth, @NonNull CheckBox cbDateFormatMonthDay,
      @NonNull CheckBox cbTimeFormat12, @NonNull CheckBox cbTimeFormat24,
      @NonNull LinearLayout llDateFormat, @NonNull LinearLayout llTimeFormat,
      @NonNull RelativeLayout rlDateFormatDayMonth, @NonNull RelativeLayout rlDateFormatMonthDay,
      @NonNull RelativeLayout rlTimeFormat12, @NonNull RelativeLayout rlTimeFormat24,
      @NonNull TextView tvDateFormat, @NonNull TextView tvDateFormatDayMonth,
      @NonNull TextView tvDateFormatMonthDay, @NonNull TextView tvTimeFormat,
      @NonNull TextView tvTimeFormat12, @NonNull TextView tvTimeFormat24) {
    this.rootView = rootView;
    this.cbDateFormatDayMonth = cbDateFormatDayMonth;
    this.cbDateFormatMonthDay = cbDateFormatMonthDay;
    this.cbTimeFormat12 = cbTimeFormat12;
    this.cbTimeFormat24 = cbTimeFormat24;
    this.llDateFormat = llDateFormat;
    this.llTimeFormat = llTimeFormat;
    this.rlDateFormatDayMonth = rlDateFormatDayMonth;
    this.rlDateFormatMonthDay = rlDateFormatMonthDay;
    this.rlTimeFormat12 = rlTimeFormat12;
    this.rlTimeFormat24 = rlTimeFormat24;
    this.tvDateFormat = tvDateFormat;
    this.tvDateFormatDayMonth = tvDateFormatDayMonth;
    this.tvDateFormatMonthDay = tvDateFormatMonthDay;
    this.tvTimeFormat = tvTimeFormat;
    this.tvTimeFormat12 = tvTimeFormat12;
    this.tvTimeFormat24 = tvTimeFormat24;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleActivityDateFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the returned root has no parent layout params and
    // must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleActivityDateFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching, if requested, happens separately
    // through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_module_activity_date_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleActivityDateFormatBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups run in field order, and the first null breaks out. For example, if only
    // tv_time_format_24 is missing, fifteen lookups succeed and their results are simply discarded
    // before the exception is thrown.
    missingId: {
      id = R.id.cb_date_format_day_month;
      CheckBox cbDateFormatDayMonth = ViewBindings.findChildViewById(rootView, id);
      if (cbDateFormatDayMonth == null) {
        break missingId;
      }

      id = R.id.cb_date_format_month_day;
      CheckBox cbDateFormatMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (cbDateFormatMonthDay == null) {
        break missingId;
      }

      id = R.id.cb_time_format_12;
      CheckBox cbTimeFormat12 = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeFormat12 == null) {
        break missingId;
      }

      id = R.id.cb_time_format_24;
      CheckBox cbTimeFormat24 = ViewBindings.findChildViewById(rootView, id);
      if (cbTimeFormat24 == null) {
        break missingId;
      }

      id = R.id.ll_date_format;
      LinearLayout llDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (llDateFormat == null) {
        break missingId;
      }

      id = R.id.ll_time_format;
      LinearLayout llTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (llTimeFormat == null) {
        break missingId;
      }

      id = R.id.rl_date_format_day_month;
      RelativeLayout rlDateFormatDayMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlDateFormatDayMonth == null) {
        break missingId;
      }

      id = R.id.rl_date_format_month_day;
      RelativeLayout rlDateFormatMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (rlDateFormatMonthDay == null) {
        break missingId;
      }

      id = R.id.rl_time_format_12;
      RelativeLayout rlTimeFormat12 = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeFormat12 == null) {
        break missingId;
      }

      id = R.id.rl_time_format_24;
      RelativeLayout rlTimeFormat24 = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeFormat24 == null) {
        break missingId;
      }

      id = R.id.tv_date_format;
      TextView tvDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFormat == null) {
        break missingId;
      }

      id = R.id.tv_date_format_day_month;
      TextView tvDateFormatDayMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFormatDayMonth == null) {
        break missingId;
      }

      id = R.id.tv_date_format_month_day;
      TextView tvDateFormatMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFormatMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_time_format;
      TextView tvTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFormat == null) {
        break missingId;
      }

      id = R.id.tv_time_format_12;
      TextView tvTimeFormat12 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFormat12 == null) {
        break missingId;
      }

      id = R.id.tv_time_format_24;
      TextView tvTimeFormat24 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFormat24 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast with
      // ClassCastException even though every child was found.
      return new DeviceModuleActivityDateFormatBinding((LinearLayout) rootView,
          cbDateFormatDayMonth, cbDateFormatMonthDay, cbTimeFormat12, cbTimeFormat24, llDateFormat,
          llTimeFormat, rlDateFormatDayMonth, rlDateFormatMonthDay, rlTimeFormat12, rlTimeFormat24,
          tvDateFormat, tvDateFormatDayMonth, tvDateFormatMonthDay, tvTimeFormat, tvTimeFormat12,
          tvTimeFormat24);
    }
    // Resolves the last searched id to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
