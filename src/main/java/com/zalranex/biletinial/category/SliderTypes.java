package com.zalranex.biletinial.category;

/**
 * Slider action type codes: cinema (1) opens a cinema's events, eventGroup (5) an event group.
 */
public class SliderTypes {
    public static int cinema = 1;
    public static int eventGroup = 5;
}
