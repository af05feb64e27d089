/*
 * Lists the shops of one category in a pull-to-refresh XListView. onCreate takes the category id
 * and name from the intent and sets up the top bar and the list around MerchantRequest's shops
 * list. It then asks for the first page, and onRefresh and onLoadMore send further seller-list
 * requests for the same category. Each reply comes back to onResponse, which stops the indicators,
 * enables load-more from the paginated count, swaps between the list and the empty page, and
 * notifies the adapter.
 */
package com.telnotix.module.shops;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.ShopCategoryAdapter;
import com.telnotix.street.R;

public class ShopCategoryActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {

    @BindView(R.id.shop_category_topview)
    TelnoTixTopView shopCategoryTopview;
    @BindView(R.id.xlv_shop_category)
    XListView xlvShopCategory;
    @BindView(R.id.null_pager)
    ErrorView nullPager;
    private MerchantRequest shopPresenter;
    /**
     * Read once from the intent and reused by every seller-list request; it is null if the extra
     * is absent.
     */
    private String categoryId;
    private ShopCategoryAdapter shopAdapter;
    private String categoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_category);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");
        // TextUtils.isEmpty catches both null and "", and either case puts the generic shop-list
        // string in the title.
        if (TextUtils.isEmpty(categoryName)) {
            categoryName = context.getString(R.string.shoplist);
        }

        if (shopPresenter == null) {
            shopPresenter = new MerchantRequest(this);
            shopPresenter.setCallback(this);
        }

        // initViews runs before the first request because it builds the adapter from
        // shopPresenter.shops, which the replies then update.
        initViews();

        // The first load passes true while onRefresh passes false; every request in this class
        // passes the empty string as its second argument.
        shopPresenter.getSellerList(categoryId, "", true);
    }

    private void initViews() {
        shopCategoryTopview.setTitleText(categoryName);
        shopCategoryTopview.setLeftType(1);
        shopCategoryTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (shopAdapter == null) {
            shopAdapter = new ShopCategoryAdapter(this, shopPresenter.shops);
        }
        xlvShopCategory.setAdapter(shopAdapter);
        xlvShopCategory.setPullLoadEnable(true, true);
        xlvShopCategory.setPullRefreshEnable(true);
        xlvShopCategory.setXListViewListener(ShopCategoryActivity.this, 0);
        xlvShopCategory.setRefreshTime();
    }

    @Override
    public void onResponse(String url, String code, OperationResult result) {
        if (url == "seller/list") {
            if (result.getSucceed() == 1) {
                xlvShopCategory.stopLoadMore();
                xlvShopCategory.stopRefresh();
                xlvShopCategory.setRefreshTime();
                // A paginated count of 0 turns load-more off, and any other count turns it back
                // on, for example after a refresh that returns rows again.
                if (shopPresenter.paginated.getCount() == 0) {
                    xlvShopCategory.setPullLoadEnable(false);
                } else {
                    xlvShopCategory.setPullLoadEnable(true);
                }
                updateEmptyView();
                shopAdapter.notifyDataSetChanged();
            } else {
                // On failure only the indicators stop and a centred toast shows the error; the
                // list and the empty page stay as they were.
                xlvShopCategory.stopLoadMore();
                xlvShopCategory.stopRefresh();
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Exactly one of the two is visible: the list when shops has entries, and nullPager when it is
     * empty.
     */
    private void updateEmptyView() {
        if (shopPresenter.shops.size() > 0) {
            xlvShopCategory.setVisibility(View.VISIBLE);
            nullPager.setVisibility(View.GONE);
        } else {
            xlvShopCategory.setVisibility(View.GONE);
            nullPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(int id) {
        shopPresenter.getSellerList(categoryId, "", false);
    }

    @Override
    public void onLoadMore(int id) {
        // Load-more asks for the next page of the same category.
        shopPresenter.getSellerListMore(categoryId, "");

    }
}
