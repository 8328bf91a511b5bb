/*
 * Holds typed references to the views of the mental-health activity layout, whose root is a
 * LinearLayout. inflate creates the tree from R.layout.sport_module_activity_mental_health and
 * passes it to bind. bind looks up all 26 child ids in a fixed order, throws on the first one
 * absent, and otherwise calls the private constructor. Unlike the long-blood binding, no child
 * here is wrapped in a nested binding. Every field is the view itself, including two columnar
 * charts, six interval views, six suggestion texts, a RecyclerView and a ScrollView.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.mental_health.widget.ColumnarView;
import com.pelmenex.sport_module.ui.mental_health.widget.ColumnarView2;
import com.pelmenex.sport_module.ui.mental_health.widget.HealthyIntervalView;

/**
 * Final, with a private constructor, so instances come only from inflate or bind; getRoot returns
 * the LinearLayout at the top of the tree.
 */
public final class SportModuleActivityMentalHealthBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is typed as LinearLayout because bind casts the root it
   * receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-cased forms of the layout ids used in bind. For example, columnar_point
   * is held in columnarPoint and columnarView_1 in columnarView1.
   */
  @NonNull
  public final TextView columnarPoint;

  @NonNull
  public final TextView columnarText;

  @NonNull
  public final TextView columnarTime;

  /**
   * The two columnar charts have different classes, ColumnarView and ColumnarView2, so code cannot
   * handle them through one shared field type.
   */
  @NonNull
  public final ColumnarView columnarView1;

  @NonNull
  public final ColumnarView2 columnarView2;

  /**
   * The six interval views are separate fields rather than an array, so code that updates them all
   * has to name each one.
   */
  @NonNull
  public final HealthyIntervalView healthyIntervalView1;

  @NonNull
  public final HealthyIntervalView healthyIntervalView2;

  @NonNull
  public final HealthyIntervalView healthyIntervalView3;

  @NonNull
  public final HealthyIntervalView healthyIntervalView4;

  @NonNull
  public final HealthyIntervalView healthyIntervalView5;

  @NonNull
  public final HealthyIntervalView healthyIntervalView6;

  @NonNull
  public final LinearLayout linerDownPart;

  @NonNull
  public final LinearLayout linerMentalSuggest;

  @NonNull
  public final TextView mentalDeviceNameView;

  @NonNull
  public final TextView mentalHealthListText;

  @NonNull
  public final TextView mentalHealthSuggest;

  @NonNull
  public final ImageView mentalImageFrom;

  /**
   * The six suggestion texts are likewise individual fields, and bind requires every one of them
   * to exist.
   */
  @NonNull
  public final TextView mentalSuggestText1;

  @NonNull
  public final TextView mentalSuggestText2;

  @NonNull
  public final TextView mentalSuggestText3;

  @NonNull
  public final TextView mentalSuggestText4;

  @NonNull
  public final TextView mentalSuggestText5;

  @NonNull
  public final TextView mentalSuggestText6;

  /**
   * Only the RecyclerView itself is bound. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollviewUpPart;

  @NonNull
  public final TextView tvCalendar;

  /**
   * Reached only from bind once all 26 lookups have succeeded, so each public field is non-null
   * and assigned exactly once.
   */
  private SportModuleActivityMentalHealthBinding(@NonNull LinearLayout rootView,
      @NonNull TextView columnarPoint, @NonNull TextView columnarText,
      @NonNull TextView columnarTime, @NonNull ColumnarView columnarView1,
      @NonNull ColumnarView2 columnarView2, @NonNull HealthyIntervalView healthyIntervalView1,
      @NonNull HealthyIntervalView healthyIntervalView2,
      @NonNull HealthyIntervalView healthyIntervalView3,
      @NonNull HealthyIntervalView healthyIntervalView4,
      @NonNull HealthyIntervalView healthyIntervalView5,
      @NonNull HealthyIntervalView healthyIntervalView6, @NonNull LinearLayout linerDownPart,
      @NonNull LinearLayout linerMentalSuggest, @NonNull TextView mentalDeviceNameView,
      @NonNull TextView mentalHealthListText, @NonNull TextView mentalHealthSuggest,
      @NonNull ImageView mentalImageFrom, @NonNull TextView mentalSuggestText1,
      @NonNull TextView mentalSuggestText2, @NonNull TextView mentalSuggestText3,
      @NonNull TextView mentalSuggestText4, @NonNull TextView mentalSuggestText5,
      @NonNull TextView mentalSuggestText6, @NonNull RecyclerView recyclerView,
      @NonNull ScrollView scrollviewUpPart, @NonNull TextView tvCalendar) {
    this.rootView = rootView;
    this.columnarPoint = columnarPoint;
    this.columnarText = columnarText;
    this.columnarTime = columnarTime;
    this.columnarView1 = columnarView1;
    this.columnarView2 = columnarView2;
    this.healthyIntervalView1 = healthyIntervalView1;
    this.healthyIntervalView2 = healthyIntervalView2;
    this.healthyIntervalView3 = healthyIntervalView3;
    this.healthyIntervalView4 = healthyIntervalView4;
    this.healthyIntervalView5 = healthyIntervalView5;
    this.healthyIntervalView6 = healthyIntervalView6;
    this.linerDownPart = linerDownPart;
    this.linerMentalSuggest = linerMentalSuggest;
    this.mentalDeviceNameView = mentalDeviceNameView;
    this.mentalHealthListText = mentalHealthListText;
    this.mentalHealthSuggest = mentalHealthSuggest;
    this.mentalImageFrom = mentalImageFrom;
    this.mentalSuggestText1 = mentalSuggestText1;
    this.mentalSuggestText2 = mentalSuggestText2;
    this.mentalSuggestText3 = mentalSuggestText3;
    this.mentalSuggestText4 = mentalSuggestText4;
    this.mentalSuggestText5 = mentalSuggestText5;
    this.mentalSuggestText6 = mentalSuggestText6;
    this.recyclerView = recyclerView;
    this.scrollviewUpPart = scrollviewUpPart;
    this.tvCalendar = tvCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleActivityMentalHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleActivityMentalHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only provides layout params here. The manual
    // addView below keeps the returned binding's root as the inflated view rather than parent.
    View root = inflater.inflate(R.layout.sport_module_activity_mental_health, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleActivityMentalHealthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any lookup skips the constructor call and lands on the error path, with id left
    // at the id that failed.
    missingId: {
      id = R.id.columnar_point;
      // The lookup order decides which id is reported. If both columnar_point and tv_calendar are
      // absent, the message names columnar_point, since it is checked first.
      TextView columnarPoint = ViewBindings.findChildViewById(rootView, id);
      if (columnarPoint == null) {
        break missingId;
      }

      id = R.id.columnar_text;
      TextView columnarText = ViewBindings.findChildViewById(rootView, id);
      if (columnarText == null) {
        break missingId;
      }

      id = R.id.columnar_time;
      TextView columnarTime = ViewBindings.findChildViewById(rootView, id);
      if (columnarTime == null) {
        break missingId;
      }

      id = R.id.columnarView_1;
      // The generic lookup infers the custom view class. A view with this id but of a different
      // class would throw ClassCastException here instead of being reported as missing.
      ColumnarView columnarView1 = ViewBindings.findChildViewById(rootView, id);
      if (columnarView1 == null) {
        break missingId;
      }

      id = R.id.columnarView_2;
      ColumnarView2 columnarView2 = ViewBindings.findChildViewById(rootView, id);
      if (columnarView2 == null) {
        break missingId;
      }

      id = R.id.healthyIntervalView_1;
      HealthyIntervalView healthyIntervalView1 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView1 == null) {
        break missingId;
      }

      id = R.id.healthyIntervalView_2;
      HealthyIntervalView healthyIntervalView2 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView2 == null) {
        break missingId;
      }

      id = R.id.healthyIntervalView_3;
      HealthyIntervalView healthyIntervalView3 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView3 == null) {
        break missingId;
      }

      id = R.id.healthyIntervalView_4;
      HealthyIntervalView healthyIntervalView4 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView4 == null) {
        break missingId;
      }

      id = R.id.healthyIntervalView_5;
      HealthyIntervalView healthyIntervalView5 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView5 == null) {
        break missingId;
      }

      id = R.id.healthyIntervalView_6;
      HealthyIntervalView healthyIntervalView6 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView6 == null) {
        break missingId;
      }

      id = R.id.liner_down_part;
      LinearLayout linerDownPart = ViewBindings.findChildViewById(rootView, id);
      if (linerDownPart == null) {
        break missingId;
      }

      id = R.id.liner_mental_suggest;
      LinearLayout linerMentalSuggest = ViewBindings.findChildViewById(rootView, id);
      if (linerMentalSuggest == null) {
        break missingId;
      }

      id = R.id.mentalDeviceNameView;
      TextView mentalDeviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (mentalDeviceNameView == null) {
        break missingId;
      }

      id = R.id.mental_health_list_text;
      TextView mentalHealthListText = ViewBindings.findChildViewById(rootView, id);
      if (mentalHealthListText == null) {
        break missingId;
      }

      id = R.id.mental_health_suggest;
      TextView mentalHealthSuggest = ViewBindings.findChildViewById(rootView, id);
      if (mentalHealthSuggest == null) {
        break missingId;
      }

      id = R.id.mentalImageFrom;
      ImageView mentalImageFrom = ViewBindings.findChildViewById(rootView, id);
      if (mentalImageFrom == null) {
        break missingId;
      }

      id = R.id.mental_suggest_text1;
      TextView mentalSuggestText1 = ViewBindings.findChildViewById(rootView, id);
      if (mentalSuggestText1 == null) {
        break missingId;
      }

      id = R.id.mental_suggest_text2;
      TextView mentalSuggestText2 = ViewBindings.findChildViewById(rootView, id);
      if (mentalSuggestText2 == null) {
        break missingId;
      }

      id = R.id.mental_suggest_text3;
      TextView mentalSuggestText3 = ViewBindings.findChildViewById(rootView, id);
      if (mentalSuggestText3 == null) {
        break missingId;
      }

      id = R.id.mental_suggest_text4;
      TextView mentalSuggestText4 = ViewBindings.findChildViewById(rootView, id);
      if (mentalSuggestText4 == null) {
        break missingId;
      }

      id = R.id.mental_suggest_text5;
      TextView mentalSuggestText5 = ViewBindings.findChildViewById(rootView, id);
      if (mentalSuggestText5 == null) {
        break missingId;
      }

      id = R.id.mental_suggest_text6;
      TextView mentalSuggestText6 = ViewBindings.findChildViewById(rootView, id);
      if (mentalSuggestText6 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollview_up_part;
      // The ScrollView is just one more required child. findChildViewById searches the tree
      // beneath rootView, so views inside the ScrollView are found by their own lookups without
      // going through this field.
      ScrollView scrollviewUpPart = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewUpPart == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout. Passing any other root type
      // throws ClassCastException even when every id is present.
      return new SportModuleActivityMentalHealthBinding((LinearLayout) rootView, columnarPoint,
          columnarText, columnarTime, columnarView1, columnarView2, healthyIntervalView1,
          healthyIntervalView2, healthyIntervalView3, healthyIntervalView4, healthyIntervalView5,
          healthyIntervalView6, linerDownPart, linerMentalSuggest, mentalDeviceNameView,
          mentalHealthListText, mentalHealthSuggest, mentalImageFrom, mentalSuggestText1,
          mentalSuggestText2, mentalSuggestText3, mentalSuggestText4, mentalSuggestText5,
          mentalSuggestText6, recyclerView, scrollviewUpPart, tvCalendar);
    }
    // Only a break reaches this line. getResourceName turns the failing numeric id into a readable
    // name for the message, and throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate methods never return a partial binding; callers
    // get either all 26 views or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
