/*
 * Binds the views of layout my_module_add_feedback_question to typed fields. These are a nested
 * LinearLayout, a RadioGroup addQuestionType, two EditTexts, two ImageViews and a Button named
 * addQuestionSendBtn. Either inflate overload produces the tree and calls bind. bind resolves all
 * seven children below the root before calling the private constructor, and throws naming the
 * first absent id if any is missing.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelmenex.my_module.R;

/**
 * The root LinearLayout and addQuestionBaseLayout are separate objects: the base layout is found
 * among the root's descendants, so it cannot be the root itself.
 */
public final class MyModuleAddFeedbackQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to a LinearLayout inside the root, not to the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout addQuestionBaseLayout;

  /**
   * Holds the RadioGroup itself; reading the selected choice is left to callers through its
   * checked id.
   */
  @NonNull
  public final RadioGroup addQuestionType;

  @NonNull
  public final EditText addQuestionEdit;

  @NonNull
  public final EditText addQuestionEmailEdit;

  @NonNull
  public final ImageView addQuestionImgView;

  @NonNull
  public final ImageView addQuestionImgDelete;

  @NonNull
  public final Button addQuestionSendBtn;

  private MyModuleAddFeedbackQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addQuestionBaseLayout, @NonNull RadioGroup addQuestionType, @NonNull EditText addQuestionEdit, @NonNull EditText addQuestionEmailEdit, @NonNull ImageView addQuestionImgView, @NonNull ImageView addQuestionImgDelete, @NonNull Button addQuestionSendBtn) {
    this.rootView = rootView;
    this.addQuestionBaseLayout = addQuestionBaseLayout;
    this.addQuestionType = addQuestionType;
    this.addQuestionEdit = addQuestionEdit;
    this.addQuestionEmailEdit = addQuestionEmailEdit;
    this.addQuestionImgView = addQuestionImgView;
    this.addQuestionImgDelete = addQuestionImgDelete;
    this.addQuestionSendBtn = addQuestionSendBtn;
  }

  /**
   * Returns the outer LinearLayout passed to bind, which contains every bound view including
   * addQuestionBaseLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleAddFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleAddFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so parent contributes only layout parameters; the manual add
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_module_add_feedback_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleAddFeedbackQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break from this block carries the id of the view
    // that was not found to the throw below.
    missingId: {
      id = R.id.add_question_base_layout;
      // findChildViewById looks only below rootView; if add_question_base_layout were put on the
      // root itself, this would return null and bind would throw.
      LinearLayout addQuestionBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionBaseLayout == null) {
        break missingId;
      }

      id = R.id.add_question_type;
      RadioGroup addQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionType == null) {
        break missingId;
      }

      id = R.id.add_question_edit;
      EditText addQuestionEdit = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionEdit == null) {
        break missingId;
      }

      id = R.id.add_question_email_edit;
      EditText addQuestionEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionEmailEdit == null) {
        break missingId;
      }

      id = R.id.add_question_img_view;
      ImageView addQuestionImgView = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionImgView == null) {
        break missingId;
      }

      id = R.id.add_question_img_delete;
      ImageView addQuestionImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionImgDelete == null) {
        break missingId;
      }

      id = R.id.add_question_send_btn;
      // Example: if the six earlier views exist but add_question_send_btn does not, id is
      // R.id.add_question_send_btn and the message names that resource.
      Button addQuestionSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionSendBtn == null) {
        break missingId;
      }

      // Reached only with all seven views found; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new MyModuleAddFeedbackQuestionBinding((LinearLayout) rootView, addQuestionBaseLayout, addQuestionType, addQuestionEdit, addQuestionEmailEdit, addQuestionImgView, addQuestionImgDelete, addQuestionSendBtn);
    }
    // The error message gives the id's package:type/entry name rather than its integer value, so
    // the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
