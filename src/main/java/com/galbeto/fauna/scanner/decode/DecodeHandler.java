/*
 * Decodes preview frames on the decode thread's looper. Each decode message carries a YUV frame in
 * obj, with its width in arg1 and its height in arg2. The frame is rotated 90 degrees, passed to
 * ZbarManager with the scanner's crop rectangle, and the outcome is posted back to the scanner's
 * scan handler. That outcome is decode_succeeded with the text, or decode_failed. On success the
 * cropped luminance image can first be written as a JPEG to external storage, and a quit message
 * or quitLooper ends the looper.
 */
package com.galbeto.fauna.scanner.decode;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galbeto.fauna.scanner.R;
import com.galbeto.fauna.scanner.ScannerViewBase;
import com.galbeto.fauna.scanner.bitmap.PlanarYUVLuminanceSource;
import com.zbar.lib.ZbarManager;

import java.io.File;
import java.io.FileOutputStream;

final class DecodeHandler extends Handler {

    private ScannerViewBase scanner;

    DecodeHandler(ScannerViewBase original) {
        this.scanner = original;
    }

    /**
     * Quits the decode thread's looper. Pending decode and quit messages are removed first.
     */
    public void quitLooper() {
        removeMessages(R.id.decode);
        removeMessages(R.id.quit);
        try {
            Looper looper = getLooper();
            if(looper != null) {
                looper.quit();
            }
        } catch (Exception e) {
            Log.e("doduo", e.getMessage());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.decode) {
            decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
        } else if (msg.what == R.id.quit) {
            // This runs on the decode thread, so myLooper() is that thread's looper and quitting
            // it ends Looper.loop() in DecodeThread.run.
            Looper.myLooper().quit();
        }
    }

    /**
     * Rotates the preview frame by 90 degrees and decodes the crop area of the scanner.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decodeFrame(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane, are read, and any extra bytes of
        // the new array stay zero. Source pixel (x, y) goes to row x, column height-1-y of an
        // output row that is height wide. For example, with width 4 and height 3, pixel (0,0)
        // lands at index 2, the right end of the first output row, which is a clockwise turn. The
        // largest index is (width-1)*height+height-1 = width*height-1, so it stays inside the
        // array.
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                //旋转90度数据
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }

        int rotatedDataW = height;
        int rotatedDataH = width;

        // Width and height are swapped after the rotation
        String result = new ZbarManager().decode(rotatedData, rotatedDataW, rotatedDataH, true, scanner.getSurfaceX(), scanner.getSurfaceY(), scanner.getCropWidth(), scanner.getCropHeight());

        // A null result means nothing was decoded inside the crop rectangle.
        if (result != null) {
            // Save the cropped frame as a JPEG on external storage
            if (scanner.shouldSaveBitmap()) {
                // The same crop rectangle as the decode call is passed, so the saved image shows
                // the region that was scanned.
                PlanarYUVLuminanceSource surs = new PlanarYUVLuminanceSource(rotatedData, rotatedDataW, rotatedDataH, scanner.getSurfaceX(), scanner.getSurfaceY(), scanner.getCropWidth(), scanner.getCropHeight(), false);
                int[] pixels = surs.getPixels();
                int bitmapWidth = surs.getWidth();
                Bitmap bm = Bitmap.createBitmap(pixels, 0, bitmapWidth, bitmapWidth, surs.getHeight(), Bitmap.Config.ARGB_8888);
                try {
                    // Every successful save overwrites the single file Qrcode.jpg in this folder.
                    // The old file is deleted and recreated, and any exception is only printed, so
                    // the result below is still sent.
                    String rootPathh = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Qrcode/";
                    File pathh = new File(rootPathh);
                    if (!pathh.exists()) {
                        pathh.mkdirs();
                    }

                    File filei = new File(rootPathh + "Qrcode.jpg");
                    if (filei.exists()) {
                        filei.delete();
                    }
                    filei.createNewFile();
                    FileOutputStream fout = new FileOutputStream(filei);
                    try {
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        fout.flush();
                    } finally {
                        fout.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Without a scan handler the decoded text is dropped; otherwise CaptureActivityHandler
            // receives it and moves to SUCCESS.
            if (scanner.getScanHandler() != null) {
                Message message = new Message();
                message.obj = result;
                message.what = R.id.decode_succeeded;

                scanner.getScanHandler().sendMessage(message);
            }


        } else {
            // CaptureActivityHandler reacts to decode_failed by requesting the next preview frame,
            // which keeps the loop going.
            if (scanner.getScanHandler() != null) {
                scanner.getScanHandler().sendEmptyMessage(R.id.decode_failed);
            }
        }
    }
}
