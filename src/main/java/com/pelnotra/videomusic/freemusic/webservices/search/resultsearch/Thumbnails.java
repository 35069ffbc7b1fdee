/*
 * Gson model of a thumbnails object, reading only its "high" entry; other sizes are ignored.
 */
package com.pelnotra.videomusic.freemusic.webservices.search.resultsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @Expose
    @SerializedName("high")
    private High high;

    public High getHigh() {
        return high;
    }
}
