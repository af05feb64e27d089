/*
 * Shows help sections in a list with sticky headers. onCreate sets up the top bar and the list,
 * registers this screen as a listener on a HelpModel and asks it to fetch help. onResponse then
 * fills the list from the model's helpSections once a matching result comes back. Until then the
 * list has no adapter and shows nothing.
 */
package com.telnotix.module.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.HelpModel;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.other.adapter.HelpSectionAdapter;
import com.telnotix.street.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 帮助列表
 */
public class HelpListActivity extends BaseActivity implements ResponseCallback {

	StickyListHeadersListView listView;
	HelpSectionAdapter adapter;
	HelpModel dataLoader;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_help_list);
		initTopView();

        listView = (StickyListHeadersListView) findViewById(R.id.help_listview);
		listView.setDivider(ContextCompat.getDrawable(this, R.drawable.stick_list_diver));

		// The listener is registered before fetchHelp so the response to that call reaches
		// onResponse.
		dataLoader = new HelpModel(this);
		dataLoader.addResponseListener(this);
		dataLoader.fetchHelp();
    }

	@Override
	public void initTopView() {
		super.initTopView();
		topView = (TelnoTixTopView) findViewById(R.id.helplist_topview);
		topView.setTitleText(R.string.main_help);
		topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	@Override
	public void onResponse(String url, String urltag, OperationResult result) {
		// Acts only when the url reference equals the "shop/help" literal and getSucceed() is 1;
		// each such response builds a fresh adapter over helpSections.
		if (url == "shop/help" && result.getSucceed() == 1) {
			adapter = new HelpSectionAdapter(this, dataLoader.helpSections);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
}
