/*
 * Draws letters in equal-height rows and maps the finger's height to a row, highlighting it and
 * telling the listener only when the row changes. onDraw and onTouchEvent both divide the height
 * by the letter count, so drawn rows and touched rows agree; refreshLetter swaps the letters and
 * clears the highlight.
 */
package com.telnotix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index bar beside a city list: the letters stand one under another in equal rows,
 * and touching or sliding over the bar reports each letter as the finger reaches it.
 */
public class MyLetterListView extends View {
    /** The largest letter size, in sp; shorter rows get smaller letters. */
    private static final float MAX_TEXT_SIZE_SP = 13;
    private static final int TEXT_COLOR = Color.rgb(0x66, 0x66, 0x66);
    private static final int TOUCHED_COLOR = Color.rgb(0xE7, 0x3A, 0x37);

    /** Told which letter the finger is on. */
    public interface LetterChangeListener {
        void onLetterChanged(String letter);
    }

    private final List<String> letters = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private LetterChangeListener listener;
    private int touchedIndex = -1;

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The sp cap is converted once to pixels with the display's scale, so onDraw can compare
        // it with pixel row heights.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
    }

    /** Shows exactly these letters, in this order. */
    public void refreshLetter(List<String> letters) {
        this.letters.clear();
        this.letters.addAll(letters);
        touchedIndex = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float rowHeight = getHeight() / (float) letters.size();
        // Letters take at most 80% of a row, capped by the sp size: 26 letters in 520 px give 20
        // px rows, so 16 px when the cap is larger.
        paint.setTextSize(Math.min(maxTextSize, rowHeight * 0.8f));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this centres the text's height within the row; the baseline sits
        // this far below the row's top.
        float baselineOffset = (rowHeight - metrics.ascent - metrics.descent) / 2;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == touchedIndex ? TOUCHED_COLOR : TEXT_COLOR);
            paint.setFakeBoldText(i == touchedIndex);
            canvas.drawText(letters.get(i), getWidth() / 2f, i * rowHeight + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 26 letters and height 520, y 130 gives 130/520*26 = 6.5, so index 6;
                // clamping keeps touches above or below the bar on the first or last letter.
                int index = (int) (event.getY() / getHeight() * letters.size());
                index = Math.max(0, Math.min(letters.size() - 1, index));
                // Sliding within one row therefore neither redraws nor repeats the callback.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
