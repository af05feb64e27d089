/*
 * GoodsNumberDialog keeps the quantity only in the number field: minus and plus read it through
 * currentNumber and write the result back, so typing and button taps change the same value. The OK
 * and cancel buttons have no actions here, so the caller attaches them and reads numberInput for
 * the result.
 */
package com.telnotix.expand.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

/**
 * Edits the quantity of a cart line: a number field between a minus and a plus button, with
 * cancel and OK buttons whose actions the caller sets. Minus stops at 0.
 */
public class GoodsNumberDialog extends Dialog {

    public EditText numberInput;
    public Button okButton;
    public Button cancelButton;

    public GoodsNumberDialog(Context context, String value) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DensityUtils.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout numberRow = new LinearLayout(context);
        numberRow.setGravity(Gravity.CENTER);
        Button minusButton = new Button(context);
        minusButton.setText("-");
        numberInput = new EditText(context);
        // Numeric input only; the field can still be empty or hold a value too large for an int,
        // which currentNumber treats as 0.
        numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        numberInput.setGravity(Gravity.CENTER);
        numberInput.setText(value);
        // Puts the cursor after the existing text.
        numberInput.setSelection(numberInput.getText().length());
        Button plusButton = new Button(context);
        plusButton.setText("+");
        int side = DensityUtils.dp2px(context, 48);
        numberRow.addView(minusButton, new LinearLayout.LayoutParams(side, side));
        numberRow.addView(numberInput, new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 80), side));
        numberRow.addView(plusButton, new LinearLayout.LayoutParams(side, side));
        root.addView(numberRow);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field, currentNumber gives 0, so max(0, -1) = 0; with "12" the
                // field becomes "11".
                numberInput.setText(String.valueOf(Math.max(0, currentNumber() - 1)));
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit. Digits beyond the int range count as 0, so "99999999999" becomes
                // "1".
                numberInput.setText(String.valueOf(currentNumber() + 1));
            }
        });

        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.cancel);
        okButton = new Button(context);
        okButton.setText(R.string.dialog_ensure);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * The number in the field; an empty or unparsable field counts as 0.
     */
    int currentNumber() {
        // Trimming means a value with surrounding spaces still parses.
        String text = numberInput.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
