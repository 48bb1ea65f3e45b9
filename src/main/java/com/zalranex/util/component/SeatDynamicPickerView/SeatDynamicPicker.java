/*
 * Builds one absolutely placed TextView per seat inside a RelativeLayout, sized and positioned by
 * margins taken from the seat's dp values. It keeps a map from seat id to view, so a seat can
 * later be redrawn as free. setSeats rebuilds everything from scratch on each call. A tap goes
 * straight to the listener together with the view, which the listener can restyle. deselectSeat
 * only finds seats placed by the latest setSeats call that had a non-null id.
 */
package com.zalranex.util.component.SeatDynamicPickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.model.Seat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seat block of SeatDynamicActivity: one TextView per seat, placed at the seat's left/top with its
 * width/height (all in dp, relative to the block). Free seats are drawn with seat_bg_dy and
 * turquise text, picked ones with seat_bg_selection_dy and white text; the activity tells them
 * apart by the text colour. Seats that cannot be bought keep the free background with gray text.
 */
public class SeatDynamicPicker extends RelativeLayout {

    /** Called on every tap on a seat, with the seat's view. */
    public interface OnSeatClickListener {
        void onSeatClick(TextView seatView, Seat seat);
    }

    private final Map<Integer, TextView> seatViews = new HashMap<>();

    public SeatDynamicPicker(Context context) {
        super(context);
    }

    public SeatDynamicPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the block's seats. Seats whose id is in selectedSeats are drawn picked. The block
     * is turned by the activity by -rotateAngle, so each label is turned by rotateAngle to stay
     * upright.
     */
    public void setSeats(Double rotateAngle, List<Seat> seats, List<Seat> selectedSeats, OnSeatClickListener listener) {
        // All old views and ids are dropped first, so a repeated call never leaves stale seats or
        // map entries.
        removeAllViews();
        seatViews.clear();
        if (seats == null) {
            return;
        }
        // A null angle leaves the labels unturned; setRotation turns each label around its own
        // centre.
        float angle = rotateAngle == null ? 0f : rotateAngle.floatValue();
        for (Seat seat : seats) {
            TextView seatView = new TextView(getContext());
            int width = dp(seat.getWidth());
            int height = dp(seat.getHeight());
            LayoutParams params = new LayoutParams(width, height);
            params.leftMargin = dp(seat.getLeft());
            params.topMargin = dp(seat.getTop());
            seatView.setLayoutParams(params);
            seatView.setGravity(Gravity.CENTER);
            seatView.setPadding(0, 0, 0, 0);
            seatView.setIncludeFontPadding(false);
            seatView.setMaxLines(1);
            // The text height is 40% of the smaller side in pixels: a 30x24 dp seat on a 2x screen
            // is 60x48 px, which gives 19.2 px text.
            seatView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(width, height) * 0.4f);
            seatView.setText(seat.getSeatName());
            seatView.setRotation(angle);

            if (isSelected(seat, selectedSeats)) {
                seatView.setBackgroundResource(R.drawable.seat_bg_selection_dy);
                seatView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                seatView.setBackgroundResource(R.drawable.seat_bg_dy);
                // A seat with a null status also counts as not free and gets gray text.
                seatView.setTextColor(ContextCompat.getColor(getContext(), isFree(seat) ? R.color.turquise : R.color.gray));
            }

            // The listener is captured from this call; passing null makes taps do nothing.
            seatView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSeatClick(seatView, seat);
                }
            });
            if (seat.getSeatId() != null) {
                // Seats with a null id are drawn but cannot be found by deselectSeat; when an id
                // repeats, only the last view is kept.
                seatViews.put(seat.getSeatId(), seatView);
            }
            addView(seatView);
        }
    }

    /** Draws the seat as free again; used when it is removed without its view at hand. */
    public void deselectSeat(Seat seat) {
        TextView seatView = seat == null ? null : seatViews.get(seat.getSeatId());
        if (seatView != null) {
            // The text is always set to turquise here, whatever colour the seat had when it was
            // built.
            seatView.setBackgroundResource(R.drawable.seat_bg_dy);
            seatView.setTextColor(ContextCompat.getColor(getContext(), R.color.turquise));
        }
    }

    private boolean isSelected(Seat seat, List<Seat> selectedSeats) {
        // Seats are compared by id only, so a seat without an id is never drawn picked.
        if (selectedSeats == null || seat.getSeatId() == null) {
            return false;
        }
        for (Seat selected : selectedSeats) {
            if (seat.getSeatId().equals(selected.getSeatId())) {
                return true;
            }
        }
        return false;
    }

    /** Status 1 is a seat for sale; closed and wheelchair seats are not. */
    private boolean isFree(Seat seat) {
        // The null check comes first so that comparing with 1 never unboxes a null Integer.
        return seat.getSeatStatus() != null && seat.getSeatStatus() == 1
                && !Boolean.TRUE.equals(seat.getClosed()) && !Boolean.TRUE.equals(seat.isSeatTypeFour());
    }

    private int dp(Integer value) {
        if (value == null) {
            return 0;
        }
        // The result is truncated to whole pixels, and a null value becomes 0, so a seat missing
        // its width or height gets zero size.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
