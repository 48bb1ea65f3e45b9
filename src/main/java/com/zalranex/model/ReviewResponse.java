/*
 * Holds the comments of one film. Gson fills the outer list and each Comment; the name, text,
 * rating and timestamp string are shown by the caller. Every field can be read but none can be
 * changed.
 */
package com.zalranex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Film comments, mapped by Gson from GET /api/account/GetFilmComments/{filmId}. "Comments" is sent
 * as an empty list, never null.
 */
public class ReviewResponse {
    /**
     * Read as an empty list when there are no comments.
     */
    @SerializedName("Comments")
    @Expose
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public static class Comment {
        /**
         * First and last name come separately; the caller joins them for display.
         */
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("LastName")
        @Expose
        private String lastName;
        @SerializedName("Detail")
        @Expose
        private String detail;
        /**
         * Boxed: a comment sent with a null Rate stays null here, so callers must check before
         * unboxing.
         */
        @SerializedName("Rate")
        @Expose
        private Double rate;
        /** ISO timestamp yyyy-MM-dd'T'HH:mm:ss. */
        @SerializedName("CreatedOn")
        @Expose
        private String createdOn;

        public String getName() {
            return name;
        }

        public String getLastName() {
            return lastName;
        }

        public String getDetail() {
            return detail;
        }

        public Double getRate() {
            return rate;
        }

        public String getCreatedOn() {
            return createdOn;
        }
    }
}
