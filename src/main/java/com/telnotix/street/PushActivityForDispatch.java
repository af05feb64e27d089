/*
 * Lists a merchant's dispatch notifications and routes a tapped notification to the matching
 * delivery screen. NotificationList owns the notifications list that the adapter reads directly;
 * it fetches pages and reports back through onResponse. onResponse stops the list's loading
 * indicators, redraws, toggles the empty view and moves the selection. The response callback must
 * be set in onCreate before the first fetch in onResume.
 */
package com.telnotix.street;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.dispatch.activity.DispatchDetialActivity;
import com.telnotix.module.dispatch.activity.DispatchWaitPickupActivity;
import com.telnotix.module.dispatch.adapter.PushAdapterForDispatch;
import com.telnotix.module.dispatch.express.NotificationList;
import com.telnotix.module.dispatch.model.NotificationMessage;
import com.telnotix.utils.Logger;
import com.telnotix.utils.item.StreetItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PushActivityForDispatch extends BaseActivity implements ResponseCallback,XListView.XListViewListener,PushAdapterForDispatch.OnItemSelectedListener{


	private PushAdapterForDispatch adapter;


    @BindView(R.id.dispatch_push_topview)
    TelnoTixTopView dispatchPushTopview;

    @BindView(R.id.dispatch_push_listview)
    XListView pushListview;

  	/**
  	 * Holds the notifications shared with the adapter and the paging state that onResponse reads.
  	 */
  	NotificationList dispatchManager;

    @BindView(R.id.dispatch_push_null)
    ErrorView flNotnull;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;



    private ArrayList<NotificationMessage> dispatchList = new ArrayList<NotificationMessage>();
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dispatch_act_push);
        ButterKnife.bind(this);

  		dispatchManager = new NotificationList(this);
  		// Set before any fetch, since responses reach this activity only through this callback.
  		dispatchManager.setResponseCallback(this);
		EventBus.getDefault().register(this);

		prefs = getSharedPreferences("sk_userInfo", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		initList();
	}

	private void initList() {
        initTopView();
        // Bottom load-more is off and top pull loads more, so onRefresh, which asks for more
        // notifications, is what a top pull triggers.
        pushListview.setXListViewListener(this,1);
        pushListview.setPullLoadEnable(false);
        pushListview.setTopPullLoadMore(true);
        // The adapter gets NotificationList's own list, so its changes show after
        // notifyDataSetChanged without copying.
        adapter = new PushAdapterForDispatch(this, dispatchManager.notifications);
        pushListview.setAdapter(adapter);

	}

    @Override
    public void initTopView() {
        dispatchPushTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

            }
        });
        dispatchPushTopview.setTitleText("消息");


    }

    @Override
    public void onRefresh(int index) {
        dispatchManager.loadMoreNotifications();
        
    }

    @Override
    public void onLoadMore(int index) {
        // Refetches without the refresh flag; onResume also lands here.
        dispatchManager.fetchNotifications(false);
    }


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both branches end in fetchNotifications(false): onLoadMore(0) makes that same call
		// itself.
		if(isReady()){
            onLoadMore(0);
		}else{
  	        dispatchManager.fetchNotifications(false);

		}
		
	}
	
	@Subscribe
	public void onEvent(StreetItem event) {
		// Only REFRESHPUSH redraws, and it does so without fetching again.
		if ("REFRESHPUSH".equals(event.getAction())) {
			Logger.log("运行");
			adapter.notifyDataSetChanged();
		}
	}


    @Override
    public void onResponse(String urlString, String response, OperationResult rs) {
        // Only the notification-list URL updates the screen; the read-mark response does nothing
        // here.
        if (urlString.equals("admin/merchant/notification")) {
            pushListview.stopLoadMore();
            pushListview.stopRefresh();
            // The top pull stays enabled only while NotificationList reports another page.
            pushListview.setPullRefreshEnable(dispatchManager.hasNextPage());
            adapter.notifyDataSetChanged();
            if (dispatchManager.notifications.size() > 0) {
                flNotnull.setVisibility(View.GONE);
            } else {
                flNotnull.setVisibility(View.VISIBLE);
            }
            // After a refresh the selection goes to the last row; otherwise it goes to row
            // getLastSize() - 1, so a last size of 10 selects row 9.
            if (dispatchManager.isRefresh()) {
                if (dispatchManager.notifications.size() > 0) {
                    pushListview.setSelection(dispatchManager.notifications.size() - 1);
                }
            } else {
                if (dispatchManager.getLastSize()>0) {
                    pushListview.setSelection(dispatchManager.getLastSize() - 1);
                }
            }

        }else if(urlString.equals("admin/merchant/notification/read")){
        }
	}

    @Override
    public void onPushReceived(String content, int express_from, String notice_id, String express_id) {
        // Marks the notice read first, then opens a screen by content: assign and grab open the
        // wait-pickup screen, while finished and pickup open the detail screen with express_id.
        // Any other content is only marked read.
        dispatchManager.markRead(notice_id);
        if (content.equals("express_assign")) {
            startActivity(new Intent(PushActivityForDispatch.this, DispatchWaitPickupActivity.class));

        } else if (content.equals("express_finished")) {
            Intent intent = new Intent(PushActivityForDispatch.this, DispatchDetialActivity.class);
            intent.putExtra("express_id", express_id);
            startActivity(intent);
        } else if (content.equals("express_grab")) {
            startActivity(new Intent(PushActivityForDispatch.this, DispatchWaitPickupActivity.class));

        } else if (content.equals("express_pickup")) {
            Intent intent = new Intent(PushActivityForDispatch.this, DispatchDetialActivity.class);
            intent.putExtra("express_id", express_id);
            startActivity(intent);
        }


    }


}
