package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * One picture on the device: its file path, whether it is picked, when it was taken and its
 * media store id.
 */
public class SingleImageInfo implements Serializable {
    public String path;
    public boolean isPicked;
    public long date;
    public long id;

    public SingleImageInfo() {
    }

    public SingleImageInfo(String path, boolean isPicked, long date, long id) {
        this.path = path;
        this.isPicked = isPicked;
        this.date = date;
        this.id = id;
    }
}
