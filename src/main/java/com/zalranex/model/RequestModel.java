/*
 * Groups the calendar's sessions under one formatted date label, keeping them in the order they
 * were added.
 */
package com.zalranex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One date group of the event calendar, built locally (not JSON): a label (the formatted date)
 * and the sessions of that date in arrival order.
 */
public class RequestModel {
    private String label;
    private final List<FilmSession> items = new ArrayList<>();

    /**
     * Returns this so that creation and labelling fit in one expression, as in new
     * RequestModel().withLabel(label).
     */
    public RequestModel withLabel(String label) {
        this.label = label;
        return this;
    }

    public void addItem(FilmSession item) {
        items.add(item);
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the backing list itself, so any change a caller makes to it changes the group.
     */
    public List<FilmSession> getItems() {
        return items;
    }
}
