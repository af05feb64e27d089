/*
 * Renders each ShopInfo as a home-screen suggestion row. The row shows the logo, name, distance,
 * hours and notice, optional self-run, circular and seller-check labels, at most one quick-pay
 * entry, the shop's offers and up to four of its goods. getView reuses recycled rows through
 * ButterKnife-bound ViewHolders. Every conditional section is set both visible and gone, so a
 * recycled row never keeps the previous shop's state, and new child adapters are built for the
 * embedded grids on each bind. Taps on the row or on any embedded grid open
 * ShopGoodsFragmentActivity for the shop's store id. The seller-check label opens the quick-pay
 * order detail for a logged-in user and the login screen otherwise.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.ShopInfo;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.module.shops.QuickpayOrderDetaiActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.module.goods.adapter.FavourAdapter;
import com.telnotix.module.shops.adapter.ShopQuickpayAdapter;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.MapUtils;

import java.util.ArrayList;

public class SuggestShopListAdapter extends BaseAdapter {

    public ArrayList<ShopInfo> shops;
    private Context context;
    /**
     * These three adapter fields are replaced on every getView call, so each holds only the
     * adapter built for the most recently bound row.
     */
    private FavourAdapter favourAdapter;
    private ShopQuickpayAdapter quickpayAdapter;
    private SuggestGoodsInShopsAdapter goodsInShopsAdapter;
    /**
     * Application object that the seller-check click uses to test whether a user is logged in.
     */
    public TelnoTixApplication app;
    private String closeText;
    private String moreText;

    @Override
    public Object getItem(int position) {
        return getShop(position) ;
    }

    /**
     * The context must be an Activity, because the click handlers cast it to start activities with
     * transitions. Its application context must be an TelnoTixApplication.
     */
    public SuggestShopListAdapter(Context context, ArrayList<ShopInfo> shops) {
        this.context = context;
        this.shops = shops;
        Resources resources = context.getResources();
        closeText = resources.getString(R.string.shoplist_close);
        moreText = resources.getString(R.string.shoplist_more);
        // Throws ClassCastException if the application object is not a TelnoTixApplication.
        app = (TelnoTixApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    public ShopInfo getShop(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // The shop is captured as final, so every listener set below acts on the shop bound to
        // this row now. Rebinding a recycled row installs new listeners for the new shop.
        final ShopInfo shop = shops.get(position);
        ViewHolder viewholder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_home_suggest_list_item, null);
            // A new row is bound once, and recycled rows fetch the same holder back from the tag.
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        viewholder.shopdetailShopName.setText(shop.getShopName());
        viewholder.tvShopDistance.setText(MapUtils.formatDistance(shop.getDistance()));
        viewholder.tvShopTime.setText(shop.getShopTime());
        //公告
        if (TextUtils.isEmpty(shop.getNotice())) {
            // A null or empty notice falls back to the not-set string resource.
            viewholder.tvShopNotice.setText(R.string.not_set);
        } else {
            viewholder.tvShopNotice.setText(shop.getNotice());
        }
        //是否自营
        if (shop.getManageMode().equals("self")){
            viewholder.tvShopManageMode.setVisibility(View.VISIBLE);
        }else {
            viewholder.tvShopManageMode.setVisibility(View.GONE);
        }
        // equals is called on each getter's result, so manage mode, circular flag and check status
        // must be non-null for every shop or binding throws NullPointerException.
        if(shop.getCircular().equals("1")){
            viewholder.iv_shop_circular.setVisibility(View.VISIBLE);
        }else {
            viewholder.iv_shop_circular.setVisibility(View.GONE);
        }
        //图片
        ImageLoader2.getInstance().displayImage(viewholder.ivShopLogo, shop.getLogo());
        // All offers are shown, and the section hides when the list is empty. This count also
        // decides the middle divider below.
        int favourSize = shop.getFavourList().size();
        if (favourSize > 0) {
            viewholder.llGoodsdetailFavourItem.setVisibility(View.VISIBLE);
            favourAdapter = new FavourAdapter(context, shop.getFavourList());
            viewholder.mgvFavour.setAdapter(favourAdapter);
        } else {
            viewholder.llGoodsdetailFavourItem.setVisibility(View.GONE);
        }

        // Only the first quick-pay entry is shown, wrapped in a new one-element list: three
        // entries show just index 0.
        if (shop.getQuickpayList().size() > 0) {
            viewholder.llgoodsdetailQuickpayitem.setVisibility(View.VISIBLE);
            ArrayList quickpayList = new ArrayList<>();
            quickpayList.add(shop.getQuickpayList().get(0));
            quickpayAdapter = new ShopQuickpayAdapter(context, quickpayList,"quickpay");
            viewholder.mgvQuickpay.setAdapter(quickpayAdapter);

        } else {
            viewholder.llgoodsdetailQuickpayitem.setVisibility(View.GONE);
        }

        //店铺自己的商品
        int shopsize = shop.getGoodsList().size();
        if (shopsize > 0) {
            viewholder.llShopGoodsGoodspart.setVisibility(View.VISIBLE);
            ArrayList shopgoods = new ArrayList<>();
            // At most four goods go into the grid: 3 goods are copied whole, while 7 goods give
            // indices 0 to 3.
            if(shopsize<=4){
                shopgoods.addAll(shop.getGoodsList());
            }else{
                for(int i = 0;i<4;i++){
                    shopgoods.add(shop.getGoodsList().get(i));
                }
            }
            goodsInShopsAdapter = new SuggestGoodsInShopsAdapter(context, shopgoods);
            viewholder.gvShopGoods.setAdapter(goodsInShopsAdapter);


        } else {
            viewholder.llShopGoodsGoodspart.setVisibility(View.GONE);
        }

        // The divider depends on goods and offers only, so a shop with just a quick-pay entry has
        // it hidden.
        if (shopsize > 0 || favourSize > 0) {
            viewholder.midLine.setVisibility(View.VISIBLE);
        } else {
            viewholder.midLine.setVisibility(View.GONE);
        }

        if(shop.getCheckStatus().equals("1")){
            viewholder.seller_check.setVisibility(View.VISIBLE);
        }else{
            viewholder.seller_check.setVisibility(View.GONE);
        }

        // A row tap and a tap on any cell of the three embedded grids all open the same shop page,
        // passing the store id as merchant_id.
        viewholder.llHomeSuggestItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
                intent.putExtra("merchant_id",shop.getStoreId());
                // overridePendingTransition has to follow startActivity to apply the slide
                // animation, and it needs the Activity cast, so a non-Activity context fails on
                // this tap.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        viewholder.mgvFavour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
                intent.putExtra("merchant_id",shop.getStoreId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            }
        });

        viewholder.mgvQuickpay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
                intent.putExtra("merchant_id",shop.getStoreId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            }
        });

        viewholder.gvShopGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShopGoodsFragmentActivity.class);
                intent.putExtra("merchant_id",shop.getStoreId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            }
        });


        viewholder.seller_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录才能查看订单详情
                if(app.getUserInfo()!=null && !TextUtils.isEmpty(app.getUserInfo().getId())){
                    // Logged in means the user info exists and has a non-empty id. The order
                    // detail screen gets both the shop name and the store id.
                    Intent intent = new Intent(context, QuickpayOrderDetaiActivity.class);
                    intent.putExtra("name",shop.getShopName());
                    intent.putExtra("store_id",shop.getStoreId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }else{
                    // Without a login the user is sent to LoginActivity, which uses the bottom
                    // slide animation instead of the right one.
                    Intent intent = new Intent(context,LoginActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }
            }
        });

        return convertView;
    }

    /**
     * Every annotated id must exist in shop_home_suggest_list_item, or binding throws when a row
     * is inflated.
     */
    static class ViewHolder {

        @BindView(R.id.iv_shop_logo) CircleImage ivShopLogo;
        @BindView(R.id.shopdetail_shop_name) TextView shopdetailShopName;
        @BindView(R.id.tv_shop_manage_mode) TextView tvShopManageMode;
        @BindView(R.id.tv_shop_time) TextView tvShopTime;
        @BindView(R.id.tv_shop_notice) TextView tvShopNotice;
        @BindView(R.id.tv_shop_distance) TextView tvShopDistance;
        @BindView(R.id.ll_shop_goods_shoppart) LinearLayout llShopGoodsShoppart;
        @BindView(R.id.mgv_favour) MyGridView mgvFavour;
        @BindView(R.id.ll_goodsdetail_favour_item) LinearLayout llGoodsdetailFavourItem;
        @BindView(R.id.gv_shop_goods) MyGridView gvShopGoods;
        @BindView(R.id.ll_shop_goods_goodspart) LinearLayout llShopGoodsGoodspart;
        @BindView(R.id.ll_home_suggest_item) LinearLayout llHomeSuggestItem;
        @BindView(R.id.mid_line) View midLine;
        @BindView(R.id.ll_goodsdetail_quickpay_item) LinearLayout llgoodsdetailQuickpayitem;
        @BindView(R.id.mgv_quickpay) MyGridView mgvQuickpay;
        @BindView(R.id.seller_check) TextView seller_check;
        @BindView(R.id.iv_shop_circular) TextView iv_shop_circular;

        ViewHolder(View view) {
            // Runs once per inflated row, and recycled rows keep these fields.
            ButterKnife.bind(this, view);
        }
    }


}
