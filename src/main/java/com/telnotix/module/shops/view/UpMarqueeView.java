package com.telnotix.module.shops.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

import java.util.List;

/**
 * Shows one line at a time, each a label and a text (a shop's offers), the next line rolling up
 * into place every interval set with setTime.
 */
public class UpMarqueeView extends ViewFlipper {

    /**
     * One line: a short label drawn as a tag, and the text after it.
     */
    public static class MarqueeItem {
        private final String label;
        private final String text;

        public MarqueeItem(String label, String text) {
            this.label = label;
            this.text = text;
        }
    }

    public UpMarqueeView(Context context) {
        this(context, null);
    }

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(context, R.anim.push_up_in);
        setOutAnimation(context, R.anim.push_up_out);
    }

    public void setTime(int millis) {
        setFlipInterval(millis);
    }

    /**
     * Replaces the lines; with more than one they start rolling.
     */
    public void setData(List<MarqueeItem> items) {
        stopFlipping();
        removeAllViews();
        int padding = DensityUtils.dp2px(getContext(), 4);
        for (MarqueeItem item : items) {
            LinearLayout line = new LinearLayout(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setText(item.label);
            label.setTextSize(11);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(getResources().getColor(R.color.public_theme_color_normal));
            label.setPadding(padding, 0, padding, 0);
            line.addView(label);
            TextView text = new TextView(getContext());
            text.setText(item.text);
            text.setTextSize(12);
            text.setSingleLine(true);
            text.setPadding(padding * 2, 0, 0, 0);
            line.addView(text);
            addView(line);
        }
        if (items.size() > 1) {
            startFlipping();
        }
    }
}
