/*
 * Lists the user's refund records in a paged pull-to-refresh list. The adapter is built once in
 * initView over presenter.refunds and is only notified afterwards, so the presenter's requests
 * fill that shared list: loadRefunds on create, on resume and on pull-down, and loadMoreRefunds on
 * pull-up. Each reply stops both spinners; on success it sets whether more pages can load and
 * shows the empty page when the list is empty.
 */
package com.telnotix.module.orders;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.OrderRefundApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.orders.adapter.OrderRefundListAdapter;
import com.telnotix.street.R;

public class OrderRefundListActivity extends BaseActivity implements ResponseCallback , XListView.IXListViewListener{

	private OrderRefundApi presenter;

	@BindView(R.id.topview_refund_list) TelnoTixTopView topview_refund_list;
	@BindView(R.id.refund_list) XListView refund_list;
	@BindView(R.id.null_pager) ErrorView null_pager;//空页面

	private OrderRefundListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_refund_listview);
		ButterKnife.bind(this);
		presenter = new OrderRefundApi(this);
		presenter.addResponseListener(this);
		initView();
		presenter.loadRefunds("",true);
	}

	private void initView() {
		topview_refund_list.setTitleText(resources.getString(R.string.order_refund_service));
		topview_refund_list.setLeftType(1);
		topview_refund_list.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		refund_list.setPullLoadEnable(true);//开启上拉加载
		refund_list.setRefreshTime();
		refund_list.setXListViewListener(this,1);

		// The adapter holds presenter.refunds itself, and replies only call notifyDataSetChanged,
		// so new data shows only through that same list object.
		adapter = new OrderRefundListAdapter(this, presenter.refunds);
		refund_list.setAdapter(adapter);
	}


	/*************  网络回调  *****************/

	@Override
	public void onResponse(String url, String json, OperationResult result) {
		// Both spinners stop before the url check, so even a failed or unrelated reply ends the
		// pull animation.
		refund_list.stopRefresh();
		refund_list.stopLoadMore();
		if (url == "refund/list") {
			if (result.getSucceed() == 1) {
				refund_list.setRefreshTime();
				// A more value of 0 turns pull-up loading off; any other value keeps it on.
				if (presenter.pageInfo.getMore() == 0) {
					refund_list.setPullLoadEnable(false);
				} else {
					refund_list.setPullLoadEnable(true);
				}

				if ( presenter.refunds.size() > 0) {
					null_pager.setVisibility(View.GONE);
				}else{
					null_pager.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			} else {
				MessageToast mToast = new MessageToast(OrderRefundListActivity.this, result.getErrorDesc());
				mToast.setGravity(Gravity.CENTER, 0, 0);
				mToast.show();

			}
		}
	}

	@Override
	public void onRefresh(int id) {
		// Pull-down reloads with an empty order filter, the same as the list load in onCreate but
		// with false as the second argument.
		presenter.loadRefunds("", false);
	}

	@Override
	public void onLoadMore(int id) {
		presenter.loadMoreRefunds("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate as well, and again each time the user comes back to this screen, so
		// the list is requested afresh every time it becomes visible.
		presenter.loadRefunds("", true);
	}
}
