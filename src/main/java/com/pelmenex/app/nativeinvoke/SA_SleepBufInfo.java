package com.pelmenex.app.nativeinvoke;

/** Working buffer the sleep algorithm keeps between calls (filled by the native code). */
public class SA_SleepBufInfo {
}
