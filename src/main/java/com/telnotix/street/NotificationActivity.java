/*
 * Shows a pushed message as a full-width popup pinned to the top of the screen, which closes
 * itself after five seconds. The message arrives as raw JSON in the "umessage_str" extra and is
 * parsed into a UMessage. Its id is then posted on EventBus, so any other open popup closes.
 * Tapping the content opens the message through PushUtil and closes the popup.
 */
package com.telnotix.street;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.expand.dragLayout.SwipeBackHelper;
import com.telnotix.utils.PushUtil;
import com.telnotix.utils.item.StreetItem;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class NotificationActivity extends Activity {
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;


    @BindView(R.id.tv_message_content)

    TextView tvMessageContent;

    private UMessage message;

    private String msgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notification);
        new SwipeBackHelper(this);
        // Registered before displayMessage posts its close event, so this instance also receives
        // its own event; onEvent ignores it because the type matches its own id.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        displayMessage();
        // Background timer that sleeps five seconds and then finishes the activity, whether or not
        // it was tapped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5 * 1000);
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void displayMessage() {
        try {
            // A missing extra or invalid JSON throws into the catch below, leaving message null
            // and msgId at its initial value.
            message = new UMessage(new JSONObject(getIntent().getStringExtra("umessage_str")));
            tvMessageTitle.setText(message.title);
            tvMessageContent.setText(message.text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (message != null) {
            msgId = message.msg_id;
        }
        EventBus.getDefault().post(new StreetItem("NOTIFICATION_CLOSE" + msgId));
    }

    @OnClick(R.id.ll_message_content_layout)
    public void onClick() {
        dismiss();
    }

    public void dismiss() {
        // With no parsed message, a tap only closes the popup.
        if (message != null) {
            PushUtil.openMessage(NotificationActivity.this, message, false);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(StreetItem item) {
        // Any StreetItem whose type differs from this popup's own close event finishes it: a popup
        // for msg_id a ignores "NOTIFICATION_CLOSEa" but finishes on "NOTIFICATION_CLOSEb" or on
        // "UPDATE_MESSAGE".
        if (!item.getType().equals("NOTIFICATION_CLOSE" + msgId)) {
            finish();
        }
    }
}
