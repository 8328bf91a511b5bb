/*
 * Wraps the ConstraintLayout root of the common_wx_login_main layout, with no child views bound.
 */
package com.pelmenex.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelmenex.lib_common.R;

import org.jetbrains.annotations.Contract;

@SuppressWarnings("unused")
public final class CommonWxLoginMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CommonWxLoginMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  @Contract("_ -> new")
  public static CommonWxLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Contract("_, _, _ -> new")
  public static CommonWxLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and only then added, so bind gets the layout root even when
    // attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.common_wx_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Contract("_ -> new")
  public static CommonWxLoginMainBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so null is rejected explicitly; a root that is not a
    // ConstraintLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonWxLoginMainBinding((ConstraintLayout) rootView);
  }
}
