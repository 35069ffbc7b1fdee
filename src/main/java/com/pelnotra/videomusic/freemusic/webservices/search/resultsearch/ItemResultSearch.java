/*
 * Gson model of one search result, pairing its Id and Snippet objects; either getter returns null
 * when that key is missing from the item.
 */
package com.pelnotra.videomusic.freemusic.webservices.search.resultsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemResultSearch {

    @Expose
    @SerializedName("id")
    private Id id;
    @Expose
    @SerializedName("snippet")
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
