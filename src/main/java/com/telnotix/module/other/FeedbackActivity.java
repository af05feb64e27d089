/*
 * Sends one piece of feedback through FeedbackRequest under the fixed type "feedback". The text is
 * checked before sending, and only the "feedback/create" reply is handled. Success shows a toast
 * and closes the screen; failure shows the server's error and keeps the screen open.
 */
package com.telnotix.module.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.FeedbackRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

/**
 * A box for suggestions and feedback to the shop; a sent feedback closes the screen.
 */
public class FeedbackActivity extends BaseActivity implements ResponseCallback {
    private FeedbackRequest feedbackRequest;
    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.feedback_topview);
        topView.setTitleText(R.string.feedback);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedbackRequest = new FeedbackRequest(this);
        feedbackRequest.addResponseListener(this);

        contentView = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a box of only spaces count as empty, which shows a toast instead
                // of sending.
                String content = contentView.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    new MessageToast(FeedbackActivity.this, R.string.feedback_empty).show();
                } else {
                    // Uses the same request as the consult screen, set apart only by the type
                    // "feedback".
                    feedbackRequest.sendMessage("feedback", content);
                }
            }
        });
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("feedback/create".equals(url)) {
            if (result.getSucceed() == 1) {
                new MessageToast(this, R.string.feedback_succeed).show();
                // The screen closes only on success; on failure the text stays for another try.
                finish();
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
