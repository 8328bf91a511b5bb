/*
 * Holds the three TextViews of the message-notification layout under a LinearLayout root. inflate
 * creates the layout and hands the root to bind. bind finds msgNotifyTitleTxt, msgNotifySuggestTxt
 * and tvPermissionShow among the root's descendants in that order and throws on the first absent
 * one, so a returned binding always has all three views.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

/** Binding for activity_msg_notify. */
public final class ActivityMsgNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgNotifyTitleTxt;

  @NonNull
  public final TextView msgNotifySuggestTxt;

  @NonNull
  public final TextView tvPermissionShow;

  private ActivityMsgNotifyBinding(@NonNull LinearLayout rootView, @NonNull TextView msgNotifyTitleTxt, @NonNull TextView msgNotifySuggestTxt, @NonNull TextView tvPermissionShow) {
    this.rootView = rootView;
    this.msgNotifyTitleTxt = msgNotifyTitleTxt;
    this.msgNotifySuggestTxt = msgNotifySuggestTxt;
    this.tvPermissionShow = tvPermissionShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root is neither given parent layout
   * parameters nor attached.
   */
  @NonNull
  public static ActivityMsgNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_msg_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgNotifyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, and a break leaves it holding the id that was not
    // found.
    missingId: {
      id = R.id.msgNotifyTitleTxt;
      TextView msgNotifyTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgNotifyTitleTxt == null) {
        break missingId;
      }
      id = R.id.msgNotifySuggestTxt;
      TextView msgNotifySuggestTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgNotifySuggestTxt == null) {
        break missingId;
      }
      id = R.id.tvPermissionShow;
      TextView tvPermissionShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionShow == null) {
        break missingId;
      }
      return new ActivityMsgNotifyBinding((LinearLayout) rootView, msgNotifyTitleTxt, msgNotifySuggestTxt, tvPermissionShow);
    }
    // Reports the missing view by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
