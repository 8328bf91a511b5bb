/*
 * Binds a LinearLayout root holding three ImageViews, with ids for bike, run and walk items, from
 * sport_module_slide_content_layout. Inflating passes the new tree to bind, which looks the images
 * up by id in the order bike, run, walk. bind returns the binding only once all three exist and
 * otherwise throws with the first missing id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

/**
 * Binding of the data tab's slide-up panel: start a run, a ride or a walk.
 */
public final class SportModuleSlideContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each image field is non-null after bind, because bind throws instead of storing a missing
   * view.
   */
  @NonNull
  public final ImageView dataSportItemBikeImg;

  @NonNull
  public final ImageView dataSportItemRunImg;

  @NonNull
  public final ImageView dataSportItemWalkImg;

  private SportModuleSlideContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView dataSportItemBikeImg, @NonNull ImageView dataSportItemRunImg, @NonNull ImageView dataSportItemWalkImg) {
    this.rootView = rootView;
    this.dataSportItemBikeImg = dataSportItemBikeImg;
    this.dataSportItemRunImg = dataSportItemRunImg;
    this.dataSportItemWalkImg = dataSportItemWalkImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleSlideContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleSlideContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below. When attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.sport_module_slide_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleSlideContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out of this labeled block with id naming the missing image,
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.dataSportItemBikeImg;
      ImageView dataSportItemBikeImg = ViewBindings.findChildViewById(rootView, id);
      if (dataSportItemBikeImg == null) {
        break missingId;
      }

      id = R.id.dataSportItemRunImg;
      ImageView dataSportItemRunImg = ViewBindings.findChildViewById(rootView, id);
      if (dataSportItemRunImg == null) {
        break missingId;
      }

      id = R.id.dataSportItemWalkImg;
      ImageView dataSportItemWalkImg = ViewBindings.findChildViewById(rootView, id);
      if (dataSportItemWalkImg == null) {
        break missingId;
      }

      // Only reached when all three images were found; the root must be a LinearLayout for the
      // cast to succeed.
      return new SportModuleSlideContentLayoutBinding((LinearLayout) rootView, dataSportItemBikeImg, dataSportItemRunImg, dataSportItemWalkImg);
    }
    // The message uses the full resource name of the first missing id. For example, if the bike
    // image exists but the run image does not, it names the run image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
