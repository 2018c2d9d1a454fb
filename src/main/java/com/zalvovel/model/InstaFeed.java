/*
 * An immutable data holder passed between screens as the Serializable Intent extra "instaObject".
 * The adapters and PlayVideoActivity read it only through its getters. Local video files and ad
 * slots use the same type.
 */
package com.zalvovel.model;

import java.io.Serializable;

/**
 * One video entry: who posted it, its texts, its video and thumbnail, and whether it is a local
 * file. An id of "native_ad" marks an ad slot in the adapters.
 */
public class InstaFeed implements Serializable {

    /**
     * For local files this is the file's index in the folder listing, as a string. The index
     * counts non-video files too.
     */
    private String id;
    private String username;
    private String description;
    private String picture;
    private String link;
    private String videolink;
    /**
     * For local files this is the video path with .mp4 replaced by .png.
     */
    private String videoimage;
    /**
     * This is shown as-is. For local files it is the modification date formatted as dd-MM-yyyy.
     */
    private String created;
    /**
     * Tells a video file on the device apart from a video fetched by its link.
     */
    private boolean isLocalVideo;

    public InstaFeed(String id, String username, String description, String picture, String link,
            String videolink, String videoimage, String created, boolean isLocalVideo) {
        this.id = id;
        this.username = username;
        this.description = description;
        this.picture = picture;
        this.link = link;
        this.videolink = videolink;
        this.videoimage = videoimage;
        this.created = created;
        this.isLocalVideo = isLocalVideo;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getVideolink() {
        return videolink;
    }

    public String getVideoimage() {
        return videoimage;
    }

    public String getCreated() {
        return created;
    }

    public boolean getIsLocalVideo() {
        return isLocalVideo;
    }
}
