package com.telnotix.expand.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog built from a layout. The subclass finds its views in bindViews, which runs while the
 * dialog is constructed; refresh shows the dialog and onDismiss closes it.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutResId, int themeResId) {
        super(context, themeResId);
        View root = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(root);
        bindViews(root);
    }

    public abstract void bindViews(View root);

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Shows the dialog if it is not showing yet; subclasses then bring their views up to date.
     */
    public void refresh() {
        if (!isShowing()) {
            show();
        }
    }

    public void onDismiss() {
        dismiss();
    }
}
