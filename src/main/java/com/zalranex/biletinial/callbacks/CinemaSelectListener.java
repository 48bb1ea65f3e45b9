package com.zalranex.biletinial.callbacks;

/**
 * Two overloads, both with the picked saloon and seance: one with the saloon's SVG content (or
 * null), one without.
 */
public interface CinemaSelectListener {
    void onCinemaSelected(Integer saloonId, Integer seanceId, String svgContent);
    void onCinemaSelected(Integer saloonId, Integer seanceId);
}
