/*
 * Holds a cinema branch as it comes from JSON, with its halls (Saloon) and each hall's showings
 * (Seance) nested as static inner classes, and lets the whole tree travel through an Android
 * Parcel. Gson fills each field from the key named in its @SerializedName. writeToParcel flattens
 * an object and its Parcel constructor rebuilds it. Cinema writes its Saloon list with
 * writeTypedList, which runs each Saloon's writeToParcel, and each Saloon does the same for its
 * Seance list. Reading back therefore depends on every level reading its fields in exactly the
 * order it wrote them.
 */
package com.zalranex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalranex.util.ReviewHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree. When the JSON has no SeanceList or SaloonList key, the matching list stays
 * null, and getSaloons and getSeances hand that null to callers rather than an empty list.
 */
public class Cinema implements Parcelable {

    /**
     * Boxed Integer, so a missing JSON key stays null instead of becoming 0; the presence byte in
     * writeToParcel keeps that null across a parcel round trip.
     */
    @SerializedName("BranchId")
    @Expose
    private Integer branchId;

    @SerializedName("BranchName")
    @Expose
    private String branchName;

    @SerializedName("CinemaId")
    @Expose
    private Integer cinemaId;

    @SerializedName("CinemaName")
    @Expose
    private String cinemaName;

    @SerializedName("Campaign")
    @Expose
    private String campaign;

    @SerializedName("PaymentMessage")
    @Expose
    private String paymentMessage;

    /**
     * Starts null and is only replaced when the JSON carries SaloonList or the object is rebuilt
     * from a Parcel.
     */
    @SerializedName("SaloonList")
    @Expose
    private List<Saloon> saloons = null;

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setCinemaId(Integer cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }

