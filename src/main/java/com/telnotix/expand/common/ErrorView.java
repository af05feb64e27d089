/*
 * ErrorView is a centred vertical column that starts with a default empty-data image and text; the
 * two setters replace either one.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

/**
 * The empty page shown in place of a list with no data: an image with a line of text under it.
 */
public class ErrorView extends LinearLayout {

    private ImageView errorImage;
    private TextView errorText;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        errorImage = new ImageView(context);
        errorImage.setImageResource(R.drawable.icon_null_normal);
        addView(errorImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        errorText = new TextView(context);
        errorText.setGravity(Gravity.CENTER);
        errorText.setTextColor(0xFF999999);
        errorText.setText(R.string.null_data);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 10 dp gap between the image and the text.
        textParams.topMargin = DensityUtils.dp2px(context, 10);
        addView(errorText, textParams);
    }

    public void setErrorImageResource(int resId) {
        errorImage.setImageResource(resId);
    }

    /**
     * Takes a string resource id, not the text itself.
     */
    public void setErrorText(int resId) {
        errorText.setText(resId);
    }
}
