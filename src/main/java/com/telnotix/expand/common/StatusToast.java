package com.telnotix.expand.common;

import android.content.Context;
import android.view.Gravity;

import com.telnotix.utils.DensityUtils;

/**
 * A message toast with a status icon above the text: an alert for a failure, a check for success.
 */
public class StatusToast extends MessageToast {

    public StatusToast(Context context, CharSequence message, boolean failed) {
        super(context, message);
        textView.setGravity(Gravity.CENTER);
        textView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 8));
        textView.setCompoundDrawablesWithIntrinsicBounds(0,
                failed ? android.R.drawable.ic_dialog_alert : android.R.drawable.checkbox_on_background, 0, 0);
    }
}
