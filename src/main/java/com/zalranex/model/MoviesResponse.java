/*
 * Wraps an API response holding a list of movies, a PlayerInfo entry with a person's name, image,
 * biography and director flag, and the Success, StatusCode and Message fields. Gson fills it from
 * JSON. For a Parcel, the outer object writes PlayerInfo with writeParcelable, then the movie list
 * as a typed list, then the status fields, and the constructor reads them back in that order. Both
 * nested classes follow the same pattern: a presence byte before each nullable Integer and a
 * three-state byte for each Boolean.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoviesResponse implements Parcelable {
    public static final Creator<MoviesResponse> CREATOR = new Creator<MoviesResponse>() {
        @Override
        public MoviesResponse createFromParcel(Parcel in) {
            return new MoviesResponse(in);
        }

        @Override
        public MoviesResponse[] newArray(int size) {
            return new MoviesResponse[size];
        }
    };
    @Expose
    @SerializedName("Movies")
    private List<Movie> movies = null;
    @Expose
    @SerializedName("PlayerInfo")
    private PlayerInfo playerInfo;
    /**
     * Only movies and playerInfo have getters; success, statusCode and message are still filled by
     * Gson and carried through the Parcel.
     */
    @Expose
    @SerializedName("Success")
    private Boolean success;
    @Expose
    @SerializedName("StatusCode")
    private String statusCode;
    @Expose
    @SerializedName("Message")
    private String message;

    protected MoviesResponse(Parcel in) {
        // readParcelable uses the class name that writeParcelable stored to find PlayerInfo's
        // CREATOR, and PlayerInfo's own class loader is passed so that lookup can resolve it; a
        // null playerInfo comes back as null.
        playerInfo = in.readParcelable(PlayerInfo.class.getClassLoader());
        movies = in.createTypedArrayList(Movie.CREATOR);
        byte tmpSuccess = in.readByte();
        // Byte 0 gives null, 1 gives true, and the 2 written for false gives false.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        statusCode = in.readString();
        message = in.readString();
    }

    public List<Movie> getMovies() {
        return movies;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores a null marker or the class name followed by PlayerInfo's own
        // writeToParcel output, which is why the constructor uses readParcelable here rather than
        // calling PlayerInfo.CREATOR directly.
        dest.writeParcelable(playerInfo, flags);
        dest.writeTypedList(movies);
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeString(statusCode);
        dest.writeString(message);
    }

    /**
     * One movie entry with an id, name, SEO URL, image URL and film types; its Parcel layout puts
     * imageUrl first and the nullable id second.
     */
    public static class Movie implements Parcelable {
        public static final Creator<Movie> CREATOR = new Creator<Movie>() {
            @Override
            public Movie createFromParcel(Parcel in) {
                return new Movie(in);
            }

            @Override
            public Movie[] newArray(int size) {
                return new Movie[size];
            }
        };
        /**
         * The JSON Id key maps to movieId; there is no getter for it, but it still round-trips
         * through the Parcel.
         */
        @Expose
        @SerializedName("Id")
        private Integer movieId;
        @Expose
        @SerializedName("Name")
        private String title;
        @Expose
        @SerializedName("SeoUrl")
        private String seoUrl;
        @Expose
        @SerializedName("ImageUrl")
        private String imageUrl;
        @Expose
        @SerializedName("FilmTypes")
        private String filmTypes;

        /**
         * imageUrl is read before movieId because writeToParcel writes it first; the order of the
         * field declarations plays no part.
         */
        protected Movie(Parcel in) {
            imageUrl = in.readString();
            if (in.readByte() == 0) {
                movieId = null;
            } else {
                movieId = in.readInt();
            }
            title = in.readString();
            seoUrl = in.readString();
            filmTypes = in.readString();
        }

        public String getFilmTypes() {
            return filmTypes;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            // Example: a movieId of 15 writes 1 then 15, and null writes only 0, so the reader
            // consumes an int only after a 1.
            if (movieId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(movieId);
            }
            dest.writeString(title);
            dest.writeString(seoUrl);
            dest.writeString(filmTypes);
        }
    }

    /**
     * One person shown alongside the movies, with an id, image, first and last name, biography and
     * a nullable director flag.
     */
    public static class PlayerInfo implements Parcelable {
        public static final Creator<PlayerInfo> CREATOR = new Creator<PlayerInfo>() {
            @Override
            public PlayerInfo createFromParcel(Parcel in) {
                return new PlayerInfo(in);
            }

            @Override
            public PlayerInfo[] newArray(int size) {
                return new PlayerInfo[size];
            }
        };
        @Expose
        @SerializedName("Id")
        private Integer playerId;
        @Expose
        @SerializedName("ImageUrl")
        private String imageUrl;
        @Expose
        @SerializedName("FirstName")
        private String firstName;
        @Expose
        @SerializedName("LastName")
        private String lastName;
        @Expose
        @SerializedName("Biography")
        private String biography;
        @Expose
        @SerializedName("IsDirector")
        private Boolean isDirector;

        /**
         * Follows writeToParcel's layout: imageUrl, the nullable playerId, three strings, then the
         * director byte.
         */
        protected PlayerInfo(Parcel in) {
            imageUrl = in.readString();
            if (in.readByte() == 0) {
                playerId = null;
            } else {
                playerId = in.readInt();
            }
            firstName = in.readString();
            lastName = in.readString();
            biography = in.readString();
            byte tmpIsDirector = in.readByte();
            // Byte 0 gives null and 1 gives true; the 2 written for false, or any other non-zero
            // byte, gives false.
            isDirector = tmpIsDirector == 0 ? null : tmpIsDirector == 1;
        }

        public String getBiography() {
            return biography;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLastName() {
            return lastName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            if (playerId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(playerId);
            }
            dest.writeString(firstName);
            dest.writeString(lastName);
            dest.writeString(biography);
            // isDirector is written last; no getter exposes it, but it still round-trips.
            dest.writeByte((byte) (isDirector == null ? 0 : isDirector ? 1 : 2));
        }
    }
}
