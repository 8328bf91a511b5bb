/*
 * Binds the profile-category layout to typed references, including a nested binding for an
 * included gender layout. inflate builds the tree from the layout resource, optionally adds it to
 * a parent, and passes the root to bind. bind finds each child by id in order, turns the included
 * gender view into its own binding, and either returns the full binding or throws with the first
 * missing id. The nested binding is built while the lookups are still running.
 */
package com.pelmenex.my_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.lib_common.databinding.LibCommonLayoutGenderBinding;
import com.pelmenex.lib_common.views.seekbar.MySeekBarV2;
import com.pelmenex.my_module.R;

public final class MyModuleActivityProfileCategoryV2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not a view but a binding for the included gender layout, so callers reach its inner views
   * through this object rather than through findViewById on the root.
   */
  @NonNull
  public final LibCommonLayoutGenderBinding layoutGender;

  @NonNull
  public final ImageView lottieSave;

  @NonNull
  public final MySeekBarV2 sbHeight;

  @NonNull
  public final MySeekBarV2 sbWeight;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightUnit;

  @NonNull
  public final TextView tvPersonalInformation;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * Only bind calls this, after every lookup and the nested bind succeeded, so all fields are
   * non-null.
   */
  private MyModuleActivityProfileCategoryV2Binding(@NonNull NestedScrollView rootView,
      @NonNull LibCommonLayoutGenderBinding layoutGender, @NonNull ImageView lottieSave,
      @NonNull MySeekBarV2 sbHeight, @NonNull MySeekBarV2 sbWeight, @NonNull TextView tvBirthday,
      @NonNull TextView tvHeight, @NonNull TextView tvHeightUnit,
      @NonNull TextView tvPersonalInformation, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.layoutGender = layoutGender;
    this.lottieSave = lottieSave;
    this.sbHeight = sbHeight;
    this.sbWeight = sbWeight;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvHeightUnit = tvHeightUnit;
    this.tvPersonalInformation = tvPersonalInformation;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyModuleActivityProfileCategoryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyModuleActivityProfileCategoryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root. That root
    // is what bind checks and casts to NestedScrollView.
    View root = inflater.inflate(R.layout.my_module_activity_profile_category_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyModuleActivityProfileCategoryV2Binding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the code after the block can name the one that
    // failed.
    int id;
    missingId: {
      id = R.id.layout_gender;
      // Fetched as a plain View because the included layout is handed on whole, not used as a
      // widget here.
      View layoutGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children. Anything it throws is not
      // caught here and propagates before the remaining ids of this layout are checked.
      LibCommonLayoutGenderBinding binding_layoutGender = LibCommonLayoutGenderBinding.bind(layoutGender);

      // From here on the order decides the report: if both sb_height and tv_weight were missing,
      // sb_height is named.
      id = R.id.lottie_save;
      ImageView lottieSave = ViewBindings.findChildViewById(rootView, id);
      if (lottieSave == null) {
        break missingId;
      }

      id = R.id.sb_height;
      MySeekBarV2 sbHeight = ViewBindings.findChildViewById(rootView, id);
      if (sbHeight == null) {
        break missingId;
      }

      id = R.id.sb_weight;
      MySeekBarV2 sbWeight = ViewBindings.findChildViewById(rootView, id);
      if (sbWeight == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_height_unit;
      TextView tvHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightUnit == null) {
        break missingId;
      }

      id = R.id.tv_personal_information;
      TextView tvPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInformation == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_weight_unit;
      TextView tvWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Reached only after all ten lookups and the nested bind completed; the root must be a
      // NestedScrollView or the cast throws ClassCastException.
      return new MyModuleActivityProfileCategoryV2Binding((NestedScrollView) rootView,
          binding_layoutGender, lottieSave, sbHeight, sbWeight, tvBirthday, tvHeight, tvHeightUnit,
          tvPersonalInformation, tvWeight, tvWeightUnit);
    }
    // The failing numeric id is turned into its full resource name, so the message reads as the
    // layout id, for example one ending in id/lottie_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
