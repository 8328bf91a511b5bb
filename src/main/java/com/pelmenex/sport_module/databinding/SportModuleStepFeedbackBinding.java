/*
 * Binds a LinearLayout root to three FeedbackCheckItemView rows, a LinearLayout and two TextViews
 * from sport_module_step_feedback. The inflate overloads build the tree and call bind. bind finds
 * all six children by id in the order less, much, ok, service layout, message text and tips, and
 * returns the binding only when each exists. The first missing one ends bind with a
 * NullPointerException that names its id.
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
import com.pelmenex.sport_module.view.FeedbackCheckItemView;

/**
 * Binding of the step feedback screen: three choice rows and the result message.
 */
public final class SportModuleStepFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic lookup in bind casts to this custom view type, so the layout must place a
   * FeedbackCheckItemView, or a subclass, under this id.
   */
  @NonNull
  public final FeedbackCheckItemView stepFeedbackLessText;

  @NonNull
  public final FeedbackCheckItemView stepFeedbackMuchText;

  @NonNull
  public final FeedbackCheckItemView stepFeedbackOkText;

  /**
   * A LinearLayout found under the root by id, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout feedbackServiceLayout;

  @NonNull
  public final TextView stepMsgText;

  @NonNull
  public final TextView stepMsgTips;

  /**
   * Parameter order matches the lookup order in bind. Swapping two arguments of the same type
   * would bind views to the wrong fields without any error.
   */
  private SportModuleStepFeedbackBinding(@NonNull LinearLayout rootView, @NonNull FeedbackCheckItemView stepFeedbackLessText, @NonNull FeedbackCheckItemView stepFeedbackMuchText, @NonNull FeedbackCheckItemView stepFeedbackOkText, @NonNull LinearLayout feedbackServiceLayout, @NonNull TextView stepMsgText, @NonNull TextView stepMsgTips) {
    this.rootView = rootView;
    this.stepFeedbackLessText = stepFeedbackLessText;
    this.stepFeedbackMuchText = stepFeedbackMuchText;
    this.stepFeedbackOkText = stepFeedbackOkText;
    this.feedbackServiceLayout = feedbackServiceLayout;
    this.stepMsgText = stepMsgText;
    this.stepMsgTips = stepMsgTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleStepFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller adds getRoot() to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleStepFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_module_step_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleStepFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so a layout missing both stepMsgText and stepMsgTips reports
    // stepMsgText.
    missingId: {
      id = R.id.stepFeedbackLessText;
      FeedbackCheckItemView stepFeedbackLessText = ViewBindings.findChildViewById(rootView, id);
      if (stepFeedbackLessText == null) {
        break missingId;
      }

      id = R.id.stepFeedbackMuchText;
      FeedbackCheckItemView stepFeedbackMuchText = ViewBindings.findChildViewById(rootView, id);
      if (stepFeedbackMuchText == null) {
        break missingId;
      }

      id = R.id.stepFeedbackOkText;
      FeedbackCheckItemView stepFeedbackOkText = ViewBindings.findChildViewById(rootView, id);
      if (stepFeedbackOkText == null) {
        break missingId;
      }

      id = R.id.feedbackServiceLayout;
      LinearLayout feedbackServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackServiceLayout == null) {
        break missingId;
      }

      id = R.id.stepMsgText;
      TextView stepMsgText = ViewBindings.findChildViewById(rootView, id);
      if (stepMsgText == null) {
        break missingId;
      }

      id = R.id.stepMsgTips;
      TextView stepMsgTips = ViewBindings.findChildViewById(rootView, id);
      if (stepMsgTips == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type fails the cast with a
      // ClassCastException.
      return new SportModuleStepFeedbackBinding((LinearLayout) rootView, stepFeedbackLessText, stepFeedbackMuchText, stepFeedbackOkText, feedbackServiceLayout, stepMsgText, stepMsgTips);
    }
    // Reached only through a break, with id set to the missing view, whose resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
