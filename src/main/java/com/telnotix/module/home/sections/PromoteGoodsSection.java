/*
 * Shows promoted goods in a horizontal row with a countdown for each item, refreshed once a
 * second. bindPromotes stores the goods, fills missing end dates, sets the adapter and starts or
 * wakes a background RefreshThread. That thread posts a message each second to refreshHandler,
 * which recomputes every item's countdown text from refreshTime and then advances refreshTime by
 * one second. Ticks stop when every promotion has ended, when the thread is no longer
 * refreshThread, or when the activity finishes.
 */
package com.telnotix.module.home.sections;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.base.model.GoodsItem;
import com.telnotix.module.goods.OtherGoodsListActivity;
import com.telnotix.module.home.adapter.PromoteGoodsAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.CountdownUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PromoteGoodsSection extends BaseSection<GoodsItem> {

    private LinearLayout container;
    private LinearLayout rootView;
    private RecyclerView goodsList;
    private TextView moreButton;
    private PromoteGoodsAdapter adapter;
    private SimpleDateFormat dateFormat;
    /**
     * The clock the countdowns are computed against: set to the current time on each bind, then
     * moved forward one second per handled tick instead of being read again from the system clock.
     */
    private String refreshTime;
    private RefreshThread refreshThread;
    /**
     * Assigned from string resources in the constructor; these empty initializers run after
     * init(), which does not read them.
     */
    private String promotionLeftText = "";
    private String promotionDayText = "";

    public PromoteGoodsSection(Activity activity) {
        super(activity);
        Resources res = activity.getResources();
        promotionLeftText = res.getString(R.string.promotion_notify_left);
        promotionDayText = res.getString(R.string.promotion_notify_day);
    }

    @Override
    protected void init() {
        super.init();
        rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_promote_goods, null);
        container = (LinearLayout) rootView.findViewById(R.id.ll_promote_goods);
        goodsList = (RecyclerView) rootView.findViewById(R.id.rlv_promote_goods);
        moreButton = (TextView) rootView.findViewById(R.id.tv_promote_goods_more);
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OtherGoodsListActivity.class);
                intent.putExtra("type", "promotion");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        // The layout manager is set once here, so rebinding only creates or refreshes the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsList.setLayoutManager(linearLayoutManager);
    }

    public void attachHeader(ListView listView) {
        listView.addHeaderView(rootView);
    }


    public void bindPromotes(ArrayList<GoodsItem> promotes) {
        if (promotes == null || promotes.size() == 0) {
            container.setVisibility(View.GONE);
            // Clearing the reference makes the running thread's refreshThread == this check fail,
            // and the interrupt cuts its sleep short so it leaves the loop at once.
            if (refreshThread != null) {
                refreshThread.interrupt();
                refreshThread = null;
            }
            return;
        }
        container.setVisibility(View.VISIBLE);
        this.items = promotes;
        // Missing end dates are filled only on the first non-empty bind, when the adapter is
        // created; later binds just notify the existing adapter.
        if (adapter == null) {
            try {
                fillDefaultStartTimes();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            adapter = new PromoteGoodsAdapter(activity, promotes);
        } else {
            adapter.notifyDataSetChanged();
        }
        goodsList.setAdapter(adapter);

        //时间转换
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        refreshTime = dateFormat.format(new Date());
        // Cleared so that the running thread, or a new one, keeps ticking even if an earlier batch
        // had all ended.
        allEnded = false;
        // A live thread is interrupted instead of being replaced, so it wakes at once and posts a
        // tick against the fresh refreshTime; with no live thread a new one is started.
        if (refreshThread != null && refreshThread.isAlive()) {
            refreshThread.interrupt();
        } else {
            refreshThread = new RefreshThread();
            refreshThread.start();
        }
    }

    public View getRootView() {
        return goodsList;
    }

    /**
     * Gives each item with an empty end date a fixed fallback value, so the handler never passes
     * an empty end date to CountdownUtil.
     */
    private void fillDefaultStartTimes() throws InterruptedException {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.isEmpty(items.get(i).getPromoteEndDate())) {
                items.get(i).setPromoteEndDate("2000-01-01 00:00:00");
            }
        }
    }

    /**
     * Built during construction with the no-argument Handler constructor, so its messages run on
     * the looper of the thread that created the section. The countdown updates and
     * notifyDataSetChanged therefore run there, not on RefreshThread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int expiredCount = 0;
                for (int i = 0; i < items.size(); i++) {
                    String countDown = CountdownUtil.getRemainTime(refreshTime, items.get(i).getPromoteEndDate(), promotionLeftText, promotionDayText);
                    // A result of "0" marks an expired promotion; its text becomes the ended label
                    // and it counts toward expiredCount.
                    if (countDown.equals("0")) {
                        expiredCount++;
                        countDown = "活动已结束";
                    }
                    items.get(i).setCountdownTime(countDown);
                }
                // With three items, two expired leaves allEnded false; all three expired sets it,
                // and RefreshThread stops at its next loop check.
                if (expiredCount == items.size()) {
                    allEnded = true;
                }
                refreshTime = CountdownUtil.nextSecond(refreshTime);
                adapter.notifyDataSetChanged();
            }
        }
    };

    private boolean allEnded = false;
    private class RefreshThread extends Thread {

        @Override
        public void run() {
            // Posts one tick per second until allEnded, this thread is no longer refreshThread, or
            // the activity is finishing; an interrupt only cuts the current sleep short.
            while (!allEnded && refreshThread == this && !activity.isFinishing()) {
                Message msg = Message.obtain();
                msg.what = 1;
                refreshHandler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            System.out.println("结束");
        }

    }
}
