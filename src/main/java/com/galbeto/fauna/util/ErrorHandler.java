/*
 * A single shared instance becomes the process-wide default handler when init runs, remembering
 * whichever handler was there before. On a crash it writes the thread name and stack trace to a
 * file named by local time to the second, then passes the same thread and exception on to that
 * earlier handler.
 */
package com.galbeto.fauna.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception to crash/<time>.log in the app's files, then hands it to the
 * handler that was there before.
 */
public class ErrorHandler implements Thread.UncaughtExceptionHandler {

    private static final ErrorHandler INSTANCE = new ErrorHandler();
    private Thread.UncaughtExceptionHandler previous;
    private File crashDir;

    public static ErrorHandler getErrorHandler() {
        return INSTANCE;
    }

    public void init(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        // This check keeps a second init from storing this handler as its own previous one, which
        // would make the hand-off call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            crashDir.mkdirs();
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".log";
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(crashDir, name)))) {
                out.println("thread: " + thread.getName());
                throwable.printStackTrace(out);
            }
        } catch (Exception e) {
            ULog.e("ErrorHandler: " + e.getMessage());
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
