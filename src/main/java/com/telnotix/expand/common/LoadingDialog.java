package com.telnotix.expand.common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinning "loading" dialog shown while a request runs; the text is set with setMessage.
 */
public class LoadingDialog extends ProgressDialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
