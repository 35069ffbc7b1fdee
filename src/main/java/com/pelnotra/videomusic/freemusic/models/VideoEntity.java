/*
 * Data holder for one video result that Gson fills from JSON. It maps keys such as title, artists,
 * videoid and keyword onto fields with other names. Every value, duration included, is kept as a
 * string, and the getters and setters pass values through unchanged.
 */
package com.pelnotra.videomusic.freemusic.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoEntity {
    @SerializedName("title")
    @Expose
    private String nameSing;
    @SerializedName("artists")
    @Expose
    private String nameArtist;
    @SerializedName("imgUrl")
    @Expose
    private String imgUrl;
    @SerializedName("videoid")
    @Expose
    private String videoId;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * No constructor sets titleSuggest, so it comes only from the keyword key or from
     * setTitleSuggest.
     */
    @SerializedName("keyword")
    @Expose
    private String titleSuggest;

    /**
     * Gives Gson an instance to fill in, and every field starts null.
     */
    public VideoEntity() {}

    /**
     * Only videoId is set here, so the other fields stay null.
     */
    public VideoEntity(String videoId) {
        this.videoId = videoId;
    }

    public VideoEntity(String nameSing, String nameArtist, String imgUrl, String videoId, String duration) {
        this.nameSing = nameSing;
        this.nameArtist = nameArtist;
        this.imgUrl = imgUrl;
        this.videoId = videoId;
        this.duration = duration;
    }

    /**
     * Same as the five-argument form plus description, and titleSuggest stays null here as well.
     */
    public VideoEntity(String nameSing, String nameArtist, String imgUrl, String videoId, String duration, String description) {
        this.nameSing = nameSing;
        this.nameArtist = nameArtist;
        this.imgUrl = imgUrl;
        this.videoId = videoId;
        this.duration = duration;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    public String getNameSing() {
        return nameSing;
    }

    public String getTitleSuggest() {
        return titleSuggest;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNameArtist(String nameArtist) {
        this.nameArtist = nameArtist;
    }

    public void setNameSing(String nameSing) {
        this.nameSing = nameSing;
    }

    public void setTitleSuggest(String titleSuggest) {
        this.titleSuggest = titleSuggest;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
