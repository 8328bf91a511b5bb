/*
 * Binds the sport_module_ecg_three_one_show layout. The inflate overloads build the view tree and
 * pass its root to bind, which finds each required child by id in a fixed order and only then
 * creates the object through its private constructor. The three ECGThreeHorizontalView cards, the
 * scroll container, the add layout, the button and the text views are exposed as public final
 * fields, while the root stays private behind getRoot. The first missing child aborts bind with a
 * NullPointerException naming its id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.ecg_three.view.ECGThreeHorizontalView;

public final class SportModuleEcgThreeOneShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three card fields are separate children with their own ids; bind checks them in the order
   * 1, 2, 3, so when several are missing, the lowest-numbered one is reported.
   */
  @NonNull
  public final ECGThreeHorizontalView ecgCardView1;

  @NonNull
  public final ECGThreeHorizontalView ecgCardView2;

  @NonNull
  public final ECGThreeHorizontalView ecgCardView3;

  @NonNull
  public final LinearLayout ecgShowAddLayout;

  @NonNull
  public final HorizontalScrollView ecgShowHorView;

  @NonNull
  public final TextView ecgShowZengyi;

  @NonNull
  public final ShapeButton ecgThreeHorBtn;

  @NonNull
  public final TextView ecgThreeTime;

  @NonNull
  public final TextView ecgThreeTitle;

  /**
   * Private and reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private SportModuleEcgThreeOneShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ECGThreeHorizontalView ecgCardView1, @NonNull ECGThreeHorizontalView ecgCardView2,
      @NonNull ECGThreeHorizontalView ecgCardView3, @NonNull LinearLayout ecgShowAddLayout,
      @NonNull HorizontalScrollView ecgShowHorView, @NonNull TextView ecgShowZengyi,
      @NonNull ShapeButton ecgThreeHorBtn, @NonNull TextView ecgThreeTime,
      @NonNull TextView ecgThreeTitle) {
    this.rootView = rootView;
    this.ecgCardView1 = ecgCardView1;
    this.ecgCardView2 = ecgCardView2;
    this.ecgCardView3 = ecgCardView3;
    this.ecgShowAddLayout = ecgShowAddLayout;
    this.ecgShowHorView = ecgShowHorView;
    this.ecgShowZengyi = ecgShowZengyi;
    this.ecgThreeHorBtn = ecgThreeHorBtn;
    this.ecgThreeTime = ecgThreeTime;
    this.ecgThreeTitle = ecgThreeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleEcgThreeOneShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgThreeOneShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attachToRoot true it would return the
    // parent, and bind would search the wrong tree. addView below attaches instead and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_ecg_three_one_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgThreeOneShowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the view that was missing.
    int id;
    // A null lookup breaks out of this block with id set to the missing view, skipping every later
    // lookup and the constructor; for example, an absent ecgShowZengyi leaves id equal to
    // R.id.ecgShowZengyi.
    missingId: {
      id = R.id.ecgCardView1;
      // The result takes its type from the variable; if the view with this id is not an
      // ECGThreeHorizontalView, the assignment fails with ClassCastException instead of breaking.
      ECGThreeHorizontalView ecgCardView1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgCardView1 == null) {
        break missingId;
      }

      id = R.id.ecgCardView2;
      ECGThreeHorizontalView ecgCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (ecgCardView2 == null) {
        break missingId;
      }

      id = R.id.ecgCardView3;
      ECGThreeHorizontalView ecgCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (ecgCardView3 == null) {
        break missingId;
      }

      id = R.id.ecgShowAddLayout;
      LinearLayout ecgShowAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgShowAddLayout == null) {
        break missingId;
      }

      id = R.id.ecgShowHorView;
      HorizontalScrollView ecgShowHorView = ViewBindings.findChildViewById(rootView, id);
      if (ecgShowHorView == null) {
        break missingId;
      }

      id = R.id.ecgShowZengyi;
      TextView ecgShowZengyi = ViewBindings.findChildViewById(rootView, id);
      if (ecgShowZengyi == null) {
        break missingId;
      }

      id = R.id.ecgThreeHorBtn;
      ShapeButton ecgThreeHorBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeHorBtn == null) {
        break missingId;
      }

      id = R.id.ecgThreeTime;
      TextView ecgThreeTime = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeTime == null) {
        break missingId;
      }

      id = R.id.ecgThreeTitle;
      TextView ecgThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; otherwise a ClassCastException is thrown after
      // all lookups have passed.
      return new SportModuleEcgThreeOneShowBinding((ConstraintLayout) rootView, ecgCardView1,
          ecgCardView2, ecgCardView3, ecgShowAddLayout, ecgShowHorView, ecgShowZengyi,
          ecgThreeHorBtn, ecgThreeTime, ecgThreeTitle);
    }
    // Only reached after a break, so the id stored last is the one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
