/*
 * Binds the my_module_healthy_login layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds nineteen views by id, takes the root itself as the
 * twentieth, and hands all of them to the private constructor. Lookups run in a fixed order and
 * bind stops at the first absent id, throwing a NullPointerException that names it, so a returned
 * binding never holds a null field. Callers read the public fields and attach getRoot() themselves
 * unless inflate was told to attach it.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.ErrorTipTextView;

public final class MyModuleHealthyLoginBinding implements ViewBinding {
  /**
   * Typed RelativeLayout so getRoot returns that type; bind's cast of the inflated root enforces
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View addrUnderline;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText emailEdt;

  @NonNull
  public final RelativeLayout emailRl;

  @NonNull
  public final ErrorTipTextView errorTipTv;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView loginGmail;

  @NonNull
  public final ImageView loginImgDisclosePwd;

  /**
   * Not found by id: bind stores the root view here, so this field and getRoot() are one view.
   */
  @NonNull
  public final RelativeLayout loginMain;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final ImageView loginWeichat;

  @NonNull
  public final TextView noAccountTv;

  @NonNull
  public final TextView privacyStatement;

  @NonNull
  public final EditText pwdEdt;

  @NonNull
  public final RelativeLayout pwdRl;

  @NonNull
  public final View pwdUnderline;

  @NonNull
  public final TextView toSignUpBtn;

  @NonNull
  public final TextView useStatement;

  @NonNull
  public final TextView welcome;

  private MyModuleHealthyLoginBinding(@NonNull RelativeLayout rootView, @NonNull View addrUnderline,
      @NonNull CheckBox cbPrivacy, @NonNull EditText emailEdt, @NonNull RelativeLayout emailRl,
      @NonNull ErrorTipTextView errorTipTv, @NonNull TextView forgetPwdTv,
      @NonNull TextView loginBtn, @NonNull ImageView loginGmail,
      @NonNull ImageView loginImgDisclosePwd, @NonNull RelativeLayout loginMain,
      @NonNull ImageView loginQq, @NonNull ImageView loginWeichat, @NonNull TextView noAccountTv,
      @NonNull TextView privacyStatement, @NonNull EditText pwdEdt, @NonNull RelativeLayout pwdRl,
      @NonNull View pwdUnderline, @NonNull TextView toSignUpBtn, @NonNull TextView useStatement,
      @NonNull TextView welcome) {
    this.rootView = rootView;
    this.addrUnderline = addrUnderline;
    this.cbPrivacy = cbPrivacy;
    this.emailEdt = emailEdt;
    this.emailRl = emailRl;
    this.errorTipTv = errorTipTv;
    this.forgetPwdTv = forgetPwdTv;
    this.loginBtn = loginBtn;
    this.loginGmail = loginGmail;
    this.loginImgDisclosePwd = loginImgDisclosePwd;
    this.loginMain = loginMain;
    this.loginQq = loginQq;
    this.loginWeichat = loginWeichat;
    this.noAccountTv = noAccountTv;
    this.privacyStatement = privacyStatement;
    this.pwdEdt = pwdEdt;
    this.pwdRl = pwdRl;
    this.pwdUnderline = pwdUnderline;
    this.toSignUpBtn = toSignUpBtn;
    this.useStatement = useStatement;
    this.welcome = welcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleHealthyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleHealthyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root rather than parent, and parent
    // serves only for layout parameters; attaching happens separately below.
    View root = inflater.inflate(R.layout.my_module_healthy_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleHealthyLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out here, skipping the return, so control reaches the throw with id
    // still holding the failed id.
    missingId: {
      id = R.id.addr_underline;
      // findChildViewById searches beneath the root and returns null if the id is absent; typed as
      // plain View, any class under addr_underline is accepted.
      View addrUnderline = ViewBindings.findChildViewById(rootView, id);
      if (addrUnderline == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.email_edt;
      EditText emailEdt = ViewBindings.findChildViewById(rootView, id);
      if (emailEdt == null) {
        break missingId;
      }

      id = R.id.email_rl;
      RelativeLayout emailRl = ViewBindings.findChildViewById(rootView, id);
      if (emailRl == null) {
        break missingId;
      }

      id = R.id.error_tip_tv;
      // The result is cast to ErrorTipTextView, so another class under error_tip_tv throws
      // ClassCastException rather than taking the null path.
      ErrorTipTextView errorTipTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTipTv == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_gmail;
      ImageView loginGmail = ViewBindings.findChildViewById(rootView, id);
      if (loginGmail == null) {
        break missingId;
      }

      id = R.id.login_img_disclose_pwd;
      ImageView loginImgDisclosePwd = ViewBindings.findChildViewById(rootView, id);
      if (loginImgDisclosePwd == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only beneath the root, so the root's own view
      // is taken directly; this cast throws ClassCastException when the root is not a
      // RelativeLayout, before the remaining lookups run.
      RelativeLayout loginMain = (RelativeLayout) rootView;

      id = R.id.login_qq;
      ImageView loginQq = ViewBindings.findChildViewById(rootView, id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_weichat;
      ImageView loginWeichat = ViewBindings.findChildViewById(rootView, id);
      if (loginWeichat == null) {
        break missingId;
      }

      id = R.id.no_account_tv;
      TextView noAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (noAccountTv == null) {
        break missingId;
      }

      id = R.id.privacy_statement;
      TextView privacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatement == null) {
        break missingId;
      }

      id = R.id.pwd_edt;
      EditText pwdEdt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEdt == null) {
        break missingId;
      }

      id = R.id.pwd_rl;
      RelativeLayout pwdRl = ViewBindings.findChildViewById(rootView, id);
      if (pwdRl == null) {
        break missingId;
      }

      id = R.id.pwd_underline;
      // Typed as plain View like addrUnderline, so any view class with this id is accepted.
      View pwdUnderline = ViewBindings.findChildViewById(rootView, id);
      if (pwdUnderline == null) {
        break missingId;
      }

      id = R.id.to_sign_up_btn;
      TextView toSignUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (toSignUpBtn == null) {
        break missingId;
      }

      id = R.id.use_statement;
      TextView useStatement = ViewBindings.findChildViewById(rootView, id);
      if (useStatement == null) {
        break missingId;
      }

      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as loginMain, so both refer to one
      // view.
      return new MyModuleHealthyLoginBinding((RelativeLayout) rootView, addrUnderline, cbPrivacy,
          emailEdt, emailRl, errorTipTv, forgetPwdTv, loginBtn, loginGmail, loginImgDisclosePwd,
          loginMain, loginQq, loginWeichat, noAccountTv, privacyStatement, pwdEdt, pwdRl,
          pwdUnderline, toSignUpBtn, useStatement, welcome);
    }
    // Example: if pwd_edt is absent, the thirteen earlier lookups succeed, id still holds
    // R.id.pwd_edt, and the message ends with the full package:id/pwd_edt name; pwd_rl onward are
    // never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
