package com.pelmenex.data_link.data;

import java.util.List;

/**
 * One mattress sample as the sleep algorithm reads it from its input file: t the time of day
 * [hour, minute, second], s the readings.
 */
public class MattressSuanFa {

    /** Bed state, heart rate, breath rate, SDNN, pNN50, stress and motion of one sample. */
    public static class MattressOneBed {
        public int b;
        public int h;
        public int r;
        public int s;
        public int p;
        public int t;
        public int m;
    }

    public List<Integer> t;
    public MattressOneBed s;
}
