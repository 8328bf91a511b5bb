/*
 * Keeps an ordered list of guide animations so that only one of them runs at a time. initAll
 * replaces the list and prepares each entry, start plays the chosen one while cancelling all the
 * others, and cancelAll stops every entry.
 */
package com.pelmenex.lib_common.lottie;

import java.util.ArrayList;
import java.util.List;

/** Runs the animations of a guide one at a time: starting one cancels the others. */
public class GuideVpShowHelper {

    private final List<IGuideAnimController> controllers = new ArrayList<>();

    public void initAll(List<? extends IGuideAnimController> list) {
        controllers.clear();
        controllers.addAll(list);
        for (IGuideAnimController controller : controllers) {
            controller.init();
        }
    }

    /**
     * An index outside the list starts nothing and cancels every controller; with three
     * controllers, start(1) cancels 0 and 2 and plays 1.
     */
    public void start(int index) {
        for (int i = 0; i < controllers.size(); i++) {
            if (i == index) {
                controllers.get(i).start();
            } else {
                controllers.get(i).cancel();
            }
        }
    }

    public void cancelAll() {
        for (IGuideAnimController controller : controllers) {
            controller.cancel();
        }
    }
}
