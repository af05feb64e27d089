package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many goods a shop has in all, and how many of them are new, hot and best.
 */
public class GOODSCOUNT implements Serializable {
    private int count;
    private int newGoods;
    private int hotGoods;
    private int bestGoods;

    public int getCount() {
        return count;
    }

    public int getNew_goods() {
        return newGoods;
    }

    public int getHot_goods() {
        return hotGoods;
    }

    public int getBest_goods() {
        return bestGoods;
    }

    /**
     * Null input gives null. Missing counts read as 0.
     */
    public static GOODSCOUNT fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        GOODSCOUNT goodsCount = new GOODSCOUNT();
        goodsCount.count = json.optInt("count");
        goodsCount.newGoods = json.optInt("new_goods");
        goodsCount.hotGoods = json.optInt("hot_goods");
        goodsCount.bestGoods = json.optInt("best_goods");
        return goodsCount;
    }
}
