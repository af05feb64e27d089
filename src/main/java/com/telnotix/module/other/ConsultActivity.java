/*
 * Loads the conversation of the given "type" through FeedbackRequest and sends new messages
 * through it. The messages live in feedbackRequest.messages, which the ConsultAdapter is given. A
 * successful "feedback/list" reply just refreshes the rows. A successful "feedback/create" reply
 * clears the box and loads the list again, so a sent message shows only after that reload. A null
 * "type" extra is passed on unchanged to both calls.
 */
package com.telnotix.module.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.FeedbackRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.other.adapter.ConsultAdapter;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.AvatarCache;

/**
 * Conversation with the shop's customer service: the messages of the kind given by the "type"
 * extra, and a box to send a new one. Each sent message reloads the conversation.
 */
public class ConsultActivity extends BaseActivity implements ResponseCallback {
    private FeedbackRequest feedbackRequest;
    private ConsultAdapter adapter;
    private EditText inputView;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_consult);
        type = getIntent().getStringExtra("type");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.consult_topview);
        topView.setTitleText(R.string.consult);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedbackRequest = new FeedbackRequest(this);
        feedbackRequest.addResponseListener(this);

        // The user's cached avatar, shown beside the user's own messages.
        Bitmap avatar = null;
        TelnoTixApplication app = (TelnoTixApplication) getApplication();
        // With no logged-in user, or an empty user id, the adapter gets a null avatar.
        if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
            avatar = AvatarCache.getInstance().getAvatar(app.getUserInfo().getId());
        }
        adapter = new ConsultAdapter(this, feedbackRequest.messages, avatar);
        ((ListView) findViewById(R.id.consult_list)).setAdapter(adapter);

        inputView = (EditText) findViewById(R.id.consult_input);
        findViewById(R.id.consult_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a message of only spaces counts as empty and is not
                // sent.
                String content = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    new MessageToast(ConsultActivity.this, R.string.consult_empty).show();
                } else {
                    feedbackRequest.sendMessage(type, content);
                }
            }
        });

        feedbackRequest.loadMessages(type);
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("feedback/list".equals(url)) {
            if (result.getSucceed() == 1) {
                // A failed list reply is silent and leaves the rows as they were.
                adapter.notifyDataSetChanged();
            }
        } else if ("feedback/create".equals(url)) {
            if (result.getSucceed() == 1) {
                // The box is cleared only on success, so the text of a failed send stays for
                // another try.
                inputView.setText("");
                feedbackRequest.loadMessages(type);
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
