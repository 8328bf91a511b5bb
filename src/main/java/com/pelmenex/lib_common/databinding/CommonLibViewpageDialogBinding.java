/*
 * Gives typed access to the views of the common_lib_viewpage_dialog layout, including a ViewPager
 * and a SlideVpIndicator. bind receives the inflated root and resolves seven children by id in a
 * fixed order. A missing one stops the binding with a NullPointerException that names it. The root
 * LinearLayout is exposed both through getRoot and the llRootView field, which hold the same
 * object.
 */
package com.pelmenex.lib_common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelmenex.lib_common.R;
import com.pelmenex.lib_common.views.SlideVpIndicator;

import org.jetbrains.annotations.Contract;

/**
 * Fields are final and set only by the private constructor, which bind calls only after every
 * lookup succeeds.
 */
@SuppressWarnings("unused")
public final class CommonLibViewpageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final LinearLayout dialogText;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ViewPager ecgGuideVp;

  @NonNull
  public final SlideVpIndicator ecgIndicator;

  /**
   * Set from the view passed to bind rather than searched for.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final ScrollView scrollView;

  private CommonLibViewpageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btConfirm, @NonNull TextView dialogContent,
      @NonNull LinearLayout dialogText, @NonNull TextView dialogTitle,
      @NonNull ViewPager ecgGuideVp, @NonNull SlideVpIndicator ecgIndicator,
      @NonNull LinearLayout llRootView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.dialogContent = dialogContent;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.ecgGuideVp = ecgGuideVp;
    this.ecgIndicator = ecgIndicator;
    this.llRootView = llRootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @Contract("_ -> new")
  public static CommonLibViewpageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  @Contract("_, _, _ -> new")
  public static CommonLibViewpageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind always gets the layout's own root; the parent, if any, just
    // supplies LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_lib_viewpage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Contract("_ -> new")
  public static CommonLibViewpageDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      LinearLayout dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ecg_guide_vp;
      ViewPager ecgGuideVp = ViewBindings.findChildViewById(rootView, id);
      if (ecgGuideVp == null) {
        break missingId;
      }

      id = R.id.ecg_indicator;
      // The lookup result is cast to SlideVpIndicator on assignment, so a view of another class
      // under this id throws ClassCastException.
      SlideVpIndicator ecgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ecgIndicator == null) {
        break missingId;
      }

      // Requires a LinearLayout root, else ClassCastException.
      LinearLayout llRootView = (LinearLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new CommonLibViewpageDialogBinding((LinearLayout) rootView, btConfirm, dialogContent,
          dialogText, dialogTitle, ecgGuideVp, ecgIndicator, llRootView, scrollView);
    }
    // Reached only via break; id still holds the last id tried, so the message names exactly the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
