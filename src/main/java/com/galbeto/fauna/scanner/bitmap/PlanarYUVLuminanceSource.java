/*
 * Wraps the luminance plane of a preview frame together with a crop rectangle inside it, and can
 * mirror the crop in place at construction. It renders the crop as opaque grey ARGB pixels. Row
 * offsets step by dataWidth, so the bytes are read as one luminance byte per pixel, row after row.
 */
package com.galbeto.fauna.scanner.bitmap;

/**
 * YUV 预览帧中裁剪区域的亮度数据，可转成灰度像素
 */
public final class PlanarYUVLuminanceSource {
    private final byte[] yuvData;
    private final int dataWidth;
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
                                    int width, int height, boolean reverseHorizontal) {
        // Only the right and bottom edges are checked. For example, left 100 with width 600 in a
        // 640-wide frame is rejected.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        if (reverseHorizontal) {
            for (int y = 0, rowStart = top * dataWidth + left; y < height; y++, rowStart += dataWidth) {
                // Swaps bytes from both ends of each crop row toward the middle. This mirrors the
                // caller's array itself, so every later reader of that array sees the mirrored
                // crop.
                for (int x1 = rowStart, x2 = rowStart + width - 1; x1 < x2; x1++, x2--) {
                    byte temp = yuvData[x1];
                    yuvData[x1] = yuvData[x2];
                    yuvData[x2] = temp;
                }
            }
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** ARGB 灰度像素 */
    public int[] getPixels() {
        int[] pixels = new int[width * height];
        int inputOffset = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            for (int x = 0; x < width; x++) {
                int grey = yuvData[inputOffset + x] & 0xff;
                // Copies the grey byte into red, green and blue with full alpha; for example, grey
                // 0x80 becomes 0xFF808080.
                pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
            }
            inputOffset += dataWidth;
        }
        return pixels;
    }
}
