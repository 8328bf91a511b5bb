/*
 * Binds the sport_module_ecg_three_report layout, which holds a PDFView alongside progress, text,
 * ShapeTextView and container views. Either inflate overload creates the view tree and forwards
 * its root to bind. bind resolves every child id in a fixed order and builds the object only when
 * all of them are present, leaving the root reachable through getRoot. If any child is absent,
 * bind throws a NullPointerException whose message carries that id's resource name, and no object
 * is created.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.shape.view.ShapeTextView;
import com.pelmenex.sport_module.R;

public final class SportModuleEcgThreeReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView ecgReportAgain;

  @NonNull
  public final ShapeTextView ecgReportAiBtn;

  /**
   * Typed as the library's PDFView, so the layout must hold that class at this id; another view
   * type there makes bind fail with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PDFView ecgReportPDFView;

  @NonNull
  public final TextView ecgReportProText;

  @NonNull
  public final ProgressBar ecgReportProgress;

  @NonNull
  public final ShapeTextView ecgSeeOldBtn;

  @NonNull
  public final LinearLayout ecgThreeInAnalysis;

  @NonNull
  public final LinearLayout ecgThreeProLayout;

  @NonNull
  public final ConstraintLayout ecgThreeResultLayout;

  @NonNull
  public final TextView ecgTipsShowTxt;

  /**
   * Stores the views exactly as bind found them; being private, it cannot be reached with null
   * arguments.
   */
  private SportModuleEcgThreeReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView ecgReportAgain, @NonNull ShapeTextView ecgReportAiBtn,
      @NonNull PDFView ecgReportPDFView, @NonNull TextView ecgReportProText,
      @NonNull ProgressBar ecgReportProgress, @NonNull ShapeTextView ecgSeeOldBtn,
      @NonNull LinearLayout ecgThreeInAnalysis, @NonNull LinearLayout ecgThreeProLayout,
      @NonNull ConstraintLayout ecgThreeResultLayout, @NonNull TextView ecgTipsShowTxt) {
    this.rootView = rootView;
    this.ecgReportAgain = ecgReportAgain;
    this.ecgReportAiBtn = ecgReportAiBtn;
    this.ecgReportPDFView = ecgReportPDFView;
    this.ecgReportProText = ecgReportProText;
    this.ecgReportProgress = ecgReportProgress;
    this.ecgSeeOldBtn = ecgSeeOldBtn;
    this.ecgThreeInAnalysis = ecgThreeInAnalysis;
    this.ecgThreeProLayout = ecgThreeProLayout;
    this.ecgThreeResultLayout = ecgThreeResultLayout;
    this.ecgTipsShowTxt = ecgTipsShowTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportModuleEcgThreeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root
    // comes back unattached and its own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgThreeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root pointing at the layout's own
    // root, which bind needs; addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.sport_module_ecg_three_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgThreeReportBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break reports the view that was missing.
    int id;
    // Each failed check breaks out here with id naming the failed lookup, and the lookups after it
    // are not performed. If only ecgThreeProLayout is missing, the first seven checks pass and the
    // message names R.id.ecgThreeProLayout.
    missingId: {
      id = R.id.ecgReportAgain;
      ShapeTextView ecgReportAgain = ViewBindings.findChildViewById(rootView, id);
      if (ecgReportAgain == null) {
        break missingId;
      }

      id = R.id.ecgReportAiBtn;
      ShapeTextView ecgReportAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecgReportAiBtn == null) {
        break missingId;
      }

      id = R.id.ecgReportPDFView;
      PDFView ecgReportPDFView = ViewBindings.findChildViewById(rootView, id);
      if (ecgReportPDFView == null) {
        break missingId;
      }

      id = R.id.ecgReportProText;
      TextView ecgReportProText = ViewBindings.findChildViewById(rootView, id);
      if (ecgReportProText == null) {
        break missingId;
      }

      id = R.id.ecgReportProgress;
      ProgressBar ecgReportProgress = ViewBindings.findChildViewById(rootView, id);
      if (ecgReportProgress == null) {
        break missingId;
      }

      id = R.id.ecgSeeOldBtn;
      ShapeTextView ecgSeeOldBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecgSeeOldBtn == null) {
        break missingId;
      }

      id = R.id.ecgThreeInAnalysis;
      LinearLayout ecgThreeInAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeInAnalysis == null) {
        break missingId;
      }

      id = R.id.ecgThreeProLayout;
      LinearLayout ecgThreeProLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeProLayout == null) {
        break missingId;
      }

      id = R.id.ecgThreeResultLayout;
      ConstraintLayout ecgThreeResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeResultLayout == null) {
        break missingId;
      }

      id = R.id.ecgTipsShowTxt;
      TextView ecgTipsShowTxt = ViewBindings.findChildViewById(rootView, id);
      if (ecgTipsShowTxt == null) {
        break missingId;
      }

      // Only reached when all ten lookups have returned non-null; the cast then requires the
      // layout's root to be a ConstraintLayout.
      return new SportModuleEcgThreeReportBinding((ConstraintLayout) rootView, ecgReportAgain,
          ecgReportAiBtn, ecgReportPDFView, ecgReportProText, ecgReportProgress, ecgSeeOldBtn,
          ecgThreeInAnalysis, ecgThreeProLayout, ecgThreeResultLayout, ecgTipsShowTxt);
    }
    // getResourceName yields the full name of the last id assigned, which is the one whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
