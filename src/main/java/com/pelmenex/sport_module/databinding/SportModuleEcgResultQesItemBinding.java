/*
 * Binds a small item layout whose ConstraintLayout root holds two required text views, exposed as
 * final, non-null fields. Either inflate overload ends in bind, which finds both views by id and
 * calls the private constructor only after both are found. A missing view instead raises a
 * NullPointerException naming its id.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleEcgResultQesItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ecgAiResultItemAnswer;

    @NonNull
    public final TextView ecgAiResultItemTitle;

    private SportModuleEcgResultQesItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ecgAiResultItemAnswer, @NonNull TextView ecgAiResultItemTitle) {
        this.rootView = rootView;
        this.ecgAiResultItemAnswer = ecgAiResultItemAnswer;
        this.ecgAiResultItemTitle = ecgAiResultItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportModuleEcgResultQesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root has no container layout params until it is added to
        // one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportModuleEcgResultQesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only lends layout params. When attachToParent is
        // true, parent must be non-null or the addView below throws.
        View root = inflater.inflate(R.layout.sport_module_ecg_result_qes_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportModuleEcgResultQesItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // The answer view is looked up first, so if both views are missing the error names
            // ecgAiResultItemAnswer.
            id = R.id.ecgAiResultItemAnswer;
            TextView ecgAiResultItemAnswer = ViewBindings.findChildViewById(rootView, id);
            if (ecgAiResultItemAnswer == null) {
                break missingId;
            }

            id = R.id.ecgAiResultItemTitle;
            TextView ecgAiResultItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (ecgAiResultItemTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; a root of another type throws
            // ClassCastException here after both lookups pass.
            return new SportModuleEcgResultQesItemBinding((ConstraintLayout) rootView,
                    ecgAiResultItemAnswer, ecgAiResultItemTitle);
        }
        // Reached only through a break, with id still set to the lookup that returned null; the
        // resource name comes back in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