    public List<Saloon> getSaloons() {
        return saloons;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no special objects such as file descriptors; Saloon
        // and Seance return the same.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable Integers use a presence byte: a lone 0 for null, or 1 followed by the int. For
        // example, branchId 12 writes 1 then 12, while null writes only 0. The Parcel constructor
        // checks this byte before it decides whether to read an int.
        if (branchId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.branchId);
        }
        // writeString encodes null itself, so Strings need no presence byte and come back null
        // when they were null.
        dest.writeString(this.branchName);
        if (cinemaId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.cinemaId);
        }
        dest.writeString(this.cinemaName);
        dest.writeString(this.campaign);
        dest.writeString(this.paymentMessage);
        // Writes the element count and then each Saloon through its own writeToParcel. A null list
        // is written so that createTypedArrayList returns null on the reading side.
        dest.writeTypedList(this.saloons);
    }

    /**
     * Leaves every field null; Gson and code that fills the object through setters start from
     * here.
     */
    public Cinema() {
    }

    /**
     * Reads branchId, branchName, cinemaId, cinemaName, campaign, paymentMessage and saloons in
     * the order writeToParcel wrote them. Adding, removing or moving a field on one side only
     * shifts every later read and corrupts the rest of the object.
     */
    public Cinema(Parcel in) {
        if (in.readByte() == 0) {
            this.branchId = null;
        } else {
            this.branchId = in.readInt();
        }
        this.branchName = in.readString();
        // Same presence-byte check as for branchId; a 0 here means no int follows, so the next
        // read is cinemaName.
        if (in.readByte() == 0) {
            this.cinemaId = null;
        } else {
            this.cinemaId = in.readInt();
        }
        this.cinemaName = in.readString();
        this.campaign = in.readString();
        this.paymentMessage = in.readString();
        // Each element is rebuilt through Saloon.CREATOR, which consumes exactly what
        // Saloon.writeToParcel produced for it.
        this.saloons = in.createTypedArrayList(Saloon.CREATOR);
    }

    /**
     * Android finds this static field by name when unparcelling Cinema, both alone and inside
     * typed lists or arrays. createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Cinema> CREATOR = new Parcelable.Creator<Cinema>() {
        @Override
        public Cinema createFromParcel(Parcel source) {
            return new Cinema(source);
        }

        @Override
        public Cinema[] newArray(int size) {
            return new Cinema[size];
        }
    };

    /**
     * One hall inside a Cinema, holding its id, name, SVG text, warning message and its list of
     * showings. It is parcelled the same way as its parent, with a presence byte before saloonId.
     */
    public static class Saloon implements Parcelable {

        @SerializedName("SaloonId")
        @Expose
        private Integer saloonId;

        @SerializedName("SaloonName")
        @Expose
        private String saloonName;

        @SerializedName("SaloonSvgContent")
        @Expose
        private String svgContent;

        @SerializedName("SaloonWarningMessage")
        @Expose
        private String warningMessage;

        /**
         * Null until JSON or a Parcel supplies SeanceList.
         */
        @SerializedName("SeanceList")
        @Expose
        private List<Seance> seances = null;

        public Saloon() {
        }

        /**
         * The order is saloonId, saloonName, svgContent, seances and then warningMessage. The list
         * comes before the last String here and in writeToParcel, so moving either step on one
         * side alone would make list data be read as a String.
         */
        public Saloon(Parcel in) {
            if (in.readByte() == 0) {
                this.saloonId = null;
            } else {
                this.saloonId = in.readInt();
            }
            this.saloonName = in.readString();
            this.svgContent = in.readString();
            // Each showing is rebuilt by Seance.CREATOR, which calls the protected Seance(Parcel)
            // constructor.
            this.seances = in.createTypedArrayList(Seance.CREATOR);
            this.warningMessage = in.readString();
        }

        public Integer getSaloonId() {
            return saloonId;
        }

        public void setSaloonId(Integer saloonId) {
            this.saloonId = saloonId;
        }

        public void setSaloonName(String saloonName) {
            this.saloonName = saloonName;
        }

        public String getSaloonName() {
            return saloonName;
        }

        public String getSvgContent() {
            return svgContent;
        }

        public String getWarningMessage() {
            return warningMessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<Seance> getSeances() {
            return seances;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (saloonId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.saloonId);
            }
            dest.writeString(this.saloonName);
            dest.writeString(this.svgContent);
            // Written before warningMessage to match the read order in the Parcel constructor.
            dest.writeTypedList(this.seances);
            dest.writeString(this.warningMessage);
        }

        /**
         * Cinema's createTypedArrayList uses this to rebuild each hall.
         */
        public static final Parcelable.Creator<Saloon> CREATOR = new Parcelable.Creator<Saloon>() {
            @Override
            public Saloon createFromParcel(Parcel source) {
                return new Saloon(source);
            }

            @Override
            public Saloon[] newArray(int size) {
                return new Saloon[size];
            }
        };

        /**
         * One showing in a hall: identifiers, dates and times, film details, sale state and
         * several flags. Almost every field is a nullable Boolean or Integer and keeps its null
         * through the parcel. Only getGiftTicket and getTicketCount replace null with a default.
         */
        public static class Seance implements Parcelable {

            @SerializedName("CheckIdentityNumber")
            @Expose
            private Boolean checkIdentityNumber;

            @SerializedName("BasketCount")
            @Expose
            private Integer basketCount;

            @SerializedName("SeanceId")
            @Expose
            private Integer seanceId;

            @SerializedName("IsOpenTicket")
            @Expose
            private Boolean openTicket;

            @SerializedName("KoltukKontrol")
            @Expose
            private Integer seatControl;

            @SerializedName("IsNoneSeat")
            @Expose
            private Boolean noneSeat;

            @SerializedName("SeatDisplayType")
            @Expose
            private Integer seatDisplayType;

            @SerializedName("SalesDateTime")
            @Expose
            private String salesDateTime;

            @SerializedName("IsSale")
            @Expose
            private Boolean sale;

            @SerializedName("ImageUrl")
            @Expose
            private String imageUrl;

            @SerializedName("FilmVersionName")
            @Expose
            private String filmVersionName;

            @SerializedName("FilmName")
            @Expose
            private String filmName;

            @SerializedName("FilmId")
            @Expose
            private Integer filmId;

            @SerializedName("BiletAdet")
            @Expose
            private Integer ticketCount;

            @SerializedName("HediyeBilet")
            @Expose
            private Boolean giftTicket;

            @SerializedName("UyelikZorunlu")
            @Expose
            private Boolean membershipRequired;

            @SerializedName("UcretsizEtkinlik")
            @Expose
            private Boolean freeEvent;

            @SerializedName("SalesTime")
            @Expose
            private String salesTime;

            @SerializedName("SeanceTime")
            @Expose
            private String seanceTime;

            @SerializedName("SeanceDate")
            @Expose
            private String seanceDate;

            public Seance() {
            }

            /**
             * Reads the same fields in the same order writeToParcel writes them. It starts with
             * the three Booleans, then basketCount, seanceId, the date and time, and the film
             * fields, and ends with giftTicket and ticketCount.
             */
            protected Seance(Parcel in) {
                // freeEvent, checkIdentityNumber, membershipRequired and giftTicket are decoded by
                // ReviewHelper.readBoolean. It has to consume exactly the one byte that
                // writeToParcel wrote for that field, or every field after it is read from the
                // wrong position.
                this.freeEvent = ReviewHelper.readBoolean(in);
                this.checkIdentityNumber = ReviewHelper.readBoolean(in);
                this.membershipRequired = ReviewHelper.readBoolean(in);
                if (in.readByte() == 0) {
                    this.basketCount = null;
                } else {
                    this.basketCount = in.readInt();
                }
                if (in.readByte() == 0) {
                    this.seanceId = null;
                } else {
                    this.seanceId = in.readInt();
                }
                this.seanceDate = in.readString();
                this.seanceTime = in.readString();
                if (in.readByte() == 0) {
                    this.filmId = null;
                } else {
                    this.filmId = in.readInt();
                }
                this.filmName = in.readString();
                this.filmVersionName = in.readString();
                this.imageUrl = in.readString();
                byte tmpSale = in.readByte();
                // Inline tri-state decode: 0 gives null, 1 gives true, and any other byte gives
                // false. For example, sale = false is written as 2 and read back as 2 == 1, which
                // is false.
                this.sale = tmpSale == 0 ? null : tmpSale == 1;
                this.salesTime = in.readString();
                this.salesDateTime = in.readString();
                if (in.readByte() == 0) {
                    this.seatDisplayType = null;
                } else {
                    this.seatDisplayType = in.readInt();
                }
                byte tmpNoneSeat = in.readByte();
                // Same 0/1/other decode as for sale.
                this.noneSeat = tmpNoneSeat == 0 ? null : tmpNoneSeat == 1;
                if (in.readByte() == 0) {
                    this.seatControl = null;
                } else {
                    this.seatControl = in.readInt();
                }
                byte tmpOpenTicket = in.readByte();
                // Same 0/1/other decode as for sale.
                this.openTicket = tmpOpenTicket == 0 ? null : tmpOpenTicket == 1;
                this.giftTicket = ReviewHelper.readBoolean(in);
                if (in.readByte() == 0) {
                    this.ticketCount = null;
                } else {
                    this.ticketCount = in.readInt();
                }
            }

            public Integer getBasketCount() {
                return basketCount;
            }

            public void setCheckIdentityNumber(Boolean checkIdentityNumber) {
                this.checkIdentityNumber = checkIdentityNumber;
            }

            public void setBasketCount(Integer basketCount) {
                this.basketCount = basketCount;
            }

            public void setFilmVersionName(String filmVersionName) {
                this.filmVersionName = filmVersionName;
            }

            public Boolean getCheckIdentityNumber() {
                return checkIdentityNumber;
            }

            public void setNoneSeat(Boolean noneSeat) {
                this.noneSeat = noneSeat;
            }

            public void setSeatControl(Integer seatControl) {
                this.seatControl = seatControl;
            }

            public void setSalesTime(String salesTime) {
                this.salesTime = salesTime;
            }

            public String getFilmVersionName() {
                return filmVersionName;
            }

            public void setSale(Boolean sale) {
                this.sale = sale;
            }

            public void setSeanceId(Integer seanceId) {
                this.seanceId = seanceId;
            }

            public void setSeanceDate(String seanceDate) {
                this.seanceDate = seanceDate;
            }

            public Boolean getGiftTicket() {
                // A null giftTicket is reported as false, so this getter never returns null,
                // unlike getSale, getOpenTicket or getNoneSeat.
                return giftTicket == null ? false : giftTicket;
            }

            public void setFreeEvent(Boolean freeEvent) {
                this.freeEvent = freeEvent;
            }

            public void setSeatDisplayType(Integer seatDisplayType) {
                this.seatDisplayType = seatDisplayType;
            }

            public void setSeanceTime(String seanceTime) {
                this.seanceTime = seanceTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public Integer getSeatControl() {
                return seatControl;
            }

            public void setMembershipRequired(Boolean membershipRequired) {
                this.membershipRequired = membershipRequired;
            }

            public Boolean getNoneSeat() {
                return noneSeat;
            }

            public Boolean getOpenTicket() {
                return openTicket;
            }

            public Boolean getSale() {
                return sale;
            }

            public String getSalesDateTime() {
                return salesDateTime;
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

            public Integer getTicketCount() {
                // A missing ticket count is reported as 0, so callers can unbox the result without
                // a null check.
                return ticketCount == null ? 0 : ticketCount;
            }

            public Boolean getFreeEvent() {
                return freeEvent;
            }

            public Boolean getMembershipRequired() {
                return membershipRequired;
            }

            /**
             * Nullable Integers use the same presence-byte scheme as Cinema: a lone 0 for null, or
             * 1 followed by the int.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nullable booleans are written as 0 = null, 1 = true, 2 = false
                dest.writeByte((byte) (this.freeEvent == null ? 0 : this.freeEvent ? 1 : 2));
                dest.writeByte((byte) (this.checkIdentityNumber == null ? 0 : this.checkIdentityNumber ? 1 : 2));
                dest.writeByte((byte) (this.membershipRequired == null ? 0 : this.membershipRequired ? 1 : 2));
                if (basketCount == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.basketCount);
                }
                if (seanceId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.seanceId);
                }
                dest.writeString(this.seanceDate);
                dest.writeString(this.seanceTime);
                if (filmId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.filmId);
                }
                dest.writeString(this.filmName);
                dest.writeString(this.filmVersionName);
                dest.writeString(this.imageUrl);
                // sale sits between imageUrl and salesTime rather than with the other Booleans,
                // matching where the Parcel constructor reads it.
                dest.writeByte((byte) (this.sale == null ? 0 : this.sale ? 1 : 2));
                dest.writeString(this.salesTime);
                dest.writeString(this.salesDateTime);
                if (seatDisplayType == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.seatDisplayType);
                }
                dest.writeByte((byte) (this.noneSeat == null ? 0 : this.noneSeat ? 1 : 2));
                if (seatControl == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.seatControl);
                }
                dest.writeByte((byte) (this.openTicket == null ? 0 : this.openTicket ? 1 : 2));
                // giftTicket comes after openTicket and just before the final ticketCount, in the
                // same position where the constructor reads it back through
                // ReviewHelper.readBoolean.
                dest.writeByte((byte) (this.giftTicket == null ? 0 : this.giftTicket ? 1 : 2));
                if (ticketCount == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.ticketCount);
                }
            }

            /**
             * The Seance(Parcel) constructor is protected, so Saloon rebuilds its list through
             * this CREATOR rather than calling the constructor.
             */
            public static final Parcelable.Creator<Seance> CREATOR = new Parcelable.Creator<Seance>() {
                @Override
                public Seance createFromParcel(Parcel source) {
                    return new Seance(source);
                }

                @Override
                public Seance[] newArray(int size) {
                    return new Seance[size];
                }
            };
        }
    }
}
