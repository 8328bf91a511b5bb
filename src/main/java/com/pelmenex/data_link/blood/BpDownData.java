package com.pelmenex.data_link.blood;

/** One downloaded blood pressure record, an item of BpDownData1's Data. */
public class BpDownData {
}
