// Stand-in for the native zbar decoder: reads the QR or bar code in a camera frame's luminance (Y) plane with ZXing.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

public class ZbarManager {
    /** The text of the code found in the frame (its crop area when isCrop and one is given), or null. */
    public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cropWidth, int cropHeight) {
        boolean crop = isCrop && cropWidth > 0 && cropHeight > 0;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, crop ? x : 0, crop ? y : 0,
                crop ? cropWidth : width, crop ? cropHeight : height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return new MultiFormatReader().decode(bitmap).getText();
        } catch (NotFoundException e) {
            // ZXing's single reader takes the three likeliest finder patterns and gives up when a QR code's data
            // forms one more (about 1 code in 100 here); the multi reader tries each set of three.
            try {
                return new QRCodeMultiReader().decodeMultiple(bitmap)[0].getText();
            } catch (NotFoundException none) {
                return null;
            }
        }
    }
}
