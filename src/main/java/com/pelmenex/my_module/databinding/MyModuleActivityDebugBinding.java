/*
 * Holds typed references to the views of the debug activity layout. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up each required child by id
 * and either wraps them in a binding or throws, naming the first id it could not find. A caller
 * inflates once, gives getRoot() to the host, then reaches the children through the public fields.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.my_module.R;
import com.pelmenex.my_module.widget.ShSwitchViewLayout;

public final class MyModuleActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShSwitchViewLayout bleLog;

  @NonNull
  public final TextView debugTxt;

  private MyModuleActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull ShSwitchViewLayout bleLog, @NonNull TextView debugTxt) {
    this.rootView = rootView;
    this.bleLog = bleLog;
    this.debugTxt = debugTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching. Attaching is done
    // explicitly below, so bind always gets the layout's own root and never the parent that
    // inflate would return if told to attach.
    View root = inflater.inflate(R.layout.my_module_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityDebugBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the code after the labeled block reports exactly the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.ble_log;
      ShSwitchViewLayout bleLog = ViewBindings.findChildViewById(rootView, id);
      if (bleLog == null) {
        break missingId;
      }

      id = R.id.debug_txt;
      TextView debugTxt = ViewBindings.findChildViewById(rootView, id);
      if (debugTxt == null) {
        break missingId;
      }

      return new MyModuleActivityDebugBinding((LinearLayout) rootView, bleLog, debugTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
