/*
 * Builds a fixed-width alert entirely in code: a rounded white panel holding a bold centred title,
 * a grey message, a one-pixel divider and a row of two equally weighted buttons. Both buttons
 * start with a listener that only dismisses. The setters replace that listener on the two shared
 * Button objects, which the alias fields and the Confirm, Cancel and Type methods all reach.
 * setStyle hides the negative button, after which the weighted positive button fills the row.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

/**
 * The app's plain alert: a title, a message and a row of buttons. Style 2 (the default) shows the
 * negative and the positive button side by side, style 1 only the positive one. A button without
 * a listener just closes the dialog. The street style draws the positive button in the street's
 * theme colour.
 */
public class MyDialog extends Dialog {

    /**
     * Has one value; the three-argument constructor passes null, which picks the normal theme
     * colour.
     */
    public enum DialogStyle {
        TELNOTIX_STREET
    }

    public Button positiveButton;
    public Button negativeButton;
    /** Other names the callers use for the positive button. */
    public Button okButton, confirmButton;
    /** Another name the callers use for the negative button. */
    public Button cancelButton;

    public MyDialog(Context context, String title, String message) {
        this(context, title, message, null);
    }

    public MyDialog(Context context, String title, String message, DialogStyle style) {
        super(context);
        // This call has to come before setContentView, because Android only accepts window
        // features before content is added; it drops the default title bar so that only the built
        // title shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 8));
        root.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xFF666666);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        root.addView(messageView);

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // The height is 1 px, not dp, so the divider stays a hairline at any density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton(context, R.string.cancel, 0xFF666666);
        // Only TELNOTIX_STREET switches to the street colour; null or any other value gives the
        // normal theme colour.
        positiveButton = newButton(context, R.string.dialog_ensure, context.getResources().getColor(
                style == DialogStyle.TELNOTIX_STREET ? R.color.public_theme_street_color_normal : R.color.public_theme_color_normal));
        // Width 0 with weight 1 on both buttons splits the row evenly. When setStyle makes the
        // negative button GONE it takes no share, and the positive button spans the whole row.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 46), 1);
        buttons.addView(negativeButton, buttonParams);
        // A copy, so each button holds its own params instance with the same size and weight.
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(buttonParams));
        root.addView(buttons);

        // The aliases point at the same Button objects, so a listener set through okButton
        // replaces one set through setPositiveListener, and the other way round.
        okButton = confirmButton = positiveButton;
        cancelButton = negativeButton;
        setContentView(root, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 280),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // A transparent window background lets the panel's 8 dp rounded corners show instead of
        // the window's own frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private Button newButton(Context context, int textResId, int textColor) {
        Button button = new Button(context);
        button.setText(textResId);
        button.setTextColor(textColor);
        button.setBackgroundColor(Color.TRANSPARENT);
        // This is the default action for both buttons. Any listener set later replaces it, so that
        // listener has to call dismiss itself if the dialog should close.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return button;
    }

    /**
     * 1 shows only the positive button; 2 shows both.
     */
    public void setStyle(int style) {
        // Any value other than 1 shows the negative button again, so 2 and, say, 0 behave alike.
        negativeButton.setVisibility(style == 1 ? View.GONE : View.VISIBLE);
    }

    public void setType(int type) {
        setStyle(type);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * Alias for setPositiveListener, so it also replaces the default dismiss listener.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        setPositiveListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        setNegativeListener(listener);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
