/*
 * Carries one string, stored under the key imageUrl in a raw HashMap. The Builder collects the
 * value and build copies it into a new instance. toBundle writes it out for navigation, and
 * fromBundle reads it back on the other side.
 */
package com.pelmenex.device_module.device_setting.newdial.view.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/** The photo step's argument to the colour step (the picture's path), in the form Safe Args writes. */
public class CameraFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private CameraFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CameraFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CameraFragmentArgs __result = new CameraFragmentArgs();
        // The class loader is set before reading, as generated navigation arguments do for any
        // parcelled values.
        bundle.setClassLoader(CameraFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("imageUrl")) {
            __result.arguments.put("imageUrl", bundle.getString("imageUrl"));
        } else {
            // A bundle without imageUrl fails here, because the argument has no default value.
            throw new IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getImageUrl() {
        // Returns the stored object cast to String, exactly as put by the Builder or by
        // fromBundle.
        return (String) arguments.get("imageUrl");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putString("imageUrl", (String) arguments.get("imageUrl"));
        return __result;
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setImageUrl(@NonNull String imageUrl) {
            this.arguments.put("imageUrl", imageUrl);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public CameraFragmentArgs build() {
            CameraFragmentArgs result = new CameraFragmentArgs();
            // putAll copies the entries, so the built instance keeps its own map. Later
            // setImageUrl calls on the same Builder do not change it.
            result.arguments.putAll(arguments);
            return result;
        }
    }
}
