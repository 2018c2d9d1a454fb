/*
 * A data holder that Gson fills from JSON and writes back to JSON to pass between screens. Every
 * value is kept as a string, lock included: "true" marks a locked format, as
 * ListOfCollageActivityTest checks. Only lock and path can be read from outside.
 */
package com.yixia.camera.videocollagemodel;

import java.util.ArrayList;

/**
 * One collage format from the bundled definitions: its lock state, its picture under assets/ and
 * the places of its images. Travels between screens as Gson JSON.
 */
public class CollageItem {

    /**
     * Gson matches these field names to the JSON keys, so renaming a field leaves it null after
     * parsing.
     */
    private String id;
    private String lock;
    private String path;
    private String nbofimages;
    private String imageWidth;
    private String imageHeight;
    private ArrayList<ImageInfo> images;

    public CollageItem(String id, String lock, String path, String nbofimages, String imageWidth,
            String imageHeight, ArrayList<ImageInfo> images) {
        this.id = id;
        this.lock = lock;
        this.path = path;
        this.nbofimages = nbofimages;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.images = images;
    }

    public String getLock() {
        return lock;
    }

    public String getPath() {
        return path;
    }
}
