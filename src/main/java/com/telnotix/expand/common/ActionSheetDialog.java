/*
 * builder() must be called before any other method: it creates the dialog, the sheet column with
 * its hidden title, and the cancel row, and the other methods would throw NullPointerException on
 * those unset fields. The sheet is placed in the root before the cancel row, so rows added later
 * stay above cancel, in the order they were added. The window sits at the bottom of the screen at
 * full width, and its height follows its content. Only the cancel row closes the sheet by itself.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

/**
 * A sheet of choices rising from the bottom of the screen: an optional title, one row per item
 * and a cancel row. Built with chained calls: builder().setTitle(..).addSheetItem(..).show().
 * Item rows are numbered from 1 in the order they were added.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Red
    }

    public interface SheetItemListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;
    private TextView titleView;
    /**
     * The last row number handed out; builder() does not reset it, so calling builder() again
     * continues the numbering.
     */
    private int itemCount;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // All rows are 50 dp tall.
        int height = DensityUtils.dp2px(context, 50);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEEEEEE);

        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // The title and the item rows go in this sheet, and cancel goes in the root after it, so
        // items never end up below cancel.
        root.addView(sheet);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF999999);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setBackgroundColor(Color.WHITE);
        // Hidden until setTitle, so a sheet without a title has no empty band.
        titleView.setVisibility(View.GONE);
        sheet.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        TextView cancelView = newRow(context.getString(R.string.cancel), 0xFF333333);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // An 8 dp gap, through which the grey root shows, sets cancel apart from the items.
        cancelParams.topMargin = DensityUtils.dp2px(context, 8);
        root.addView(cancelView, cancelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView newRow(CharSequence text, int textColor) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(textColor);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds a row; a tap passes its number to the listener. The caller dismisses the sheet.
     */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final SheetItemListener listener) {
        // Pre-increment numbers rows from 1: three calls give 1, 2 and 3, and each row keeps its
        // own captured number.
        final int which = ++itemCount;
        // Only Red changes the colour; null gives the same dark grey as the other rows.
        TextView row = newRow(text, color == SheetItemColor.Red ? Color.RED : 0xFF333333);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(which);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 50));
        // A 1 px margin lets the grey root background show as a thin divider between rows.
        params.topMargin = 1;
        sheet.addView(row, params);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
