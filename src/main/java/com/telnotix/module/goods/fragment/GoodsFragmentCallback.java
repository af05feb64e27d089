package com.telnotix.module.goods.fragment;

import java.util.ArrayList;

/**
 * Told when cart goods are checked or unchecked in the cart list, one goods or all at once.
 */
public interface GoodsFragmentCallback {
    void checkGoods(boolean isChecked, String recId);

    void checkAllGoods(boolean isChecked, ArrayList<String> recIds);
}
