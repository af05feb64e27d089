/*
 * Confirmation dialog on BaseDialog with the shared confirm layout. bindViews sets the message
 * text and hands the confirm button to the caller to wire up.
 */
package com.telnotix.module.street.home.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnotix.expand.dialog.BaseDialog;
import com.telnotix.street.R;

/**
 * Asks whether to stop collecting a shop. The caller sets what confirmButton does; cancel closes
 * the dialog.
 */
public class CollectCancelDialog extends BaseDialog {

    /**
     * Null until bindViews has run, so the caller sets its listener only after that.
     */
    public Button confirmButton;

    public CollectCancelDialog(Context context) {
        super(context, R.layout.street_dialog_confirm, R.style.dialog);
        // A tap outside also closes the dialog.
        setOutsideCancelable(true);
    }

    @Override
    public void bindViews(View root) {
        ((TextView) root.findViewById(R.id.tv_dialog_message)).setText(R.string.street_cancel_collect_shop);
        confirmButton = (Button) root.findViewById(R.id.btn_dialog_confirm);
        root.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; whatever the caller set on confirmButton does not run.
                dismiss();
            }
        });
    }
}
