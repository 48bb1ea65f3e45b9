package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Film summary parsed by Gson. Unlike the other models here it is not Parcelable, so it cannot be
 * put in a Parcel as is. Gson sets fields directly, so none of the setters run during parsing.
 */
public class FilmSummary2 {

  /** Associated film identifier */
  @SerializedName(value = "Id")
  @Expose
  private Integer id;
  /** Film name */
  @SerializedName(value = "Name")
  @Expose
  private String name;
  /** Movie poster picture - url link */
  @SerializedName(value = "ImageUrl")
  @Expose
  private String imageUrl;
  /** Vision date string value */
  @SerializedName(value = "VisionDate")
  @Expose
  private String visionDate;
  /** Associated organizer type. */
  @SerializedName(value = "OrganizerType")
  @Expose
  private Integer organizerType;
  /** The URL to the broadcast of a live event (if available) */
  @SerializedName(value = "LiveBroadcastUrl")
  @Expose
  private String liveBroadcastUrl;
  /** Cinema name */
  @SerializedName(value = "CinemaName")
  @Expose
  private String cinemaName;

  public String getCinemaName() {
    return cinemaName;
  }

  /**
   * The setters let code build an instance without JSON. Each one writes the field its getter
   * returns. Any value may be null, including id.
   */
  public void setId(Integer id) {
    this.id = id;
  }

  public void setCinemaName(String cinemaName) {
    this.cinemaName = cinemaName;
  }

  /**
   * Returns Associated film identifier.
   *
   * @return The id value.
   */
  public Integer getId() {
    return id;
  }

  /** Organizer type. */
  public void setOrganizerType(Integer organizerType) {
    this.organizerType = organizerType;
  }

  /** Accepts a value that is not stored. */
  public void setFilmTypes(String value) {}

  /**
   * Returns Movie poster picture - url link.
   *
   * @return The imageUrl value.
   */
  public String getImageUrl() {
    return imageUrl;
  }

  /** Accepts a value that is not stored. */
  public void setTrailer(String value) {}

  /**
   * Returns The URL to the broadcast of a live event (if available).
   *
   * @return The liveBroadcastUrl value.
   */
  public String getLiveBroadcastUrl() {
    return liveBroadcastUrl;
  }

  /** Accepts a value that is not stored. */
  public void setSeoUrl(String value) {}

  /**
   * Returns Film name.
   *
   * @return The name value.
   */
  public String getName() {
    return name;
  }

  /** Movie poster picture - url link. */
  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /** Organizer type. */
  public Integer getOrganizerType() {
    return organizerType;
  }

  /** The URL to the broadcast of a live event. */
  public void setLiveBroadcastUrl(String liveBroadcastUrl) {
    this.liveBroadcastUrl = liveBroadcastUrl;
  }

  /**
   * Returns vision date string value.
   *
   * @return The visionDate value.
   */
  public String getVisionDate() {
    // The date string as received. No parsing or format check is done here.
    return visionDate;
  }

  /** Film name. */
  public void setName(String name) {
    this.name = name;
  }

  /** Accepts a value that is not stored. */
  public void setSaloonWarningMessage(String value) {}

  /** Accepts a value that is not stored. */
  public void setPaymentMessage(String value) {}

  /** Vision date string value. */
  public void setVisionDate(String visionDate) {
    this.visionDate = visionDate;
  }
}
