package com.galbeto.fauna.ptrview.indicator;

/**
 * Tracks how far the content of a PtrFrameLayout is pulled down.
 */
public class PtrIndicator {

    private int currentPosY;
    private int lastPosY;

    public void setCurrentPos(int current) {
        lastPosY = currentPosY;
        currentPosY = current;
    }

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }

    public boolean isInStartPosition() {
        return currentPosY == 0;
    }
}
