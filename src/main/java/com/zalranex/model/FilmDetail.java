/*
 * Holds what the detail screen shows about one event or film. Gson fills the fields from JSON, so
 * there are no setters. The nested Player and Director are Parcelable so a single cast member can
 * be passed to another screen in an Intent. Both share one Parcel layout, written by
 * Player.writeToParcel and read back by Player's Parcel constructor.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalranex.model.parcel.ProductItem;

import java.util.List;

/**
 * Event/film detail, mapped by Gson from GET /api/cinema/film/{filmId} and stored as JSON by
 * AppPreferences.setOrgDetail. Players and Directors are sent as empty lists, never null.
 */
public class FilmDetail {
    @SerializedName("Name")
    @Expose
    private String name;
    /** HTML text. */
    @SerializedName("Description")
    @Expose
    private String description;
    /** "HH:mm:ss"; "00:00:00" means no duration. */
    @SerializedName("Duration")
    @Expose
    private String duration;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("LiveBroadcastUrl")
    @Expose
    private String liveBroadcastUrl;
    /** Trailer link; a YouTube link when it contains "youtu". */
    @SerializedName("Fragman")
    @Expose
    private String trailerUrl;
    /**
     * Boxed, so a missing or null rating stays null and callers must check before unboxing.
     */
    @SerializedName("Rating")
    @Expose
    private Double rating;
    /** Null hides the share icon. */
    @SerializedName("ShareText")
    @Expose
    private String shareText;
    /**
     * Primitive, so a reply without IsSale reads as false.
     */
    @SerializedName("IsSale")
    @Expose
    private boolean onSale;
    @SerializedName("Players")
    @Expose
    private List<Player> players;
    @SerializedName("Directors")
    @Expose
    private List<Director> directors;
    /** Partner/feature logos of the event. */
    @SerializedName("SmartMarkers")
    @Expose
    private List<ProductItem> productItems;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLiveBroadcastUrl() {
        return liveBroadcastUrl;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public Double getRating() {
        return rating;
    }

    public String getShareText() {
        return shareText;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public List<Director> getDirectors() {
        return directors;
    }

    public List<ProductItem> getProductItems() {
        return productItems;
    }

    /**
     * A cast member, handed to CastInfoActivity as the "player" extra. The Parcel order is the id
     * presence byte, id, name, imageUrl.
     */
    public static class Player implements Parcelable {
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("ImageUrl")
        @Expose
        private String imageUrl;

        /**
         * Must read in exactly the order writeToParcel wrote: the presence byte, the id only when
         * that byte is 1, then name and imageUrl. Any change to one side has to be made to the
         * other.
         */
        protected Player(Parcel in) {
            // Parcel has no null int, so a 0 byte stands for a null id and no int follows it. A
            // Player with id null and name "A" is written as 0, "A", imageUrl.
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }
            name = in.readString();
            imageUrl = in.readString();
        }

        /**
         * The platform finds this public static CREATOR by reflection when it unmarshals a Player.
         */
        public static final Creator<Player> CREATOR = new Creator<Player>() {
            @Override
            public Player createFromParcel(Parcel in) {
                return new Player(in);
            }

            @Override
            public Player[] newArray(int size) {
                return new Player[size];
            }
        };

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * 0 means the Parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeString(name);
            dest.writeString(imageUrl);
        }
    }

    /**
     * A director, handed to CastInfoActivity as the "director" extra. Same fields and Parcel
     * order as Player.
     */
    public static class Director extends Player {
        /**
         * Director adds no fields, so it reuses Player's reader; writeToParcel is inherited too,
         * and both sides stay in step.
         */
        protected Director(Parcel in) {
            super(in);
        }

        /**
         * A separate CREATOR makes a Director read back from a Parcel come out as a Director
         * rather than as a Player.
         */
        public static final Creator<Director> CREATOR = new Creator<Director>() {
            @Override
            public Director createFromParcel(Parcel in) {
                return new Director(in);
            }

            @Override
            public Director[] newArray(int size) {
                return new Director[size];
            }
        };
    }
}
