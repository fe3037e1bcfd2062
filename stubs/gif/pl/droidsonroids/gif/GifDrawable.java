// Stand-in for android-gif-drawable's GifDrawable: shows a GIF's first frame and, when started, reports each loop's
// end after the frame delays the file declares (frames are not decoded on the JVM).
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Bitmap firstFrame;
    private final int durationMs;
    private final int loopCount;
    private int loopsDone;
    private boolean running;
    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            loopsDone++;
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(loopsDone - 1);
            }
            if (running && (loopCount == 0 || loopsDone < loopCount)) {
                main.postDelayed(this, durationMs);
            } else {
                running = false;
            }
        }
    };

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] data = read(res.openRawResource(id));
        if (data.length < 6 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IOException("not a GIF");
        }
        firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
        int[] timing = timing(data);
        durationMs = Math.max(timing[0], 20);
        loopCount = timing[1];
        start();
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Total frame delay in ms and the loop count (0 = forever, 1 when the file has no loop block). */
    private static int[] timing(byte[] d) {
        int total = 0, loops = 1, p = 13;
        if ((d[10] & 0x80) != 0) {
            p += 3 * (1 << ((d[10] & 7) + 1));
        }
        while (p < d.length) {
            int b = d[p] & 0xff;
            if (b == 0x21 && p + 1 < d.length) {
                int label = d[p + 1] & 0xff;
                if (label == 0xF9 && p + 5 < d.length) {
                    total += ((d[p + 4] & 0xff) | (d[p + 5] & 0xff) << 8) * 10;
                } else if (label == 0xFF && p + 18 < d.length && new String(d, p + 3, 11).startsWith("NETSCAPE")) {
                    loops = (d[p + 16] & 0xff) | (d[p + 17] & 0xff) << 8;
                }
                p = skipBlocks(d, p + 2);
            } else if (b == 0x2C && p + 9 < d.length) {
                int packed = d[p + 9] & 0xff;
                p += 10;
                if ((packed & 0x80) != 0) {
                    p += 3 * (1 << ((packed & 7) + 1));
                }
                p = skipBlocks(d, p + 1);
            } else {
                break;
            }
        }
        return new int[] {total, loops};
    }

    private static int skipBlocks(byte[] d, int p) {
        while (p < d.length && d[p] != 0) {
            p += (d[p] & 0xff) + 1;
        }
        return p + 1;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public boolean removeAnimationListener(AnimationListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            main.postDelayed(loopEnd, durationMs);
        }
    }

    @Override
    public void stop() {
        running = false;
        main.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public int getDuration() {
        return durationMs;
    }

    @Override
    public int getIntrinsicWidth() {
        // Gives -1 when BitmapFactory cannot decode the first frame, while the library reads the
        // size from the GIF itself.
        return firstFrame == null ? -1 : firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame == null ? -1 : firstFrame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
