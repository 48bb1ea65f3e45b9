/*
 * Holds the reply to an event page link: an action type and a JSON string that the caller parses
 * again according to that type.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of resolving an event page link (GET /api/event/GetGroupsForPage). Same action type and
 * JSON-string payload as PromoBanner: jsonData is parsed a second time by the caller.
 */
public class ActionResult {
    /**
     * Boxed, so a reply without ActionType leaves it null; PromoBanner's primitive int would read
     * 0 instead.
     */
    @SerializedName("ActionType")
    @Expose
    private Integer actionType;
    @SerializedName("JsonData")
    @Expose
    private String jsonData;

    public Integer getActionType() {
        return actionType;
    }

    public String getJsonData() {
        return jsonData;
    }
}
