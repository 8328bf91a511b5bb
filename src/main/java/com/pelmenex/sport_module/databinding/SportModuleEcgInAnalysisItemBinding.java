/*
 * Wraps one inflated item layout and gives callers its four required child views as typed,
 * non-null fields. Either inflate overload ends in bind, or a caller can pass an existing view to
 * bind directly. bind looks up each child by id and calls the private constructor only after every
 * lookup succeeds, so no instance exists with a missing view. The fields are final and set once,
 * so a binding keeps pointing at the same views for as long as it lives.
 */
package com.pelmenex.sport_module.databinding;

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

import com.pelmenex.sport_module.R;

public final class SportModuleEcgInAnalysisItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView aiAnalysisLoadImage;

    @NonNull
    public final TextView analysisDaFromError;

    @NonNull
    public final LinearLayout analysisLayout;

    @NonNull
    public final TextView analysisText;

    private SportModuleEcgInAnalysisItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView aiAnalysisLoadImage, @NonNull TextView analysisDaFromError,
            @NonNull LinearLayout analysisLayout, @NonNull TextView analysisText) {
        this.rootView = rootView;
        this.aiAnalysisLoadImage = aiAnalysisLoadImage;
        this.analysisDaFromError = analysisDaFromError;
        this.analysisLayout = analysisLayout;
        this.analysisText = analysisText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportModuleEcgInAnalysisItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a container until
        // it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportModuleEcgInAnalysisItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only lends layout params. Attaching, when asked
        // for, happens through addView, and in that case parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.sport_module_ecg_in_analysis_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportModuleEcgInAnalysisItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.ai_analysis_load_image;
            // The result type is inferred from the variable. A view under this id that is of
            // another class fails with a ClassCastException at this assignment, not with the
            // missing-id error.
            ImageView aiAnalysisLoadImage = ViewBindings.findChildViewById(rootView, id);
            if (aiAnalysisLoadImage == null) {
                break missingId;
            }

            id = R.id.analysisDaFromError;
            TextView analysisDaFromError = ViewBindings.findChildViewById(rootView, id);
            if (analysisDaFromError == null) {
                break missingId;
            }

            id = R.id.analysisLayout;
            LinearLayout analysisLayout = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout == null) {
                break missingId;
            }

            id = R.id.analysisText;
            TextView analysisText = ViewBindings.findChildViewById(rootView, id);
            if (analysisText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four lookups pass, so a root of
            // another type throws ClassCastException here.
            return new SportModuleEcgInAnalysisItemBinding((LinearLayout) rootView,
                    aiAnalysisLoadImage, analysisDaFromError, analysisLayout, analysisText);
        }
        // Reached only through a break, with id left at the first lookup that returned null. For
        // example, a missing analysisLayout makes the message end with that id's name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
