/*
 * Plain holder for the three values RxDownload turns into a Mission; its fields are public and
 * mutable.
 */
package com.galbeto.fauna.rxdownload.entity;

/**
 * 一个下载项：地址、保存文件名和目录（可为空，用默认值）
 */
public class DownloadBean {
    public String url;
    public String saveName;
    public String savePath;

    public DownloadBean(String url, String saveName, String savePath) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
    }
}
