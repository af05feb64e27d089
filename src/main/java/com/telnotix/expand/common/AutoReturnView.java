package com.telnotix.expand.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The goods name in a list row: a text view whose content wraps onto further lines as needed.
 */
public class AutoReturnView extends TextView {

    public AutoReturnView(Context context) {
        super(context);
    }

    public AutoReturnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        setText(content);
    }
}
