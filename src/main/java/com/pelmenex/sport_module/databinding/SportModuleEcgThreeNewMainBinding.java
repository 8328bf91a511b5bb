/*
 * Holds references to the views of the sport_module_ecg_three_new_main layout, so callers can
 * reach them without their own id lookups. The inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order
 * and calls the private constructor only after all of them are found, so every field of an
 * instance points at a real view. A missing child stops the lookups at once and ends in a
 * NullPointerException naming that id. The ecgThreeMainCalendar child is kept as its own
 * SportModuleLayoutCalendarBarBinding rather than as a plain View.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.pelmenex.sport_module.R;

public final class SportModuleEcgThreeNewMainBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind casts it to ConstraintLayout, so it
   * always has that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ecgMainShowLayout;

  @NonNull
  public final ImageView ecgThreeAiImg;

  @NonNull
  public final TextView ecgThreeBreathTitle;

  @NonNull
  public final TextView ecgThreeBreathView;

  @NonNull
  public final TextView ecgThreeHrTitle;

  @NonNull
  public final TextView ecgThreeHrView;

  @NonNull
  public final TextView ecgThreeImeiView;

  /**
   * Unlike the other fields this holds a nested binding built in bind from the child with the
   * calendar id, so the calendar bar's views are reached through it.
   */
  @NonNull
  public final SportModuleLayoutCalendarBarBinding ecgThreeMainCalendar;

  @NonNull
  public final TextView ecgThreeNameView;

  @NonNull
  public final TextView ecgThreeResultTip;

  @NonNull
  public final ImageView ecgThreeSeekAdd;

  @NonNull
  public final SeekBar ecgThreeSeekBar;

  @NonNull
  public final ImageView ecgThreeSeekSub;

  @NonNull
  public final ShapeTextView ecgThreeStatueView;

  @NonNull
  public final ShapeImageView ecgThreeUserImg;

  @NonNull
  public final ConstraintLayout ecgThreeUserLayout;

  @NonNull
  public final ShapeLinearLayout ecgZengyiLayout;

  @NonNull
  public final TextView ecgZengyiText;

  private SportModuleEcgThreeNewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ecgMainShowLayout, @NonNull ImageView ecgThreeAiImg,
      @NonNull TextView ecgThreeBreathTitle, @NonNull TextView ecgThreeBreathView,
      @NonNull TextView ecgThreeHrTitle, @NonNull TextView ecgThreeHrView,
      @NonNull TextView ecgThreeImeiView,
      @NonNull SportModuleLayoutCalendarBarBinding ecgThreeMainCalendar,
      @NonNull TextView ecgThreeNameView, @NonNull TextView ecgThreeResultTip,
      @NonNull ImageView ecgThreeSeekAdd, @NonNull SeekBar ecgThreeSeekBar,
      @NonNull ImageView ecgThreeSeekSub, @NonNull ShapeTextView ecgThreeStatueView,
      @NonNull ShapeImageView ecgThreeUserImg, @NonNull ConstraintLayout ecgThreeUserLayout,
      @NonNull ShapeLinearLayout ecgZengyiLayout, @NonNull TextView ecgZengyiText) {
    this.rootView = rootView;
    this.ecgMainShowLayout = ecgMainShowLayout;
    this.ecgThreeAiImg = ecgThreeAiImg;
    this.ecgThreeBreathTitle = ecgThreeBreathTitle;
    this.ecgThreeBreathView = ecgThreeBreathView;
    this.ecgThreeHrTitle = ecgThreeHrTitle;
    this.ecgThreeHrView = ecgThreeHrView;
    this.ecgThreeImeiView = ecgThreeImeiView;
    this.ecgThreeMainCalendar = ecgThreeMainCalendar;
    this.ecgThreeNameView = ecgThreeNameView;
    this.ecgThreeResultTip = ecgThreeResultTip;
    this.ecgThreeSeekAdd = ecgThreeSeekAdd;
    this.ecgThreeSeekBar = ecgThreeSeekBar;
    this.ecgThreeSeekSub = ecgThreeSeekSub;
    this.ecgThreeStatueView = ecgThreeStatueView;
    this.ecgThreeUserImg = ecgThreeUserImg;
    this.ecgThreeUserLayout = ecgThreeUserLayout;
    this.ecgZengyiLayout = ecgZengyiLayout;
    this.ecgZengyiText = ecgZengyiText;
  }

  /**
   * Returns the same root view that bind received, so a caller that inflated without attaching
   * adds this view to its container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root's layout_ attributes have no parent to be resolved
   * against, and the caller must supply layout parameters when adding getRoot to a container.
   */
  @NonNull
  public static SportModuleEcgThreeNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgThreeNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // left to addView below because attaching here would return the parent instead of the layout
    // root, and bind would then search the wrong tree. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.sport_module_ecg_three_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgThreeNewMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the view that was missing.
    int id;
    // The labeled block works as a jump: the first null lookup breaks out, skipping the remaining
    // lookups and the constructor, with id still holding the failing resource id. If
    // ecgThreeHrTitle is absent, the checks for ecgMainShowLayout through ecgThreeBreathView pass,
    // id becomes R.id.ecgThreeHrTitle, and the exception names that id.
    missingId: {
      id = R.id.ecgMainShowLayout;
      // findChildViewById searches the views below rootView and returns null when rootView is not
      // a ViewGroup, so a root that is not a container fails at this first lookup.
      LinearLayout ecgMainShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgMainShowLayout == null) {
        break missingId;
      }

      id = R.id.ecgThreeAiImg;
      ImageView ecgThreeAiImg = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeAiImg == null) {
        break missingId;
      }

      id = R.id.ecgThreeBreathTitle;
      TextView ecgThreeBreathTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeBreathTitle == null) {
        break missingId;
      }

      id = R.id.ecgThreeBreathView;
      TextView ecgThreeBreathView = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeBreathView == null) {
        break missingId;
      }

      id = R.id.ecgThreeHrTitle;
      TextView ecgThreeHrTitle = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeHrTitle == null) {
        break missingId;
      }

      id = R.id.ecgThreeHrView;
      TextView ecgThreeHrView = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeHrView == null) {
        break missingId;
      }

      id = R.id.ecgThreeImeiView;
      TextView ecgThreeImeiView = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeImeiView == null) {
        break missingId;
      }

      id = R.id.ecgThreeMainCalendar;
      View ecgThreeMainCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeMainCalendar == null) {
        break missingId;
      }
      // The found view goes to the calendar bar binding's bind, and only the returned binding is
      // kept; this call comes after the null check, so it never receives null.
      SportModuleLayoutCalendarBarBinding binding_ecgThreeMainCalendar = SportModuleLayoutCalendarBarBinding.bind(ecgThreeMainCalendar);

      id = R.id.ecgThreeNameView;
      TextView ecgThreeNameView = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeNameView == null) {
        break missingId;
      }

      id = R.id.ecgThreeResultTip;
      TextView ecgThreeResultTip = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeResultTip == null) {
        break missingId;
      }

      id = R.id.ecgThreeSeekAdd;
      ImageView ecgThreeSeekAdd = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeSeekAdd == null) {
        break missingId;
      }

      id = R.id.ecgThreeSeekBar;
      SeekBar ecgThreeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeSeekBar == null) {
        break missingId;
      }

      id = R.id.ecgThreeSeekSub;
      ImageView ecgThreeSeekSub = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeSeekSub == null) {
        break missingId;
      }

      id = R.id.ecgThreeStatueView;
      ShapeTextView ecgThreeStatueView = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeStatueView == null) {
        break missingId;
      }

      id = R.id.ecgThreeUserImg;
      ShapeImageView ecgThreeUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeUserImg == null) {
        break missingId;
      }

      id = R.id.ecgThreeUserLayout;
      ConstraintLayout ecgThreeUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeUserLayout == null) {
        break missingId;
      }

      id = R.id.ecgZengyiLayout;
      ShapeLinearLayout ecgZengyiLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgZengyiLayout == null) {
        break missingId;
      }

      id = R.id.ecgZengyiText;
      TextView ecgZengyiText = ViewBindings.findChildViewById(rootView, id);
      if (ecgZengyiText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all children were found.
      return new SportModuleEcgThreeNewMainBinding((ConstraintLayout) rootView, ecgMainShowLayout,
          ecgThreeAiImg, ecgThreeBreathTitle, ecgThreeBreathView, ecgThreeHrTitle, ecgThreeHrView,
          ecgThreeImeiView, binding_ecgThreeMainCalendar, ecgThreeNameView, ecgThreeResultTip,
          ecgThreeSeekAdd, ecgThreeSeekBar, ecgThreeSeekSub, ecgThreeStatueView, ecgThreeUserImg,
          ecgThreeUserLayout, ecgZengyiLayout, ecgZengyiText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
