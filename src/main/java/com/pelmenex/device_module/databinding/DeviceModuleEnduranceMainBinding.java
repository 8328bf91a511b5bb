/*
 * Holds typed references to the views of the device_module_endurance_main layout, whose root is a
 * NestedScrollView, so callers reach each child through a final field instead of looking ids up
 * themselves. Both inflate overloads build the view tree and hand it to bind, which looks up every
 * required child by id in a fixed order and passes them all to the private constructor. If any
 * child is absent, bind throws before an instance exists, so every field of a returned binding is
 * non-null. The fields are final, so a binding keeps pointing at the views it was built with even
 * if the tree changes later.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.view.ItemView;
import com.pelmenex.device_module.device_alarm_schedule.view.widgets.ShSwitchView;

public final class DeviceModuleEnduranceMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout enduranceBaseLayout;

  @NonNull
  public final TextView enduranceSendBtn;

  @NonNull
  public final TextView enduranceTitleView;

  @NonNull
  public final ItemView gpsStatusView;

  @NonNull
  public final ImageView letterCheckBox;

  @NonNull
  public final TextView letterStatusTitle;

  @NonNull
  public final TextView letterTitleView;

  @NonNull
  public final RelativeLayout lowPowerCheckLayout;

  @NonNull
  public final ConstraintLayout lowPowerStatusLayout;

  @NonNull
  public final ImageView normalCheckBox;

  @NonNull
  public final RelativeLayout normalCheckLayout;

  @NonNull
  public final TextView normalPlaceTips;

  @NonNull
  public final LinearLayout normalStatusLayout;

  @NonNull
  public final TextView normalStatusPlaceTxt;

  @NonNull
  public final TextView normalStatusTitle;

  /**
   * bind assigns the generic lookup result to this ShSwitchView type, so a view of another class
   * under this id throws ClassCastException at that assignment instead of taking the missing-view
   * path.
   */
  @NonNull
  public final ShSwitchView placeSwitch;

  @NonNull
  public final ItemView upDataView;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; it only stores the references.
   */
  private DeviceModuleEnduranceMainBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout enduranceBaseLayout, @NonNull TextView enduranceSendBtn,
      @NonNull TextView enduranceTitleView, @NonNull ItemView gpsStatusView,
      @NonNull ImageView letterCheckBox, @NonNull TextView letterStatusTitle,
      @NonNull TextView letterTitleView, @NonNull RelativeLayout lowPowerCheckLayout,
      @NonNull ConstraintLayout lowPowerStatusLayout, @NonNull ImageView normalCheckBox,
      @NonNull RelativeLayout normalCheckLayout, @NonNull TextView normalPlaceTips,
      @NonNull LinearLayout normalStatusLayout, @NonNull TextView normalStatusPlaceTxt,
      @NonNull TextView normalStatusTitle, @NonNull ShSwitchView placeSwitch,
      @NonNull ItemView upDataView) {
    this.rootView = rootView;
    this.enduranceBaseLayout = enduranceBaseLayout;
    this.enduranceSendBtn = enduranceSendBtn;
    this.enduranceTitleView = enduranceTitleView;
    this.gpsStatusView = gpsStatusView;
    this.letterCheckBox = letterCheckBox;
    this.letterStatusTitle = letterStatusTitle;
    this.letterTitleView = letterTitleView;
    this.lowPowerCheckLayout = lowPowerCheckLayout;
    this.lowPowerStatusLayout = lowPowerStatusLayout;
    this.normalCheckBox = normalCheckBox;
    this.normalCheckLayout = normalCheckLayout;
    this.normalPlaceTips = normalPlaceTips;
    this.normalStatusLayout = normalStatusLayout;
    this.normalStatusPlaceTxt = normalStatusPlaceTxt;
    this.normalStatusTitle = normalStatusTitle;
    this.placeSwitch = placeSwitch;
    this.upDataView = upDataView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleEnduranceMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout params written on the XML root are not resolved against any
    // container, and the tree stays detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleEnduranceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so the inflater returns the layout's
    // own root rather than parent and bind searches the right tree; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.device_module_endurance_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so its lookups see the same tree whether or not the root was
    // added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a NestedScrollView containing all seventeen children looked up
   * below; a wrong root type surfaces as ClassCastException only after every lookup has succeeded.
   */
  @NonNull
  public static DeviceModuleEnduranceMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // The label and the String local of the same name after the block live in separate namespaces,
    // so they do not clash. Each step sets id before its lookup so that whichever check breaks
    // out, id names that view.
    missingId: {
      // Lookups run in field order. For example, if the layout lacks letterCheckBox, the first
      // four lookups succeed, id is left as R.id.letterCheckBox, the break skips the remaining
      // twelve, and the message names only that view.
      id = R.id.enduranceBaseLayout;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when none has the id.
      ConstraintLayout enduranceBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (enduranceBaseLayout == null) {
        break missingId;
      }

      id = R.id.enduranceSendBtn;
      TextView enduranceSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (enduranceSendBtn == null) {
        break missingId;
      }

      id = R.id.enduranceTitleView;
      TextView enduranceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (enduranceTitleView == null) {
        break missingId;
      }

      id = R.id.gpsStatusView;
      ItemView gpsStatusView = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatusView == null) {
        break missingId;
      }

      id = R.id.letterCheckBox;
      ImageView letterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (letterCheckBox == null) {
        break missingId;
      }

      id = R.id.letterStatusTitle;
      TextView letterStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (letterStatusTitle == null) {
        break missingId;
      }

      id = R.id.letterTitleView;
      TextView letterTitleView = ViewBindings.findChildViewById(rootView, id);
      if (letterTitleView == null) {
        break missingId;
      }

      id = R.id.lowPowerCheckLayout;
      RelativeLayout lowPowerCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerCheckLayout == null) {
        break missingId;
      }

      id = R.id.lowPowerStatusLayout;
      ConstraintLayout lowPowerStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerStatusLayout == null) {
        break missingId;
      }

      id = R.id.normalCheckBox;
      ImageView normalCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (normalCheckBox == null) {
        break missingId;
      }

      id = R.id.normalCheckLayout;
      RelativeLayout normalCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalCheckLayout == null) {
        break missingId;
      }

      id = R.id.normalPlaceTips;
      TextView normalPlaceTips = ViewBindings.findChildViewById(rootView, id);
      if (normalPlaceTips == null) {
        break missingId;
      }

      id = R.id.normalStatusLayout;
      LinearLayout normalStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalStatusLayout == null) {
        break missingId;
      }

      id = R.id.normalStatusPlaceTxt;
      TextView normalStatusPlaceTxt = ViewBindings.findChildViewById(rootView, id);
      if (normalStatusPlaceTxt == null) {
        break missingId;
      }

      id = R.id.normalStatusTitle;
      TextView normalStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalStatusTitle == null) {
        break missingId;
      }

      id = R.id.placeSwitch;
      ShSwitchView placeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (placeSwitch == null) {
        break missingId;
      }

      id = R.id.upDataView;
      ItemView upDataView = ViewBindings.findChildViewById(rootView, id);
      if (upDataView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, so the constructor never
      // receives a null view.
      return new DeviceModuleEnduranceMainBinding((NestedScrollView) rootView, enduranceBaseLayout,
          enduranceSendBtn, enduranceTitleView, gpsStatusView, letterCheckBox, letterStatusTitle,
          letterTitleView, lowPowerCheckLayout, lowPowerStatusLayout, normalCheckBox,
          normalCheckLayout, normalPlaceTips, normalStatusLayout, normalStatusPlaceTxt,
          normalStatusTitle, placeSwitch, upDataView);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a partial binding, which keeps every public field non-null for
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
