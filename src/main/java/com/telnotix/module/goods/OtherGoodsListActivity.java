/*
 * Paged list of suggested goods backed by GoodsRequest. The adapter is built on the request's own
 * goods list, so after each answer a notifyDataSetChanged is enough. The first load,
 * pull-to-refresh and load-more all send the "type" extra. Every "merchant/goods/suggestlist"
 * answer stops both list spinners. On success it also sets load-more from the pagination's more
 * flag and switches between the list and the empty view.
 */
package com.telnotix.module.goods;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.GoodsRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.goods.adapter.GoodsListAdapter;
import com.telnotix.street.R;

/**
 * Lists the promotion, new or best goods, as chosen by the "type" extra ("promotion", "new" or
 * "best"), in a pull-to-refresh list two goods to a row.
 */
public class OtherGoodsListActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {
    private GoodsRequest goodsRequest;
    private GoodsListAdapter adapter;
    private XListView goodsList;
    private ErrorView nullPager;
    /**
     * Sent unchanged in every request; any value other than "promotion" or "new", null included,
     * gets the best-goods title.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_other_goods_list);
        type = getIntent().getStringExtra("type");

        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.goods_list_topview);
        if ("promotion".equals(type)) {
            topView.setTitleText(R.string.promotion_goods);
        } else if ("new".equals(type)) {
            topView.setTitleText(R.string.new_goods);
        } else {
            topView.setTitleText(R.string.best_goods);
        }
        topView.setLeftType(1);
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        goodsRequest = new GoodsRequest(this);
        goodsRequest.addResponseListener(this);

        nullPager = (ErrorView) findViewById(R.id.null_pager);
        goodsList = (XListView) findViewById(R.id.xlv_goods_list);
        adapter = new GoodsListAdapter(this, goodsRequest.goods);
        goodsList.setAdapter(adapter);
        // Load-more starts enabled, and the first successful answer sets it from the pagination.
        goodsList.setPullLoadEnable(true, true);
        goodsList.setPullRefreshEnable(true);
        goodsList.setXListViewListener(this, 0);
        goodsList.setRefreshTime();

        // The first load passes true where a pull refresh passes false; the empty second argument
        // is the same in every call.
        goodsRequest.requestSuggestions(type, "", true);
    }

    @Override
    public void onRefresh(int id) {
        goodsRequest.requestSuggestions(type, "", false);
    }

    @Override
    public void onLoadMore(int id) {
        goodsRequest.loadMoreSuggestions(type, "");
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("merchant/goods/suggestlist".equals(url)) {
            // Both spinners are stopped on every answer for this url, whichever gesture started it
            // and whether or not it succeeded.
            goodsList.stopRefresh();
            goodsList.stopLoadMore();
            if (result.getSucceed() == 1) {
                goodsList.setRefreshTime();
                // A more flag of 0 marks the last page and turns pull-to-load off; any other value
                // keeps it on.
                goodsList.setPullLoadEnable(goodsRequest.pagination.getMore() != 0);
                if (goodsRequest.goods.size() > 0) {
                    goodsList.setVisibility(View.VISIBLE);
                    nullPager.setVisibility(View.GONE);
                } else {
                    goodsList.setVisibility(View.GONE);
                    nullPager.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } else {
                // On failure the list and its visibility stay as they were, and the error text is
                // toasted in the middle of the screen.
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
