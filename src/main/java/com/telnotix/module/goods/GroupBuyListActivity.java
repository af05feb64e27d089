/*
 * Shows a paged, pull-to-refresh list of group-buy goods that a ListPresenter fetches. The
 * presenter owns the goods list, and the adapter is built on that same list object, so a presenter
 * update appears once notifyDataSetChanged runs. onCreate binds views, creates the presenter,
 * builds the views, then requests the first page. Replies come back through onResponse, which
 * stops the loading indicators, turns load-more on or off, and switches between the list and an
 * empty page. Pull-down and pull-up gestures call onRefresh and onLoadMore, which ask the
 * presenter for a reload or the next page.
 */
package com.telnotix.module.goods;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ListPresenter;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.goods.adapter.GroupBuyAdapter;
import com.telnotix.street.R;

public class GroupBuyListActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {
    private ListPresenter presenter;
    private GroupBuyAdapter adapter;
    @BindView(R.id.goods_list_topview)
    TelnoTixTopView goodsListTopview;
    @BindView(R.id.xlv_goods_list)
    XListView xlvGoodsList;
    @BindView(R.id.null_pager)
    ErrorView nullPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_other_goods_list);
        ButterKnife.bind(this);
        // The null check creates the presenter and registers this activity as its listener only
        // once, even if onCreate runs again on the same instance.
        if (presenter == null) {
            presenter = new ListPresenter(this);
            presenter.addResponseListener(this);
        }
        // setupViews must run after the presenter exists, because the adapter is built on
        // presenter.groupBuyGoods; calling it earlier would dereference a null presenter.
        setupViews();
        presenter.getGroupBuyGoods(true);
    }

    private void setupViews() {
        goodsListTopview.setTitleText(R.string.group_buy_goods);
        goodsListTopview.setLeftType(1);
        goodsListTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // The adapter is created only once and keeps a reference to the presenter's list, so
        // refreshes reuse it rather than swapping in a new list.
        if (adapter == null) {
            adapter = new GroupBuyAdapter(this, presenter.groupBuyGoods);
        }
        xlvGoodsList.setAdapter(adapter);
        xlvGoodsList.setPullLoadEnable(true, true);
        xlvGoodsList.setPullRefreshEnable(true);
        // The id 0 given here is handed back to onRefresh and onLoadMore, which both ignore it.
        xlvGoodsList.setXListViewListener(this, 0);
        xlvGoodsList.setRefreshTime();
    }

    @Override
    public void onResponse(String method, String urlString, OperationResult result) {
        // Only replies for the group-buy endpoint are handled; replies for any other method name
        // fall through with no effect.
        if (method == "goods/groupbuygoods") {
            if (result.getSucceed() == 1) {
                xlvGoodsList.stopLoadMore();
                xlvGoodsList.stopRefresh();
                xlvGoodsList.setRefreshTime();
                // A getMore() of 0 means no further page, so pull-up loading is turned off; any
                // other value turns it back on, for example after a refresh resets paging.
                if (presenter.paginated.getMore() == 0) {
                    xlvGoodsList.setPullLoadEnable(false);
                } else {
                    xlvGoodsList.setPullLoadEnable(true);
                }
                // With zero goods the list is hidden and the empty page is shown, so an empty
                // first page shows the empty page instead of a blank list.
                updateEmptyState();
                adapter.notifyDataSetChanged();
            } else {
                xlvGoodsList.stopLoadMore();
                xlvGoodsList.stopRefresh();
                // On failure the loading indicators stop and a toast is shown; list contents and
                // visibility stay as they were.
                MessageToast mActionResultToast = new MessageToast(this, result.getErrorDesc());
                mActionResultToast.setGravity(Gravity.CENTER, 0, 0);
                mActionResultToast.show();
            }
        }
    }

    private void updateEmptyState() {
        if (presenter.groupBuyGoods.size() > 0) {
            xlvGoodsList.setVisibility(View.VISIBLE);
            nullPager.setVisibility(View.GONE);
        } else {
            xlvGoodsList.setVisibility(View.GONE);
            nullPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(int id) {
        // Pull-down passes false, whereas onCreate's first load passes true.
        presenter.getGroupBuyGoods(false);
    }

    @Override
    public void onLoadMore(int id) {
        // Asks the presenter for the next page; the result arrives through onResponse under the
        // same method name.
        presenter.getMoreGroupBuyGoods();
    }

}
