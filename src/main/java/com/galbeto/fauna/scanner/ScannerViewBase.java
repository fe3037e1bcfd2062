/*
 * Defines the contract between a scan screen and the decoding code. The screen supplies the crop
 * rectangle in preview pixels and the handler for scan messages, and it receives each result
 * through onDecoded.
 */
package com.galbeto.fauna.scanner;

import android.os.Handler;

/**
 * 扫码界面：提供裁剪区域（预览像素坐标）和结果回调，解码线程按它工作
 */
public interface ScannerViewBase {
    int getSurfaceX();

    int getSurfaceY();

    int getCropWidth();

    int getCropHeight();

    Handler getScanHandler();

    boolean isNeedCapture();

    void onDecoded(String result);

    /** 解码成功后由 CaptureActivityHandler 调用 */
    default void handleDecode(String result) {
        onDecoded(result);
    }

    /** 为 true 时把识别区域存成图片（调试用） */
    default boolean shouldSaveBitmap() {
        return false;
    }
}
