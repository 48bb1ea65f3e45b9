/*
 * Draws a six-slot one-time-code field. In place of the EditText's normal text rendering, onDraw
 * paints an underline for each slot and places each typed character above its slot, and the
 * default background is removed. Sizes are given in dp and scaled by screen density in init, which
 * every constructor calls. A wrapping click listener moves the cursor to the end and then forwards
 * the click to any listener set by the caller.
 */
package com.zalranex.customized_objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.DijitalSahne.Biletinial.R;

public class OtpEditText extends AppCompatEditText {
    private Paint paint;
    /**
     * This and the spacing and offset below are in dp until init multiplies them by the density.
     */
    private float strokeWidth = 2f;
    private float digitSpacing = 24f;
    private float digitCount = 6f;
    private float textBottomOffset = 8f;
    private int maxLength = 6;
    private View.OnClickListener clickListener;

    public OtpEditText(Context context) {
        super(context);
        init(context, null);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        float multi = context.getResources().getDisplayMetrics().density;
        strokeWidth = strokeWidth * multi;

        // A copy of the text paint, so changing the underline's width and color leaves the text
        // paint untouched.
        paint = new Paint(this.getPaint());
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.colorPrimaryDark));

        // Resource 0 clears the background, leaving only the underlines drawn in onDraw.
        this.setBackgroundResource(0);

        digitSpacing = digitSpacing * multi;
        textBottomOffset = multi * textBottomOffset;
        // The slot count follows maxLength, so six slots are drawn.
        digitCount = maxLength;

        // Clicking always moves the cursor to the end before notifying the external listener
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OtpEditText.this.setSelection(OtpEditText.this.getText().length());
                if (OtpEditText.this.clickListener != null) {
                    OtpEditText.this.clickListener.onClick(v);
                }
            }
        });

    }

    /**
     * super.onDraw is never called, so the field shows only the underlines and characters drawn
     * here.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();

        float digitWidth;

        // A negative spacing makes each gap as wide as a slot. Otherwise each slot gets its share
        // of the width left after the gaps: for 600px at density 2, the spacing is 48px and each
        // slot is (600 - 5 * 48) / 6 = 60px.
        if (digitSpacing < 0) {
            digitWidth = availableWidth / (digitCount * 2 - 1);
        } else {
            digitWidth = (availableWidth - (digitSpacing * (digitCount - 1))) / digitCount;
        }

        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        Editable text = getText();

        int textLength = text.length();
        float[] textWidths = new float[textLength];

        // Character widths are measured with the text paint so each character can be centered in
        // its slot.
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < digitCount; i++) {
            canvas.drawLine(startX, bottom, startX + digitWidth, bottom, paint);

            if (getText().length() > i) {
                // The character is centered using the first character's width and drawn
                // textBottomOffset above the underline.
                canvas.drawText(text, i, i + 1, startX + digitWidth / 2 - (textWidths[0] / 2), bottom - textBottomOffset, getPaint());
            }

            // Steps to the next slot by one slot width plus one gap.
            startX += digitSpacing < 0 ? 2 * digitWidth : digitSpacing + digitWidth;

        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Throws on any attempt to install a custom text-selection action mode.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Stores the listener instead of registering it. The listener set in init calls it after
        // moving the cursor.
        this.clickListener = l;
    }
}
