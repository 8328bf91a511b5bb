package com.pelmenex.data_link.enumtype;

/** Length and weight units the user prefers: cm/kg or ft-in/lbs. */
public enum EnumMeasureUnit {
    Metric,
    Imperial
}
