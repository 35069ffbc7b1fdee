/*
 * Gson model for one playlist inside a HotPlayList group, filled from the objects in that group's
 * data array. Each JSON key named by SerializedName is copied into a private String field. Nothing
 * is converted, so the three status values stay raw text. playlistid matches the query parameter
 * that getDetailHotPlayList sends to load the playlist's songs.
 */
package com.pelnotra.videomusic.freemusic.webservices.hotplaylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("description")
    private String description;
    /**
     * The JSON key _id lands in id_data, which getId_data and setId_data read and write.
     */
    @Expose
    @SerializedName("_id")
    private String id_data;
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;
    @Expose
    @SerializedName("playlistid")
    private String playlistid;
    /**
     * status_hot, status_hot_running and status_running are separate keys. A key missing from the
     * JSON leaves its field null.
     */
    @Expose
    @SerializedName("status_hot")
    private String status_hot;
    @Expose
    @SerializedName("status_hot_running")
    private String status_hot_running;
    @Expose
    @SerializedName("status_running")
    private String status_running;
    @Expose
    @SerializedName("title")
    private String title;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId_data() {
        return id_data;
    }

    public void setId_data(String id_data) {
        this.id_data = id_data;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlaylistid() {
        return playlistid;
    }

    public void setPlaylistid(String playlistid) {
        this.playlistid = playlistid;
    }

    public String getStatus_hot() {
        return status_hot;
    }

    public void setStatus_hot(String status_hot) {
        this.status_hot = status_hot;
    }

    public String getStatus_hot_running() {
        return status_hot_running;
    }

    public void setStatus_hot_running(String status_hot_running) {
        this.status_hot_running = status_hot_running;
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
