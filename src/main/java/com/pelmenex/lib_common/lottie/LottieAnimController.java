/*
 * Configures a Lottie view through chained setters but applies that configuration only in init,
 * after which start and cancel play and stop it. Setters called after init take effect only at the
 * next init.
 */
package com.pelmenex.lib_common.lottie;

import com.airbnb.lottie.LottieAnimationView;

/** Plays a Lottie animation from the app's assets (a JSON file and its images folder). */
public class LottieAnimController implements IGuideAnimController {

    private final LottieAnimationView view;
    private String assetsPath;
    private String jsonName;
    /**
     * Passed straight to Lottie; left at 0, the animation plays once.
     */
    private int repeatCount;
    private float speed = 1f;

    public LottieAnimController(LottieAnimationView view) {
        this.view = view;
    }

    public LottieAnimController setLottiedAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
        return this;
    }

    public LottieAnimController setLottiedJsonName(String jsonName) {
        this.jsonName = jsonName;
        return this;
    }

    public LottieAnimController setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public LottieAnimController setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    @Override
    public void init() {
        view.setImageAssetsFolder(assetsPath);
        // The path is the folder prefix and the file name joined with nothing in between, so the
        // folder needs its trailing slash: "guide/" and "a.json" give "guide/a.json", but "guide"
        // would give "guidea.json". With no folder, the name is used alone.
        view.setAnimation(assetsPath == null ? jsonName : assetsPath + jsonName);
        view.setRepeatCount(repeatCount);
        view.setSpeed(speed);
    }

    @Override
    public void start() {
        view.playAnimation();
    }

    @Override
    public void cancel() {
        view.cancelAnimation();
    }
}
