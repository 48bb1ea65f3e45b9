/*
 * Shows a seat map from an SVG string in a zoomable SubsamplingScaleImageView and turns single
 * taps into seat selections. Each render rasterizes the SVG. While it draws, every filled element
 * is recorded as a Seat with its bounding box, coloured red when its SeatBlock is full and blue
 * when it matches selectedId. Taps are mapped to image coordinates and tested against those boxes.
 * A full seat shows a message; any other seat becomes selectedId, notifies the listener and
 * triggers a re-render.
 */
package com.zalranex.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.DijitalSahne.Biletinial.R;
import com.zalranex.model.SeatBlock;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SvgMapView {
    private SubsamplingScaleImageView mapView ;
    private ImageView imageView ;
    private GestureDetector gestureDetector ;
    String selectedId;
    private Sharp svg ;
    Context context;
    SeatSelectionListener listener;
    List<SeatBlock> seatItems;
    /**
     * Filled by the renderSvg element callback, not by the constructor. Equality by seatId means a
     * re-render adds no duplicates, and HashSet.add keeps the first Seat recorded for an id.
     */
    Set<Seat> seats = new HashSet<>();

    public abstract static class SeatSelectionListener {
        public abstract void onSeatSelected(String seatId);
    }

    /**
     * A seat's identity is its element path string alone.
     */
    public static class Seat {
        public String seatId ;
        public RectF bounds;

        public Seat(String seatId, Path path, RectF seatBounds) {
            this.seatId = seatId;
            this.bounds = seatBounds;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || Seat.class != o.getClass()) return false;

            Seat seat = (Seat) o;

            return seatId != null ? seatId.equals(seat.seatId) : seat.seatId == null;

        }

        @Override
        public int hashCode() {
            return seatId != null ? seatId.hashCode() : 0;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public SvgMapView(Context context, List<SeatBlock> seatItems, SubsamplingScaleImageView mapView, ImageView imageView, String svgPath, SeatSelectionListener listener) {
        this.context = context;
        this.mapView = mapView;
        this.imageView = imageView;
        this.seatItems = seatItems;
        this.listener = listener;
        // Lets the user zoom until one image pixel spans up to 10 screen pixels.
        mapView.setMaxScale(10f);

        svg = Sharp.loadString(svgPath);

        // Render and set the view contents
        renderSvg();

        ReviewHelper.consume("" +
                "");

        // Create a gesture helper to distinguish between taps and drags
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Look for a region that was clicked

                float x = e.getX();
                float y = e.getY();

                // Converts the tap from view pixels to source image pixels, which removes the
                // current zoom and pan so the point can be compared with the recorded seat bounds.
                PointF p = mapView.viewToSourceCoord(x, y);
                boolean selected = false;
                // Every seat is tested, not just the first hit. If boxes overlap, each unblocked
                // hit notifies the listener, and the last one becomes selectedId.
                for (final Seat seat : seats) {
                    if (seat.bounds.contains(p.x, p.y)) {
                        if (seat.seatId != null) {
                            boolean blocked = false;
                            for (SeatBlock seatBlock : seatItems) {
                                // Seat ids are matched as strings through toString(). The first
                                // full block found for the seat shows the message and stops the
                                // scan.
                                if (seatBlock.getSeatId().toString().equals(seat.seatId)) {
                                    if (seatBlock.getFull()) {
                                        new AlertDialog.Builder(context)
                                                .setMessage(R.string.block_dolu_message)
                                                .setPositiveButton(R.string.tamam, (DialogInterface dialog, int which) -> {
                                                    dialog.dismiss();
                                                })
                                                .setCancelable(true)
                                                .show();
                                        blocked = true;
                                        break;
                                    }
                                }
                            }

                            if (!blocked) {
                                selectedId = seat.seatId;
                                listener.onSeatSelected(seat.seatId);
                                selected = true;
                            }
                        }
                    }
                }

                if (selected) {
                    renderSvg();
                }

                // Returning false leaves the tap unconsumed by the detector; the touch listener
                // below ignores this value anyway.
                return false;
            }
        });
        mapView.setOnTouchListener((v, ev) -> {
            gestureDetector.onTouchEvent(ev);
            // Returning false means to continue with event handling as usual,
            // returning true means to stop the event here.
            return false;
        });

    }

    private Bitmap drawableToBitmap(PictureDrawable pictureDrawable) {
        // Draws the picture at its intrinsic size; Bitmap.createBitmap throws if either intrinsic
        // dimension is not positive.
        Bitmap bitmap = Bitmap.createBitmap(pictureDrawable.getIntrinsicWidth(), pictureDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(pictureDrawable.getPicture());
        return bitmap;
    }

    private void renderSvg() {
        // The listener is set again on each render, so the colours follow the current selectedId
        // and full flags.
        svg.setOnElementListener(new OnSvgElementListener() {
            @Override
            public <T> T onSvgElement(String elementPath,T element, RectF objectBoundingBox, Canvas canvas, final RectF rc, Paint paint) {
                // Only fill-styled elements count as seats; strokes and elements without paint are
                // drawn unchanged.
                if (paint == null || paint.getStyle() != Paint.Style.FILL) {
                    return element;
                }

                // Register the element as a seat and colour full or selected ones
                seats.add(new Seat(elementPath, (Path) element, new RectF(objectBoundingBox)));
                for (SeatBlock seatBlock : seatItems) {
                    if (seatBlock.getSeatId().toString().equals(elementPath)) {
                        if (seatBlock.getFull()) {
                            paint.setColor(context.getResources().getColor(R.color.svg_red));
                            break;
                        }
                    }
                }

                // Applied after the full check, so blue overrides red; for example, a full seat
                // chosen through selectSeat is drawn blue.
                if (selectedId != null && selectedId.equals(elementPath)) {
                    paint.setColor(context.getResources().getColor(R.color.svg_blue));
                }

                return element;
            }

            @Override
            public void onSvgStart(Canvas canvas, RectF rc) {

            }

            @Override
            public void onSvgEnd(Canvas canvas, RectF rc) {

            }


            @Override
            public <T> void onSvgElementDrawn(String elementPath,T element, Canvas canvas, Paint paint) {

            }
        });

        svg.getSharpPicture(drawable -> {
            Bitmap bitmap = drawableToBitmap(drawable.getDrawable(mapView));
            // Passing the current state keeps the user's zoom and pan when the image is replaced
            // after a selection.
            mapView.setImage(ImageSource.bitmap(bitmap), mapView.getState());

            imageView.setImageDrawable(drawable.getDrawable(mapView));
        });
    }

    /**
     * Removes the highlight only; the listener is not told.
     */
    public void clearSelection() {
        selectedId = null;
        renderSvg();
    }

    /**
     * id must not be null. The listener fires only when a recorded seat matches, full seats are
     * not checked here, and the map is re-rendered even when nothing matched.
     */
    public void selectSeat(String id) {
        for (Seat seat : seats) {
            if (seat.seatId != null && id.equals(seat.seatId)) {
                selectedId = seat.seatId;
                listener.onSeatSelected(seat.seatId);
                break;
            }
        }

        renderSvg();
    }
}
