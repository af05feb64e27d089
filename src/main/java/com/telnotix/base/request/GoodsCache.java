/*
 * A single shared cache that holds lookup maps of goods. loadSellerGoods rebuilds the map keyed by
 * seller, and loadGoods rebuilds the map keyed by record id, each time from a fresh list.
 */
package com.telnotix.base.request;

import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.base.model.NEWGOODITEM;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsCache {// 单例
    private static GoodsCache instance;

    private ArrayList<GOODS_LIST> goodsList = new ArrayList<>();

    /**
     * The seller id is stored as a string key, so seller id 7 becomes "7".
     */
    private HashMap<String, ArrayList<GOODS_LIST>> goodsBySeller = new HashMap<>();
    private HashMap<String, GOODS_LIST> goodsByRecId = new HashMap<>();

    private GoodsCache() {
    }

    public static GoodsCache getInstance() {
        // The instance is created lazily, and the check is repeated under the class lock so that
        // two racing callers do not each create one.
        if (instance == null) {
            synchronized (GoodsCache.class) {
                if (instance == null) {
                    instance = new GoodsCache();
                }
            }
        }
        return instance;
    }


    //缓存数据刷新
    public void loadSellerGoods(ArrayList<NEWGOODITEM> s_g) {
        if (goodsBySeller == null) {
            goodsBySeller = new HashMap<>();
        }
        // The map is cleared before the empty check, so a null or empty list leaves it empty.
        goodsBySeller.clear();
        if (s_g == null || s_g.size() == 0) {
            return;
        }
        for (NEWGOODITEM item : s_g
                ) {
            // If a seller id appears twice, the later item's list replaces the earlier one.
            goodsBySeller.put(item.getSeller_id() + "", item.getGoods_list());
        }
    }


    public void loadGoods(ArrayList<GOODS_LIST> g) {
        if (goodsByRecId == null) {
            goodsByRecId = new HashMap<String, GOODS_LIST>();
        }
        goodsByRecId.clear();
        if (g == null || g.size() == 0) {
            return;
        }
        for (GOODS_LIST good : g
                ) {
            // If a record id appears twice, the last item wins.
            goodsByRecId.put(good.getRec_id(), good);
        }
    }
}
