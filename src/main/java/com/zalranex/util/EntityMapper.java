/*
 * Converts several model types into FilmSummary2, the shared film summary shape. Each method
 * builds a new FilmSummary2, copies the fields the source offers and sets fixed values for some of
 * the rest. The source is only read, and it must not be null.
 */
package com.zalranex.util;

import com.zalranex.model.FilmSession;
import com.zalranex.model.FilmShowtimes;
import com.zalranex.model.FilmSummary;
import com.zalranex.model.FilmSummary2;
import com.zalranex.model.SeanceCinema;
import com.zalranex.model.SeanceDetails;
import com.zalranex.model.ShowtimeInfo;

public final class EntityMapper {

	/**
	 * The organizer type is fixed to 0 here, and the trailer comes from getFragman.
	 */
	public static FilmSummary2 fromSeatInfo(FilmSummary payload) {
		FilmSummary2 target = new FilmSummary2();
		target.setId(payload.getId());
		target.setName(payload.getName());
		target.setFilmTypes(payload.getFilmTypes());
		target.setTrailer(payload.getFragman());
		target.setImageUrl(payload.getImageUrl());
		target.setSeoUrl(payload.getSeoUrl());
		target.setVisionDate(payload.getVisionDate());
		target.setLiveBroadcastUrl(payload.getLiveBroadcastUrl());
		target.setOrganizerType(0);
		// The first four mappers set the saloon warning and payment message to null; only
		// fromOrderInfo and fromCustomer copy them from the source.
		target.setSaloonWarningMessage(null);
		target.setPaymentMessage(null);
		return target;
	}

	public static FilmSummary2 fromBookingDetails(ShowtimeInfo payload) {
		FilmSummary2 target = new FilmSummary2();
		target.setId(payload.getId());
		target.setName(payload.getName());
		target.setFilmTypes(payload.getFilmTypes());
		target.setTrailer(payload.getTrailerUrl());
		target.setImageUrl(payload.getImageUrl());
		target.setSeoUrl(payload.getSeoUrl());
		target.setVisionDate(payload.getVisionDate());
		target.setLiveBroadcastUrl(payload.getLiveBroadcastUrl());
		target.setOrganizerType(payload.getOrganizerType());
		target.setSaloonWarningMessage(null);
		target.setPaymentMessage(null);
		// This is the only mapper that copies a cinema name.
		target.setCinemaName(payload.getCinemaName());
		return target;
	}

	/**
	 * No trailer, SEO URL or vision date is set here, so those keep whatever a new FilmSummary2
	 * holds.
	 */
	public static FilmSummary2 fromPaymentInfo(FilmShowtimes payload) {
		FilmSummary2 target = new FilmSummary2();
		target.setId(payload.getFilmId());
		target.setName(payload.getFilmName());
		target.setImageUrl(payload.getImageUrl());
		target.setFilmTypes(payload.getFilmTypes());
		target.setLiveBroadcastUrl(payload.getLiveBroadcastUrl());
		target.setOrganizerType(payload.getOrganizerType());
		target.setSaloonWarningMessage(null);
		target.setPaymentMessage(null);
		return target;
	}

	public static FilmSummary2 fromEventInfo(SeanceCinema payload) {
		FilmSummary2 target = new FilmSummary2();
		target.setId(payload.getId());
		target.setName(payload.getName());
		target.setFilmTypes(payload.getFilmTypes());
		target.setTrailer(payload.getTrailer());
		target.setImageUrl(payload.getImageUrl());
		target.setSeoUrl(payload.getSeoUrl());
		target.setVisionDate(payload.getVisionDate());
		target.setLiveBroadcastUrl(payload.getLiveBroadcastUrl());
		target.setOrganizerType(payload.getOrganizerType());
		target.setSaloonWarningMessage(null);
		target.setPaymentMessage(null);
		return target;
	}

	/**
	 * Film types come from the single getFilmTypeName value and the image from the CDN URL, and no
	 * vision date is set.
	 */
	public static FilmSummary2 fromOrderInfo(FilmSession payload) {
		FilmSummary2 target = new FilmSummary2();
		target.setId(payload.getFilmId());
		target.setName(payload.getFilmName());
		target.setFilmTypes(payload.getFilmTypeName());
		target.setTrailer(payload.getTrailer());
		target.setImageUrl(payload.getImageUrlCdn());
		target.setSeoUrl(payload.getSeoUrl());
		target.setLiveBroadcastUrl(payload.getLiveBroadcastUrl());
		target.setOrganizerType(payload.getOrganizerType());
		target.setSaloonWarningMessage(payload.getSaloonWarningMessage());
		target.setPaymentMessage(payload.getPaymentMessage());
		return target;
	}

	/**
	 * Copies the same fields as fromPaymentInfo, and also copies the warning and payment messages.
	 */
	public static FilmSummary2 fromCustomer(SeanceDetails payload) {
		FilmSummary2 target = new FilmSummary2();
		target.setId(payload.getFilmId());
		target.setName(payload.getFilmName());
		target.setImageUrl(payload.getImageUrl());
		target.setFilmTypes(payload.getFilmTypes());
		target.setLiveBroadcastUrl(payload.getLiveBroadcastUrl());
		target.setOrganizerType(payload.getOrganizerType());
		target.setSaloonWarningMessage(payload.getSaloonWarningMessage());
		target.setPaymentMessage(payload.getPaymentMessage());
		return target;
	}

}
