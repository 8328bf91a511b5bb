package com.pelmenex.lib_common.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/** Base of the tab and page fragments: streams bound to scopeProvider end when it is destroyed. */
public abstract class BaseFragment extends Fragment {

    protected AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
}
