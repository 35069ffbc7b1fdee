/*
 * Gson model for one group of hot playlists, as returned in the list from getHotPlayList and
 * passed to HotPlayListPartialView for display. Its data array becomes a list of Data entries, and
 * the other keys stay plain Strings.
 */
package com.pelnotra.videomusic.freemusic.webservices.hotplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotPlayList {

    @Expose
    @SerializedName("categoryid")
    private String categoryid;
    @Expose
    @SerializedName("data")
    private ArrayList<Data> data;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("status_running")
    private String status_running;
    @Expose
    @SerializedName("title")
    private String title;

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it show in this object. It
     * is null when the JSON had no data key.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus_running() {
        return status_running;
    }

    public void setStatus_running(String status_running) {
        this.status_running = status_running;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
