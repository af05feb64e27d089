/*
 * MessageToast uses its own TextView as the toast view, with white text on a rounded, mostly
 * opaque black background, and sets a short duration. The resource-id constructor looks up the
 * string and passes it to the text constructor.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

import com.telnotix.utils.DensityUtils;

/**
 * A short toast showing one message in a rounded dark box.
 */
public class MessageToast extends Toast {

    /**
     * The toast's own text view; StatusToast adds its icon to it.
     */
    protected TextView textView;

    public MessageToast(Context context, CharSequence message) {
        super(context);
        int padding = DensityUtils.dp2px(context, 12);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC (204 of 255) makes the box about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtils.dp2px(context, 6));
        textView = new TextView(context);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(message);
        setView(textView);
        setDuration(Toast.LENGTH_SHORT);
    }

    public MessageToast(Context context, int messageResId) {
        this(context, context.getString(messageResId));
    }
}
