/*
 * Gives typed access to the views of the device_4g_guide_activity layout. Either inflate overload
 * builds the view tree and passes its root to bind, which finds seven children by id under that
 * root. bind checks each child for null and only then calls the private constructor, so every
 * returned instance has all fields set. bind can also wrap a tree inflated elsewhere, and the
 * first child it cannot find ends binding with a NullPointerException naming that child's
 * resource.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class Device4gGuideActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same root object here and as
   * guideRootLayout, so the two fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout guide4gOneLayout;

  @NonNull
  public final TextView guide4gText1;

  @NonNull
  public final TextView guide4gText2;

  @NonNull
  public final TextView guide4gText3;

  @NonNull
  public final TextView guide4gText4;

  @NonNull
  public final TextView guide4gText5;

  @NonNull
  public final LinearLayout guide4gTwoLayout;

  @NonNull
  public final LinearLayout guideRootLayout;

  private Device4gGuideActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout guide4gOneLayout, @NonNull TextView guide4gText1,
      @NonNull TextView guide4gText2, @NonNull TextView guide4gText3, @NonNull TextView guide4gText4,
      @NonNull TextView guide4gText5, @NonNull LinearLayout guide4gTwoLayout,
      @NonNull LinearLayout guideRootLayout) {
    this.rootView = rootView;
    this.guide4gOneLayout = guide4gOneLayout;
    this.guide4gText1 = guide4gText1;
    this.guide4gText2 = guide4gText2;
    this.guide4gText3 = guide4gText3;
    this.guide4gText4 = guide4gText4;
    this.guide4gText5 = guide4gText5;
    this.guide4gTwoLayout = guide4gTwoLayout;
    this.guideRootLayout = guideRootLayout;
  }

  /**
   * Returns LinearLayout instead of View, which holds because bind casts the root to that type
   * before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to produce layout
   * params until it is added somewhere.
   */
  @NonNull
  public static Device4gGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Device4gGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not parent,
    // which is what bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.device_4g_guide_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Device4gGuideActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // Lookups run in the order written, so with several ids absent the message names the earliest;
    // for example, guide4gText1 and guide4gText3 both missing reports guide4gText1.
    missingId: {
      id = R.id.guide4gOneLayout;
      LinearLayout guide4gOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (guide4gOneLayout == null) {
        break missingId;
      }

      id = R.id.guide4gText1;
      TextView guide4gText1 = ViewBindings.findChildViewById(rootView, id);
      if (guide4gText1 == null) {
        break missingId;
      }

      id = R.id.guide4gText2;
      TextView guide4gText2 = ViewBindings.findChildViewById(rootView, id);
      if (guide4gText2 == null) {
        break missingId;
      }

      id = R.id.guide4gText3;
      TextView guide4gText3 = ViewBindings.findChildViewById(rootView, id);
      if (guide4gText3 == null) {
        break missingId;
      }

      id = R.id.guide4gText4;
      TextView guide4gText4 = ViewBindings.findChildViewById(rootView, id);
      if (guide4gText4 == null) {
        break missingId;
      }

      id = R.id.guide4gText5;
      TextView guide4gText5 = ViewBindings.findChildViewById(rootView, id);
      if (guide4gText5 == null) {
        break missingId;
      }

      id = R.id.guide4gTwoLayout;
      LinearLayout guide4gTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (guide4gTwoLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field.
      LinearLayout guideRootLayout = (LinearLayout) rootView;

      return new Device4gGuideActivityBinding((LinearLayout) rootView, guide4gOneLayout,
          guide4gText1, guide4gText2, guide4gText3, guide4gText4, guide4gText5, guide4gTwoLayout,
          guideRootLayout);
    }
    // Reached only by a break, so id still holds the failed lookup; getResourceName expands it to
    // the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
