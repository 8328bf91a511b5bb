/*
 * Checks JsonUtils both ways with a small two-field type. An object written with toJson must read
 * back through fromJson, and, wrapped in brackets, as a one-element list. An int array must read
 * back as a list of Integer. Broken or null text must give an empty list from getListJson and null
 * from fromJson, not an exception.
 */
package com.pelmenex.lib_common.network.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class JsonUtilsTest {

    static class Reading {
        int value;
        String time;
    }

    @Test
    public void readsListsAndObjectsAndRejectsBrokenText() {
        Reading reading = new Reading();
        reading.value = 72;
        reading.time = "08:00";
        List<Reading> readings = JsonUtils.getListJson("[" + JsonUtils.toJson(reading) + "]", Reading.class);
        assertEquals(1, readings.size());
        assertEquals(72, readings.get(0).value);
        assertEquals("08:00", JsonUtils.fromJson(JsonUtils.toJson(reading), Reading.class).time);
        assertEquals(Arrays.asList(1, 2, 3), JsonUtils.getIntListJson(JsonUtils.toJson(new int[]{1, 2, 3})));

        assertTrue(JsonUtils.getListJson("not json", Reading.class).isEmpty());
        assertTrue(JsonUtils.getListJson(null, Reading.class).isEmpty());
        assertNull(JsonUtils.fromJson("{broken", Reading.class));
    }
}
