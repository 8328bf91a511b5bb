/*
 * Binds the sport_module_wu_zang_webmain layout, whose ConstraintLayout root holds one required
 * WebView exposed as rrgansWebView. Inflation always ends in bind, which either finds that WebView
 * or throws.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleWuZangWebmainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView rrgansWebView;

  private SportModuleWuZangWebmainBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView rrgansWebView) {
    this.rootView = rootView;
    this.rrgansWebView = rrgansWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleWuZangWebmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleWuZangWebmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the layout root; a given parent only shapes its
    // layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_wu_zang_webmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleWuZangWebmainBinding bind(@NonNull View rootView) {
    int id = R.id.rrgansWebView;
    WebView rrgansWebView = ViewBindings.findChildViewById(rootView, id);
    // With a single view there is no labeled block; the id is still in scope, so the absent view
    // is reported right away by its resource name.
    if (rrgansWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SportModuleWuZangWebmainBinding((ConstraintLayout) rootView, rrgansWebView);
  }
}
