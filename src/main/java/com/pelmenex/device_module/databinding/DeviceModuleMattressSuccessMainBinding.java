/*
 * Wraps an inflated device_module_mattress_success_main layout in an object with one final field
 * per required child view: two ShapeButtons, four title TextViews and three groups of three signal
 * ImageViews. Both inflate overloads end in bind, which looks up fifteen views by ID and stops at
 * the first it cannot find. If all are found, bind passes them with the root LinearLayout to the
 * private constructor, so a binding's references never change after it is built.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.pelmenex.device_module.R;

public final class DeviceModuleMattressSuccessMainBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView matBleSignal1;

  @NonNull
  public final ImageView matBleSignal2;

  @NonNull
  public final ImageView matBleSignal3;

  @NonNull
  public final TextView matBleTitle;

  @NonNull
  public final TextView matModeTitle;

  @NonNull
  public final ShapeButton matWifiErrorBtn;

  @NonNull
  public final ShapeButton matWifiOkBtn;

  @NonNull
  public final ImageView matWifiOkSignal1;

  @NonNull
  public final ImageView matWifiOkSignal2;

  @NonNull
  public final ImageView matWifiOkSignal3;

  @NonNull
  public final TextView matWifiOkTitle;

  @NonNull
  public final ImageView matWifiSignal1;

  @NonNull
  public final ImageView matWifiSignal2;

  @NonNull
  public final ImageView matWifiSignal3;

  @NonNull
  public final TextView matWifiTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null; the
   * constructor only stores the references.
   */
  private DeviceModuleMattressSuccessMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView matBleSignal1, @NonNull ImageView matBleSignal2,
      @NonNull ImageView matBleSignal3, @NonNull TextView matBleTitle,
      @NonNull TextView matModeTitle, @NonNull ShapeButton matWifiErrorBtn,
      @NonNull ShapeButton matWifiOkBtn, @NonNull ImageView matWifiOkSignal1,
      @NonNull ImageView matWifiOkSignal2, @NonNull ImageView matWifiOkSignal3,
      @NonNull TextView matWifiOkTitle, @NonNull ImageView matWifiSignal1,
      @NonNull ImageView matWifiSignal2, @NonNull ImageView matWifiSignal3,
      @NonNull TextView matWifiTitle) {
    this.rootView = rootView;
    this.matBleSignal1 = matBleSignal1;
    this.matBleSignal2 = matBleSignal2;
    this.matBleSignal3 = matBleSignal3;
    this.matBleTitle = matBleTitle;
    this.matModeTitle = matModeTitle;
    this.matWifiErrorBtn = matWifiErrorBtn;
    this.matWifiOkBtn = matWifiOkBtn;
    this.matWifiOkSignal1 = matWifiOkSignal1;
    this.matWifiOkSignal2 = matWifiOkSignal2;
    this.matWifiOkSignal3 = matWifiOkSignal3;
    this.matWifiOkTitle = matWifiOkTitle;
    this.matWifiSignal1 = matWifiSignal1;
    this.matWifiSignal2 = matWifiSignal2;
    this.matWifiSignal3 = matWifiSignal3;
    this.matWifiTitle = matWifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleMattressSuccessMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes in XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleMattressSuccessMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded: the inflater gets false so it returns the layout root
    // itself rather than parent, and parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.device_module_mattress_success_main, parent, false);
    // A caller asking to attach must pass a non-null parent, since addView is then called on it;
    // the root is added before bind runs, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleMattressSuccessMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step sets id and then breaks out on null, in a fixed order; the first missing view ends
    // the search and later IDs are never tried. Example: with the three matBleSignal views and
    // matBleTitle present but matModeTitle absent, control leaves the block with id equal to
    // R.id.matModeTitle.
    missingId: {
      id = R.id.matBleSignal1;
      ImageView matBleSignal1 = ViewBindings.findChildViewById(rootView, id);
      if (matBleSignal1 == null) {
        break missingId;
      }

      id = R.id.matBleSignal2;
      ImageView matBleSignal2 = ViewBindings.findChildViewById(rootView, id);
      if (matBleSignal2 == null) {
        break missingId;
      }

      id = R.id.matBleSignal3;
      ImageView matBleSignal3 = ViewBindings.findChildViewById(rootView, id);
      if (matBleSignal3 == null) {
        break missingId;
      }

      id = R.id.matBleTitle;
      TextView matBleTitle = ViewBindings.findChildViewById(rootView, id);
      if (matBleTitle == null) {
        break missingId;
      }

      id = R.id.matModeTitle;
      TextView matModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (matModeTitle == null) {
        break missingId;
      }

      // The two buttons are fetched as ShapeButton; a view of another type under these IDs ends in
      // ClassCastException instead of the missing-ID error below.
      id = R.id.matWifiErrorBtn;
      ShapeButton matWifiErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (matWifiErrorBtn == null) {
        break missingId;
      }

      id = R.id.matWifiOkBtn;
      ShapeButton matWifiOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (matWifiOkBtn == null) {
        break missingId;
      }

      id = R.id.matWifiOkSignal1;
      ImageView matWifiOkSignal1 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiOkSignal1 == null) {
        break missingId;
      }

      id = R.id.matWifiOkSignal2;
      ImageView matWifiOkSignal2 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiOkSignal2 == null) {
        break missingId;
      }

      id = R.id.matWifiOkSignal3;
      ImageView matWifiOkSignal3 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiOkSignal3 == null) {
        break missingId;
      }

      id = R.id.matWifiOkTitle;
      TextView matWifiOkTitle = ViewBindings.findChildViewById(rootView, id);
      if (matWifiOkTitle == null) {
        break missingId;
      }

      id = R.id.matWifiSignal1;
      ImageView matWifiSignal1 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSignal1 == null) {
        break missingId;
      }

      id = R.id.matWifiSignal2;
      ImageView matWifiSignal2 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSignal2 == null) {
        break missingId;
      }

      id = R.id.matWifiSignal3;
      ImageView matWifiSignal3 = ViewBindings.findChildViewById(rootView, id);
      if (matWifiSignal3 == null) {
        break missingId;
      }

      id = R.id.matWifiTitle;
      TextView matWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (matWifiTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null; the cast means a layout whose root
      // is not a LinearLayout throws ClassCastException here.
      return new DeviceModuleMattressSuccessMainBinding((LinearLayout) rootView, matBleSignal1,
          matBleSignal2, matBleSignal3, matBleTitle, matModeTitle, matWifiErrorBtn, matWifiOkBtn,
          matWifiOkSignal1, matWifiOkSignal2, matWifiOkSignal3, matWifiOkTitle, matWifiSignal1,
          matWifiSignal2, matWifiSignal3, matWifiTitle);
    }
    // getResourceName turns the numeric ID back into its full name, so in the example above the
    // message ends with id/matModeTitle and names the one view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
