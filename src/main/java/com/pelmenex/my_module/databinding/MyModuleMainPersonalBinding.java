/*
 * Binds the views of layout my_module_main_personal to typed fields: two ImageViews, two TextViews
 * and a RecyclerView named personalRecycler. Either inflate overload feeds the inflated tree into
 * bind. bind resolves the five children below the root in field order and calls the private
 * constructor only when all of them exist. If any is missing, it throws, naming the first one not
 * found.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;

/**
 * Holds view references only; an adapter and layout manager for personalRecycler must be set by
 * the caller, since nothing here configures the list.
 */
public final class MyModuleMainPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView personPhoneImg;

  @NonNull
  public final TextView personNameTxt;

  @NonNull
  public final ImageView personRobotImg;

  @NonNull
  public final TextView personalSignUp;

  /**
   * Bound to R.id.personal_recycler, the one snake_case id in this layout; the other four ids are
   * used as written in camelCase, such as R.id.personNameTxt.
   */
  @NonNull
  public final RecyclerView personalRecycler;

  private MyModuleMainPersonalBinding(@NonNull LinearLayout rootView, @NonNull ImageView personPhoneImg, @NonNull TextView personNameTxt, @NonNull ImageView personRobotImg, @NonNull TextView personalSignUp, @NonNull RecyclerView personalRecycler) {
    this.rootView = rootView;
    this.personPhoneImg = personPhoneImg;
    this.personNameTxt = personNameTxt;
    this.personRobotImg = personRobotImg;
    this.personalSignUp = personalSignUp;
    this.personalRecycler = personalRecycler;
  }

  /**
   * Returns the root LinearLayout that bind received; all five fields are its descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleMainPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleMainPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so parent only shapes the layout parameters; the manual add below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_module_main_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleMainPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null result, so only one missing view is ever reported even if
    // several are absent.
    missingId: {
      id = R.id.personPhoneImg;
      // findChildViewById checks the descendants of rootView, not the root itself, and returns
      // null when no match exists.
      ImageView personPhoneImg = ViewBindings.findChildViewById(rootView, id);
      if (personPhoneImg == null) {
        break missingId;
      }

      id = R.id.personNameTxt;
      TextView personNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (personNameTxt == null) {
        break missingId;
      }

      id = R.id.personRobotImg;
      ImageView personRobotImg = ViewBindings.findChildViewById(rootView, id);
      if (personRobotImg == null) {
        break missingId;
      }

      id = R.id.personalSignUp;
      TextView personalSignUp = ViewBindings.findChildViewById(rootView, id);
      if (personalSignUp == null) {
        break missingId;
      }

      id = R.id.personal_recycler;
      RecyclerView personalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (personalRecycler == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new MyModuleMainPersonalBinding((LinearLayout) rootView, personPhoneImg, personNameTxt, personRobotImg, personalSignUp, personalRecycler);
    }
    // Example: if personPhoneImg and personNameTxt are present but personRobotImg is not, id is
    // R.id.personRobotImg and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
