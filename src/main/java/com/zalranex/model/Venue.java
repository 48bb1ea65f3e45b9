/*
 * One branch card on the favourites screen: id, name, image and the user's favourite flag.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place (cinema branch) card of the favourites screen, mapped by Gson from the "Items" of
 * GET /api/cinema/AllPlace. Id is the branch id.
 */
public class Venue {
    /**
     * Primitive, unlike the boxed ids of the other models, so a missing Id reads as 0.
     */
    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("IsFavorite")
    @Expose
    private boolean favorite;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Uses a get prefix for a boolean; callers use this name.
     */
    public boolean getFavorite() {
        return favorite;
    }
}
