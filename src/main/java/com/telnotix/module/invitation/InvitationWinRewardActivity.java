/*
 * Shows the invite rules text fetched from the server and opens the QR code screen from its share
 * button. The text view is found before the info request starts, since the response writes into
 * it. Until a successful answer arrives, the view keeps what the layout gives it.
 */
package com.telnotix.module.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.InvitationRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

/**
 * How to win invite rewards: the shop's invite rules, and a button that opens the user's invite
 * QR code to share.
 */
public class InvitationWinRewardActivity extends BaseActivity implements ResponseCallback {
    private InvitationRequest invitationRequest;
    private TextView explainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation_win_reward);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.invitation_win_reward_topview);
        topView.setTitleText(R.string.invitation_win_reward);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        explainView = (TextView) findViewById(R.id.tv_invitation_explain);
        // The share button opens the QR code screen on its own; it does not wait for the rules to
        // load.
        findViewById(R.id.btn_invitation_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InvitationWinRewardActivity.this, ShareQRCodeActivity.class));
            }
        });

        invitationRequest = new InvitationRequest(this);
        invitationRequest.addResponseListener(this);
        // The answer comes back through onResponse under the url "invite/user".
        invitationRequest.loadInviteInfo();
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("invite/user".equals(url)) {
            if (result.getSucceed() == 1) {
                // The rules text is read from the request object's field, not from the raw json
                // passed in.
                explainView.setText(invitationRequest.inviteExplain);
            } else {
                // On failure the text stays as it was and an error toast is shown.
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
