/*
 * A cinema branch for the filter list, with a local check-box flag next to the server fields.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cinema branch of the filter, mapped by Gson from GET /api/event/GetLocationFromCity. The
 * selected flag is local UI state (check box) and is not part of the JSON.
 */
public class NamedItem {
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;

    /**
     * Gson skips transient fields in both directions. A fresh parse starts every item unchecked
     * (false), and the flag is never sent back.
     */
    private transient boolean selected;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
