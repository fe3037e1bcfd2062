/*
 * Holds a folder's pictures as a list of SingleImageInfo, each added unpicked, and changes their
 * picked flags either by list position or by path. Path lookups walk the list and act on the first
 * match, and an unknown path does nothing. A position outside the list throws
 * IndexOutOfBoundsException.
 */
package com.galbeto.fauna.api.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one folder, in the order they were added, each with its picked state.
 */
public class ImageDirectoryInfo implements Serializable {
    private final List<SingleImageInfo> images = new ArrayList<>();

    public void addImage(String path, long date, long id) {
        images.add(new SingleImageInfo(path, false, date, id));
    }

    public List<SingleImageInfo> getImageInfoList() {
        // Returns the live list, so changes made through it show up in this object.
        return images;
    }

    public String getImagePath(int position) {
        return images.get(position).path;
    }

    public boolean getImagePickOrNot(int position) {
        return images.get(position).isPicked;
    }

    public void toggleSetImage(int position) {
        images.get(position).isPicked = !images.get(position).isPicked;
    }

    public void toggleSetImage(String path) {
        SingleImageInfo image = find(path);
        if (image != null) {
            image.isPicked = !image.isPicked;
        }
    }

    public void setImage(String path) {
        SingleImageInfo image = find(path);
        if (image != null) {
            image.isPicked = true;
        }
    }

    public void unSetImage(String path) {
        SingleImageInfo image = find(path);
        if (image != null) {
            image.isPicked = false;
        }
    }

    private SingleImageInfo find(String path) {
        for (SingleImageInfo image : images) {
            // TextUtils.equals treats two nulls as equal, so a null path matches an image whose
            // path is null.
            if (TextUtils.equals(image.path, path)) {
                return image;
            }
        }
        return null;
    }
}
