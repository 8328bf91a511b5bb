/*
 * Inflates or binds the sport_module_ecg_three_dialog layout and exposes eleven children of its
 * ConstraintLayout root as typed fields: three images, four plain views and four text views. Every
 * inflate call goes through bind, which checks each id in a fixed order. It either builds the
 * holder or throws with the name of the first missing id. The holder does not change once built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleEcgThreeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img10;

  /**
   * Bound from R.id.img_2_5, whose underscores the field name drops; mv25Text1 likewise comes from
   * R.id.mv_2_5_text1.
   */
  @NonNull
  public final ImageView img25;

  @NonNull
  public final ImageView img5;

  /**
   * The four line fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView mv10Text1;

  @NonNull
  public final TextView mv25Text1;

  @NonNull
  public final TextView mv5Text1;

  @NonNull
  public final TextView title;

  /**
   * Called only by bind, once every one of the eleven lookups has returned a view.
   */
  private SportModuleEcgThreeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img10, @NonNull ImageView img25, @NonNull ImageView img5,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull TextView mv10Text1, @NonNull TextView mv25Text1, @NonNull TextView mv5Text1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.img10 = img10;
    this.img25 = img25;
    this.img5 = img5;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.mv10Text1 = mv10Text1;
    this.mv25Text1 = mv25Text1;
    this.mv5Text1 = mv5Text1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form leaves the root unattached and without parent layout params.
   */
  @NonNull
  public static SportModuleEcgThreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgThreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects; attachment, if requested, is done by the addView that follows.
    View root = inflater.inflate(R.layout.sport_module_ecg_three_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgThreeDialogBinding bind(@NonNull View rootView) {
    // Look up each required child in order; break out with the id of the first one missing.
    int id;
    // Any break leaves this block with id set to the lookup that failed; a full pass returns
    // before the block ends.
    missingId: {
      id = R.id.img_10;
      ImageView img10 = ViewBindings.findChildViewById(rootView, id);
      if (img10 == null) {
        break missingId;
      }

      id = R.id.img_2_5;
      ImageView img25 = ViewBindings.findChildViewById(rootView, id);
      if (img25 == null) {
        break missingId;
      }

      id = R.id.img_5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.mv_10_text1;
      TextView mv10Text1 = ViewBindings.findChildViewById(rootView, id);
      if (mv10Text1 == null) {
        break missingId;
      }

      id = R.id.mv_2_5_text1;
      TextView mv25Text1 = ViewBindings.findChildViewById(rootView, id);
      if (mv25Text1 == null) {
        break missingId;
      }

      id = R.id.mv_5_text1;
      TextView mv5Text1 = ViewBindings.findChildViewById(rootView, id);
      if (mv5Text1 == null) {
        break missingId;
      }

      // Example: a layout lacking the title view passes the ten earlier checks, then breaks here,
      // and the exception names R.id.title's resource.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SportModuleEcgThreeDialogBinding((ConstraintLayout) rootView, img10, img25, img5,
          line1, line2, line3, line4, mv10Text1, mv25Text1, mv5Text1, title);
    }
    // The numeric id is converted to its resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
