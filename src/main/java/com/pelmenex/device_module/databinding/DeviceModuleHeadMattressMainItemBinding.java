/*
 * Binds device_module_head_mattress_main_item, a ConstraintLayout root with seven required
 * descendants, and exposes the root again as headMattressParentLayout. Both inflate overloads
 * produce the tree and pass it to bind. bind looks the children up in declaration order and throws
 * NullPointerException naming the first ID it cannot find. Instances come only from bind through
 * the private constructor, so every public field is non-null once a binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;

/**
 * Binding for device_module_head_mattress_main_item. Its device, status and tips views use
 * head4g-prefixed IDs, the same R.id constants that DeviceModuleHead4gMainItemBinding looks
 * up. Renaming those IDs affects both bindings.
 */
public final class DeviceModuleHeadMattressMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout head4gDeviceLayout;

  @NonNull
  public final LinearLayout head4gStatusLayout;

  @NonNull
  public final TextView head4gTipsView;

  @NonNull
  public final ImageView headMattressImageView;

  @NonNull
  public final TextView headMattressNickNameView;

  /**
   * Holds the same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout headMattressParentLayout;

  @NonNull
  public final TextView headMattressView;

  @NonNull
  public final TextView headSnTextView;

  private DeviceModuleHeadMattressMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout head4gDeviceLayout, @NonNull LinearLayout head4gStatusLayout,
      @NonNull TextView head4gTipsView, @NonNull ImageView headMattressImageView,
      @NonNull TextView headMattressNickNameView,
      @NonNull ConstraintLayout headMattressParentLayout, @NonNull TextView headMattressView,
      @NonNull TextView headSnTextView) {
    this.rootView = rootView;
    this.head4gDeviceLayout = head4gDeviceLayout;
    this.head4gStatusLayout = head4gStatusLayout;
    this.head4gTipsView = head4gTipsView;
    this.headMattressImageView = headMattressImageView;
    this.headMattressNickNameView = headMattressNickNameView;
    this.headMattressParentLayout = headMattressParentLayout;
    this.headMattressView = headMattressView;
    this.headSnTextView = headSnTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleHeadMattressMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root, so its XML layout_ attributes
    // are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleHeadMattressMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment is a separate step below. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.device_module_head_mattress_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleHeadMattressMainItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The shared head4g lookups run first, so a layout lacking one of them is reported on that
      // ID before any mattress-specific ID is checked.
      id = R.id.head4gDeviceLayout;
      LinearLayout head4gDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (head4gDeviceLayout == null) {
        break missingId;
      }

      id = R.id.head4gStatusLayout;
      LinearLayout head4gStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (head4gStatusLayout == null) {
        break missingId;
      }

      id = R.id.head4gTipsView;
      TextView head4gTipsView = ViewBindings.findChildViewById(rootView, id);
      if (head4gTipsView == null) {
        break missingId;
      }

      id = R.id.headMattressImageView;
      ImageView headMattressImageView = ViewBindings.findChildViewById(rootView, id);
      if (headMattressImageView == null) {
        break missingId;
      }

      id = R.id.headMattressNickNameView;
      TextView headMattressNickNameView = ViewBindings.findChildViewById(rootView, id);
      if (headMattressNickNameView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the parent layout is the root
      // cast directly. No ID is checked and id keeps its last value.
      ConstraintLayout headMattressParentLayout = (ConstraintLayout) rootView;

      id = R.id.headMattressView;
      TextView headMattressView = ViewBindings.findChildViewById(rootView, id);
      if (headMattressView == null) {
        break missingId;
      }

      id = R.id.headSnTextView;
      TextView headSnTextView = ViewBindings.findChildViewById(rootView, id);
      if (headSnTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned a view.
      return new DeviceModuleHeadMattressMainItemBinding((ConstraintLayout) rootView,
          head4gDeviceLayout, head4gStatusLayout, head4gTipsView, headMattressImageView,
          headMattressNickNameView, headMattressParentLayout, headMattressView, headSnTextView);
    }
    // For example, if only headSnTextView is absent, the six earlier lookups pass and id holds
    // R.id.headSnTextView when the break fires, so the message ends in id/headSnTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
