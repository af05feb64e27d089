/*
 * Lists a seller's discounts in one pull-to-refresh XListView that switches between two data sets:
 * coupons shown through redPacketAdapter, and favourables shown through eventAdapter.
 * isRedPacketMode picks the set. It starts false, so the first screen requests coupons, and the
 * two tab TextViews flip it through onClick, which swaps the adapter and requests the other set.
 * PromotionListRequest owns both lists and the paging state. Its replies come back to onResponse,
 * which stops the indicators, sets load-more from the page count, updates the empty view and
 * notifies the matching adapter.
 */
package com.telnotix.module.shops;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.PromotionListRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.SellerDiscountAdapter;
import com.telnotix.module.shops.adapter.SellerRedPacketAdapter;
import com.telnotix.street.R;

public class SellerDiscountActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {

    @BindView(R.id.seller_discount_topview)
    TelnoTixTopView sellerDiscountTopview;
    @BindView(R.id.xlv_discount)
    XListView xlvDiscount;
    @BindView(R.id.null_pager)
    ErrorView nullPager;
    @BindView(R.id.tv_seller_discount_redpacket)
    TextView tvSellerDiscountRedpacket;
    @BindView(R.id.tv_seller_discount_event)
    TextView tvSellerDiscountEvent;
    private PromotionListRequest discountPresenter;
    private SellerDiscountAdapter eventAdapter;
    private SellerRedPacketAdapter redPacketAdapter;
    /**
     * When true, favourables are shown through eventAdapter; when false (the default), coupons are
     * shown through redPacketAdapter. onCreate, initViews, onClick, onRefresh, onLoadMore and
     * updateEmptyView all branch on it.
     */
    private boolean isRedPacketMode;
    /**
     * Holds the latest detail dialog so that its positive button can dismiss it.
     */
    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_seller_discount);
        ButterKnife.bind(this);

        if (discountPresenter == null) {
            discountPresenter = new PromotionListRequest(this);
            discountPresenter.setCallback(this);
        }

        // initViews must run after the presenter exists, because it builds both adapters from
        // discountPresenter.coupons and favourables.
        initViews();

        if (isRedPacketMode) {
            discountPresenter.requestFavourables(true);
        } else {
            discountPresenter.requestCoupons(true);
        }
    }

    private void initViews() {
        sellerDiscountTopview.setTitleText(R.string.seller_discount);
        sellerDiscountTopview.setLeftType(1);
        sellerDiscountTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both adapters are built once from the presenter's coupons and favourables, and
        // onResponse afterwards only calls notifyDataSetChanged on them.
        if (redPacketAdapter == null) {
            redPacketAdapter = new SellerRedPacketAdapter(this, discountPresenter.coupons);
        }
        if (eventAdapter == null) {
            eventAdapter = new SellerDiscountAdapter(this, discountPresenter.favourables);
        }

        if (isRedPacketMode) {
            xlvDiscount.setAdapter(eventAdapter);
        } else {
            xlvDiscount.setAdapter(redPacketAdapter);
        }

        // Only the detail view inside a coupon row reacts. It opens a MyDialog titled with that
        // coupon's shop name, showing two tip strings on separate lines. Other view ids fall
        // through to the empty default.
        redPacketAdapter.setListener(new SellerRedPacketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.tv_seller_detail:
                        String title = redPacketAdapter.coupons.get(position).getShop_name();
                        String msg = context.getString(R.string.seller_discount_receive_tips1) + "\n" + context.getString(R.string.seller_discount_receive_tips2);

                        dialog = new MyDialog(SellerDiscountActivity.this, title, msg);
                        dialog.setType(1);
                        dialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                        break;

                    default:

                        break;
                }
            }
        });

        // Both pull-to-refresh and load-more start enabled; onResponse later turns load-more off
        // when the presenter's paginated count is zero.
        xlvDiscount.setPullLoadEnable(true, true);
        xlvDiscount.setPullRefreshEnable(true);
        // The id 0 is handed back to onRefresh and onLoadMore, and both ignore it.
        xlvDiscount.setXListViewListener(SellerDiscountActivity.this, 0);
        xlvDiscount.setRefreshTime();
    }


    @Override
    public void onResponse(String url, String code, OperationResult result) {
        // For coupon replies, success stops both indicators and stamps the refresh time. Load-more
        // then stays on only while paginated.getCount() is non-zero; for example, a count of 0
        // disables it, so the user cannot pull for more.
        if (url == "bonus/coupon") {
            if (result.getSucceed() == 1) {
                xlvDiscount.stopLoadMore();
                xlvDiscount.stopRefresh();
                xlvDiscount.setRefreshTime();
                if (discountPresenter.paginated.getCount() == 0) {
                    xlvDiscount.setPullLoadEnable(false);
                } else {
                    xlvDiscount.setPullLoadEnable(true);
                }

                updateEmptyView();

                redPacketAdapter.notifyDataSetChanged();
            } else {
                // On failure the indicators are stopped and the error text is shown; list state
                // and empty view are left as they were.
                xlvDiscount.stopLoadMore();
                xlvDiscount.stopRefresh();
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if (url == "favourable/list") {
            // Mirrors the coupon branch for favourables, except that eventAdapter is the one
            // notified.
            if (result.getSucceed() == 1) {
                xlvDiscount.stopLoadMore();
                xlvDiscount.stopRefresh();
                xlvDiscount.setRefreshTime();
                if (discountPresenter.paginated.getCount() == 0) {
                    xlvDiscount.setPullLoadEnable(false);
                } else {
                    xlvDiscount.setPullLoadEnable(true);
                }
                updateEmptyView();

                eventAdapter.notifyDataSetChanged();
            } else {
                xlvDiscount.stopLoadMore();
                xlvDiscount.stopRefresh();
                // The failure text comes from result.getErrorDesc and is centred on screen.
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Shows nullPager only when the list for the current mode is empty; this method does not
     * change the XListView's own visibility.
     */
    private void updateEmptyView() {
        if (isRedPacketMode) {
            if (discountPresenter.favourables.size() > 0) {
                nullPager.setVisibility(View.GONE);
            } else {
                nullPager.setVisibility(View.VISIBLE);
            }
        } else {
            if (discountPresenter.coupons.size() > 0) {
                nullPager.setVisibility(View.GONE);
            } else {
                nullPager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh(int id) {
        // A refresh asks again for the first page of whichever set is showing, with the same true
        // argument that onCreate uses.
        if (isRedPacketMode) {
            discountPresenter.requestFavourables(true);
        } else {
            discountPresenter.requestCoupons(true);
        }

    }

    @Override
    public void onLoadMore(int id) {
        // Load-more asks the presenter for the next page of the set currently shown.
        if (isRedPacketMode) {
            discountPresenter.loadMoreFavourables();
        } else {
            discountPresenter.loadMoreCoupons();
        }
    }

    @OnClick({R.id.tv_seller_discount_redpacket, R.id.tv_seller_discount_event})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_seller_discount_redpacket:
                // Each tab acts only when it changes the mode, so tapping the tab already in use
                // sends no request.
                if (isRedPacketMode) {
                    isRedPacketMode = false;
                    xlvDiscount.setAdapter(redPacketAdapter);
                    discountPresenter.requestCoupons(true);
                }
                break;
            case R.id.tv_seller_discount_event:
                if (!isRedPacketMode) {
                    isRedPacketMode = true;
                    xlvDiscount.setAdapter(eventAdapter);
                    discountPresenter.requestFavourables(true);
                }
                break;
        }
    }
}
