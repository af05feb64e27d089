package com.telnotix.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telnotix.base.model.BrowsedGoods;
import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.base.model.GoodsDetail;
import com.telnotix.base.model.RecommendGoods;

/**
 * Puts a goods price into list rows. A promote price wins when it is set, is not the "免费" text
 * and reads as non-zero; otherwise the shop price is shown, and a zero shop price shows "免费".
 */
public class PriceFormatter {

    public static void setPrice(TextView priceView, RecommendGoods goods) {
        priceView.setText(currentPrice(goods.getPromotePrice(), goods.getShopPrice()));
    }

    public static void setGoodsPrice(TextView priceView, RecommendGoods goods) {
        setPrice(priceView, goods);
    }

    /**
     * The current price goes in priceView; the struck-through view shows the shop price only
     * while a promotion replaces it.
     */
    public static void showPrice(TextView priceView, TextView struckView, BrowsedGoods goods) {
        priceView.setText(currentPrice(goods.getPromotePrice(), goods.getShopPrice()));
        if (isPromoted(goods.getPromotePrice())) {
            struckView.setText(goods.getShopPrice());
            struckView.setVisibility(View.VISIBLE);
        } else {
            struckView.setVisibility(View.GONE);
        }
    }

    /**
     * The current price and, beside it, the market price.
     */
    public static void bindPrice(TextView priceView, TextView marketView, GoodsDetail goods) {
        priceView.setText(currentPrice(goods.getPromotePrice(), goods.getShopPrice()));
        marketView.setText(goods.getMarketPrice());
    }

    /**
     * The formatted unit price of one cart line.
     */
    public static void showGoodsPrice(TextView priceView, GOODS_LIST goods) {
        priceView.setText(goods.getFormated_goods_price());
    }

    private static boolean isPromoted(String promotePrice) {
        return !TextUtils.isEmpty(promotePrice) && !"免费".equals(promotePrice)
                && PriceUtils.toFloat(promotePrice) != 0;
    }

    private static String currentPrice(String promotePrice, String shopPrice) {
        if (isPromoted(promotePrice)) {
            return promotePrice;
        }
        if (PriceUtils.toFloat(shopPrice) == 0) {
            return "免费";
        }
        return shopPrice;
    }
}
