/*
 * Describes one default setting as a type, a start and end range, and an int or string value.
 * equals and hashCode compare type only, so entries of the same type match in sets or lookups
 * whatever their other values.
 */
package com.pelmenex.device_module.device_setting.configure;

import java.util.Objects;

public class Setting4gDefault {
    public int type;
    public int start;
    public int end;
    public int valueInt;
    public String valueStr;

    public Setting4gDefault() {
    }

    public Setting4gDefault(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Setting4gDefault that = (Setting4gDefault) o;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }
}
