/*
 * A data holder with no getters, nested in CollageItem.images and carried with it through Gson.
 * Size and order stay strings.
 */
package com.yixia.camera.videocollagemodel;

import android.graphics.Point;

/**
 * One image place in a collage format: its size, its order and its top-left corner.
 */
public class ImageInfo {

    private String width;
    private String height;
    private String position;
    private Point point;

    public ImageInfo(String width, String height, String position, Point point) {
        this.width = width;
        this.height = height;
        this.position = position;
        this.point = point;
    }
}
