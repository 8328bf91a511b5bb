/*
 * Binds the sport_module_healthy_interval_view layout, rooted in a RelativeLayout, to eleven
 * required children: five TextViews, five plain Views and one LinearLayout. Each snake_case XML
 * id, such as healthy_interval_text1, maps to a camelCase field, such as healthyIntervalText1.
 * Both inflate overloads end in bind. bind looks the ids up in order: text1 to text5, then view1
 * to view5, then liner_text. It throws on the first one not found, so a returned binding holds all
 * eleven views.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleHealthyIntervalViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView healthyIntervalText1;

  @NonNull
  public final TextView healthyIntervalText2;

  @NonNull
  public final TextView healthyIntervalText3;

  @NonNull
  public final TextView healthyIntervalText4;

  @NonNull
  public final TextView healthyIntervalText5;

  @NonNull
  public final View healthyIntervalView1;

  @NonNull
  public final View healthyIntervalView2;

  @NonNull
  public final View healthyIntervalView3;

  @NonNull
  public final View healthyIntervalView4;

  @NonNull
  public final View healthyIntervalView5;

  @NonNull
  public final LinearLayout linerText;

  /**
   * The parameter order must match both the field list and the argument order in bind; most
   * parameters share a type, so a swap would still compile and bind the wrong views.
   */
  private SportModuleHealthyIntervalViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView healthyIntervalText1, @NonNull TextView healthyIntervalText2,
      @NonNull TextView healthyIntervalText3, @NonNull TextView healthyIntervalText4,
      @NonNull TextView healthyIntervalText5, @NonNull View healthyIntervalView1,
      @NonNull View healthyIntervalView2, @NonNull View healthyIntervalView3,
      @NonNull View healthyIntervalView4, @NonNull View healthyIntervalView5,
      @NonNull LinearLayout linerText) {
    this.rootView = rootView;
    this.healthyIntervalText1 = healthyIntervalText1;
    this.healthyIntervalText2 = healthyIntervalText2;
    this.healthyIntervalText3 = healthyIntervalText3;
    this.healthyIntervalText4 = healthyIntervalText4;
    this.healthyIntervalText5 = healthyIntervalText5;
    this.healthyIntervalView1 = healthyIntervalView1;
    this.healthyIntervalView2 = healthyIntervalView2;
    this.healthyIntervalView3 = healthyIntervalView3;
    this.healthyIntervalView4 = healthyIntervalView4;
    this.healthyIntervalView5 = healthyIntervalView5;
    this.linerText = linerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout captured by bind; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static SportModuleHealthyIntervalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root takes no layout parameters from a parent and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleHealthyIntervalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the RelativeLayout itself; attachToParent
    // set to true requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.sport_module_healthy_interval_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleHealthyIntervalViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is updated before each lookup. For example, if text1 to text4 are found but
      // healthy_interval_text5 is absent, id is R.id.healthy_interval_text5 at the break. The
      // message then shows that snake_case entry name, not the field name healthyIntervalText5.
      id = R.id.healthy_interval_text1;
      TextView healthyIntervalText1 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalText1 == null) {
        break missingId;
      }

      id = R.id.healthy_interval_text2;
      TextView healthyIntervalText2 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalText2 == null) {
        break missingId;
      }

      id = R.id.healthy_interval_text3;
      TextView healthyIntervalText3 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalText3 == null) {
        break missingId;
      }

      id = R.id.healthy_interval_text4;
      TextView healthyIntervalText4 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalText4 == null) {
        break missingId;
      }

      id = R.id.healthy_interval_text5;
      TextView healthyIntervalText5 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalText5 == null) {
        break missingId;
      }

      // The View lookups accept any view type under these ids, so only absence, not type, can make
      // them fail.
      id = R.id.healthy_interval_view1;
      View healthyIntervalView1 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView1 == null) {
        break missingId;
      }

      id = R.id.healthy_interval_view2;
      View healthyIntervalView2 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView2 == null) {
        break missingId;
      }

      id = R.id.healthy_interval_view3;
      View healthyIntervalView3 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView3 == null) {
        break missingId;
      }

      id = R.id.healthy_interval_view4;
      View healthyIntervalView4 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView4 == null) {
        break missingId;
      }

      id = R.id.healthy_interval_view5;
      View healthyIntervalView5 = ViewBindings.findChildViewById(rootView, id);
      if (healthyIntervalView5 == null) {
        break missingId;
      }

      id = R.id.liner_text;
      // This is the last check; passing it means all eleven views were found.
      LinearLayout linerText = ViewBindings.findChildViewById(rootView, id);
      if (linerText == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException even
      // after every child was found.
      return new SportModuleHealthyIntervalViewBinding((RelativeLayout) rootView,
          healthyIntervalText1, healthyIntervalText2, healthyIntervalText3, healthyIntervalText4,
          healthyIntervalText5, healthyIntervalView1, healthyIntervalView2, healthyIntervalView3,
          healthyIntervalView4, healthyIntervalView5, linerText);
    }
    // Builds the message from the resource name of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
