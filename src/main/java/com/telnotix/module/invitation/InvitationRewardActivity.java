/*
 * Takes the reward periods from the intent, shows them in a pager and loads the records of the
 * selected period into the list below. Every load goes through one request object whose records
 * list is shared with the list adapter. Each response updates the empty view and refreshes the
 * list. The first period is loaded by hand because page selection only reports later changes.
 */
package com.telnotix.module.invitation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.INVITE_REWARD;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.InvitationRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.invitation.adapter.InviteRecordAdapter;
import com.telnotix.module.invitation.adapter.MyInvitationAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The invite rewards by period: a pager of the periods handed over in the "rewards" extra, and
 * below it the rewards earned in the selected period.
 */
public class InvitationRewardActivity extends BaseActivity implements ResponseCallback {
    private ArrayList<INVITE_REWARD> rewards;
    private InvitationRequest invitationRequest;
    private InviteRecordAdapter recordAdapter;
    private ErrorView nullPager;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation_reward);

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.invitation_reward_topview);
        topView.setTitleText(R.string.invitation_reward);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extra holds a serialized list; its element type cannot be checked by the cast, hence
        // the suppressed warning.
        rewards = (ArrayList<INVITE_REWARD>) getIntent().getSerializableExtra("rewards");
        // A missing extra becomes an empty list, so the pager adapter and the size check below
        // never see null.
        if (rewards == null) {
            rewards = new ArrayList<INVITE_REWARD>();
        }

        invitationRequest = new InvitationRequest(this);
        invitationRequest.addResponseListener(this);

        nullPager = (ErrorView) findViewById(R.id.null_pager);
        ListView recordList = (ListView) findViewById(R.id.invitation_reward_list);
        // The adapter shares the request's records list, so each load replaces what this list
        // shows.
        recordAdapter = new InviteRecordAdapter(this, invitationRequest.records);
        recordList.setAdapter(recordAdapter);

        ViewPager periodPager = (ViewPager) findViewById(R.id.invitation_reward_pager);
        periodPager.setAdapter(new MyInvitationAdapter(this, rewards));
        // Each page change loads that period's records, passing the period's invite data as the
        // argument.
        periodPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invitationRequest.loadRecords(rewards.get(position).getInvite_data());
            }
        });

        // The pager does not report its first page as selected, so period 0 is loaded here. With
        // no periods there is nothing to load, and the empty view shows at once.
        if (rewards.size() > 0) {
            invitationRequest.loadRecords(rewards.get(0).getInvite_data());
        } else {
            nullPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("invite/record".equals(url)) {
            if (result.getSucceed() == 1) {
                // The empty view is visible only when the period just loaded has no records.
                nullPager.setVisibility(invitationRequest.records.size() > 0 ? View.GONE : View.VISIBLE);
                recordAdapter.notifyDataSetChanged();
            } else {
                // On failure the previous period's records stay in the list.
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }
}
