/*
 * Builds every part of the bar in code and starts with only the title text visible. The left image
 * and both right-hand views stay GONE until a type setter or setLeftBackImage shows them. The text
 * button and the message frame sit in the same right-aligned spot, and setRightType keeps at most
 * one of them visible. Text and listener setters never change visibility, so setRightText shows
 * nothing until setRightType(RIGHT_TEXT) is called.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

/**
 * The title bar at the top of a screen: a back image on the left, a title text or image in the
 * middle, and on the right either a text button or a message icon with an unread badge. It is
 * white on the theme colour; setLightMode turns the texts dark for a light background.
 */
public class TelnoTixTopView extends RelativeLayout {

    /** setLeftType: the left back image is shown. Any other type hides the left side. */
    private static final int LEFT_IMAGE = 1;
    /** setRightType: the right text button is shown. */
    private static final int RIGHT_TEXT = 11;
    /** setRightType: the message icon with its badge is shown. Any other type hides the right side. */
    private static final int RIGHT_MESSAGE = 15;

    /**
     * Chooses which centred title view setTitleType shows; the text view is the one visible at
     * first.
     */
    public enum TitleType {
        TEXT, IMAGE
    }

    /**
     * All six views are created in the constructor, and the setters only change their content,
     * listener or visibility.
     */
    private ImageView leftImage;
    private TextView titleText;
    private ImageView titleImage;
    private TextView rightText;
    private FrameLayout rightMessage;
    private TextView messageBadge;

    public TelnoTixTopView(Context context) {
        this(context, null);
    }

    public TelnoTixTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has already applied the XML attributes, so a background given in
        // the layout is kept; only a bar without one gets the theme colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.public_theme_color_normal);
        }
        // Children are vertically centred, so the bar is at least 48 dp tall and grows only for
        // taller content.
        setMinimumHeight(DensityUtils.dp2px(context, 48));
        int padding = DensityUtils.dp2px(context, 12);

        leftImage = new ImageView(context);
        leftImage.setPadding(padding, 0, padding, 0);
        leftImage.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        titleImage = new ImageView(context);
        titleImage.setVisibility(GONE);
        LayoutParams titleImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleImageParams.addRule(CENTER_IN_PARENT);
        addView(titleImage, titleImageParams);

        rightText = new TextView(context);
        rightText.setTextColor(Color.WHITE);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, rightParams);

        // A frame, so that the badge can sit over the icon's top-right corner.
        rightMessage = new FrameLayout(context);
        rightMessage.setPadding(padding, 0, padding, 0);
        rightMessage.setVisibility(GONE);
        ImageView messageIcon = new ImageView(context);
        messageIcon.setImageResource(R.drawable.street_icon_frag_bottom_message);
        rightMessage.addView(messageIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageBadge = new TextView(context);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(Color.RED);
        // An 8 dp corner radius with a 16 dp minimum width rounds the ends of a short badge.
        badgeBackground.setCornerRadius(DensityUtils.dp2px(context, 8));
        messageBadge.setBackground(badgeBackground);
        messageBadge.setTextColor(Color.WHITE);
        messageBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        messageBadge.setGravity(Gravity.CENTER);
        messageBadge.setMinWidth(DensityUtils.dp2px(context, 16));
        messageBadge.setVisibility(GONE);
        rightMessage.addView(messageBadge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.addRule(CENTER_VERTICAL);
        messageParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightMessage, messageParams);
    }

    /**
     * Only LEFT_IMAGE (1) shows the back image; any other value hides it, even after
     * setLeftBackImage has shown it.
     */
    public void setLeftType(int type) {
        leftImage.setVisibility(type == LEFT_IMAGE ? VISIBLE : GONE);
    }

    /**
     * Shows the left image and makes it the back button.
     */
    public void setLeftBackImage(int resId, View.OnClickListener listener) {
        leftImage.setImageResource(resId);
        leftImage.setOnClickListener(listener);
        leftImage.setVisibility(VISIBLE);
    }

    /**
     * A null type matches neither value and hides both title views.
     */
    public void setTitleType(TitleType type) {
        titleText.setVisibility(type == TitleType.TEXT ? VISIBLE : GONE);
        titleImage.setVisibility(type == TitleType.IMAGE ? VISIBLE : GONE);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setTitleImage(int resId) {
        titleImage.setImageResource(resId);
    }

    /**
     * 11 shows the text button and 15 the message icon; any other value, such as 0, hides both.
     */
    public void setRightType(int type) {
        rightText.setVisibility(type == RIGHT_TEXT ? VISIBLE : GONE);
        rightMessage.setVisibility(type == RIGHT_MESSAGE ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightText(int resId) {
        rightText.setText(resId);
    }

    /**
     * Replaces any earlier listener on the text button; visibility is left to setRightType.
     */
    public void setRightText(String text, View.OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
    }

    public void setRightText(int resId, View.OnClickListener listener) {
        rightText.setText(resId);
        rightText.setOnClickListener(listener);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    /**
     * The click is set on the whole frame, so the icon and the badge both trigger it.
     */
    public void setRightMessage(View.OnClickListener listener) {
        rightMessage.setOnClickListener(listener);
    }

    /**
     * Shows the unread count on the message icon; 0 or less hides the badge, above 99 shows "99+".
     */
    public void setRightMessageNum(int num) {
        // For example, 150 shows "99+". Hiding leaves the old text set, and a later positive count
        // overwrites it.
        if (num > 0) {
            messageBadge.setText(num > 99 ? "99+" : String.valueOf(num));
            messageBadge.setVisibility(VISIBLE);
        } else {
            messageBadge.setVisibility(GONE);
        }
    }

    /**
     * Dark texts, for a bar that the caller gives a light background.
     */
    public void setLightMode() {
        // Changes only the two text colours; the left image, the title image and the badge keep
        // theirs, and the background is left to the caller.
        titleText.setTextColor(0xFF333333);
        rightText.setTextColor(0xFF333333);
    }
}
