package com.telnotix.utils.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.GoodsListActivity;
import com.telnotix.module.orders.OrderDetailActivity;
import com.telnotix.module.street.other.WebViewActivity;

/**
 * Opens the screen an app link points at. Links in the "ecjiaopen://app?open_type=..." form name
 * the screen in open_type (webview, goods_list, search, goods_detail, goods_comment,
 * orders_detail) and carry its argument in the query; http(s) links open in the web view. Other
 * links are ignored.
 */
public class LinkOpener {

    private static final String APP_LINK = "ecjiaopen://app?";

    private static LinkOpener instance;

    public static LinkOpener getInstance() {
        if (instance == null) {
            instance = new LinkOpener();
        }
        return instance;
    }

    public static void open(Context context, String url) {
        if (url == null) {
            return;
        }
        Intent intent = null;
        if (url.startsWith(APP_LINK)) {
            // Uri reads the query once the scheme part is a plain http one.
            Uri link = Uri.parse("http://app/?" + url.substring(APP_LINK.length()));
            String openType = link.getQueryParameter("open_type");
            if ("webview".equals(openType)) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", link.getQueryParameter("url"));
            } else if ("goods_list".equals(openType)) {
                intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("category_id", link.getQueryParameter("category_id"));
            } else if ("search".equals(openType)) {
                intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("keyword", link.getQueryParameter("keyword"));
            } else if ("goods_detail".equals(openType) || "goods_comment".equals(openType)) {
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", link.getQueryParameter("goods_id"));
            } else if ("orders_detail".equals(openType)) {
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", link.getQueryParameter("order_id"));
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
