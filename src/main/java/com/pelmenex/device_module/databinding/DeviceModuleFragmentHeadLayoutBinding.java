/*
 * Binds the shared header layout device_module_fragment_head_layout, rooted at a RelativeLayout,
 * to thirteen typed child views: text, image, progress and layout containers. The other bindings
 * in this document reuse it by finding the included header's root by id and passing that view to
 * bind, so the same checks run for every layout that embeds the header. Lookups run in a fixed
 * order, and the first missing view aborts with an exception naming its id, so a constructed
 * instance always has every field set. inflate is for standalone use and delegates to bind.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

public final class DeviceModuleFragmentHeadLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bandInfo;

  @NonNull
  public final TextView bandNameTv;

  @NonNull
  public final ProgressBar barClient4g;

  @NonNull
  public final ImageView batteryIv;

  @NonNull
  public final TextView batteryPercent;

  @NonNull
  public final ImageView bracelIv;

  @NonNull
  public final TextView btnClient4g2;

  @NonNull
  public final RelativeLayout btnClient4gLayout;

  @NonNull
  public final RelativeLayout centerContentRl;

  @NonNull
  public final TextView connectStateTv;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final ImageView offQuestionImg;

  @NonNull
  public final TextView tvSnCode;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is a non-null view found under the root.
   */
  private DeviceModuleFragmentHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bandInfo, @NonNull TextView bandNameTv,
      @NonNull ProgressBar barClient4g, @NonNull ImageView batteryIv,
      @NonNull TextView batteryPercent, @NonNull ImageView bracelIv,
      @NonNull TextView btnClient4g2, @NonNull RelativeLayout btnClient4gLayout,
      @NonNull RelativeLayout centerContentRl, @NonNull TextView connectStateTv,
      @NonNull ImageView dotIv, @NonNull ImageView offQuestionImg, @NonNull TextView tvSnCode) {
    this.rootView = rootView;
    this.bandInfo = bandInfo;
    this.bandNameTv = bandNameTv;
    this.barClient4g = barClient4g;
    this.batteryIv = batteryIv;
    this.batteryPercent = batteryPercent;
    this.bracelIv = bracelIv;
    this.btnClient4g2 = btnClient4g2;
    this.btnClient4gLayout = btnClient4gLayout;
    this.centerContentRl = centerContentRl;
    this.connectStateTv = connectStateTv;
    this.dotIv = dotIv;
    this.offQuestionImg = offQuestionImg;
    this.tvSnCode = tvSnCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFragmentHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the header root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFragmentHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below only when requested,
    // and that needs a non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.device_module_fragment_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFragmentHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.band_info;
      // findChildViewById searches the root's descendants but not the root itself, so an id placed
      // on the root RelativeLayout would not be found.
      LinearLayout bandInfo = ViewBindings.findChildViewById(rootView, id);
      if (bandInfo == null) {
        break missingId;
      }

      id = R.id.band_name_tv;
      TextView bandNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bandNameTv == null) {
        break missingId;
      }

      // barClient4g is also a required id in the device_module_framgent_empty_4g_view binding,
      // whose view tree contains this header, so that layout can reach a view with this id through
      // more than one path.
      id = R.id.barClient4g;
      ProgressBar barClient4g = ViewBindings.findChildViewById(rootView, id);
      if (barClient4g == null) {
        break missingId;
      }

      id = R.id.battery_iv;
      ImageView batteryIv = ViewBindings.findChildViewById(rootView, id);
      if (batteryIv == null) {
        break missingId;
      }

      id = R.id.battery_percent;
      TextView batteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercent == null) {
        break missingId;
      }

      id = R.id.bracel_iv;
      ImageView bracelIv = ViewBindings.findChildViewById(rootView, id);
      if (bracelIv == null) {
        break missingId;
      }

      id = R.id.btnClient4g2;
      TextView btnClient4g2 = ViewBindings.findChildViewById(rootView, id);
      if (btnClient4g2 == null) {
        break missingId;
      }

      id = R.id.btnClient4gLayout;
      RelativeLayout btnClient4gLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnClient4gLayout == null) {
        break missingId;
      }

      id = R.id.center_content_rl;
      RelativeLayout centerContentRl = ViewBindings.findChildViewById(rootView, id);
      if (centerContentRl == null) {
        break missingId;
      }

      id = R.id.connect_state_tv;
      TextView connectStateTv = ViewBindings.findChildViewById(rootView, id);
      if (connectStateTv == null) {
        break missingId;
      }

      id = R.id.dot_iv;
      ImageView dotIv = ViewBindings.findChildViewById(rootView, id);
      if (dotIv == null) {
        break missingId;
      }

      id = R.id.offQuestionImg;
      ImageView offQuestionImg = ViewBindings.findChildViewById(rootView, id);
      if (offQuestionImg == null) {
        break missingId;
      }

      id = R.id.tv_snCode;
      TextView tvSnCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSnCode == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; reordering the lookups above changes only
      // which missing id is reported first, not the result of a successful bind.
      return new DeviceModuleFragmentHeadLayoutBinding((RelativeLayout) rootView, bandInfo,
          bandNameTv, barClient4g, batteryIv, batteryPercent, bracelIv, btnClient4g2,
          btnClient4gLayout, centerContentRl, connectStateTv, dotIv, offQuestionImg, tvSnCode);
    }
    // id holds the last id assigned before the break, so when both dot_iv and tv_snCode are absent
    // the message names dot_iv, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
