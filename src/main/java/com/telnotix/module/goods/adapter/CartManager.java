package com.telnotix.module.goods.adapter;

import com.telnotix.base.model.NameValue;
import com.telnotix.base.model.SPECIFICATION_VALUE;
import com.telnotix.base.model.SpecificationAttr;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The goods on show in the goods pages, the specification values chosen for it and the quantity
 * to buy. There is one instance for the app.
 */
public class CartManager {
    private static CartManager instance;

    /** The goods on show; goodsDetail is the same goods. Null until a goods page sets it. */
    public ShownGoods goods, goodsDetail;
    /** The quantity to buy, at least 1. */
    public int goodsNum = 1;
    private final ArrayList<SPECIFICATION_VALUE> selectedSpecs = new ArrayList<SPECIFICATION_VALUE>();

    public static CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }

    /** Shows goods: it becomes goods and goodsDetail, with nothing chosen and a quantity of 1. */
    public void setGoods(ShownGoods shown) {
        goods = goodsDetail = shown;
        selectedSpecs.clear();
        goodsNum = 1;
    }

    /** The ids of the chosen specification values. */
    public ArrayList<String> getSelectedSpecIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (SPECIFICATION_VALUE value : selectedSpecs) {
            ids.add(value.getId());
        }
        return ids;
    }

    public boolean isSelected(String specId) {
        for (SPECIFICATION_VALUE value : selectedSpecs) {
            if (value.getId().equals(specId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses a value. In a single-choice group (attr type 1) it replaces the value chosen before
     * in the same group; in a multiple-choice group it is added.
     */
    public void addSpec(SPECIFICATION_VALUE value) {
        if (value.getParentAttr_type() == 1 && goodsDetail != null) {
            for (SpecificationAttr group : goodsDetail.specification) {
                if (group.getValues().contains(value)) {
                    for (SPECIFICATION_VALUE other : group.getValues()) {
                        removeSpec(other.getId());
                    }
                }
            }
        }
        if (!isSelected(value.getId())) {
            selectedSpecs.add(value);
        }
    }

    public void removeSpec(String specId) {
        for (int i = selectedSpecs.size() - 1; i >= 0; i--) {
            if (selectedSpecs.get(i).getId().equals(specId)) {
                selectedSpecs.remove(i);
            }
        }
    }

    /**
     * (goods price + chosen values' prices) times the quantity, with two decimals; e.g. price 10,
     * values 2 and 3, quantity 2 give "30.00".
     */
    public String getTotalPrice() {
        float unitPrice = goods != null ? PriceUtils.toFloat(goods.price) : 0;
        for (SPECIFICATION_VALUE value : selectedSpecs) {
            unitPrice += PriceUtils.toFloat(value.getPrice());
        }
        return String.format(Locale.US, "%.2f", unitPrice * goodsNum);
    }

    /** The goods on show: its price, its listed properties and its specification groups. */
    public static class ShownGoods {
        public String price;
        public ArrayList<NameValue> properties = new ArrayList<NameValue>();
        public ArrayList<SpecificationAttr> specification = new ArrayList<SpecificationAttr>();

        public ArrayList<NameValue> getProperties() {
            return properties;
        }
    }
}
