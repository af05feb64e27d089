/*
 * AvatarPickerDialog stacks three rows built by addRow in a grey column pinned to the bottom of
 * the window at full width. Only the cancel row has an action here, and it dismisses the dialog.
 * The camera and album rows do nothing until the caller gives them listeners, and they do not
 * close the dialog unless those listeners do.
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
 * A bottom sheet asking where a picture comes from: the camera or the album, plus cancel. The
 * caller sets what the camera and album buttons do.
 */
public class AvatarPickerDialog extends Dialog {

    /**
     * The same LinearLayout that is used as the content view.
     */
    public View rootView;
    public TextView cameraButton;
    public TextView albumButton;

    public AvatarPickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEEEEEE);
        rootView = root;

        // A top margin of 0 keeps the first row flush with the top of the sheet.
        cameraButton = addRow(root, context.getString(R.string.avatar_camera), 0);
        // A 1 px margin leaves a grey line between camera and album, and cancel gets an 8 dp gap.
        albumButton = addRow(root, context.getString(R.string.avatar_album), 1);
        TextView cancelButton = addRow(root, context.getString(R.string.cancel), DensityUtils.dp2px(context, 8));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each row is 50 dp tall and is added below the rows before it, in call order.
     */
    private TextView addRow(LinearLayout root, String text, int topMargin) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setTextColor(0xFF333333);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getContext(), 50));
        params.topMargin = topMargin;
        root.addView(row, params);
        return row;
    }
}
