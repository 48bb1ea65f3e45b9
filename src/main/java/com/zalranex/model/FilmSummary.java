/*
 * Carries one upcoming film from the server reply to the list screens. Gson fills the fields; the
 * Parcel constructor and writeToParcel copy them across an Intent in one fixed order. Both sides
 * must change together, or fields read back shifted into the wrong members.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A "next program" (coming soon) film, mapped by Gson from GET /api/movie/nextprogram. It is
 * Parcelable because the home screen hands the list to ShowAllOrgActivity as "nextVisions".
 * The Parcel order is the id presence byte, id, name, filmTypes, fragman, imageUrl, seoUrl,
 * visionDate, liveBroadcastUrl, presale.
 */
public class FilmSummary implements Parcelable {
    /**
     * Boxed: a null id survives the Parcel through the presence byte written in writeToParcel.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    /** Comma list of genres, e.g. "Dram, Komedi". */
    @SerializedName("FilmTypes")
    @Expose
    private String filmTypes;
    /** Trailer link, or null. */
    @SerializedName("Fragman")
    @Expose
    private String fragman;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("SeoUrl")
    @Expose
    private String seoUrl;
    /** ISO date yyyy-MM-dd'T'HH:mm:ss. */
    @SerializedName("VisionDate")
    @Expose
    private String visionDate;
    @SerializedName("LiveBroadcastUrl")
    @Expose
    private String liveBroadcastUrl;
    /** True when seances are already on sale (badge). */
    @SerializedName("Presale")
    @Expose
    private boolean presale;

    /**
     * Mirrors writeToParcel field for field. For example, an id of 5 is read as byte 1 followed by
     * int 5, and a null id as byte 0 with no int.
     */
    protected FilmSummary(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        filmTypes = in.readString();
        fragman = in.readString();
        imageUrl = in.readString();
        seoUrl = in.readString();
        visionDate = in.readString();
        liveBroadcastUrl = in.readString();
        // Stored as one byte; any non-zero value reads back as true.
        presale = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; the platform looks this field up by name.
     */
    public static final Creator<FilmSummary> CREATOR = new Creator<FilmSummary>() {
        @Override
        public FilmSummary createFromParcel(Parcel in) {
            return new FilmSummary(in);
        }

        @Override
        public FilmSummary[] newArray(int size) {
            return new FilmSummary[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFilmTypes() {
        return filmTypes;
    }

    public String getFragman() {
        return fragman;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    public String getVisionDate() {
        return visionDate;
    }

    public String getLiveBroadcastUrl() {
        return liveBroadcastUrl;
    }

    /**
     * Named with a get prefix although it returns a boolean; callers use this name.
     */
    public boolean getPresale() {
        return presale;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel cannot hold a null int, so the byte records whether an id follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(filmTypes);
        dest.writeString(fragman);
        dest.writeString(imageUrl);
        dest.writeString(seoUrl);
        dest.writeString(visionDate);
        dest.writeString(liveBroadcastUrl);
        // Written as 1 or 0 to match the byte the constructor reads last.
        dest.writeByte((byte) (presale ? 1 : 0));
    }
}
