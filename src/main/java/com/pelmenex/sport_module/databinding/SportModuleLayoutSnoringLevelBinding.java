/*
 * Binds a snoring level panel: a LinearLayout root, a SnoringLevelLayout and a TextView for its
 * value. The inflate overloads create the tree from sport_module_layout_snoring_level and pass it
 * to bind. bind resolves both children by id and returns a binding only when both exist.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.snoring.widget.SnoringLevelLayout;

/** Typed references to the views of sport_module_layout_snoring_level. */
public final class SportModuleLayoutSnoringLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SnoringLevelLayout sllSnoringLevel;

  @NonNull
  public final TextView tvSnoringLevelValue;

  private SportModuleLayoutSnoringLevelBinding(@NonNull LinearLayout rootView, @NonNull SnoringLevelLayout sllSnoringLevel, @NonNull TextView tvSnoringLevelValue) {
    this.rootView = rootView;
    this.sllSnoringLevel = sllSnoringLevel;
    this.tvSnoringLevelValue = tvSnoringLevelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleLayoutSnoringLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleLayoutSnoringLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always receives the inflated root
    // rather than the parent. A true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.sport_module_layout_snoring_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleLayoutSnoringLevelBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and the first null breaks out with id still set to the missing
    // view. A layout lacking both views therefore reports sll_snoring_level.
    missingId: {
      id = R.id.sll_snoring_level;
      SnoringLevelLayout sllSnoringLevel = ViewBindings.findChildViewById(rootView, id);
      if (sllSnoringLevel == null) {
        break missingId;
      }

      id = R.id.tv_snoring_level_value;
      TextView tvSnoringLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoringLevelValue == null) {
        break missingId;
      }

      return new SportModuleLayoutSnoringLevelBinding((LinearLayout) rootView, sllSnoringLevel, tvSnoringLevelValue);
    }
    // Builds the message from the resource name of that id and throws a NullPointerException
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
