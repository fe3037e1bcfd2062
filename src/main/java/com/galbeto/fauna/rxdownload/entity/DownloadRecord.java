/*
 * Snapshot built by RxDownload.toRecord: a mission's url, save name and path, with its
 * DownloadEvent flag and progress at the time of the call.
 */
package com.galbeto.fauna.rxdownload.entity;

/**
 * 下载记录
 */
public class DownloadRecord {
    public String url;
    public String saveName;
    public String savePath;
    public int flag;
    public DownloadStatus status;

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public int getFlag() {
        return flag;
    }

    public DownloadStatus getStatus() {
        return status;
    }
}
