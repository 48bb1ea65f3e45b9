/*
 * One film type for the genre filter. Gson fills it from JSON; the setters let FilterActivity
 * build its local "all types" entry.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A film type (genre) of the filter, mapped by Gson from GET /api/event/GetActiveFilmTypeList.
 * FilterActivity also builds one locally: id -1 with text "TÜMÜ" stands for all types.
 */
public class LookupItem {
    /**
     * Boxed, so the local entry's id of -1 and any server id fit alike.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Text")
    @Expose
    private String text;

    public Integer getId() {
        return id;
    }

    /**
     * Gson writes the field directly; only locally built items use the setters.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
