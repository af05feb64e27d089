/*
 * GrabBannerView overrides only createPage, so paging, dots, auto play and the whole-page click
 * still come from BannerView. setDataList passes straight through to setImages. Each page is a
 * white horizontal row: the item's text on the left, taking the spare width, and a grab button on
 * the right.
 */
package com.telnotix.expand.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.street.R;

import java.util.List;

/**
 * The courier's carousel of open orders: each page shows one order (its text form) with a grab
 * button that hands the order to the OnGrabClickListener.
 */
public class GrabBannerView<T> extends BannerView<T> {

    public interface OnGrabClickListener {
        void onGrabClick(View v, Object driving);
    }

    private OnGrabClickListener grabClickListener;

    public GrabBannerView(Context context) {
        super(context);
    }

    public GrabBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<T> dataList) {
        setImages(dataList);
    }

    public void setOnGrabClickListener(OnGrabClickListener listener) {
        grabClickListener = listener;
    }

    @Override
    protected View createPage(final T item, int position) {
        LinearLayout page = new LinearLayout(getContext());
        page.setGravity(Gravity.CENTER_VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        TextView orderText = new TextView(getContext());
        // String.valueOf shows the item's toString, or "null" for a null item.
        orderText.setText(String.valueOf(item));
        orderText.setTextColor(0xFF333333);
        // A width of 0 with weight 1 gives the text all the width the button leaves.
        page.addView(orderText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button grabButton = new Button(getContext());
        grabButton.setText(R.string.dispatch_grab);
        grabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time and receives the item object itself, so the
                // caller casts it back to its own type.
                if (grabClickListener != null) {
                    grabClickListener.onGrabClick(v, item);
                }
            }
        });
        page.addView(grabButton);
        return page;
    }
}
