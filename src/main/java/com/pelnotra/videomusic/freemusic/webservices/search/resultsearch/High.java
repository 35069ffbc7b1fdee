/*
 * Gson model of a thumbnail entry, holding only its "url" string, which is null when the key is
 * absent.
 */
package com.pelnotra.videomusic.freemusic.webservices.search.resultsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class High {

    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
