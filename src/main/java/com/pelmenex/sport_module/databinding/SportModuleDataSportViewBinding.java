/*
 * Binds R.layout.sport_module_data_sport_view to typed fields, including a RecyclerCoverFlow from
 * lib_common and two MyTextView views. inflate creates the tree and defers to bind. bind resolves
 * eight child views by ID in order, reuses the ConstraintLayout root as mainSportLayout and then
 * hands everything to the private constructor. The first missing ID stops bind with a
 * NullPointerException naming it, so bind returns only a fully populated binding.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.views.recycler.RecyclerCoverFlow;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleDataSportViewBinding implements ViewBinding {
  /**
   * Also stored in mainSportLayout; both fields refer to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyTextView mainSportCountTxt;

  @NonNull
  public final TextView mainSportCountUnitTxt;

  /**
   * Typed as RecyclerCoverFlow, so the view carrying mainSportImgRecycler must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerCoverFlow mainSportImgRecycler;

  @NonNull
  public final ConstraintLayout mainSportLayout;

  @NonNull
  public final LinearLayout mainSportTimeLayout;

  @NonNull
  public final MyTextView mainSportTimeTxt;

  @NonNull
  public final TextView mainSportTimeUnitTxt;

  @NonNull
  public final ImageView mainSportTitleImg;

  @NonNull
  public final TextView mainSportTitleTxt;

  /**
   * Parameters follow the field order, which is also the order bind resolves the views in; adding
   * a view means extending the fields, this list and the lookup chain together.
   */
  private SportModuleDataSportViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyTextView mainSportCountTxt, @NonNull TextView mainSportCountUnitTxt,
      @NonNull RecyclerCoverFlow mainSportImgRecycler, @NonNull ConstraintLayout mainSportLayout,
      @NonNull LinearLayout mainSportTimeLayout, @NonNull MyTextView mainSportTimeTxt,
      @NonNull TextView mainSportTimeUnitTxt, @NonNull ImageView mainSportTitleImg,
      @NonNull TextView mainSportTitleTxt) {
    this.rootView = rootView;
    this.mainSportCountTxt = mainSportCountTxt;
    this.mainSportCountUnitTxt = mainSportCountUnitTxt;
    this.mainSportImgRecycler = mainSportImgRecycler;
    this.mainSportLayout = mainSportLayout;
    this.mainSportTimeLayout = mainSportTimeLayout;
    this.mainSportTimeTxt = mainSportTimeTxt;
    this.mainSportTimeUnitTxt = mainSportTimeUnitTxt;
    this.mainSportTitleImg = mainSportTitleImg;
    this.mainSportTitleTxt = mainSportTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleDataSportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root then has no container
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleDataSportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.sport_module_data_sport_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleDataSportViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its ID can be reported.
    int id;
    missingId: {
      // First of eight lookups; when several IDs are absent, only the first in this sequence is
      // reported.
      id = R.id.mainSportCountTxt;
      MyTextView mainSportCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainSportCountTxt == null) {
        break missingId;
      }

      id = R.id.mainSportCountUnitTxt;
      TextView mainSportCountUnitTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainSportCountUnitTxt == null) {
        break missingId;
      }

      id = R.id.mainSportImgRecycler;
      RecyclerCoverFlow mainSportImgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainSportImgRecycler == null) {
        break missingId;
      }

      // This cast comes after the first three lookups, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException only once mainSportCountTxt,
      // mainSportCountUnitTxt and mainSportImgRecycler have been found.
      ConstraintLayout mainSportLayout = (ConstraintLayout) rootView;

      // This lookup uses R.id.main_sport_time_layout. The field name is not derived from it,
      // so renaming the ID means editing this line.
      id = R.id.main_sport_time_layout;
      LinearLayout mainSportTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainSportTimeLayout == null) {
        break missingId;
      }

      id = R.id.mainSportTimeTxt;
      // Another MyTextView, like mainSportCountTxt; a plain TextView under this ID would throw
      // ClassCastException on assignment.
      MyTextView mainSportTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainSportTimeTxt == null) {
        break missingId;
      }

      id = R.id.mainSportTimeUnitTxt;
      TextView mainSportTimeUnitTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainSportTimeUnitTxt == null) {
        break missingId;
      }

      id = R.id.mainSportTitleImg;
      ImageView mainSportTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (mainSportTitleImg == null) {
        break missingId;
      }

      id = R.id.mainSportTitleTxt;
      TextView mainSportTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainSportTitleTxt == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root is cast a second time for the
      // rootView field.
      return new SportModuleDataSportViewBinding((ConstraintLayout) rootView, mainSportCountTxt,
          mainSportCountUnitTxt, mainSportImgRecycler, mainSportLayout, mainSportTimeLayout,
          mainSportTimeTxt, mainSportTimeUnitTxt, mainSportTitleImg, mainSportTitleTxt);
    }
    // id holds whichever ID failed last, for example main_sport_time_layout gives a name of the
    // form package:id/main_sport_time_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
