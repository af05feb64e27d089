/*
 * Shows a paged list of finished dispatch orders of the type passed in the intent. onCreate reads
 * the type. loadHistory then sets the top bar, wires pull-to-refresh and load-more to the
 * presenter, issues the first fetch and attaches an adapter over the presenter's expressList. Each
 * list response arrives in onResponse, which stops both spinners, enables load-more only while
 * another page exists, refreshes the adapter and switches between the list and the empty view.
 */
package com.telnotix.module.dispatch.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.module.dispatch.adapter.DispatchHistoryAdapter;
import com.telnotix.module.dispatch.express.ExpressOrders;
import com.telnotix.street.R;
import com.telnotix.expand.xlist.XListView;

public class DispatchHistoryActivity extends BaseActivity implements View.OnClickListener , ResponseCallback {

	@BindView(R.id.dispatch_history_topview) TelnoTixTopView dispatchInfoTopview;
	@BindView(R.id.dispatch_history_list) XListView dispatchHistoryList;
	@BindView(R.id.dispatch_history_null) ErrorView historyNull;

	DispatchHistoryAdapter historyAdapter;
	ExpressOrders historyPresenter;
	String historyType; // 历史信息类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dispatch_act_dispatch_history);
		ButterKnife.bind(this);

		// Must be non-null by the time initTopView runs, since that method calls equals on this
		// value.
		historyType = getIntent().getStringExtra("type");

		loadHistory();
	}

	/**
	 * 加载界面
	 */
	private void loadHistory() {
		initTopView();

		XListView.XListViewListener ixListViewListener = new XListView.XListViewListener() {
			// Refresh passes true where the first load below passes false, with the same status,
			// keyword and type otherwise.
			@Override
			public void onRefresh(int id) {
				// 刷新
				historyPresenter.fetchExpressList("finished", "", true, historyType);
			}

			@Override
			public void onLoadMore(int id) {
				// 加载更多
				historyPresenter.loadMoreExpress("finished", "", historyType);
			}
		};

		dispatchHistoryList.setXListViewListener(ixListViewListener, 0);

		historyPresenter = new ExpressOrders(this);
		historyPresenter.addResponseListener(this);
		historyPresenter.fetchExpressList("finished", "", false, historyType); // 历史界面请求网络数据

		historyAdapter = new DispatchHistoryAdapter(this, historyPresenter.expressList);
		dispatchHistoryList.setAdapter(historyAdapter);

		// Load-more starts off and is turned on only when a response reports a further page.
		dispatchHistoryList.setPullLoadEnable(false);
	}

	/**
	 * 设置顶部栏的标题和左键监听(返回)
	 */
	@Override
	public void initTopView() {
		super.initTopView();

		dispatchInfoTopview.setTitleType(TelnoTixTopView.TitleType.TEXT);
		// Any type other than these two leaves the title text unset.
		if (historyType.equals("grab")) {
			dispatchInfoTopview.setTitleText("抢单列表");
		} else if (historyType.equals("assign")) {
			dispatchInfoTopview.setTitleText("派单列表");
		}

		dispatchInfoTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResponse(String tag, String urlString, OperationResult result) {
		if (tag.equals("admin/express/express/list")) {
			// 历史列表请求返回
			dispatchHistoryList.stopRefresh();
			dispatchHistoryList.stopLoadMore();

			if (historyPresenter.hasNextPage()) { // 判断是否还有更多数据
				dispatchHistoryList.setPullLoadEnable(true);
			} else {
				dispatchHistoryList.setPullLoadEnable(false);
			}

			historyAdapter.notifyDataSetChanged();

			if (historyPresenter.expressList.size() == 0) { // 异常界面的隐藏和展示
				historyNull.setVisibility(View.VISIBLE);
				dispatchHistoryList.setVisibility(View.GONE);
			} else {
				historyNull.setVisibility(View.GONE);
				dispatchHistoryList.setVisibility(View.VISIBLE);
			}
		}
	}
}
