package com.pelmenex.my_module.feedback.contract;

import androidx.lifecycle.ViewModel;

/** Keeps the feedback form's screen state across configuration changes. */
public class AddFeedbackViewModel extends ViewModel {
}
