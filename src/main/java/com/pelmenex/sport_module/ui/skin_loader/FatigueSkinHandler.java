package com.pelmenex.sport_module.ui.skin_loader;

/**
 * The stress screen's skin. The app ships one skin (the layouts' own colours), so there is
 * nothing to load; init is where the screen asks for it.
 */
public class FatigueSkinHandler {
    private static final FatigueSkinHandler INSTANCE = new FatigueSkinHandler();

    public static FatigueSkinHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
