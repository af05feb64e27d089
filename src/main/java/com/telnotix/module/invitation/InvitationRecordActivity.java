/*
 * Shows invite records in a list whose adapter reads the request object's own records list. The
 * request fills that list, and the response handler only refreshes the view. The request is
 * created and its listener added before the first load, and the empty view and list are set up
 * before it too, since the response touches both.
 */
package com.telnotix.module.invitation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.InvitationRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.invitation.adapter.InviteRecordAdapter;
import com.telnotix.street.R;

/**
 * The user's invite records (who was invited and what it earned), as a timeline.
 */
public class InvitationRecordActivity extends BaseActivity implements ResponseCallback {
    private InvitationRequest invitationRequest;
    private InviteRecordAdapter adapter;
    private ListView recordList;
    private ErrorView nullPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation_record);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.invitation_record_topview);
        topView.setTitleText(R.string.invitation_record);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        invitationRequest = new InvitationRequest(this);
        invitationRequest.addResponseListener(this);

        nullPager = (ErrorView) findViewById(R.id.null_pager);
        recordList = (ListView) findViewById(R.id.invitation_record_list);
        // The adapter shares the request's list instead of a copy, so it can only be built after
        // the request exists.
        adapter = new InviteRecordAdapter(this, invitationRequest.records);
        recordList.setAdapter(adapter);

        invitationRequest.loadRecords("");
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        // Only the records answer is handled; answers for any other url that reach this listener
        // are ignored.
        if ("invite/record".equals(url)) {
            if (result.getSucceed() == 1) {
                // The empty view shows when the loaded list has no entries and hides otherwise.
                nullPager.setVisibility(invitationRequest.records.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                // On failure the list and the empty view stay as they were and only the error text
                // is shown.
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
