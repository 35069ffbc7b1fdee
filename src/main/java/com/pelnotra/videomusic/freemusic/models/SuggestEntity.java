/*
 * Gson model for one suggestion: the JSON field "title" fills title, which is exposed read-only.
 */
package com.pelnotra.videomusic.freemusic.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuggestEntity {

    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
