/*
 * Turns media-store changes into a stream of screenshot file paths. start builds an Observable
 * that, for each subscriber, registers a ContentObserver on the external images table. Each change
 * notice calls latestScreenshot, which reads the newest row and returns its path only if the row
 * is recent and its path names a screenshot. A path equal to the last one emitted is dropped, and
 * disposing the subscription unregisters the observer.
 */
package com.galbeto.fauna.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

import io.reactivex.Observable;

/**
 * Emits the file path of each screenshot saved while subscribed (a new picture in the media
 * store whose path names a screenshot, added in the last 10 seconds).
 */
public class RxScreenshotDetector {

    /**
     * Compared against DATE_ADDED, which the media store keeps in seconds, so the current time is
     * divided by 1000 before the check.
     */
    private static final long MAX_AGE_SECONDS = 10;

    public static Observable<String> start(Activity activity) {
        // The resolver comes from the application context, and the lambda captures only the
        // resolver, so the observer holds no reference to the activity.
        final ContentResolver resolver = activity.getApplicationContext().getContentResolver();
        return Observable.create(emitter -> {
            ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                // Each subscription keeps its own copy, so repeated notices that still find the
                // same newest row emit nothing.
                private String lastPath;

                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    String path = latestScreenshot(resolver);
                    if (path != null && !path.equals(lastPath) && !emitter.isDisposed()) {
                        lastPath = path;
                        emitter.onNext(path);
                    }
                }
            };
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            emitter.setCancellable(() -> resolver.unregisterContentObserver(observer));
        });
    }

    private static String latestScreenshot(ContentResolver resolver) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            // Example: a row added at 1000 s counts at 1008 s (8 ≤ 10) but not at 1011 s (11).
            // Math.abs also accepts a row stamped up to 10 s ahead of the clock.
            boolean recent = Math.abs(System.currentTimeMillis() / 1000 - added) <= MAX_AGE_SECONDS;
            // Lower-casing with Locale.ROOT lets "Screenshot_..." match, and the device language
            // can't change how letters fold.
            return path != null && recent && path.toLowerCase(Locale.ROOT).contains("screenshot") ? path : null;
        }
    }
}
