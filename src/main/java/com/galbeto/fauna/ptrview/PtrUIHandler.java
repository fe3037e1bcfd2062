/*
 * Declares the callbacks a refresh header receives: one for each refresh stage, plus position
 * changes with touch state, a status byte and a PtrIndicator.
 */
package com.galbeto.fauna.ptrview;

import com.galbeto.fauna.ptrview.indicator.PtrIndicator;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
