/*
 * Shows a read-only list of the goods being checked out, taken as a serialized list from the
 * intent. onCreate loads the title text and the list, then initTopView wires the back arrow and
 * the list adapter. Finally it chooses between the list and the empty page based on the list's
 * size.
 */
package com.telnotix.module.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.module.shopping.adapter.BalanceGoodsAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * 结算商品列表
 */
public class BalanceGoodsActivity extends BaseActivity {

    @BindView(R.id.goods_list_topview)
    TelnoTixTopView goodsListTopview;
    @BindView(R.id.lv_goods_list)
    ListView lvGoodsList;
    @BindView(R.id.null_pager)
    ErrorView nullPager;

    private ArrayList<GOODS_LIST> goodsList = new ArrayList<>();
    private BalanceGoodsAdapter goodsAdapter;
    private String goodsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance_goods_list);
        ButterKnife.bind(this);
        goodsTitle = AppResources.getString(R.string.balance_goods_list);

        // The intent must carry an ArrayList of GOODS_LIST under datalist. That list replaces the
        // empty initial one before initTopView hands it to the adapter.
        goodsList = (ArrayList<GOODS_LIST>) getIntent().getSerializableExtra("datalist");

        initTopView();

        updateEmptyState();
    }

    public void initTopView() {
        goodsListTopview.setTitleText(goodsTitle);
        goodsListTopview.setLeftType(1);
        goodsListTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is built only once, so calling initTopView again reattaches the same adapter
        // instead of creating another.
        if (goodsAdapter == null) {
            goodsAdapter = new BalanceGoodsAdapter(BalanceGoodsActivity.this, goodsList);
        }
        lvGoodsList.setAdapter(goodsAdapter);
    }

    private void updateEmptyState() {
        // This is called only from onCreate, so visibility is decided once, for the list the
        // screen opened with.
        if (goodsList.size() > 0) {
            lvGoodsList.setVisibility(View.VISIBLE);
            nullPager.setVisibility(View.GONE);
        } else {
            lvGoodsList.setVisibility(View.GONE);
            nullPager.setVisibility(View.VISIBLE);
        }
    }
}
