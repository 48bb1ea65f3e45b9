package com.zalranex.biletinial.callbacks;

/**
 * Two overloads: cinema with branch and salon name, or movie with cinema.
 */
public interface CinemaSelectListener {
    void onCinemaSelected(Integer cinemaId, Integer branchId, String salonName);
    void onCinemaSelected(Integer movieId, Integer cinemaId);
}
