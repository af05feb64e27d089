package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paging state of a list answer ("paginated"): the total number of rows, the number of rows in
 * this page, and whether more pages follow (1) or not (0).
 */
public class Paginated {
    private int total;
    private int count;
    private int more;

    public int getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public int getMore() {
        return more;
    }

    /**
     * Null input gives null. Missing keys read as 0.
     */
    public static Paginated fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        Paginated paginated = new Paginated();
        paginated.total = json.optInt("total");
        paginated.count = json.optInt("count");
        paginated.more = json.optInt("more");
        return paginated;
    }
}
