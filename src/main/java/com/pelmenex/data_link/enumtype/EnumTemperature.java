package com.pelmenex.data_link.enumtype;

/** Temperature unit the user prefers. */
public enum EnumTemperature {
    Centigrade,
    Fahrenheit
}
