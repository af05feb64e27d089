package com.telnotix.expand.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A ListView with pull-down refresh and load-more at the bottom. Pulling the top of the list down
 * past the header's height and letting go calls onRefresh; pulling up at the end, tapping the
 * footer, or (with auto load) scrolling to the end calls onLoadMore. Both pass the id given with
 * the listener. The caller ends each with stopRefresh or stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface XListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }

    /** The listener under the name some screens use. */
    public interface IXListViewListener extends XListViewListener {
    }

    private static final float PULL_RATIO = 1.8f;

    private XListViewListener listener;
    private int listenerId;
    private OnScrollListener userScrollListener;

    private final LinearLayout headerView;
    private final TextView headerHint;
    private final TextView headerTime;
    private final int headerHeight;
    private final LinearLayout footerView;
    private final TextView footerHint;

    private boolean pullRefreshEnable = true;
    private boolean refreshing;
    private boolean pullLoadEnable;
    private boolean autoLoad;
    private boolean loading;
    private boolean footerAdded;
    private boolean topPullLoadMore;
    private float lastY = -1;
    private float pullUpDistance;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = DensityUtils.dp2px(context, 60);
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setTextColor(0xFF666666);
        headerTime = new TextView(context);
        headerTime.setTextColor(0xFF999999);
        headerTime.setTextSize(12);
        headerView.addView(headerHint);
        headerView.addView(headerTime);
        // A list measures a row of height 0 as wrap_content, so the header sits in a container
        // that wraps it: at height 0 the header row then takes no room.
        LinearLayout headerRow = new LinearLayout(context);
        headerRow.addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerRow, null, false);

        // The hint sits in a container so that hiding it leaves a footer row of no height.
        footerView = new LinearLayout(context);
        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);
        footerHint.setTextColor(0xFF666666);
        footerView.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 48)));
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        updateHeaderHint();
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it stays the last row.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
            showFooter();
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(XListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        loading = false;
        showFooter();
    }

    /**
     * As setPullLoadEnable; with autoLoad the next page also loads when the list is scrolled to
     * its end.
     */
    public void setPullLoadEnable(boolean enable, boolean autoLoad) {
        this.autoLoad = autoLoad;
        setPullLoadEnable(enable);
    }

    /**
     * For lists whose older entries sit above: the pull-down header then reads "load more".
     */
    public void setTopPullLoadMore(boolean topPullLoadMore) {
        this.topPullLoadMore = topPullLoadMore;
        updateHeaderHint();
    }

    /**
     * On the home page the pull-down header shows the page's white background.
     */
    public void setHomeBackground(boolean home) {
        headerView.setBackgroundColor(home ? 0xFFFFFFFF : 0x00000000);
    }

    /**
     * Stamps the header with the current time as the time of the last refresh.
     */
    public void setRefreshTime() {
        headerTime.setText(getContext().getString(R.string.xlistview_header_last_time)
                + new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
            updateHeaderHint();
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            showFooter();
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (autoLoad && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && visibleItemCount < totalItemCount) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerView.getLayoutParams().height > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (headerView.getLayoutParams().height + deltaY / PULL_RATIO));
                    updateHeaderHint();
                    setSelection(0);
                }
                if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    pullUpDistance -= deltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && headerView.getLayoutParams().height > 0) {
                    if (headerView.getLayoutParams().height >= headerHeight) {
                        refreshing = true;
                        setHeaderHeight(headerHeight);
                        updateHeaderHint();
                        if (listener != null) {
                            listener.onRefresh(listenerId);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (pullUpDistance > headerHeight / 2) {
                    startLoadMore();
                }
                pullUpDistance = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        headerView.getLayoutParams().height = Math.max(0, height);
        headerView.requestLayout();
    }

    private void updateHeaderHint() {
        int hint;
        if (refreshing) {
            hint = R.string.xlistview_header_hint_loading;
        } else if (headerView.getLayoutParams().height >= headerHeight) {
            hint = R.string.xlistview_header_hint_ready;
        } else {
            hint = topPullLoadMore ? R.string.xlistview_header_hint_more : R.string.xlistview_header_hint_normal;
        }
        headerHint.setText(hint);
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && !refreshing) {
            loading = true;
            showFooter();
            if (listener != null) {
                listener.onLoadMore(listenerId);
            }
        }
    }

    private void showFooter() {
        footerHint.setVisibility(pullLoadEnable ? VISIBLE : GONE);
        footerHint.setText(loading ? R.string.xlistview_header_hint_loading : R.string.xlistview_footer_hint_normal);
    }
}
