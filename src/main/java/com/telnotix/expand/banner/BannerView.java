/*
 * BannerView keeps one items list that feeds both the ViewPager adapter and the dot row; setImages
 * replaces that list, rebuilds the dots and goes back to page 0. Turning is driven by a
 * main-looper Handler whose nextPage task reposts itself, so one posted task keeps the loop going
 * until it is removed. isAutoPlay and onAttachedToWindow remove any pending task before posting,
 * so no more than one task is queued at a time. Subclasses change what a page shows by overriding
 * createPage, while the adapter still attaches the page click and adds and removes pages. The dots
 * follow every page change through onPageSelected.
 */
package com.telnotix.expand.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnotix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of pictures that can turn by itself. Each page is an ImageView that the
 * OnBannerImageListener fills from its item; style 1 adds a row of dots marking the current page.
 * With auto play enabled, isAutoPlay(true) turns to the next page every delay time, wrapping
 * from the last to the first.
 */
public class BannerView<T> extends FrameLayout {

    public interface OnBannerImageListener<T> {
        void displayImage(ImageView imageview, T image);
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<T> items = new ArrayList<>();
    private OnBannerImageListener<T> imageListener;
    private OnBannerClickListener clickListener;
    private boolean autoPlayEnable;
    /**
     * Milliseconds between turns, as postDelayed takes them: 5000 is five seconds.
     */
    private int delayTime = 5000;
    /**
     * The last effective isAutoPlay result, kept so onAttachedToWindow can restart the loop after
     * onDetachedFromWindow stopped it.
     */
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Moves one page forward modulo the item count: with 3 items, page 2 goes to (2 + 1) % 3 = 0.
     * With 0 or 1 items it stays put but still reposts, so turning starts by itself once setImages
     * supplies two or more items.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            }
            // delayTime is read on every repost, so setDelayTime takes effect from the next turn
            // without restarting.
            handler.postDelayed(this, delayTime);
        }
    };
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is built through the overridable createPage, so a subclass's layout still
            // gets the click handling below.
            View page = createPage(items.get(position), position);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is read at tap time, so a listener set after the pages exist
                    // still receives clicks; position is the index captured when this page was
                    // built.
                    if (clickListener != null) {
                        clickListener.onBannerClick(v, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every change, so new items or a new image listener show.
            return POSITION_NONE;
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // Stays hidden unless setBannerStyle(1) is called.
        indicator.setVisibility(GONE);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Lifts the dot row 8 dp above the bottom edge.
        indicatorParams.bottomMargin = DensityUtils.dp2px(context, 8);
        addView(indicator, indicatorParams);
        // Keeps the dots in step with both swipes and automatic turns.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /**
     * The view shown for one item: here a picture filled by the image listener.
     */
    protected View createPage(T item, int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageListener != null) {
            imageListener.displayImage(imageView, item);
        }
        return imageView;
    }

    /**
     * 1 shows the page dots; any other style hides them.
     */
    public void setBannerStyle(int style) {
        indicator.setVisibility(style == 1 ? VISIBLE : GONE);
    }

    /**
     * The caller's list is copied, so later changes to it show only after another setImages call;
     * a null list makes addAll throw NullPointerException.
     */
    public void setImages(List<T> images) {
        items.clear();
        items.addAll(images);
        // The adapter is told first, so the pager knows the new count before the dots are rebuilt
        // and it is sent to page 0.
        adapter.notifyDataSetChanged();
        indicator.removeAllViews();
        // Each dot is a 6 dp white oval with 3 dp (size / 2) on each side, which leaves 6 dp
        // between neighbouring dots.
        int size = DensityUtils.dp2px(getContext(), 6);
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFFFFF);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            indicator.addView(dot, params);
        }
        // Jumps without animation; markDot(0) is called directly because onPageSelected may not
        // fire when the pager is already on page 0.
        pager.setCurrentItem(0, false);
        markDot(0);
    }

    /**
     * The current dot is fully opaque and the others are at 0.4; a position outside the dot range
     * leaves every dot dimmed, and with no items there is nothing to mark.
     */
    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    public void setOnBannerImageListener(OnBannerImageListener<T> listener) {
        imageListener = listener;
        // Because getItemPosition returns POSITION_NONE, this rebuilds the existing pages so the
        // new listener fills them.
        adapter.notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    public void setAutoPlayEnable(boolean enable) {
        autoPlayEnable = enable;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * true starts turning the pages (only when auto play is enabled), false stops it.
     */
    public void isAutoPlay(boolean play) {
        // Removing first means repeated calls never stack two loops.
        handler.removeCallbacks(nextPage);
        // Without a prior setAutoPlayEnable(true), isAutoPlay(true) acts like isAutoPlay(false).
        playing = play && autoPlayEnable;
        if (playing) {
            handler.postDelayed(nextPage, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning while off screen but leaves playing set, so reattaching resumes.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, delayTime);
        }
    }
}
