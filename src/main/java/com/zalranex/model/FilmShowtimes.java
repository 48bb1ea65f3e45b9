/*
 * Models one film's showtimes as returned by a JSON API and as passed between Android components.
 * It holds the film and cinema identity, the city, a list of ProductItem markers and a list of
 * saloons, each of which holds a list of seances. Gson fills the @Expose fields by their
 * PascalCase keys. For a Parcel, writing recurses from FilmShowtimes to Saloon to Seance through
 * writeTypedList, and reading rebuilds each level through that level's CREATOR. Each nullable
 * Integer travels as a presence byte plus an int and each nullable Boolean as one byte, and each
 * class's constructor must read its fields in the exact order its writeToParcel writes them.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalranex.model.parcel.ProductItem;
import com.zalranex.util.ReviewHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilmShowtimes implements Parcelable {
    public static final Creator<FilmShowtimes> CREATOR = new Creator<FilmShowtimes>() {
        @Override
        public FilmShowtimes createFromParcel(Parcel in) {
            return new FilmShowtimes(in);
        }

        @Override
        public FilmShowtimes[] newArray(int size) {
            return new FilmShowtimes[size];
        }
    };
    /**
     * A boxed Integer keeps a missing or null JSON value apart from 0, which is why the Parcel
     * code writes a presence byte before each Integer field.
     */
    @Expose
    @SerializedName("FilmId")
    private Integer filmId;
    @Expose
    @SerializedName("FilmName")
    private String filmName;
    @Expose
    @SerializedName("Fragman")
    private String fragman;
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("FilmTypes")
    private String filmTypes;
    @Expose
    @SerializedName("OrganizerType")
    private Integer organizerType;
    @Expose
    @SerializedName("CinemaId")
    private Integer cinemaId;
    @Expose
    @SerializedName("CinemaName")
    private String cinemaName;
    @Expose
    @SerializedName("CinemaBranchId")
    private Integer cinemaBranchId;
    @Expose
    @SerializedName("CinemaBranchName")
    private String cinemaBranchName;
    @Expose
    @SerializedName("CityName")
    private String cityName;
    @Expose
    @SerializedName("CityId")
    private Integer cityId;
    /**
     * The elements are ProductItem objects from another package, rebuilt with ProductItem.CREATOR,
     * so ProductItem has to stay Parcelable for this class to be parcelled.
     */
    @Expose
    @SerializedName("SmartMarkers")
    private List<ProductItem> smartMarkers;
    @Expose
    @SerializedName("SaloonList")
    private List<Saloon> saloonList;
    @Expose
    @SerializedName("LiveBroadcastUrl")
    private String liveBroadcastUrl;

    /**
     * Reads in writeToParcel's order: filmId, four strings, organizerType, cinemaId, cinemaName,
     * cinemaBranchId, cinemaBranchName, cityName, cityId, the two lists, then liveBroadcastUrl. A
     * read out of place does not fail at once; it misreads all the bytes that follow it.
     */
    protected FilmShowtimes(Parcel in) {
        // Presence byte: 0 leaves filmId null and consumes no int, and any other value means an
        // int follows.
        if (in.readByte() == 0) {
            filmId = null;
        } else {
            filmId = in.readInt();
        }
        filmName = in.readString();
        fragman = in.readString();
        imageUrl = in.readString();
        filmTypes = in.readString();
        if (in.readByte() == 0) {
            organizerType = null;
        } else {
            organizerType = in.readInt();
        }
        if (in.readByte() == 0) {
            cinemaId = null;
        } else {
            cinemaId = in.readInt();
        }
        cinemaName = in.readString();
        if (in.readByte() == 0) {
            cinemaBranchId = null;
        } else {
            cinemaBranchId = in.readInt();
        }
        cinemaBranchName = in.readString();
        cityName = in.readString();
        if (in.readByte() == 0) {
            cityId = null;
        } else {
            cityId = in.readInt();
        }
        // createTypedArrayList returns null when writeTypedList was given null, so a missing list
        // stays null, not empty, and callers of the getters must allow for that.
        smartMarkers = in.createTypedArrayList(ProductItem.CREATOR);
        saloonList = in.createTypedArrayList(Saloon.CREATOR);
        liveBroadcastUrl = in.readString();
    }

    public Integer getCinemaBranchId() {

        return cinemaBranchId;
    }

    public String getCinemaBranchName() {

        return cinemaBranchName;
    }

    public Integer getCinemaId() {

        return cinemaId;
    }

    public String getCinemaName() {

        return cinemaName;
    }

    /**
     * 0 declares that the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getFilmId() {

        return filmId;
    }

    public String getFilmName() {

        return filmName;
    }

    public String getFilmTypes() {

        return filmTypes;
    }

    public String getImageUrl() {

        return imageUrl;
    }

    public String getLiveBroadcastUrl() {
        return liveBroadcastUrl;
    }

    public Integer getOrganizerType() {

        return organizerType;
    }

    public List<Saloon> getSaloonList() {

        return saloonList;
    }

    public List<ProductItem> getSmartMarkers() {

        return smartMarkers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Worked example: a filmId of 7 writes byte 1 then int 7, and null writes the single byte
        // 0. The same pattern repeats for organizerType, cinemaId, cinemaBranchId and cityId.
        if (filmId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(filmId);
        }
        dest.writeString(filmName);
        dest.writeString(fragman);
        dest.writeString(imageUrl);
        dest.writeString(filmTypes);
        if (organizerType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(organizerType);
        }
        if (cinemaId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cinemaId);
        }
        dest.writeString(cinemaName);
        if (cinemaBranchId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cinemaBranchId);
        }
        dest.writeString(cinemaBranchName);
        dest.writeString(cityName);
        if (cityId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cityId);
        }
        dest.writeTypedList(smartMarkers);
        // Each Saloon writes itself, including its seance list, so this one call serializes the
        // whole nested tree below the film.
        dest.writeTypedList(saloonList);
        // liveBroadcastUrl comes last both here and in the constructor, so a new field added after
        // it must also be read after it.
        dest.writeString(liveBroadcastUrl);
    }

    /**
     * One saloon of the cinema, with its id, name, optional warning message and the seances it
     * runs. As a static nested class it can be created and parcelled without a FilmShowtimes
     * instance.
     */
    public static class Saloon implements Parcelable {
        public static final Creator<Saloon> CREATOR = new Creator<Saloon>() {
            @Override
            public Saloon createFromParcel(Parcel in) {
                return new Saloon(in);
            }

            @Override
            public Saloon[] newArray(int size) {
                return new Saloon[size];
            }
        };
        @Expose
        @SerializedName("SaloonId")
        private Integer saloonId;
        @Expose
        @SerializedName("SaloonName")
        private String saloonName;
        @Expose
        @SerializedName("SaloonWarningMessage")
        private String saloonWarningMessage;
        /**
         * Set to null explicitly; Gson leaves it null when the SeanceList key is missing, so
         * callers of getSeanceList must handle null.
         */
        @Expose
        @SerializedName("SeanceList")
        private List<Seance> seanceList = null;

        /**
         * The order here is id, name, seance list, then warning message, which differs from the
         * field declarations but matches writeToParcel; only that match matters to the Parcel.
         */
        protected Saloon(Parcel in) {
            if (in.readByte() == 0) {
                saloonId = null;
            } else {
                saloonId = in.readInt();
            }
            saloonName = in.readString();
            seanceList = in.createTypedArrayList(Seance.CREATOR);
            saloonWarningMessage = in.readString();
        }

        public Integer getSaloonId() {
            return saloonId;
        }

        public String getSaloonName() {

            return saloonName;
        }

        public String getSaloonWarningMessage() {

            return saloonWarningMessage;
        }

        public List<Seance> getSeanceList() {

            return seanceList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (saloonId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(saloonId);
            }
            dest.writeString(saloonName);
            // The seance list sits between the name and the warning message on both sides, so a
            // nested write here places all seance bytes before the message string.
            dest.writeTypedList(seanceList);
            dest.writeString(saloonWarningMessage);
        }

        /**
         * One seance in a saloon: date and time strings, film version, sale state and sales time,
         * seat display and seat control values, flags for identity check, membership and free
         * entry, and a basket count.
         */
        public static class Seance implements Parcelable {
            public static final Creator<Seance> CREATOR = new Creator<Seance>() {
                @Override
                public Seance createFromParcel(Parcel in) {
                    return new Seance(in);
                }

                @Override
                public Seance[] newArray(int size) {
                    return new Seance[size];
                }
            };
            @Expose
            @SerializedName("SeanceId")
            private Integer seanceId;
            @Expose
            @SerializedName("SeanceDate")
            private String seanceDate;
            @Expose
            @SerializedName("SeanceTime")
            private String seanceTime;
            @Expose
            @SerializedName("FilmVersionName")
            private String filmVersionName;
            @Expose
            @SerializedName("IsSale")
            private Boolean isSale;
            @Expose
            @SerializedName("SalesTime")
            private String salesTime;
            @Expose
            @SerializedName("SeatDisplayType")
            private Integer seatDisplayType;
            @Expose
            @SerializedName("IsNoneSeat")
            private Boolean isNoneSeat;
            /**
             * The JSON key differs from the Java name; Gson uses the annotation value, not the
             * field name, to find the value.
             */
            @Expose
            @SerializedName("KoltukKontrol")
            private Integer seatControl;
            @Expose
            @SerializedName("CheckIdentityNumber")
            private Boolean checkIdentityNumber;
            @Expose
            @SerializedName("UyelikZorunlu")
            private Boolean membershipRequired;
            @Expose
            @SerializedName("UcretsizEtkinlik")
            private Boolean freeEvent;
            @Expose
            @SerializedName("BasketCount")
            private Integer basketCount;

            /**
             * Reads freeEvent, checkIdentityNumber and membershipRequired first, through
             * ReviewHelper.readBoolean, then basketCount and seanceId. This differs from the
             * declaration order but matches writeToParcel.
             */
            protected Seance(Parcel in) {
                freeEvent = ReviewHelper.readBoolean(in);
                checkIdentityNumber = ReviewHelper.readBoolean(in);
                membershipRequired = ReviewHelper.readBoolean(in);
                if (in.readByte() == 0) {
                    basketCount = null;
                } else {
                    basketCount = in.readInt();
                }
                if (in.readByte() == 0) {
                    seanceId = null;
                } else {
                    seanceId = in.readInt();
                }
                seanceDate = in.readString();
                seanceTime = in.readString();
                filmVersionName = in.readString();
                // Decoded inline: byte 0 gives null and 1 gives true; the 2 written for false, or
                // any other non-zero byte, gives false.
                byte tmpIsSale = in.readByte();
                isSale = tmpIsSale == 0 ? null : tmpIsSale == 1;
                salesTime = in.readString();
                if (in.readByte() == 0) {
                    seatDisplayType = null;
                } else {
                    seatDisplayType = in.readInt();
                }
                // Uses the same three-way decoding as isSale, and it must come after the
                // seatDisplayType int has been consumed.
                byte tmpIsNoneSeat = in.readByte();
                isNoneSeat = tmpIsNoneSeat == 0 ? null : tmpIsNoneSeat == 1;
                // seatControl is the final value in the layout, matching the last write in
                // writeToParcel.
                if (in.readByte() == 0) {
                    seatControl = null;
                } else {
                    seatControl = in.readInt();
                }
            }

            public Integer getBasketCount() {
                return basketCount;
            }

            public Boolean getCheckIdentityNumber() {
                return checkIdentityNumber;
            }

            public String getFilmVersionName() {

                return filmVersionName;
            }

            public Boolean getIsNoneSeat() {

                return isNoneSeat;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public Boolean getIsSale() {

                return isSale;
            }

            public Integer getSeatControl() {

                return seatControl;
            }

            public String getSalesTime() {

                return salesTime;
            }

            public String getSeanceDate() {

                return seanceDate;
            }

            public Integer getSeanceId() {

                return seanceId;
            }

            public String getSeanceTime() {

                return seanceTime;
            }

            public Integer getSeatDisplayType() {

                return seatDisplayType;
            }

            public Boolean getFreeEvent() {
                return freeEvent;
            }

            public Boolean getMembershipRequired() {
                return membershipRequired;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Three-state byte per Boolean, so a null flag survives the round trip instead of
                // becoming false; for example, freeEvent = false writes 2 and null writes 0.
                dest.writeByte((byte) (freeEvent == null ? 0 : freeEvent ? 1 : 2));
                dest.writeByte((byte) (checkIdentityNumber == null ? 0 : checkIdentityNumber ? 1 : 2));
                dest.writeByte((byte) (membershipRequired == null ? 0 : membershipRequired ? 1 : 2));
                if (basketCount == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(basketCount);
                }
                if (seanceId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(seanceId);
                }
                dest.writeString(seanceDate);
                dest.writeString(seanceTime);
                dest.writeString(filmVersionName);
                // isSale sits between filmVersionName and salesTime both here and in the
                // constructor.
                dest.writeByte((byte) (isSale == null ? 0 : isSale ? 1 : 2));
                dest.writeString(salesTime);
                if (seatDisplayType == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(seatDisplayType);
                }
                dest.writeByte((byte) (isNoneSeat == null ? 0 : isNoneSeat ? 1 : 2));
                // This is the last value written; the constructor's final presence-byte check
                // consumes it.
                if (seatControl == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(seatControl);
                }
            }
        }
    }
}
