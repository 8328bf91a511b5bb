/*
 * Binds the lf2 search layout: a LinearLayout root, three TextViews (lfWeightTxt, searchNothing,
 * bleSearchAgain), the LinearLayout lfGifLayout and the ImageView lfGitImg. inflate creates the
 * layout and hands its root to bind. bind searches the root's descendants for each id and either
 * returns a binding with all five views or throws, so no field is ever null.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

/** Binding for device_module_fragment_lf2_search. */
public final class DeviceModuleFragmentLf2SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lfWeightTxt;

  @NonNull
  public final LinearLayout lfGifLayout;

  @NonNull
  public final ImageView lfGitImg;

  @NonNull
  public final TextView searchNothing;

  @NonNull
  public final TextView bleSearchAgain;

  private DeviceModuleFragmentLf2SearchBinding(@NonNull LinearLayout rootView, @NonNull TextView lfWeightTxt, @NonNull LinearLayout lfGifLayout, @NonNull ImageView lfGitImg, @NonNull TextView searchNothing, @NonNull TextView bleSearchAgain) {
    this.rootView = rootView;
    this.lfWeightTxt = lfWeightTxt;
    this.lfGifLayout = lfGifLayout;
    this.lfGitImg = lfGitImg;
    this.searchNothing = searchNothing;
    this.bleSearchAgain = bleSearchAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFragmentLf2SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFragmentLf2SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches. When attachToParent is true the root is added with addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_module_fragment_lf2_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFragmentLf2SearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for five nested checks. A break jumps past the return to the
    // error path, with id holding the id that failed.
    missingId: {
      id = R.id.lfWeightTxt;
      TextView lfWeightTxt = ViewBindings.findChildViewById(rootView, id);
      if (lfWeightTxt == null) {
        break missingId;
      }
      id = R.id.lfGifLayout;
      LinearLayout lfGifLayout = ViewBindings.findChildViewById(rootView, id);
      if (lfGifLayout == null) {
        break missingId;
      }
      id = R.id.lfGitImg;
      ImageView lfGitImg = ViewBindings.findChildViewById(rootView, id);
      if (lfGitImg == null) {
        break missingId;
      }
      id = R.id.searchNothing;
      TextView searchNothing = ViewBindings.findChildViewById(rootView, id);
      if (searchNothing == null) {
        break missingId;
      }
      id = R.id.bleSearchAgain;
      TextView bleSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (bleSearchAgain == null) {
        break missingId;
      }
      // Arguments follow the constructor's order, and the root cast requires the layout's root to
      // be a LinearLayout.
      return new DeviceModuleFragmentLf2SearchBinding((LinearLayout) rootView, lfWeightTxt, lfGifLayout, lfGitImg, searchNothing, bleSearchAgain);
    }
    // getResourceName resolves the id through the root's resources, so the message carries the
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
