/*
 * Translates an engine Status into a legacy int flag, copying its byte counts into a
 * DownloadStatus and, for Failed, keeping the throwable.
 */
package com.galbeto.fauna.rxdownload.entity;

import com.galbeto.fauna.rxdownload3.core.Downloading;
import com.galbeto.fauna.rxdownload3.core.Failed;
import com.galbeto.fauna.rxdownload3.core.Status;
import com.galbeto.fauna.rxdownload3.core.Succeed;
import com.galbeto.fauna.rxdownload3.core.Suspend;
import com.galbeto.fauna.rxdownload3.core.Waiting;

/**
 * 下载事件：状态标志 + 进度 + 失败原因
 */
public class DownloadEvent {
    /**
     * Flag values returned by getFlag and copied into DownloadRecord.flag.
     */
    public static final int NORMAL = 0;
    public static final int WAITING = 1;
    public static final int STARTED = 2;
    public static final int PAUSED = 3;
    public static final int COMPLETED = 4;
    public static final int FAILED = 5;

    public int flag;
    public DownloadStatus downloadStatus;
    public Throwable error;

    public DownloadEvent(Status status) {
        downloadStatus = new DownloadStatus(status);
        // Checked in order; any other Status type, such as Normal, maps to NORMAL, and error stays
        // null unless the flag is FAILED.
        if (status instanceof Waiting) flag = WAITING;
        else if (status instanceof Downloading) flag = STARTED;
        else if (status instanceof Suspend) flag = PAUSED;
        else if (status instanceof Succeed) flag = COMPLETED;
        else if (status instanceof Failed) {
            flag = FAILED;
            error = ((Failed) status).getThrowable();
        } else flag = NORMAL;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }
}
