/*
 * Shows a store's quick-pay discount list together with the shop's quick-pay rule text. onCreate
 * binds the views and reads the store id from the intent. It then starts two requests, a shop
 * config load and an activity list load for that store, and both report back to onResponse.
 * onResponse tells the replies apart by url: the activity list refills quickpayList behind the
 * ListView adapter and toggles the two layouts, while the config reply fills the rule TextView.
 */
package com.telnotix.module.shops;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.QUICKPAY;
import com.telnotix.base.request.QuickPayApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.shops.adapter.DiscountOrderAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * 商家优惠
 */
public class QuickpayDiscountActivity extends BaseActivity implements ResponseCallback{

    private QuickPayApi activityPresenter;
    private DiscountOrderAdapter discountAdapter;
    /**
     * This is the list handed to DiscountOrderAdapter in initAdapter; onResponse refills this same
     * object rather than assigning a new one.
     */
    private ArrayList<QUICKPAY> quickpayList=new ArrayList<QUICKPAY>();
    @BindView(R.id.discount_quickpay_rule)
    TextView discountQuickpayRule;
    private ShopRequest shopConfigPresenter;
    @BindView(R.id.discount_order_topview)
    TelnoTixTopView discountOrderTopview;
    @BindView(R.id.discount_list)
    ListView discount_list;
    @BindView(R.id.discoun_lin)
    LinearLayout discoun_lin;
    @BindView(R.id.discount_view_lin)
    LinearLayout discount_view_lin;
    private String storeId;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.quick_order_discount_itme);
        ButterKnife.bind(this);
        // The id is null if the caller did not put the extra, and it is passed to loadActivities
        // as it is.
        storeId=getIntent().getStringExtra("store_id");
        activityPresenter=new QuickPayApi(this);
        activityPresenter.setCallback(this);

        shopConfigPresenter = new ShopRequest(this);
        shopConfigPresenter.setCallback(this);
        shopConfigPresenter.loadShopConfig();

        activityPresenter.loadActivities(storeId);

        initTopView();
        initAdapter();
    }

    private void initAdapter() {
        discountAdapter=new DiscountOrderAdapter(this,quickpayList);
        discount_list.setAdapter(discountAdapter);
    }

    public void initTopView() {
        discountOrderTopview.setLeftType(1);
        discountOrderTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                QuickpayDiscountActivity.this.finish();
            }
        });
        discountOrderTopview.setTitleText("优惠说明");
    }

    @Override
    public void onResponse(String url, String code, OperationResult result) {
        if(url== "quickpay/activity/list"){
            // A failed reply changes nothing on screen, so any items already listed stay and no
            // error is shown.
            if(result.getSucceed()==1){
                // The contents are replaced in place so the adapter keeps the list it was given.
                // An empty result hides both discount layouts, and any entry shows them.
                quickpayList.clear();
                quickpayList.addAll(activityPresenter.activityList);
                if(quickpayList.size()>0){
                    discount_view_lin.setVisibility(View.VISIBLE);
                    discoun_lin.setVisibility(View.VISIBLE);
                }else{
                    discount_view_lin.setVisibility(View.GONE);
                    discoun_lin.setVisibility(View.GONE);
                }
                discountAdapter.notifyDataSetChanged();
            }

        }else if(url== "shop/config"){
            if (result.getSucceed() == 1) {
                discountQuickpayRule.setText(shopConfigPresenter.quickpayRule);
            }
        }
    }

}
