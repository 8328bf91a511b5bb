/*
 * Binds the views of R.layout.sport_module_card_long_view to typed fields, so callers can reach
 * them without calling findViewById themselves. Either inflate overload creates the view tree and
 * hands its root to bind. bind looks up six child views by ID in a fixed order, casts the root to
 * LinearLayout and passes everything to the private constructor. If the layout lacks any of those
 * IDs, bind throws instead, so any binding it returns has every field set.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.MyTextView;

public final class SportModuleCardLongViewBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts it to LinearLayout, so a root of any other type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView mainLongContentTxt;

  @NonNull
  public final ConstraintLayout mainLongLayout;

  @NonNull
  public final TextView mainLongTimeTxt;

  @NonNull
  public final ImageView mainLongTitleImg;

  @NonNull
  public final TextView mainLongTitleTxt;

  @NonNull
  public final TextView mainLongUnitTxt;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private SportModuleCardLongViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView mainLongContentTxt, @NonNull ConstraintLayout mainLongLayout,
      @NonNull TextView mainLongTimeTxt, @NonNull ImageView mainLongTitleImg,
      @NonNull TextView mainLongTitleTxt, @NonNull TextView mainLongUnitTxt) {
    this.rootView = rootView;
    this.mainLongContentTxt = mainLongContentTxt;
    this.mainLongLayout = mainLongLayout;
    this.mainLongTimeTxt = mainLongTimeTxt;
    this.mainLongTitleImg = mainLongTitleImg;
    this.mainLongTitleTxt = mainLongTitleTxt;
    this.mainLongUnitTxt = mainLongUnitTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleCardLongViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleCardLongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than the parent; parent is still passed so the root's layout params are
    // built for that container.
    View root = inflater.inflate(R.layout.sport_module_card_long_view, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws here, so callers must supply a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleCardLongViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.mainLongContentTxt;
      MyTextView mainLongContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainLongContentTxt == null) {
        break missingId;
      }

      id = R.id.mainLongLayout;
      ConstraintLayout mainLongLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLongLayout == null) {
        break missingId;
      }

      id = R.id.mainLongTimeTxt;
      TextView mainLongTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainLongTimeTxt == null) {
        break missingId;
      }

      id = R.id.mainLongTitleImg;
      ImageView mainLongTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (mainLongTitleImg == null) {
        break missingId;
      }

      id = R.id.mainLongTitleTxt;
      TextView mainLongTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainLongTitleTxt == null) {
        break missingId;
      }

      id = R.id.mainLongUnitTxt;
      TextView mainLongUnitTxt = ViewBindings.findChildViewById(rootView, id);
      if (mainLongUnitTxt == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new SportModuleCardLongViewBinding((LinearLayout) rootView, mainLongContentTxt,
          mainLongLayout, mainLongTimeTxt, mainLongTitleImg, mainLongTitleTxt, mainLongUnitTxt);
    }
    // id still holds the ID set just before the failed lookup, so a missing mainLongTimeTxt gives
    // a name of the form package:id/mainLongTimeTxt in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
