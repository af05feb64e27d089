/*
 * Shows the pushed messages of one street shop: a full-width banner and a title fetched for the
 * street, a message list, and a button that opens the shop. onCreate binds the views, then
 * resolves streetId from the intent or from stored preferences before initViews uses it to request
 * the shop and to build the adapter over the shared messages list. loadMessages refills that same
 * list in place on each resume and on matching event-bus events, then switches between the list
 * and the empty pager. Selecting a push dispatches it through MessageManager, and the enter button
 * opens the shop only for cityo2o shops.
 */
package com.telnotix.street;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.StreetDao;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.base.model.street.StreetDetail;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.other.adapter.MessageManager;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.module.street.other.adapter.PushAdapter;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PushUtil;
import com.telnotix.utils.item.StreetItem;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PushActivity extends BaseActivity implements PushAdapter.OnPushSelectedListener {
    private StreetDao streetRequest;
    private MessageManager messageManager;
    public PushAdapter adapter;
    private String streetId;
    /**
     * Owned by the activity and handed to PushAdapter once; loadMessages clears and refills it
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    private ArrayList<StreetDetail> messages = new ArrayList<>();
    /**
     * Starts as an empty item so that enterStreet and item clicks have an object before the shop
     * request answers; onStreetLoaded replaces it.
     */
    private STREETITEM streetItem = new STREETITEM();

    @BindView(R.id.topview_push)
    TelnoTixTopView topviewPush;

    @BindView(R.id.iv_shop_banner)
    ImageView ivShopBanner;

    @BindView(R.id.fl_shop_banner)
    FrameLayout flShopBanner;

    @BindView(R.id.ll_bar)
    LinearLayout llBar;

    @BindView(R.id.lv_message)
    ListView lvMessage;

    @BindView(R.id.push_null_pager)
    ErrorView pushNullPager;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can reload the list while the
        // activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_message_new);
        // Views must be bound before adjustStatusBar and initViews, which use llBar, flShopBanner
        // and the other fields.
        ButterKnife.bind(this);

        adjustStatusBar();
        PushAgent.getInstance(this).onAppStart();

        streetRequest = new StreetDao(this);
        messageManager = new MessageManager(this);
        // Must come before initViews, which passes streetId to the shop request and the message
        // load.
        loadStreetId();
        initViews();
    }

    /**
     * On KitKat and later, makes the status and navigation bars translucent and shows llBar at the
     * status-bar height, so content below it starts beneath the status bar.
     */
    private void adjustStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            llBar.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            // llBar's parent must be a LinearLayout, because these params are cast to
            // LinearLayout.LayoutParams next.
            ViewGroup.LayoutParams params = llBar.getLayoutParams();
            ((LinearLayout.LayoutParams) params).height = statusBarHeight;
            llBar.setLayoutParams(params);
        }
    }

    private void loadStreetId() {
        // A missing or empty extra falls back to the street id stored under appType, the same key
        // that enterStreet writes.
        streetId = getIntent().getStringExtra("street_id");
        if (TextUtils.isEmpty(streetId)) {
            streetId = PreferenceUtils.getString(this, "appType", "id");
        }
    }

    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage(resources.getString(R.string.loading));
        topviewPush.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // banner keeps a 7:3 aspect ratio at full screen width
        ViewGroup.LayoutParams layoutParams = flShopBanner.getLayoutParams();
        layoutParams.width = getScreenWidth();
        // Integer math: a 1080-pixel width gives a height of 1080 * 3 / 7 = 462.
        layoutParams.height = layoutParams.width * 3 / 7;
        flShopBanner.setLayoutParams(layoutParams);

        streetRequest.loadStreetById(streetId, new StreetDao.StreetCallback() {
            @Override
            public void onStreetsLoaded(ArrayList<STREETITEM> streetItems) {
            }

            @Override
            public void onStreetLoaded(STREETITEM streetItem) {
                // The loaded item replaces streetItem before it drives the banner image and the
                // title text.
                PushActivity.this.streetItem = streetItem;
                ImageLoader2.getInstance().display(ivShopBanner, PushActivity.this.streetItem.getStore_banner());
                topviewPush.setTitleText(PushActivity.this.streetItem.getStore_name());
            }
        });

        adapter = new PushAdapter(this, messages);
        adapter.setOnPushSelectedListener(this);
        lvMessage.setAdapter(adapter);
        adapter.setOnItemClickListener(new PushAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, StreetDetail streetDetail) {
                // Reads streetItem at click time, so a click that comes before the shop loads gets
                // the empty initial item.
                PushUtil.openStreet(PushActivity.this, streetDetail, streetItem);
            }
        });
    }

    /**
     * Shows the loading dialog, asks MessageManager for this street's messages, and on the answer
     * dismisses the dialog if it is still showing.
     */
    private void loadMessages() {
        loadingDialog.show();
        messageManager.loadMessages(streetId, new MessageManager.MessageLoadCallback() {
            @Override
            public void onMessagesLoaded(ArrayList<StreetDetail> newMessages) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                messages.clear();
                messages.addAll(newMessages);
                // An empty result shows pushNullPager and hides the list; one or more messages
                // reverse this.
                if (messages.size() > 0) {
                    pushNullPager.setVisibility(View.GONE);
                    lvMessage.setVisibility(View.VISIBLE);
                } else {
                    pushNullPager.setVisibility(View.VISIBLE);
                    lvMessage.setVisibility(View.GONE);
                }
                // Notifies after the refill so the adapter redraws from the updated shared list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the first display, since onResume follows onCreate.
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(StreetItem event) {
        // Both UPDATE_MESSAGE and refresh_push_adpter reload the messages; the first check calls
        // equals on the action, so it expects a non-null action.
        if (event.getAction().equals("UPDATE_MESSAGE")) {
            loadMessages();
        } else if ("refresh_push_adpter".equals(event.getAction())) {
            loadMessages();
        }
    }

    @Override
    public void onPushSelected(String pushId) {
        // Every selection from the adapter is dispatched with store type 0.
        dispatchPush(pushId, 0);
    }

    void dispatchPush(String street_id, int store_type) {
        MessageManager.getInstance(this).dispatch(street_id, store_type);
    }

    @OnClick(R.id.tv_enter_shop)
    public void onClick() {
        enterStreet(streetItem);
    }

    public void enterStreet(STREETITEM streetItem) {
        // Only cityo2o shops open; any other type shows the street_null_type toast. Before
        // opening, type code 1001, the shop id and the API URL are written to preferences, where
        // loadStreetId later reads the id.
        if (streetItem.getStore_type().equals("cityo2o")) {
            PreferenceUtils.putInt(PushActivity.this, "appType", "type", 1001);
            PreferenceUtils.putString(PushActivity.this, "appType", "id", streetItem.getStreet_id());
            PreferenceUtils.putString(PushActivity.this, "appApi", "api", streetItem.getApi_url());
            streetRequest.recordOpen(streetItem.getApi_url());
            Intent intent = new Intent(PushActivity.this, StartOtherActivity.class);
            // The shop logo goes to StartOtherActivity under POS_PIC.
            intent.putExtra("POS_PIC", streetItem.getStore_logo());
            PushActivity.this.startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);
        } else {
            new MessageToast(PushActivity.this, appResources.getString(R.string.street_null_type)).show();
        }
    }
}
