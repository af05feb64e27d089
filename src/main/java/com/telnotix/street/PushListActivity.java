/*
 * Shows grouped street push items in pages of eight, with pull-to-refresh and pull-to-load-more.
 * updateEmptyState reloads allItems from StreetDao for the session's item ids and picks the list
 * or the empty pager. loadPage appends one page's slice to pageItems and posts a message, and the
 * handler then builds or redraws the adapter. A refresh, the UPDATE_MESSAGE event and a new intent
 * with refresh set each reload and restart at page 0. When the screen is opened with refresh set,
 * leaving by the back arrow or the back key starts StreetMainFragmentActivity first.
 */
package com.telnotix.street;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.StreetDao;
import com.telnotix.base.account.StreetSession;
import com.telnotix.base.model.street.StreetItemResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.module.street.home.activity.StreetMainFragmentActivity;
import com.telnotix.module.street.other.adapter.MessageListAdapter;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.utils.item.StreetItem;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushListActivity extends BaseActivity implements XListView.XListViewListener {

    public MessageListAdapter adapter;

    @BindView(R.id.topview_message)
    TelnoTixTopView topView;

    @BindView(R.id.null_pager)
    ErrorView nullPager;

    @BindView(R.id.xlv_message)
    XListView xlvMessage;

    private StreetDao streetRequest;

    /**
     * Read from the refresh extra in onCreate and in onNewIntent; it decides whether leaving goes
     * to StreetMainFragmentActivity.
     */
    private Boolean refreshFlag;

    /**
     * Created in onCreate before the first loadPage, which posts to it, so it must exist first.
     */
    public Handler handler;


    /**
     * Index of the last page appended; onLoadMore increments it and the refresh paths reset it to
     * 0.
     */
    private int page = 0;

    /**
     * Every group from the last reload; pageItems holds the leading part, copied so far one page
     * at a time.
     */
    private ArrayList<StreetItemResult> allItems = new ArrayList<>();
    private ArrayList<StreetItemResult> pageItems = new ArrayList<>();
    private int lastCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_act_message_list);
        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();
        EventBus.getDefault().register(this);

        refreshFlag = getIntent().getBooleanExtra("refresh", false);

        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                // Only arg1 value 1 is handled: it stops the refresh indicator and shows
                // pageItems.
                switch (message.arg1) {
                    case 1:
                        xlvMessage.stopRefresh();
                        xlvMessage.setRefreshTime();

                        // The first delivery builds the adapter and its click listener; later
                        // deliveries point the adapter at pageItems again and redraw.
                        if (adapter == null) {
                            adapter = new MessageListAdapter(PushListActivity.this, pageItems);

                            adapter.setOnMessageClickListener(new MessageListAdapter.OnMessageClickListener() {
                                @Override
                                public void onMessageClick(View view, int position) {
                                    Intent intent = new Intent(PushListActivity.this
                                            , PushActivity.class);
                                    // The row's sort order is sent as street_id, which
                                    // PushActivity reads in loadStreetId.
                                    intent.putExtra("street_id", adapter.messages.get(position).getSortOrder());
                                    intent.putExtra("STORE_ITEM", adapter.messages.get(position).getStreet());
                                    PushListActivity.this.startActivityForResult(intent, 101);

                                }
                            });

                            xlvMessage.setAdapter(adapter);
                            lastCount = adapter.messages.size();
                            // Moves the selection to position size, the end of the shown rows.
                            xlvMessage.setSelection(adapter.messages.size());
                        } else {
                            adapter.messages = pageItems;
                            adapter.notifyDataSetChanged();
                            xlvMessage.setSelection(adapter.messages.size());
                            lastCount = adapter.messages.size();
                        }


                        break;

                }

            }

        };

        initViews();
        updateEmptyState();
        loadPage(0);
    }

    /**
     * Clears both lists, reloads allItems from the store and then chooses between the list and the
     * empty pager.
     */
    private void updateEmptyState() {
        // Both lists are emptied before the reload, so the next loadPage(0) starts from an empty
        // page list.
        allItems.clear();
        pageItems.clear();
        streetRequest.loadGroupedStreets(StreetSession.getItemIds(), new StreetDao.GroupCallback() {
            @Override
            public void onGroupsLoaded(ArrayList<StreetItemResult> groups) {
                allItems.addAll(groups);
            }
        });

        if (allItems.size() > 0) {
            xlvMessage.setVisibility(View.VISIBLE);
            nullPager.setVisibility(View.GONE);

            // More than eight groups means more than one page, so load-more is enabled; with
            // exactly 8 it stays off.
            if (allItems.size() > 8) {
                xlvMessage.setPullLoadEnable(true);
            } else {
                xlvMessage.setPullLoadEnable(false);
            }

        } else {
            xlvMessage.setVisibility(View.GONE);
            nullPager.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        topView.setTitleText(appResources.getString(R.string.street_push_title));

        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (refreshFlag) {
                    Intent intent = new Intent(PushListActivity.this, StreetMainFragmentActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }

                finish();


            }
        });

        streetRequest = new StreetDao(this);
        xlvMessage.setXListViewListener(this, 1);
        xlvMessage.setRefreshTime();


    }

    // copies page "page" (8 items per page) into the shown list
    private void loadPage(int page) {
        // Page 2 covers indices 16 to 23; indices past the end of allItems are skipped, so a
        // 20-item list yields 4 items for that page.
        int startIndex = page * 8;
        int endIndex = startIndex + 8;
        for (int i = startIndex; i < endIndex; i++) {
            if (allItems.size() > i) {
                // Items are appended, so pageItems grows to hold pages 0 through page.
                pageItems.add(allItems.get(i));
            }
        }
        Message msg = new Message();
        msg.arg1 = 1;

        // Page 0 redraws at once; later pages wait 1000 ms before the handler redraws.
        if (page == 0) {
            handler.sendMessage(msg);

        } else {
            handler.sendMessageDelayed(msg, 1000);
        }
    }

    @Override
    public void onRefresh(int index) {
        updateEmptyState();
        // updateEmptyState has just emptied pageItems, so reloading page 0 rebuilds the list from
        // the start.
        page = 0;
        loadPage(page);
    }

    @Override
    public void onLoadMore(int index) {
        // There is no upper bound here: a page past the end copies nothing and only redraws.
        page++;
        loadPage(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageItems.clear();
        allItems.clear();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);// must store the new intent unless getIntent() will
        // return the old one
        refreshFlag = intent.getBooleanExtra("refresh", false);
        // Only an intent with refresh set reloads; otherwise the current list stays as it is.
        if (refreshFlag) {
            pageItems.clear();
            allItems.clear();
            updateEmptyState();
            loadPage(0);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the title-bar arrow: with refreshFlag set it opens
        // StreetMainFragmentActivity before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (refreshFlag) {
                Intent intent = new Intent(this, StreetMainFragmentActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Delivered on the main thread, since updateEmptyState changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StreetItem event) {
        if (event.getAction().equals("UPDATE_MESSAGE")) {

            updateEmptyState();

            page = 0;
            loadPage(page);
        }
    }


}
