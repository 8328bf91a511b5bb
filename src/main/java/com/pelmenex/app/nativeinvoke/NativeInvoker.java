/*
 * Declares Java entry points into a native library, which is loaded once when this class is first
 * initialized. Every method here is `native`, so all the computing happens in that library and
 * none in Java. Several operations come in pairs that take the same inputs, one returning an `int`
 * and one returning a `String`. The GPS pair splits into a `void` call that takes only a type and
 * a call that returns an `int` per coordinate triple.
 */
package com.pelmenex.app.nativeinvoke;

public class NativeInvoker {
    static {
        // This runs before any native method can be bound. If the library cannot be found, class
        // initialization fails with an `UnsatisfiedLinkError`, so no method here becomes callable.
        System.loadLibrary("algoSleep_251226");
    }

    /**
     * The arrays and the cache object go across the JNI boundary. Whether the native side changes
     * them is decided there, not in Java.
     */
    public native String calculateSleepFileWithAFJson(String dayTimeConfigureFileName, String psg,
                                                      String defaultPsg, int type, double[] freshHrData, double[] freshADVR, SA_SleepBufInfo CACHE);

    public native int calculateSleepFileWithAF(String dayTimeConfigureFileName, String psg,
                                               String defaultPsg, int type, double[] freshHrData, double[] freshADVR, SA_SleepBufInfo CACHE);

    public native int calculateSleepFile(String dayTimeConfigureFileName, String psg, String defaultPsg, int type, SA_SleepBufInfo CACHE);

    public native int calculateAFByRRI(double[] refHrData);

    public native String calculateAFByRRIForJson(double[] refHrData);

    public native int calculateSleep(String dayTimeConfigureFileName, long startLocalSecond, String psg, String defaultPsg, int type, SA_SleepBufInfo CACHE);

    public native String calculateMattressSleepFileWithJson(String validResultFileName, String dayTimeConfigureFileName,
                                                            String psg, int type, double[] longAngle, double[] shortAngle);

    public native void calculateGPSinit(int type);

    public native int calculateGPS(double longitude,double latitude,double altitude);

    public native String GetSpo2ForListJson(double[] featureIn);
}
