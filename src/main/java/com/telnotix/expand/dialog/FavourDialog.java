/*
 * Builds the whole dialog in code: a padded column with the seller name, one row per offer, a
 * notice heading and the notice text. The column is wrapped in a ScrollView above a close button
 * that dismisses. Nothing is kept after construction, so showing other offers takes a new dialog.
 */
package com.telnotix.expand.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnotix.base.model.FAVOUR;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

import java.util.List;

/**
 * Shows a shop's offers and its notice: the seller's name, one line per offer (its type label and
 * name), the notice text and a close button. The list holds FAVOUR items.
 */
public class FavourDialog extends Dialog {

    /**
     * favours must not be null, because the loop iterates it at once; each element must be a
     * FAVOUR, or the cast throws ClassCastException.
     */
    public FavourDialog(Context context, List<?> favours, String sellerName, String sellerNotice) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp2px(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView nameView = newText(context, sellerName, 17, 0xFF333333);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        content.addView(nameView);

        for (Object item : favours) {
            FAVOUR favour = (FAVOUR) item;
            LinearLayout row = new LinearLayout(context);
            row.setPadding(0, padding / 2, 0, 0);
            TextView label = newText(context, favour.getType_label(), 12, Color.WHITE);
            label.setBackgroundColor(context.getResources().getColor(R.color.public_theme_color_normal));
            // If padding comes to 32 px, rows get 16 px above them and labels 8 px at each side;
            // integer division drops any remainder.
            label.setPadding(padding / 4, 0, padding / 4, 0);
            row.addView(label);
            TextView name = newText(context, favour.getName(), 14, 0xFF666666);
            name.setPadding(padding / 2, 0, 0, 0);
            row.addView(name);
            content.addView(row);
        }

        TextView noticeTitle = newText(context, context.getString(R.string.shop_notice), 15, 0xFF333333);
        noticeTitle.setTypeface(Typeface.DEFAULT_BOLD);
        noticeTitle.setPadding(0, padding, 0, padding / 2);
        content.addView(noticeTitle);
        content.addView(newText(context, sellerNotice, 14, 0xFF666666));

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Height 0 with weight 1 gives the scroll view the height the close button leaves in root,
        // so a long list of offers or a long notice scrolls while the button stays below.
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button closeButton = new Button(context);
        closeButton.setText(R.string.dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(closeButton);
        setContentView(root);
    }

    /**
     * Builds one TextView from the given text, sp size and colour; callers add it to the layout
     * and set any bold face or padding themselves.
     */
    private TextView newText(Context context, String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }
}
