/*
 * Holds typed references to the views of the sport_module_data_main layout, so callers can reach
 * them without looking ids up themselves. Either inflate method builds the view tree and hands its
 * root to bind. Bind finds each required view by id, wraps the two included sub-layouts in their
 * own binding objects, and passes everything to the private constructor. A missing view makes bind
 * throw instead of returning a half-filled binding, so every public field is set once a binding
 * exists.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.refresh.CustomRefreshHeader2;
import com.pelmenex.lib_common.views.SlideUpLayout;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.sport.MultipleSportView;
import com.pelmenex.sport_module.view.ErrorTipTextView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SportModuleDataMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field shares its name with its type; where both could be meant, Java reads the name as
   * this field, so static members of the class SlideUpLayout need the full class name inside this
   * class.
   */
  @NonNull
  public final SlideUpLayout SlideUpLayout;

  @NonNull
  public final ConstraintLayout SlideUpLayoutBar;

  @NonNull
  public final ConstraintLayout SlideUpLayoutContent;

  @NonNull
  public final RecyclerView mainDataRecycler;

  @NonNull
  public final TextView mainDataTitleTxt;

  @NonNull
  public final ErrorTipTextView2 mainErrorTip;

  @NonNull
  public final RecyclerView mainLongRecycler;

  @NonNull
  public final CustomRefreshHeader2 mainRefreshHeader;

  @NonNull
  public final SmartRefreshLayout mainRefreshLayout;

  /**
   * Binding object for the included layout with id mainSportView, not a plain view; that layout's
   * children are reached through its own fields.
   */
  @NonNull
  public final SportModuleDataSportViewBinding mainSportView;

  @NonNull
  public final ImageView mainSportWeatherImg;

  @NonNull
  public final TextView mainSportWeatherTxt;

  @NonNull
  public final MultipleSportView mainStepView;

  @NonNull
  public final TextView mainSyncTxt;

  @NonNull
  public final View slideChangeTitleView;

  /**
   * Like mainSportView, a binding for an included layout rather than the view itself.
   */
  @NonNull
  public final SportModuleSlideContentLayoutBinding slideContentLayout;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private SportModuleDataMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideUpLayout SlideUpLayout, @NonNull ConstraintLayout SlideUpLayoutBar,
      @NonNull ConstraintLayout SlideUpLayoutContent, @NonNull RecyclerView mainDataRecycler,
      @NonNull TextView mainDataTitleTxt, @NonNull ErrorTipTextView2 mainErrorTip,
      @NonNull RecyclerView mainLongRecycler, @NonNull CustomRefreshHeader2 mainRefreshHeader,
      @NonNull SmartRefreshLayout mainRefreshLayout,
      @NonNull SportModuleDataSportViewBinding mainSportView,
      @NonNull ImageView mainSportWeatherImg, @NonNull TextView mainSportWeatherTxt,
      @NonNull MultipleSportView mainStepView, @NonNull TextView mainSyncTxt,
      @NonNull View slideChangeTitleView,
      @NonNull SportModuleSlideContentLayoutBinding slideContentLayout) {
    this.rootView = rootView;
    this.SlideUpLayout = SlideUpLayout;
    this.SlideUpLayoutBar = SlideUpLayoutBar;
    this.SlideUpLayoutContent = SlideUpLayoutContent;
    this.mainDataRecycler = mainDataRecycler;
    this.mainDataTitleTxt = mainDataTitleTxt;
    this.mainErrorTip = mainErrorTip;
    this.mainLongRecycler = mainLongRecycler;
    this.mainRefreshHeader = mainRefreshHeader;
    this.mainRefreshLayout = mainRefreshLayout;
    this.mainSportView = mainSportView;
    this.mainSportWeatherImg = mainSportWeatherImg;
    this.mainSportWeatherTxt = mainSportWeatherTxt;
    this.mainStepView = mainStepView;
    this.mainSyncTxt = mainSyncTxt;
    this.slideChangeTitleView = slideChangeTitleView;
    this.slideContentLayout = slideContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleDataMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the new root is not attached anywhere, and no parent is available
    // to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleDataMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. The parent only supplies
    // layout params, and the root is added by hand below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.sport_module_data_main, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleDataMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing, only the first one
      // reached is named in the exception.
      id = R.id.SlideUpLayout;
      SlideUpLayout SlideUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (SlideUpLayout == null) {
        break missingId;
      }

      id = R.id.SlideUpLayoutBar;
      ConstraintLayout SlideUpLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (SlideUpLayoutBar == null) {
        break missingId;
      }

      id = R.id.SlideUpLayoutContent;
      ConstraintLayout SlideUpLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (SlideUpLayoutContent == null) {
        break missingId;
      }

      id = R.id.mainDataRecycler;
      RecyclerView mainDataRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainDataRecycler == null) {
        break missingId;
      }

      id = R.id.mainDataTitleTxt;
      TextView mainDataTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainDataTitleTxt == null) {
        break missingId;
      }

      id = R.id.mainErrorTip;
      ErrorTipTextView2 mainErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (mainErrorTip == null) {
        break missingId;
      }

      id = R.id.mainLongRecycler;
      RecyclerView mainLongRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainLongRecycler == null) {
        break missingId;
      }

      id = R.id.mainRefreshHeader;
      CustomRefreshHeader2 mainRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainRefreshHeader == null) {
        break missingId;
      }

      id = R.id.mainRefreshLayout;
      SmartRefreshLayout mainRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mainSportView;
      View mainSportView = ViewBindings.findChildViewById(rootView, id);
      if (mainSportView == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding as soon as it is found, before
      // the remaining ids here are checked.
      SportModuleDataSportViewBinding binding_mainSportView = SportModuleDataSportViewBinding.bind(mainSportView);

      id = R.id.mainSportWeatherImg;
      ImageView mainSportWeatherImg = ViewBindings.findChildViewById(rootView, id);
      if (mainSportWeatherImg == null) {
        break missingId;
      }

      id = R.id.mainSportWeatherTxt;
      TextView mainSportWeatherTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainSportWeatherTxt == null) {
        break missingId;
      }

      id = R.id.mainStepView;
      MultipleSportView mainStepView = ViewBindings.findChildViewById(rootView, id);
      if (mainStepView == null) {
        break missingId;
      }

      id = R.id.mainSyncTxt;
      TextView mainSyncTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainSyncTxt == null) {
        break missingId;
      }

      id = R.id.slideChangeTitleView;
      View slideChangeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (slideChangeTitleView == null) {
        break missingId;
      }

      id = R.id.slideContentLayout;
      View slideContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideContentLayout == null) {
        break missingId;
      }
      SportModuleSlideContentLayoutBinding binding_slideContentLayout = SportModuleSlideContentLayoutBinding.bind(slideContentLayout);

      // Reached only when no lookup broke out of the block; the two nested bindings are passed in
      // place of the raw views found for their ids.
      return new SportModuleDataMainBinding((ConstraintLayout) rootView, SlideUpLayout,
          SlideUpLayoutBar, SlideUpLayoutContent, mainDataRecycler, mainDataTitleTxt, mainErrorTip,
          mainLongRecycler, mainRefreshHeader, mainRefreshLayout, binding_mainSportView,
          mainSportWeatherImg, mainSportWeatherTxt, mainStepView, mainSyncTxt, slideChangeTitleView,
          binding_slideContentLayout);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into the
    // package:type/entry form, for example a name ending in :id/mainSyncTxt when that view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
