/*
 * Builds a popup from one GOODS_LIST item as a translucent dark panel with two white lines, shows
 * it above an anchor view and closes it after a delay. toggle both opens and closes it, and each
 * open replaces any earlier timer through cancelTimer. The timer thread only posts the dismiss to
 * the main-thread handler, so the window is touched only on the UI thread.
 */
package com.telnotix.module.scanshopping.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A small note above the cart icon saying which scanned goods went into the cart (name, price and
 * quantity). It closes by itself after the given number of seconds.
 */
public class AddGoodsPopupWindow extends PopupWindow {

    /**
     * Delay before the popup closes itself, multiplied by 1000 for Timer: 3 gives 3000 ms.
     */
    private final int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The auto-close timer last scheduled, or null before the first toggle and after cancelTimer.
     */
    private Timer timer;

    public AddGoodsPopupWindow(Activity activity, GOODS_LIST goods, int seconds) {
        super(activity);
        this.seconds = seconds;
        int padding = DensityUtils.dp2px(activity, 10);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xCC000000);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setText(R.string.scan_goods_added);
        content.addView(title);
        TextView detail = new TextView(activity);
        detail.setTextColor(Color.WHITE);
        detail.setText(goods.getGoods_name() + "  " + goods.getGoods_price() + "  x" + goods.getGoods_number());
        content.addView(detail);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Shows the note just above anchor and starts its timer, or closes it when it is showing.
     */
    public void toggle(View anchor) {
        if (isShowing()) {
            cancelTimer();
            dismiss();
            return;
        }
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The content was measured just above because it has no size before it is shown. The
        // negative offset of anchor height plus content height moves the popup from below the
        // anchor to just above it: a 48 px anchor and 120 px content give a y offset of -168.
        showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        cancelTimer();
        // Held in a local so the task cancels its own Timer thread, not whichever timer a later
        // toggle stored in the field.
        final Timer current = new Timer();
        timer = current;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                current.cancel();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
        }, seconds * 1000L);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
