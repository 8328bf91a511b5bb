/*
 * Binds the ECG result layout. It holds typed, non-null references to its text views, linear
 * layouts and nested scroll view, plus five nested bindings that all share the
 * SportModuleEcgheartItemBinding type. Control runs from either inflate overload into bind, which
 * looks up every required child by id in a fixed order and wraps each included view in its own
 * binding. Only after all lookups succeed does bind call the private constructor. The first lookup
 * that fails stops the process and becomes a NullPointerException naming that id, so code reading
 * the public fields never needs to null-check them.
 */
package com.pelmenex.sport_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmenex.sport_module.R;

public final class SportModuleEcgResultAnalyzeMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and assigned once in the constructor from a view that bind has
     * already checked, so it stays non-null and always refers to the same view.
     */
    @NonNull
    public final TextView actionResultExplain;

    @NonNull
    public final TextView actionResultView;

    @NonNull
    public final TextView actionSuggestView;

    @NonNull
    public final TextView ageUnitView;

    @NonNull
    public final TextView ageValueView;

    /**
     * Typed as LinearLayout, so callers get ViewGroup methods such as addView on it without a
     * cast.
     */
    @NonNull
    public final LinearLayout chartAddLayout;

    @NonNull
    public final TextView chartGainTitle;

    @NonNull
    public final TextView chartGainValue;

    @NonNull
    public final TextView chartTimeView;

    @NonNull
    public final TextView ecgActionTitle;

    /**
     * Typed as the androidx NestedScrollView, so its scrolling methods are available without a
     * cast.
     */
    @NonNull
    public final NestedScrollView ecgAnalyzeScrollView;

    @NonNull
    public final TextView ecgChartTitle;

    @NonNull
    public final TextView ecgDiagLabelView;

    @NonNull
    public final TextView ecgHeartAgeIllustrate;

    @NonNull
    public final TextView ecgHeartAgeTitle;

    @NonNull
    public final TextView ecgHeartDoctorView;

    @NonNull
    public final TextView ecgHeartIllustrate;

    /**
     * Unlike the view fields, this holds a second binding object, which bind builds from the child
     * view found under this id.
     */
    @NonNull
    public final SportModuleEcgheartItemBinding ecgHeartLayout;

    @NonNull
    public final TextView ecgHeartProjectView;

    @NonNull
    public final TextView ecgHeartResultView;

    @NonNull
    public final TextView ecgHeartTitleView;

    @NonNull
    public final TextView ecgInfoAgeView;

    @NonNull
    public final TextView ecgInfoGenderView;

    @NonNull
    public final TextView ecgInfoHeightView;

    @NonNull
    public final TextView ecgInfoNameView;

    @NonNull
    public final TextView ecgInfoNullView;

    @NonNull
    public final TextView ecgInfoWeightView;

    /**
     * ecgPRLayout, ecgPWaveLayout, ecgQRSLayout and ecgQTCLayout share ecgHeartLayout's binding
     * type, so one method taking that type can fill any of the five.
     */
    @NonNull
    public final SportModuleEcgheartItemBinding ecgPRLayout;

    @NonNull
    public final SportModuleEcgheartItemBinding ecgPWaveLayout;

    @NonNull
    public final SportModuleEcgheartItemBinding ecgQRSLayout;

    @NonNull
    public final SportModuleEcgheartItemBinding ecgQTCLayout;

    @NonNull
    public final TextView ecgResultView;

    @NonNull
    public final LinearLayout ecgScoreLength1Layout;

    @NonNull
    public final LinearLayout ecgScoreLength2Layout;

    @NonNull
    public final LinearLayout ecgScoreLength3Layout;

    @NonNull
    public final TextView ecgScoreView;

    @NonNull
    public final TextView ecgUserInfoView;

    /**
     * Private, so bind is the only way to build an instance. The parameter order must match the
     * call at the end of bind exactly: many neighbouring parameters share the TextView type, so a
     * swap would still compile but wire views to the wrong fields.
     */
    private SportModuleEcgResultAnalyzeMainBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionResultExplain, @NonNull TextView actionResultView,
            @NonNull TextView actionSuggestView, @NonNull TextView ageUnitView,
            @NonNull TextView ageValueView, @NonNull LinearLayout chartAddLayout,
            @NonNull TextView chartGainTitle, @NonNull TextView chartGainValue,
            @NonNull TextView chartTimeView, @NonNull TextView ecgActionTitle,
            @NonNull NestedScrollView ecgAnalyzeScrollView, @NonNull TextView ecgChartTitle,
            @NonNull TextView ecgDiagLabelView, @NonNull TextView ecgHeartAgeIllustrate,
            @NonNull TextView ecgHeartAgeTitle, @NonNull TextView ecgHeartDoctorView,
            @NonNull TextView ecgHeartIllustrate, @NonNull SportModuleEcgheartItemBinding ecgHeartLayout,
            @NonNull TextView ecgHeartProjectView, @NonNull TextView ecgHeartResultView,
            @NonNull TextView ecgHeartTitleView, @NonNull TextView ecgInfoAgeView,
            @NonNull TextView ecgInfoGenderView, @NonNull TextView ecgInfoHeightView,
            @NonNull TextView ecgInfoNameView, @NonNull TextView ecgInfoNullView,
            @NonNull TextView ecgInfoWeightView, @NonNull SportModuleEcgheartItemBinding ecgPRLayout,
            @NonNull SportModuleEcgheartItemBinding ecgPWaveLayout,
            @NonNull SportModuleEcgheartItemBinding ecgQRSLayout,
            @NonNull SportModuleEcgheartItemBinding ecgQTCLayout, @NonNull TextView ecgResultView,
            @NonNull LinearLayout ecgScoreLength1Layout,
            @NonNull LinearLayout ecgScoreLength2Layout,
            @NonNull LinearLayout ecgScoreLength3Layout, @NonNull TextView ecgScoreView,
            @NonNull TextView ecgUserInfoView) {
        this.rootView = rootView;
        this.actionResultExplain = actionResultExplain;
        this.actionResultView = actionResultView;
        this.actionSuggestView = actionSuggestView;
        this.ageUnitView = ageUnitView;
        this.ageValueView = ageValueView;
        this.chartAddLayout = chartAddLayout;
        this.chartGainTitle = chartGainTitle;
        this.chartGainValue = chartGainValue;
        this.chartTimeView = chartTimeView;
        this.ecgActionTitle = ecgActionTitle;
        this.ecgAnalyzeScrollView = ecgAnalyzeScrollView;
        this.ecgChartTitle = ecgChartTitle;
        this.ecgDiagLabelView = ecgDiagLabelView;
        this.ecgHeartAgeIllustrate = ecgHeartAgeIllustrate;
        this.ecgHeartAgeTitle = ecgHeartAgeTitle;
        this.ecgHeartDoctorView = ecgHeartDoctorView;
        this.ecgHeartIllustrate = ecgHeartIllustrate;
        this.ecgHeartLayout = ecgHeartLayout;
        this.ecgHeartProjectView = ecgHeartProjectView;
        this.ecgHeartResultView = ecgHeartResultView;
        this.ecgHeartTitleView = ecgHeartTitleView;
        this.ecgInfoAgeView = ecgInfoAgeView;
        this.ecgInfoGenderView = ecgInfoGenderView;
        this.ecgInfoHeightView = ecgInfoHeightView;
        this.ecgInfoNameView = ecgInfoNameView;
        this.ecgInfoNullView = ecgInfoNullView;
        this.ecgInfoWeightView = ecgInfoWeightView;
        this.ecgPRLayout = ecgPRLayout;
        this.ecgPWaveLayout = ecgPWaveLayout;
        this.ecgQRSLayout = ecgQRSLayout;
        this.ecgQTCLayout = ecgQTCLayout;
        this.ecgResultView = ecgResultView;
        this.ecgScoreLength1Layout = ecgScoreLength1Layout;
        this.ecgScoreLength2Layout = ecgScoreLength2Layout;
        this.ecgScoreLength3Layout = ecgScoreLength3Layout;
        this.ecgScoreView = ecgScoreView;
        this.ecgUserInfoView = ecgUserInfoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportModuleEcgResultAnalyzeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attach mean the returned root has no container layout params until
        // it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportModuleEcgResultAnalyzeMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. Attaching happens in
        // the next step when asked for, and bind runs on the root either way.
        View root = inflater.inflate(R.layout.sport_module_ecg_result_analyze_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportModuleEcgResultAnalyzeMainBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // id is overwritten before each lookup, so when one returns null the break leaves id
            // naming the view that was not found. ViewBindings.findChildViewById searches the
            // children of rootView and their descendants, not rootView itself.
            id = R.id.actionResultExplain;
            // The generic result type is inferred from this variable. A view under this id that is
            // not a TextView fails with a ClassCastException at this assignment rather than with
            // the missing-id error.
            TextView actionResultExplain = ViewBindings.findChildViewById(rootView, id);
            if (actionResultExplain == null) {
                break missingId;
            }

            id = R.id.actionResultView;
            TextView actionResultView = ViewBindings.findChildViewById(rootView, id);
            if (actionResultView == null) {
                break missingId;
            }

            id = R.id.actionSuggestView;
            TextView actionSuggestView = ViewBindings.findChildViewById(rootView, id);
            if (actionSuggestView == null) {
                break missingId;
            }

            id = R.id.ageUnitView;
            TextView ageUnitView = ViewBindings.findChildViewById(rootView, id);
            if (ageUnitView == null) {
                break missingId;
            }

            id = R.id.ageValueView;
            TextView ageValueView = ViewBindings.findChildViewById(rootView, id);
            if (ageValueView == null) {
                break missingId;
            }

            id = R.id.chartAddLayout;
            LinearLayout chartAddLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartAddLayout == null) {
                break missingId;
            }

            id = R.id.chartGainTitle;
            TextView chartGainTitle = ViewBindings.findChildViewById(rootView, id);
            if (chartGainTitle == null) {
                break missingId;
            }

            id = R.id.chartGainValue;
            TextView chartGainValue = ViewBindings.findChildViewById(rootView, id);
            if (chartGainValue == null) {
                break missingId;
            }

            id = R.id.chartTimeView;
            TextView chartTimeView = ViewBindings.findChildViewById(rootView, id);
            if (chartTimeView == null) {
                break missingId;
            }

            id = R.id.ecgActionTitle;
            TextView ecgActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (ecgActionTitle == null) {
                break missingId;
            }

            // The scroll view is looked up like any other child, so it has to sit below rootView;
            // this search never matches the root itself.
            id = R.id.ecgAnalyzeScrollView;
            NestedScrollView ecgAnalyzeScrollView = ViewBindings.findChildViewById(rootView, id);
            if (ecgAnalyzeScrollView == null) {
                break missingId;
            }

            id = R.id.ecgChartTitle;
            TextView ecgChartTitle = ViewBindings.findChildViewById(rootView, id);
            if (ecgChartTitle == null) {
                break missingId;
            }

            id = R.id.ecgDiagLabelView;
            TextView ecgDiagLabelView = ViewBindings.findChildViewById(rootView, id);
            if (ecgDiagLabelView == null) {
                break missingId;
            }

            id = R.id.ecgHeartAgeIllustrate;
            TextView ecgHeartAgeIllustrate = ViewBindings.findChildViewById(rootView, id);
            if (ecgHeartAgeIllustrate == null) {
                break missingId;
            }

            id = R.id.ecgHeartAgeTitle;
            TextView ecgHeartAgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (ecgHeartAgeTitle == null) {
                break missingId;
            }

            id = R.id.ecgHeartDoctorView;
            TextView ecgHeartDoctorView = ViewBindings.findChildViewById(rootView, id);
            if (ecgHeartDoctorView == null) {
                break missingId;
            }

            id = R.id.ecgHeartIllustrate;
            TextView ecgHeartIllustrate = ViewBindings.findChildViewById(rootView, id);
            if (ecgHeartIllustrate == null) {
                break missingId;
            }

            // Included layouts are fetched as plain View because the value stored in the field is
            // a binding built over this view, not the view itself.
            id = R.id.ecgHeartLayout;
            View ecgHeartLayout = ViewBindings.findChildViewById(rootView, id);
            if (ecgHeartLayout == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it is never handed null. The
            // constructor receives this wrapper, and the raw view is not kept.
            SportModuleEcgheartItemBinding binding_ecgHeartLayout = SportModuleEcgheartItemBinding.bind(ecgHeartLayout);

            id = R.id.ecgHeartProjectView;
            TextView ecgHeartProjectView = ViewBindings.findChildViewById(rootView, id);
            if (ecgHeartProjectView == null) {
                break missingId;
            }

            id = R.id.ecgHeartResultView;
            TextView ecgHeartResultView = ViewBindings.findChildViewById(rootView, id);
            if (ecgHeartResultView == null) {
                break missingId;
            }

            id = R.id.ecgHeartTitleView;
            TextView ecgHeartTitleView = ViewBindings.findChildViewById(rootView, id);
            if (ecgHeartTitleView == null) {
                break missingId;
            }

            id = R.id.ecgInfoAgeView;
            TextView ecgInfoAgeView = ViewBindings.findChildViewById(rootView, id);
            if (ecgInfoAgeView == null) {
                break missingId;
            }

            id = R.id.ecgInfoGenderView;
            TextView ecgInfoGenderView = ViewBindings.findChildViewById(rootView, id);
            if (ecgInfoGenderView == null) {
                break missingId;
            }

            id = R.id.ecgInfoHeightView;
            TextView ecgInfoHeightView = ViewBindings.findChildViewById(rootView, id);
            if (ecgInfoHeightView == null) {
                break missingId;
            }

            id = R.id.ecgInfoNameView;
            TextView ecgInfoNameView = ViewBindings.findChildViewById(rootView, id);
            if (ecgInfoNameView == null) {
                break missingId;
            }

            id = R.id.ecgInfoNullView;
            TextView ecgInfoNullView = ViewBindings.findChildViewById(rootView, id);
            if (ecgInfoNullView == null) {
                break missingId;
            }

            id = R.id.ecgInfoWeightView;
            TextView ecgInfoWeightView = ViewBindings.findChildViewById(rootView, id);
            if (ecgInfoWeightView == null) {
                break missingId;
            }

            // The four remaining included layouts follow the same find, check, then wrap sequence
            // as ecgHeartLayout, each under its own id.
            id = R.id.ecgPRLayout;
            View ecgPRLayout = ViewBindings.findChildViewById(rootView, id);
            if (ecgPRLayout == null) {
                break missingId;
            }
            // Wrapping happens right after each check, so a failure here comes before any later
            // lookup runs.
            SportModuleEcgheartItemBinding binding_ecgPRLayout = SportModuleEcgheartItemBinding.bind(ecgPRLayout);

            id = R.id.ecgPWaveLayout;
            View ecgPWaveLayout = ViewBindings.findChildViewById(rootView, id);
            if (ecgPWaveLayout == null) {
                break missingId;
            }
            SportModuleEcgheartItemBinding binding_ecgPWaveLayout = SportModuleEcgheartItemBinding.bind(ecgPWaveLayout);

            id = R.id.ecgQRSLayout;
            View ecgQRSLayout = ViewBindings.findChildViewById(rootView, id);
            if (ecgQRSLayout == null) {
                break missingId;
            }
            SportModuleEcgheartItemBinding binding_ecgQRSLayout = SportModuleEcgheartItemBinding.bind(ecgQRSLayout);

            id = R.id.ecgQTCLayout;
            View ecgQTCLayout = ViewBindings.findChildViewById(rootView, id);
            if (ecgQTCLayout == null) {
                break missingId;
            }
            // Last of the included layouts; after this, only plain view lookups remain.
            SportModuleEcgheartItemBinding binding_ecgQTCLayout = SportModuleEcgheartItemBinding.bind(ecgQTCLayout);

            // Position in this sequence decides which id is reported when several views are
            // missing. For example, if both ecgResultView and ecgScoreView are absent, the message
            // names ecgResultView because its lookup comes first.
            id = R.id.ecgResultView;
            TextView ecgResultView = ViewBindings.findChildViewById(rootView, id);
            if (ecgResultView == null) {
                break missingId;
            }

            id = R.id.ecgScoreLength1Layout;
            LinearLayout ecgScoreLength1Layout = ViewBindings.findChildViewById(rootView, id);
            if (ecgScoreLength1Layout == null) {
                break missingId;
            }

            id = R.id.ecgScoreLength2Layout;
            LinearLayout ecgScoreLength2Layout = ViewBindings.findChildViewById(rootView, id);
            if (ecgScoreLength2Layout == null) {
                break missingId;
            }

            id = R.id.ecgScoreLength3Layout;
            LinearLayout ecgScoreLength3Layout = ViewBindings.findChildViewById(rootView, id);
            if (ecgScoreLength3Layout == null) {
                break missingId;
            }

            id = R.id.ecgScoreView;
            TextView ecgScoreView = ViewBindings.findChildViewById(rootView, id);
            if (ecgScoreView == null) {
                break missingId;
            }

            id = R.id.ecgUserInfoView;
            TextView ecgUserInfoView = ViewBindings.findChildViewById(rootView, id);
            if (ecgUserInfoView == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds. The cast requires rootView to be a
            // LinearLayout, so a root of another type throws ClassCastException here even though
            // every child was found.
            return new SportModuleEcgResultAnalyzeMainBinding((LinearLayout) rootView,
                    actionResultExplain, actionResultView, actionSuggestView, ageUnitView,
                    ageValueView, chartAddLayout, chartGainTitle, chartGainValue, chartTimeView,
                    ecgActionTitle, ecgAnalyzeScrollView, ecgChartTitle, ecgDiagLabelView,
                    ecgHeartAgeIllustrate, ecgHeartAgeTitle, ecgHeartDoctorView, ecgHeartIllustrate,
                    binding_ecgHeartLayout, ecgHeartProjectView, ecgHeartResultView,
                    ecgHeartTitleView, ecgInfoAgeView, ecgInfoGenderView, ecgInfoHeightView,
                    ecgInfoNameView, ecgInfoNullView, ecgInfoWeightView, binding_ecgPRLayout,
                    binding_ecgPWaveLayout, binding_ecgQRSLayout, binding_ecgQTCLayout,
                    ecgResultView, ecgScoreLength1Layout, ecgScoreLength2Layout,
                    ecgScoreLength3Layout, ecgScoreView, ecgUserInfoView);
        }
        // Only the break paths reach this line. The label and this local variable can share the
        // name missingId because Java keeps labels and variables in separate namespaces.
        // getResourceName returns the id in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required id therefore fails at bind time with that id's name,
        // not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
