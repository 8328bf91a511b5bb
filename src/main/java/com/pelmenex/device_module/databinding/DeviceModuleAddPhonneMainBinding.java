/*
 * Wraps the views of one inflated layout: a LinearLayout root holding two TextViews and a nested
 * LinearLayout. inflate creates the view tree and hands it to bind. bind resolves the three
 * children by id, in the order image, layout, residue. The holder exists only if all three
 * resolve; otherwise a NullPointerException names the first unresolved id.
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

public final class DeviceModuleAddPhonneMainBinding implements ViewBinding {
  /**
   * Root of the bound layout; getRoot returns it and it is never replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addContractImg;

  @NonNull
  public final LinearLayout addContractLayout;

  @NonNull
  public final TextView addContractResidue;

  private DeviceModuleAddPhonneMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addContractImg, @NonNull LinearLayout addContractLayout,
      @NonNull TextView addContractResidue) {
    this.rootView = rootView;
    this.addContractImg = addContractImg;
    this.addContractLayout = addContractLayout;
    this.addContractResidue = addContractResidue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleAddPhonneMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so no layout params
    // come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleAddPhonneMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the returned view.
    // Attaching is then done manually, and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.device_module_add_phonne_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleAddPhonneMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order sets which id the error names. For example, if both addContractLayout and
      // addContractResidue are absent, the break happens at addContractLayout and the message
      // names that id.
      id = R.id.addContractImg;
      TextView addContractImg = ViewBindings.findChildViewById(rootView, id);
      if (addContractImg == null) {
        break missingId;
      }

      id = R.id.addContractLayout;
      LinearLayout addContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (addContractLayout == null) {
        break missingId;
      }

      id = R.id.addContractResidue;
      TextView addContractResidue = ViewBindings.findChildViewById(rootView, id);
      if (addContractResidue == null) {
        break missingId;
      }

      // Cast to LinearLayout only after every lookup succeeds; a root of another type throws
      // ClassCastException here.
      return new DeviceModuleAddPhonneMainBinding((LinearLayout) rootView, addContractImg,
          addContractLayout, addContractResidue);
    }
    // id is definitely assigned here because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
