/*
 * Gson model of a singer entry with "name" and "imgUrl", the same keys as TopSinger; a missing key
 * gives null.
 */
package com.pelnotra.videomusic.freemusic.webservices.singer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingerList {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
