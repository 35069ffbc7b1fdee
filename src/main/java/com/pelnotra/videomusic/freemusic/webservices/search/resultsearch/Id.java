/*
 * Gson model of a result's id object; only "videoId" is read, and other keys are ignored.
 */
package com.pelnotra.videomusic.freemusic.webservices.search.resultsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Id {

    @Expose
    @SerializedName("videoId")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
