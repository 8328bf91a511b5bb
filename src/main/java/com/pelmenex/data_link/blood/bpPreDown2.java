package com.pelmenex.data_link.blood;

/** The Data part of the blood pressure calibration download (bpPreDown1). */
public class bpPreDown2 {
}
