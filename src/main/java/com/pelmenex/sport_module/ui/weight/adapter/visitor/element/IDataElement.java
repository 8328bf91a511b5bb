package com.pelmenex.sport_module.ui.weight.adapter.visitor.element;

import android.graphics.drawable.Drawable;

import com.pelmenex.sport_module.ui.weight.adapter.visitor.IDataVisitor;

/** One body-composition row of the weight list, as the visitor shows it. */
public interface IDataElement {
    void accept(IDataVisitor visitor);

    String getTitle();

    int getResourceId();

    float getValue();

    String getUnit();

    int getScale();

    /** Where the value lies on the row's bar, 0 to 100: low below 33, normal to 66, high above. */
    float getProgress();

    String getState();

    Drawable getProgressBarDrawable();

    String getDescription();
}
