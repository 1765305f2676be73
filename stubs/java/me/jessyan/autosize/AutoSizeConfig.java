// Stand-in for me.jessyan:autosize (not served): holds the screen-adaptation settings; no layout scaling is done.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale, log, useDeviceSize, baseOnWidth;
    private float privateFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setExcludeFontScale(boolean v) {
        excludeFontScale = v;
        return this;
    }

    public AutoSizeConfig setPrivateFontScale(float v) {
        privateFontScale = v;
        return this;
    }

    /**
     * The library's setLog switches its log output; here the flag is only kept.
     */
    public AutoSizeConfig setLog(boolean v) {
        log = v;
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean v) {
        useDeviceSize = v;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean v) {
        baseOnWidth = v;
        return this;
    }
}
