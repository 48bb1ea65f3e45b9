/*
 * Maps one cinema branch object from JSON onto fields through Gson's SerializedName keys. Nothing
 * in the class sets or checks these fields, so each getter returns whatever the JSON held, or null
 * where a key was absent.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CinemaBranch {

    @Expose
    @SerializedName("CinemaBranchName")
    private String cinemaBranchName;
    @Expose
    @SerializedName("CinemaBranchAddress")
    private String cinemaBranchAddress;
    @Expose
    @SerializedName("CinemaBranchPhone")
    private String cinemaBranchPhone;
    /**
     * Stays null when the JSON has no CinemaBranchFotos key, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("CinemaBranchFotos")
    private List<String> cinemaBranchFotos = null;
    /**
     * Lat and Long arrive as strings rather than numbers, so any numeric parsing is left to the
     * caller.
     */
    @Expose
    @SerializedName("Lat")
    private String lat;
    @Expose
    @SerializedName("Long")
    private String longitude;
    @Expose
    @SerializedName("Description")
    private String description;

    public String getCinemaBranchAddress() {
        return cinemaBranchAddress;
    }

    public List<String> getCinemaBranchFotos() {
        return cinemaBranchFotos;
    }

    public String getCinemaBranchName() {
        return cinemaBranchName;
    }

    public String getCinemaBranchPhone() {
        return cinemaBranchPhone;
    }

    public String getDescription() {
        return description;
    }

    public String getLat() {
        return lat;
    }

    public String getLongitude() {
        return longitude;
    }

}
