// Stand-in for the native zbar decoder: this build has no barcode decoder, so decode finds no code (null).
package com.zbar.lib;

public class ZbarManager {
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cropWidth, int cropHeight) {
        return null;
    }
}
