/*
 * Gson model of one banner entry: title, description, image address and video id are filled from
 * the JSON keys named in @SerializedName, and each getter returns null when its key was absent.
 */
package com.pelnotra.videomusic.freemusic.webservices.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerItem {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;
    @Expose
    @SerializedName("video_id")
    private String video_id;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideo_id() {
        return video_id;
    }
}
