/*
 * Builds five star images in a horizontal row when constructed; setCountSelected then turns each
 * star on or off by its place in the row.
 */
package com.telnotix.module.goods.view.xlratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars showing a comment's rank: the first count stars are lit.
 */
public class XLHRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new ImageView(context));
        }
        // Starts with every star off; this must come after the five views are added, because
        // setCountSelected reads them by index.
        setCountSelected(0);
    }

    /**
     * Star i is lit when i is below count, so 3 lights stars 0 to 2; 0 or less lights none and 5
     * or more lights all five.
     */
    public void setCountSelected(int count) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
