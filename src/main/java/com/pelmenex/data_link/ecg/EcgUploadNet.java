package com.pelmenex.data_link.ecg;

/** One ECG measurement waiting to be uploaded to the cloud. */
public class EcgUploadNet {
}
