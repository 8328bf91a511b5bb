/*
 * Holds typed references to the toolbar layout's root and its back, info, right-text,
 * right-container and title views, so callers reach them without repeated lookups. Callers either
 * inflate the layout through inflate, which ends in bind, or call bind on a view already in the
 * hierarchy. Both return a binding whose fields are all non-null. bind fails fast with the
 * resource name of the first required child it cannot find.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.R;

public final class LibCommonIncludeTitleBinding implements ViewBinding {
  /**
   * Same object as the public toolbar field, because the layout's root view is itself the Toolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarInfo;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final LinearLayout toolbarRightLayout;

  @NonNull
  public final TextView toolbarTitle;

  private LibCommonIncludeTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarInfo,
      @NonNull TextView toolbarRight, @NonNull LinearLayout toolbarRightLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarInfo = toolbarInfo;
    this.toolbarRight = toolbarRight;
    this.toolbarRightLayout = toolbarRightLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCommonIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCommonIncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent; the view is then added by hand. Passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.lib_common_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCommonIncludeTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing child one exit. id keeps the last id tried, so if
    // toolbar_info is absent the exception names toolbar_info and the later lookups never run.
    missingId: {
      // The cast is unchecked, so a root that is not a Toolbar fails with ClassCastException
      // before any child lookup.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_info;
      ImageView toolbarInfo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfo == null) {
        break missingId;
      }

      id = R.id.toolbar_right;
      TextView toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.toolbarRightLayout;
      LinearLayout toolbarRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LibCommonIncludeTitleBinding((Toolbar) rootView, toolbar, toolbarBack, toolbarInfo,
          toolbarRight, toolbarRightLayout, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
