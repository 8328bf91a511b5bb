/*
 * Binds the layout device_module_fragment_search, rooted at a RelativeLayout, to nine typed views:
 * a Button, a RecyclerView, a TitleBar from the common library, and several LinearLayouts,
 * RelativeLayouts and TextViews. inflate builds the view tree and hands it to bind, and bind can
 * also take a root inflated elsewhere. Every view is required: bind checks them in a fixed order
 * and throws on the first one it cannot find. Otherwise it builds an instance whose public fields
 * are all non-null.
 */
package com.pelmenex.device_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.device_module.R;
import com.pelmenex.lib_common.views.TitleBar;

public final class DeviceModuleFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bleSearchAgain;

  @NonNull
  public final TextView btnBgSearch;

  @NonNull
  public final LinearLayout connectFail;

  @NonNull
  public final RelativeLayout searchAgainLayout;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TitleBar searchListTitle;

  @NonNull
  public final LinearLayout searchNothing;

  @NonNull
  public final TextView searchWaringMsg;

  @NonNull
  public final TextView tvSearchH102Tip;

  /**
   * Private; bind is its only caller, and it calls it only after every lookup has succeeded.
   */
  private DeviceModuleFragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button bleSearchAgain, @NonNull TextView btnBgSearch,
      @NonNull LinearLayout connectFail, @NonNull RelativeLayout searchAgainLayout,
      @NonNull RecyclerView searchList, @NonNull TitleBar searchListTitle,
      @NonNull LinearLayout searchNothing, @NonNull TextView searchWaringMsg,
      @NonNull TextView tvSearchH102Tip) {
    this.rootView = rootView;
    this.bleSearchAgain = bleSearchAgain;
    this.btnBgSearch = btnBgSearch;
    this.connectFail = connectFail;
    this.searchAgainLayout = searchAgainLayout;
    this.searchList = searchList;
    this.searchListTitle = searchListTitle;
    this.searchNothing = searchNothing;
    this.searchWaringMsg = searchWaringMsg;
    this.tvSearchH102Tip = tvSearchH102Tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModuleFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModuleFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, inflating with attachToRoot false still lets the inflater build
    // layout params from that parent, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.device_module_fragment_search, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, yet it must be non-null whenever attachToParent is true,
      // otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModuleFragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ble_search_again;
      Button bleSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (bleSearchAgain == null) {
        break missingId;
      }

      id = R.id.btn_bg_search;
      TextView btnBgSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnBgSearch == null) {
        break missingId;
      }

      id = R.id.connect_fail;
      LinearLayout connectFail = ViewBindings.findChildViewById(rootView, id);
      if (connectFail == null) {
        break missingId;
      }

      id = R.id.search_again_layout;
      RelativeLayout searchAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAgainLayout == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_list_title;
      // findChildViewById returns a generic type inferred from this assignment, so if the view
      // with this id is not a TitleBar, the unchecked cast fails with ClassCastException here
      // instead of producing the missing-view exception.
      TitleBar searchListTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchListTitle == null) {
        break missingId;
      }

      id = R.id.search_nothing;
      LinearLayout searchNothing = ViewBindings.findChildViewById(rootView, id);
      if (searchNothing == null) {
        break missingId;
      }

      id = R.id.search_waring_msg;
      TextView searchWaringMsg = ViewBindings.findChildViewById(rootView, id);
      if (searchWaringMsg == null) {
        break missingId;
      }

      id = R.id.tv_search_h102_tip;
      TextView tvSearchH102Tip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchH102Tip == null) {
        break missingId;
      }

      // No lookup is optional, so a layout variant that lacks any of these nine ids cannot be
      // bound by this class.
      return new DeviceModuleFragmentSearchBinding((RelativeLayout) rootView, bleSearchAgain,
          btnBgSearch, connectFail, searchAgainLayout, searchList, searchListTitle, searchNothing,
          searchWaringMsg, tvSearchH102Tip);
    }
    // The only way here is a break, with id set to the failed lookup; if search_list is missing,
    // the message ends with its full resource name, because the four lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
