package com.telnotix.expand.common;

import android.content.Context;
import android.view.View;

/**
 * The quantity dialog of the shop cart lists: the caller reads the chosen number with getNumber.
 */
public class NumberPickerDialog extends GoodsNumberDialog {

    public NumberPickerDialog(Context context, String number) {
        super(context, number);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public int getNumber() {
        return currentNumber();
    }
}
