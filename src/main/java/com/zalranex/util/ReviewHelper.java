/*
 * Groups small helpers: a no-op consumer, first-match and any-match searches driven by a Filter,
 * an in-app review launcher using Play Core, and a reader for nullable booleans stored in a
 * Parcel.
 */
package com.zalranex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.List;

public class ReviewHelper<ResultT> {
    // Intentionally does nothing.
    public static void consume(Object o){
    }

    public interface Filter<ResultT> {
        boolean matches(ResultT value);
    }

    /**
     * Returns the first item the filter accepts, or null when none does; a null result is
     * ambiguous if the list itself holds nulls.
     */
    public ResultT findFirst(List<ResultT> collection, Filter<ResultT> filter) {
        for (ResultT item : collection) {
            if (filter.matches(item)) {
                return item;
            }
        }
        return null;
    }

    public boolean anyMatch(ResultT[] collection, Filter<ResultT> filter) {
        for (ResultT value : collection) {
            if (filter.matches(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The review flow is launched only when the first task is successful. Its result is
     * ignored.
     */
    public static void requestReview(Context context, Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(result -> {
                });
            }
        });
    }

    public static boolean isSupported() {
        return false;
    }

    /**
     * Reads one byte: 0 gives null, 1 gives true, and any other value, such as 2, gives false.
     */
    public static Boolean readBoolean(Parcel in) {
        final byte val = in.readByte();
        return val == 0 ? null : val == 1;
    }
}
