/*
 * Maps the person-center layout into seventeen typed child references plus its ConstraintLayout
 * root. inflate reads the layout resource, adds it to a parent only when asked, and passes the
 * layout root to bind. bind looks up each child by id in a fixed sequence and, at the first absent
 * one, leaves the block and throws naming that id. Because the constructor is private and used
 * only by bind, a binding exists only when every child was found.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.my_module.R;

public final class MyModuleActivityPersonCenterV2Binding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so binding a root of another type throws
   * ClassCastException before any object is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlUid;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvWeight;

  /**
   * Typed as plain View, so bind accepts whatever widget carries this id, and callers get no
   * subtype-specific methods through it.
   */
  @NonNull
  public final View userCenterTop;

  @NonNull
  public final TextView userTipsTxt;

  /**
   * Each argument arrives from a lookup in bind that already rejected null.
   */
  private MyModuleActivityPersonCenterV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView ivPortrait,
      @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlHeight,
      @NonNull RelativeLayout rlUid, @NonNull RelativeLayout rlWeight,
      @NonNull TextView tvAccount, @NonNull TextView tvBirthday, @NonNull TextView tvGender,
      @NonNull TextView tvHeight, @NonNull TextView tvNickname, @NonNull TextView tvUid,
      @NonNull TextView tvWeight, @NonNull View userCenterTop, @NonNull TextView userTipsTxt) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivPortrait = ivPortrait;
    this.rlAccount = rlAccount;
    this.rlBirthday = rlBirthday;
    this.rlGender = rlGender;
    this.rlHeight = rlHeight;
    this.rlUid = rlUid;
    this.rlWeight = rlWeight;
    this.tvAccount = tvAccount;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvNickname = tvNickname;
    this.tvUid = tvUid;
    this.tvWeight = tvWeight;
    this.userCenterTop = userCenterTop;
    this.userTipsTxt = userTipsTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityPersonCenterV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityPersonCenterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root, not the parent. Attaching
    // is then done by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.my_module_activity_person_center_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityPersonCenterV2Binding bind(@NonNull View rootView) {
    // Set before every lookup so the error path after the block knows which id was being searched
    // for when the break happened.
    int id;
    missingId: {
      // The first miss in this sequence decides the message. If rl_uid and tv_uid were both
      // absent, rl_uid is reported because its lookup comes earlier and breaks out first.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_height;
      RelativeLayout rlHeight = ViewBindings.findChildViewById(rootView, id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rl_uid;
      RelativeLayout rlUid = ViewBindings.findChildViewById(rootView, id);
      if (rlUid == null) {
        break missingId;
      }

      id = R.id.rl_weight;
      RelativeLayout rlWeight = ViewBindings.findChildViewById(rootView, id);
      if (rlWeight == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // This id and userTipsTxt use camel case rather than underscores. The lookup still goes by
      // the R.id constant, so only the reported name differs in style.
      id = R.id.userCenterTop;
      View userCenterTop = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTop == null) {
        break missingId;
      }

      id = R.id.userTipsTxt;
      TextView userTipsTxt = ViewBindings.findChildViewById(rootView, id);
      if (userTipsTxt == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; argument order must match the
      // constructor's parameter order.
      return new MyModuleActivityPersonCenterV2Binding((ConstraintLayout) rootView, cl, ivPortrait,
          rlAccount, rlBirthday, rlGender, rlHeight, rlUid, rlWeight, tvAccount, tvBirthday,
          tvGender, tvHeight, tvNickname, tvUid, tvWeight, userCenterTop, userTipsTxt);
    }
    // The failing id becomes a readable resource name for the message. Note that the thrown type
    // is NullPointerException, which is what callers catching a missing-view failure must expect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
