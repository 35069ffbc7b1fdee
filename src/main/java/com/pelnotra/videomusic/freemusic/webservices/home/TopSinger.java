/*
 * Gson model of a top singer entry read from the "name" and "imgUrl" keys; a missing key leaves
 * its getter returning null.
 */
package com.pelnotra.videomusic.freemusic.webservices.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopSinger {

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
