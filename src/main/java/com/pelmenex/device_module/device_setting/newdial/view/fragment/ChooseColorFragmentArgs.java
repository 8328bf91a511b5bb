/*
 * Holds the JSON string of chosen colours under the key imageColors. It follows the same round
 * trip: Builder, then build, then toBundle on the sending side, and fromBundle on the receiving
 * side. A missing key is rejected when reading.
 */
package com.pelmenex.device_module.device_setting.newdial.view.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/** The colour step's argument to the sending step (the chosen colours as JSON), in the form Safe Args writes. */
public class ChooseColorFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private ChooseColorFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ChooseColorFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChooseColorFragmentArgs __result = new ChooseColorFragmentArgs();
        // Sets the class loader so values in the bundle resolve against this module's classes.
        bundle.setClassLoader(ChooseColorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("imageColors")) {
            __result.arguments.put("imageColors", bundle.getString("imageColors"));
        } else {
            // Reached when the colour step navigated without imageColors, since the argument has
            // no android:defaultValue.
            throw new IllegalArgumentException("Required argument \"imageColors\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getImageColors() {
        // The value is the raw string; parsing the colour JSON is left to whoever reads it.
        return (String) arguments.get("imageColors");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        __result.putString("imageColors", (String) arguments.get("imageColors"));
        // Writes the same key that fromBundle checks, so a bundle from toBundle always passes that
        // check when reading back.
        return __result;
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setImageColors(@NonNull String imageColors) {
            this.arguments.put("imageColors", imageColors);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ChooseColorFragmentArgs build() {
            ChooseColorFragmentArgs result = new ChooseColorFragmentArgs();
            // Copies the Builder's entries into a fresh map, so the result stays fixed after build
            // returns.
            result.arguments.putAll(arguments);
            return result;
        }
    }
}
