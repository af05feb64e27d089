/*
 * Builds the courier's home screen from three presenters that all report to one onResume-driven
 * flow and one onResponse. ExpressUserInfo supplies the name, duty state and unread count,
 * ExpressInfo supplies the delivery counts and money, and ExpressCheckin handles going on or off
 * duty. onResume fetches everything except the check-in again each time the screen returns, so
 * numbers changed on other screens show up. Replies are routed by their request tag.
 */
package com.telnotix.module.dispatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.dispatch.express.ExpressCheckin;
import com.telnotix.module.dispatch.express.ExpressInfo;
import com.telnotix.module.dispatch.express.ExpressUserInfo;
import com.telnotix.module.dispatch.model.ExpressBasicInfo;
import com.telnotix.street.PushActivityForDispatch;
import com.telnotix.street.R;

/**
 * The courier's home, opened after a courier signs in: the courier's name, the counts and fees of
 * the deliveries, the unread messages, the on/off-duty switch and the ways to the grab list, the
 * deliveries waiting for pickup, the history and the messages. Everything shown is fetched again
 * each time the screen comes back to the front.
 */
public class DispatchMainActivity extends BaseActivity implements ResponseCallback {

    private ExpressUserInfo userPresenter;
    private ExpressInfo infoPresenter;
    private ExpressCheckin checkinPresenter;

    private TextView nameText, infoText, unreadText;
    private CheckBox dutySwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_act_main);

        // Each presenter registers this activity as its listener before onResume sends the first
        // requests.
        userPresenter = new ExpressUserInfo(this);
        userPresenter.addResponseListener(this);
        infoPresenter = new ExpressInfo(this);
        infoPresenter.addResponseListener(this);
        checkinPresenter = new ExpressCheckin(this);
        checkinPresenter.addResponseListener(this);

        nameText = (TextView) findViewById(R.id.tv_dispatch_name);
        infoText = (TextView) findViewById(R.id.tv_dispatch_info);
        unreadText = (TextView) findViewById(R.id.tv_dispatch_unread);

        dutySwitch = (CheckBox) findViewById(R.id.cb_dispatch_duty);
        dutySwitch.setText(R.string.dispatch_main_on_duty);
        dutySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its checked state before the click listener runs, so isChecked
                // here is already the new state: ticking sends "start" and unticking sends "end".
                checkinPresenter.checkin(dutySwitch.isChecked() ? "start" : "end");
            }
        });

        // The history screen is opened with type "grab"; the other entries get plain intents.
        Intent history = new Intent(this, DispatchHistoryActivity.class);
        history.putExtra("type", "grab");
        addEntry((TextView) findViewById(R.id.dispatch_main_grab), R.string.dispatch_main_grab, new Intent(this, DispatchGrabSingleActivity.class));
        addEntry((TextView) findViewById(R.id.dispatch_main_wait_pickup), R.string.dispatch_main_wait_pickup, new Intent(this, DispatchWaitPickupActivity.class));
        addEntry((TextView) findViewById(R.id.dispatch_main_history), R.string.dispatch_main_history, history);
        addEntry((TextView) findViewById(R.id.dispatch_main_messages), R.string.dispatch_main_messages, new Intent(this, PushActivityForDispatch.class));
    }

    /**
     * Labels one of the ways to the courier screens and opens the intent's screen on a tap.
     */
    private void addEntry(TextView entry, int textId, final Intent intent) {
        entry.setText(textId);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show as well as on every return, always after onCreate has made the
        // presenters.
        userPresenter.fetchUserInfo(false);
        userPresenter.fetchUnreadCount();
        infoPresenter.fetchInfo();
    }

    @Override
    public void onResponse(String tag, String json, OperationResult result) {
        // Failure is checked first, for every tag. A successful check-in matches none of the
        // branches below, so the switch keeps the state the tap gave it.
        if (result.getSucceed() != 1) {
            // A refused check-in leaves the courier as before.
            if ("admin/express/user/checkin".equals(tag)) {
                // Undoes the tap's flip: a courier who ticked the box and was refused is shown off
                // duty again.
                dutySwitch.setChecked(!dutySwitch.isChecked());
            }
            new MessageToast(this, result.getErrorDesc()).show();
        } else if ("admin/express/user/info".equals(tag)) {
            nameText.setText(userPresenter.userInfo.getName());
            // The server's online flag overrides whatever the switch shows when this reply
            // arrives.
            dutySwitch.setChecked(userPresenter.userInfo.isOnline());
        } else if ("admin/merchant/notification/unread_count".equals(tag)) {
            unreadText.setText(getString(R.string.dispatch_main_unread, userPresenter.unreadCount));
        } else if ("admin/express/basicinfo".equals(tag)) {
            ExpressBasicInfo info = infoPresenter.info;
            // Five values fill the dispatch_main_info string in this order: wait grab, wait
            // pickup, sending, finished, money.
            infoText.setText(getString(R.string.dispatch_main_info, info.getWaitGrab(), info.getWaitPickup(),
                    info.getSending(), info.getFinished(), info.getMoney()));
        }
    }
}
