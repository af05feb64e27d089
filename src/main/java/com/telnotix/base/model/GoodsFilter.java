package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "filter" of a goods list request: keywords, category, price range and sort order. Values
 * never set stay null and are left out of the JSON.
 */
public class GoodsFilter {
    private String keywords;
    private String categoryId;
    private String minPrice;
    private String maxPrice;
    private String sort;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Takes the category's id; a null category clears it.
     */
    public void setCategory(GoodsCategory category) {
        this.categoryId = category == null ? null : category.getId();
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Clears every condition, so the next request lists all goods.
     */
    public void reset() {
        keywords = null;
        categoryId = null;
        minPrice = null;
        maxPrice = null;
        sort = null;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("keywords", keywords);
        json.put("category_id", categoryId);
        json.put("min_price", minPrice);
        json.put("max_price", maxPrice);
        json.put("sort_by", sort);
        return json;
    }
}
