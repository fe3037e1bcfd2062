/*
 * Pairs a directory path with the ImageDirectoryInfo holding its images.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class SingleImageDirectoryInfo implements Serializable{

    public String directoryPath;
    public ImageDirectoryInfo images;
}
