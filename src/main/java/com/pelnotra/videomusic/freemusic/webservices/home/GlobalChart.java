/*
 * Gson model for one global chart entry as returned by getGlobalChart. It maps each JSON key named
 * in SerializedName onto a private field with a plain getter and setter. Every field is a String,
 * status_running included, so no value is parsed or checked. chartsid matches the query parameter
 * that getDetailGlobalChart sends.
 */
package com.pelnotra.videomusic.freemusic.webservices.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalChart {

    @Expose
    @SerializedName("chartsid")
    private String chartsid;
    @Expose
    @SerializedName("desc")
    private String desc;
    /**
     * The JSON key _id is read into the field id, so the Java name differs from the wire name.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;
    @Expose
    @SerializedName("status_running")
    private String statusRunning;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("updateDesc")
    private String updateDesc;

    public String getChartsid() {
        return chartsid;
    }

    public void setChartsid(String chartsid) {
        this.chartsid = chartsid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStatusRunning() {
        return statusRunning;
    }

    public void setStatusRunning(String statusRunning) {
        this.statusRunning = statusRunning;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }
}
