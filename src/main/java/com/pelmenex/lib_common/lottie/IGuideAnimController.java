package com.pelmenex.lib_common.lottie;

/** One animation of a guide: it can be prepared, started and cancelled. */
public interface IGuideAnimController {

    void init();

    void start();

    void cancel();
}
