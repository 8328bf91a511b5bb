/*
 * Binds R.layout.sport_module_ecg_ai_report, a screen rooted in a NestedScrollView, to fifteen
 * typed child views. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the fifteen IDs one after another and passes them, with the cast root, to the private
 * constructor. Lookup stops at the first absent ID and raises NullPointerException with that ID's
 * resource name, so callers get either a binding with every field set or an exception.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.pelmenex.sport_module.R;

public final class SportModuleEcgAiReportBinding implements ViewBinding {
  /**
   * The scroll container itself; getRoot returns it typed as NestedScrollView, so callers can use
   * its scrolling methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up by R.id.ecQuestionLayout, whose prefix differs from the ecg prefix shared by every
   * other field, so searching the IDs for ecg will miss it.
   */
  @NonNull
  public final ConstraintLayout ecQuestionLayout;

  /**
   * The three ecgAiResultTitle fields are bound to separate IDs ending in 1, 2 and 3; each must
   * exist in the layout or bind throws.
   */
  @NonNull
  public final TextView ecgAiResultTitle1;

  @NonNull
  public final TextView ecgAiResultTitle2;

  @NonNull
  public final TextView ecgAiResultTitle3;

  @NonNull
  public final ImageView ecgResultDoctor;

  @NonNull
  public final TextView ecgResultGoReport;

  @NonNull
  public final ImageView ecgResultLevel;

  @NonNull
  public final LinearLayout ecgResultParseLayout;

  @NonNull
  public final TextView ecgResultParseText;

  @NonNull
  public final RecyclerView ecgResultRecycler;

  @NonNull
  public final TextView ecgResultResultText;

  @NonNull
  public final TextView ecgResultTimeText;

  @NonNull
  public final LinearLayout ecgResultUserLayout;

  @NonNull
  public final TextView ecgResultUserText;

  /**
   * Typed as ShapeTextView from com.hjq.shape; the element carrying ecgThreeAiBtn must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView ecgThreeAiBtn;

  /**
   * Takes the fifteen views in the order bind resolves them; adding a view means extending the
   * fields, this parameter list and the lookup chain together.
   */
  private SportModuleEcgAiReportBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout ecQuestionLayout, @NonNull TextView ecgAiResultTitle1,
      @NonNull TextView ecgAiResultTitle2, @NonNull TextView ecgAiResultTitle3,
      @NonNull ImageView ecgResultDoctor, @NonNull TextView ecgResultGoReport,
      @NonNull ImageView ecgResultLevel, @NonNull LinearLayout ecgResultParseLayout,
      @NonNull TextView ecgResultParseText, @NonNull RecyclerView ecgResultRecycler,
      @NonNull TextView ecgResultResultText, @NonNull TextView ecgResultTimeText,
      @NonNull LinearLayout ecgResultUserLayout, @NonNull TextView ecgResultUserText,
      @NonNull ShapeTextView ecgThreeAiBtn) {
    this.rootView = rootView;
    this.ecQuestionLayout = ecQuestionLayout;
    this.ecgAiResultTitle1 = ecgAiResultTitle1;
    this.ecgAiResultTitle2 = ecgAiResultTitle2;
    this.ecgAiResultTitle3 = ecgAiResultTitle3;
    this.ecgResultDoctor = ecgResultDoctor;
    this.ecgResultGoReport = ecgResultGoReport;
    this.ecgResultLevel = ecgResultLevel;
    this.ecgResultParseLayout = ecgResultParseLayout;
    this.ecgResultParseText = ecgResultParseText;
    this.ecgResultRecycler = ecgResultRecycler;
    this.ecgResultResultText = ecgResultResultText;
    this.ecgResultTimeText = ecgResultTimeText;
    this.ecgResultUserLayout = ecgResultUserLayout;
    this.ecgResultUserText = ecgResultUserText;
    this.ecgThreeAiBtn = ecgThreeAiBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Typed as NestedScrollView rather than View, narrowing the return type of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static SportModuleEcgAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container for the report to
    // appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportModuleEcgAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the NestedScrollView root; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.sport_module_ecg_ai_report, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportModuleEcgAiReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so that its ID can be reported.
    int id;
    missingId: {
      // First of fifteen lookups; with several IDs absent, the exception names whichever comes
      // first here, e.g. if ecgResultLevel and ecgThreeAiBtn are both missing, ecgResultLevel is
      // reported.
      id = R.id.ecQuestionLayout;
      ConstraintLayout ecQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecQuestionLayout == null) {
        break missingId;
      }

      id = R.id.ecgAiResultTitle1;
      TextView ecgAiResultTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ecgAiResultTitle1 == null) {
        break missingId;
      }

      id = R.id.ecgAiResultTitle2;
      TextView ecgAiResultTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ecgAiResultTitle2 == null) {
        break missingId;
      }

      id = R.id.ecgAiResultTitle3;
      TextView ecgAiResultTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (ecgAiResultTitle3 == null) {
        break missingId;
      }

      id = R.id.ecgResultDoctor;
      ImageView ecgResultDoctor = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultDoctor == null) {
        break missingId;
      }

      id = R.id.ecgResultGoReport;
      TextView ecgResultGoReport = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultGoReport == null) {
        break missingId;
      }

      id = R.id.ecgResultLevel;
      ImageView ecgResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultLevel == null) {
        break missingId;
      }

      id = R.id.ecgResultParseLayout;
      LinearLayout ecgResultParseLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultParseLayout == null) {
        break missingId;
      }

      id = R.id.ecgResultParseText;
      TextView ecgResultParseText = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultParseText == null) {
        break missingId;
      }

      id = R.id.ecgResultRecycler;
      // Declared as RecyclerView; a subclass under this ID still binds, but callers see it only
      // through the RecyclerView type.
      RecyclerView ecgResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultRecycler == null) {
        break missingId;
      }

      id = R.id.ecgResultResultText;
      TextView ecgResultResultText = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultResultText == null) {
        break missingId;
      }

      id = R.id.ecgResultTimeText;
      TextView ecgResultTimeText = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultTimeText == null) {
        break missingId;
      }

      id = R.id.ecgResultUserLayout;
      LinearLayout ecgResultUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultUserLayout == null) {
        break missingId;
      }

      id = R.id.ecgResultUserText;
      TextView ecgResultUserText = ViewBindings.findChildViewById(rootView, id);
      if (ecgResultUserText == null) {
        break missingId;
      }

      id = R.id.ecgThreeAiBtn;
      // Last lookup, so a layout missing only this button still passes the fourteen lookups before
      // it and then throws.
      ShapeTextView ecgThreeAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (ecgThreeAiBtn == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the root must be a NestedScrollView or
      // this cast throws ClassCastException.
      return new SportModuleEcgAiReportBinding((NestedScrollView) rootView, ecQuestionLayout,
          ecgAiResultTitle1, ecgAiResultTitle2, ecgAiResultTitle3, ecgResultDoctor,
          ecgResultGoReport, ecgResultLevel, ecgResultParseLayout, ecgResultParseText,
          ecgResultRecycler, ecgResultResultText, ecgResultTimeText, ecgResultUserLayout,
          ecgResultUserText, ecgThreeAiBtn);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into a name of the form
    // package:id/ecgThreeAiBtn, and throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
