/*
 * A dialog with collect and delete rows for a shop, whose status text and icon follow the
 * collected flag given to the constructor. bindViews pulls the rows and status views out of the
 * inflated layout, and refresh then sets the label and icon from the flag, so refresh must run
 * after bindViews has filled those fields.
 */
package com.telnotix.module.street.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.expand.dialog.BaseDialog;
import com.telnotix.street.R;

public class CollectShopDialog extends BaseDialog {

    /**
     * Public, so callers outside the dialog can reach the two action rows.
     */
    public LinearLayout collectLayout;
    public LinearLayout deleteLayout;
    /**
     * Set only in the constructor, so the shown status changes only by building a new dialog.
     */
    private boolean collected;
    private TextView statusText;
    private ImageView statusIcon;
    private Context context;

    public CollectShopDialog(Context context, boolean collected) {
        super(context, R.layout.street_dialog_main_shop, R.style.dialog);
        this.collected = collected;
        this.context = context;
        setOutsideCancelable(true);
    }

    @Override
    public void bindViews(View root) {
        collectLayout = (LinearLayout) root.findViewById(R.id.ll_collect);
        deleteLayout = (LinearLayout) root.findViewById(R.id.ll_delete);
        statusText = (TextView) root.findViewById(R.id.tv_collect_status);
        statusIcon = (ImageView) root.findViewById(R.id.iv_collect_status);

    }

    @Override
    public void refresh() {
        super.refresh();
        // A collected shop shows the cancel-collect text with the collected icon; otherwise it
        // shows the collect text with the not-collected icon.
        if(collected){
            statusText.setText(context.getResources().getString(R.string.street_cancel_collect_shop));
            statusIcon.setImageResource(R.drawable.street_icon_is_collected);
        }else{
            statusText.setText(context.getResources().getString(R.string.street_collect_shop));
            statusIcon.setImageResource(R.drawable.street_icon_not_collected);
        }

    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }

}
