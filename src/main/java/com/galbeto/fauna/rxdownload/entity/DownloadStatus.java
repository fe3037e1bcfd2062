/*
 * Copies the downloaded and total byte counts out of an engine Status, so later progress does not
 * change it; getPercent formats them through a new Status.
 */
package com.galbeto.fauna.rxdownload.entity;

import com.galbeto.fauna.rxdownload3.core.Status;

/**
 * 下载进度
 */
public class DownloadStatus {
    public long downloadSize;
    public long totalSize;

    public DownloadStatus(Status status) {
        downloadSize = status.getDownloadSize();
        totalSize = status.getTotalSize();
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** 例如 "45.20%" */
    public String getPercent() {
        return new Status(downloadSize, totalSize).percent();
    }
}
