/*
 * Gson root of a search response: the "items" array becomes the list of ItemResultSearch. With no
 * "items" key the getter returns null, not an empty list.
 */
package com.pelnotra.videomusic.freemusic.webservices.search.resultsearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ParentResultSearch {

    @Expose
    @SerializedName("items")
    private ArrayList<ItemResultSearch> itemResultSearches;

    public ArrayList<ItemResultSearch> getItemResultSearches() {
        return itemResultSearches;
    }
}
