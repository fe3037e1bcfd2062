package com.galbeto.fauna.broadcastlive.widget;

/**
 * Constants of the live room widgets.
 */
public class Constants {
    /** The way the cleared views slide out: sideways in landscape, down in portrait. */
    public enum ClearMode {
        LANDSCAPE, PORTRAIT
    }
}
