// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt): the interface an
// activity implements to pick its own design size. Without the AutoSize engine it has no effect.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
