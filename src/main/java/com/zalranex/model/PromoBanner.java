/*
 * One home slider item: the image to show and an action whose parameters arrive as a nested JSON
 * string.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A home slider item, mapped by Gson from the "Items" of GET /api/event/GetSliderGroupsForPage.
 * actionJsonData is itself a JSON string whose keys depend on actionType (SliderTypes): CinemaId,
 * or EventPageUrl + EventRedirectURLs, or EventGroupId (+ EventGroupTitle), or EventGroupOtherName.
 */
public class PromoBanner {
    @SerializedName("ImageUrlCdn")
    @Expose
    private String imageUrlCdn;
    /**
     * Primitive, so an item without ActionType reads as 0.
     */
    @SerializedName("ActionType")
    @Expose
    private int actionType;
    /**
     * Stays a raw string here; the caller parses it again once actionType tells it which keys to
     * expect.
     */
    @SerializedName("ActionJsonData")
    @Expose
    private String actionJsonData;

    public String getImageUrlCdn() {
        return imageUrlCdn;
    }

    public int getActionType() {
        return actionType;
    }

    public String getActionJsonData() {
        return actionJsonData;
    }
}
