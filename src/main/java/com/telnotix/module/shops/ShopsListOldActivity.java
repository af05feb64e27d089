/*
 * Shows a side list of sellers and a pull-to-refresh list of the selected seller's goods. onCreate
 * builds two request objects that report back to onResponse, hands their data lists to the two
 * adapters, then asks for sellers. A successful seller response selects the first seller and
 * requests its goods. Each goods response settles the list's refresh and load-more indicators and
 * the empty view. Picking another seller, or tapping the filter bar or the middle layer, runs
 * toggleFilterPanel, which slides llRightArea and flips filterExpanded once the slide ends.
 */
package com.telnotix.module.shops;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.GoodsFilter;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.GoodsRequest;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.adapter.GoodsListAdapter;
import com.telnotix.module.shops.adapter.ShopsAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

public class ShopsListOldActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {
    @BindView(R.id.shops_list_topview)
    TelnoTixTopView shopsListTopview;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.ll_shop_enter)
    LinearLayout llShopEnter;
    @BindView(R.id.tv_seller_shops_num)
    TextView tvSellerShopsNum;
    @BindView(R.id.iv_shop_expand)
    ImageView ivShopExpand;
    @BindView(R.id.ll_shop_filter)
    LinearLayout llShopFilter;
    @BindView(R.id.xlv_goods_list)
    XListView xlvGoodsList;
    @BindView(R.id.null_pager)
    ErrorView nullPager;
    @BindView(R.id.mid_layout)
    View midLayout;
    @BindView(R.id.lv_shops)
    ListView lvShops;
    @BindView(R.id.ll_right_area)
    LinearLayout llRightArea;

    // id of the currently selected seller
    private String merchantId;

    /**
     * True while the right area is slid out. It is flipped only in the slide's end callback, so
     * during the 400 ms animation it still holds the previous state.
     */
    private boolean filterExpanded = false;

    /**
     * The adapters are built over the loaders' sellerList and goods. Responses are followed by
     * notifyDataSetChanged rather than by handing new data to the adapters.
     */
    private MerchantRequest shopListLoader;
    private ShopsAdapter shopsAdapter;
    private GoodsRequest goodsListLoader;
    private GoodsListAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shops_list);
        ButterKnife.bind(this);

        // Created before initViews, because the adapters are built over these loaders' lists.
        if (shopListLoader == null) {
            shopListLoader = new MerchantRequest(this);
            shopListLoader.addResponseListener(this);
        }
        if (goodsListLoader == null) {
            goodsListLoader = new GoodsRequest(this);
            goodsListLoader.addResponseListener(this);
        }
        initViews();
        // Sent after initViews, so shopsAdapter, which refreshSellerInfo notifies, already exists
        // when the seller response is handled.
        shopListLoader.getSellerList("", "", true);
    }

    private void initViews() {
        shopsListTopview.setTitleText(R.string.suggest_shops);
        shopsListTopview.setLeftType(1);
        shopsListTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(goodsAdapter==null){
            goodsAdapter = new GoodsListAdapter(this, goodsListLoader.goods);
        }

        if(shopsAdapter== null){
            shopsAdapter = new ShopsAdapter(this,shopListLoader.sellerList);
        }
        lvShops.setAdapter(shopsAdapter);
        xlvGoodsList.setAdapter(goodsAdapter);
        xlvGoodsList.setPullLoadEnable(true, true);
        xlvGoodsList.setPullRefreshEnable(true);
        // The id 0 given here comes back in onRefresh and onLoadMore, which do not use it.
        xlvGoodsList.setXListViewListener(this, 0);
        xlvGoodsList.setRefreshTime();

        lvShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the seller that is already selected does nothing. Otherwise every seller
                // is unselected and the tapped one is selected, keeping a single selection. Then
                // the panel is toggled, merchantId and the shown name switch to that seller, and
                // its goods are requested with a fresh GoodsFilter.
                boolean selected = shopsAdapter.shops.get(position).isSelected();
                if(!selected){
                    for(int i=0;i<shopsAdapter.shops.size();i++){
                        shopsAdapter.shops.get(i).setSelected(false);
                    }
                    shopsAdapter.shops.get(position).setSelected(true);
                    shopsAdapter.notifyDataSetChanged();

                    toggleFilterPanel();
                    merchantId = shopsAdapter.shops.get(position).getStoreId();
                    tvSellerName.setText(shopsAdapter.shops.get(position).getShopName());

                    GoodsFilter mGoodsFilter = new GoodsFilter();
                    goodsListLoader.requestGoods(mGoodsFilter,merchantId,true);
                }

            }
        });
    }

    @Override
    public void onResponse(String url, String tag, OperationResult result) {
        // Dispatches on the request path: the seller list goes to refreshSellerInfo and the goods
        // list updates the goods view. Other paths are ignored.
        if(url == "seller/list"){
            // A succeed value of 1 is treated as success, and any other value shows the error
            // description in a centered toast.
            if (result.getSucceed() == 1) {
                refreshSellerInfo();
            } else {
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else if(url == "merchant/goods/list") {
            if (result.getSucceed() == 1) {
                // Both indicators are stopped because this one callback answers the first load,
                // pull-to-refresh and load-more alike.
                xlvGoodsList.stopLoadMore();
                xlvGoodsList.stopRefresh();
                xlvGoodsList.setRefreshTime();
                // When the pagination reports getMore 0, pulling to load more is switched off so
                // no further page is requested. Otherwise it is switched back on.
                if (goodsListLoader.pagination.getMore() == 0) {
                    xlvGoodsList.setPullLoadEnable(false);
                } else {
                    xlvGoodsList.setPullLoadEnable(true);
                }
                updateEmptyView();
                goodsAdapter.notifyDataSetChanged();

            } else {
                // On failure the indicators are still stopped, so the list does not keep showing a
                // loading state.
                xlvGoodsList.stopLoadMore();
                xlvGoodsList.stopRefresh();
                MessageToast toast = new MessageToast(this, result.getErrorDesc());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
        }

    /**
     * Fills the count label by replacing the #replace# placeholder in the shops_num string with
     * the list size; for example, 3 sellers put "3" in its place. With at least one seller, the
     * first is marked selected, its name is shown and its goods are requested. With none,
     * merchantId keeps its previous value (null on the first load) and no goods request is made.
     */
    private void refreshSellerInfo() {
        String shopsNum = resources.getString(R.string.shops_num);
        tvSellerShopsNum.setText(shopsNum.replace("#replace#", shopListLoader.sellerList.size() + ""));
        if(shopListLoader.sellerList.size()>0){
            shopListLoader.sellerList.get(0).setSelected(true);
            tvSellerName.setText(shopListLoader.sellerList.get(0).getShopName());
            merchantId = shopListLoader.sellerList.get(0).getStoreId();
            GoodsFilter mGoodsFilter = new GoodsFilter();
            goodsListLoader.requestGoods(mGoodsFilter,merchantId,true);
        }

        // Notified in both cases so the new list and any selection flag set above are drawn.
        shopsAdapter.notifyDataSetChanged();

    }

    /**
     * nullPager is shown only when the goods list is empty, and hidden otherwise.
     */
    private void updateEmptyView() {
        Logger.debug("===shopDetialModel.simplegoodsList===" + goodsListLoader.goods.size());
        if(goodsListLoader.goods.size()>0){
            nullPager.setVisibility(View.GONE);
        }else{
            nullPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pull-to-refresh requests the current seller's goods again with a fresh filter. It passes
     * false where the initial and seller-change requests pass true.
     */
    @Override
    public void onRefresh(int id) {
        GoodsFilter mGoodsFilter = new GoodsFilter();
        goodsListLoader.requestGoods(mGoodsFilter,merchantId,false);
    }

    /**
     * Asks the loader for more goods of the same seller. Whether any remain is decided by the
     * pagination check in onResponse.
     */
    @Override
    public void onLoadMore(int id) {
        GoodsFilter mGoodsFilter = new GoodsFilter();
        goodsListLoader.loadMoreGoods(mGoodsFilter,merchantId);
    }

    /**
     * Bound to the three ids by the view binder. The shop entry opens ShopGoodsActivity with
     * merchantId as the merchant_id extra, which is still null if no seller has been loaded. The
     * other two ids both toggle the panel.
     */
    @OnClick({R.id.mid_layout, R.id.ll_shop_enter, R.id.ll_shop_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mid_layout:
                toggleFilterPanel();
                break;
            case R.id.ll_shop_enter:
                Intent intent = new Intent(ShopsListOldActivity.this, ShopGoodsActivity.class);
                intent.putExtra("merchant_id", merchantId);
                startActivity(intent);
                break;

            case R.id.ll_shop_filter:
                toggleFilterPanel();
                break;
        }
    }

    /**
     * Flips the panel with three 400 ms animations: llRightArea slides, the arrow rotates and
     * midLayout fades. The filter bar is disabled at the start and re-enabled, along with
     * midLayout, only when the slide ends, which is also when filterExpanded flips. A repeat tap
     * on the bar therefore cannot start a second slide midway.
     */
    private void toggleFilterPanel() {
        if (filterExpanded) {
            //revert to normal state
            llShopFilter.setEnabled(false);
            int width = llRightArea.getWidth();
            // With a single target value the slide starts from the current translationX and ends
            // at 0, e.g. width 600 moves the area from -600 back to 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(llRightArea, "translationX", new float[]{0f});
            animator.setDuration(400);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    filterExpanded = false;
                    llShopFilter.setEnabled(true);
                    midLayout.setEnabled(true);
                }
            });
            animator.start();

            //image rotate animation
            RotateAnimation rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400);//设置动画持续时间
            // fillAfter keeps the arrow at its end angle once the view animation finishes; without
            // it the arrow would return to its unrotated drawing.
            rotateAnimation.setFillAfter(true);
            ivShopExpand.setAnimation(rotateAnimation);
            rotateAnimation.start();

            //fade-out alpha animation
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(400);
            midLayout.setAnimation(alphaAnimation);
            alphaAnimation.start();
            midLayout.setVisibility(View.GONE);

        } else {
            llShopFilter.setEnabled(false);
            int width = llRightArea.getWidth();
            // Expanding slides from 0 to minus the area's width; for example, width 600 ends at
            // -600, moving the area left by its full width.
            ObjectAnimator animator = ObjectAnimator.ofFloat(llRightArea, "translationX", new float[]{0, -(float) width});
            animator.setDuration(400);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    filterExpanded = true;
                    llShopFilter.setEnabled(true);
                    midLayout.setEnabled(true);
                }
            });
            animator.start();

            //image rotate animation
            RotateAnimation rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(400);//设置动画持续时间
            rotateAnimation.setFillAfter(true);
            ivShopExpand.setAnimation(rotateAnimation);
            rotateAnimation.start();

            //fade-in alpha animation
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(400);
            midLayout.setAnimation(alphaAnimation);
            // midLayout becomes visible as its fade-in starts, so it can take the tap that
            // collapses the panel again.
            midLayout.setVisibility(View.VISIBLE);
            alphaAnimation.start();
        }
    }
}
