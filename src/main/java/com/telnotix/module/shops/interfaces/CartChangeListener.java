package com.telnotix.module.shops.interfaces;

/**
 * Told by the shop goods list when the user adds, removes or recounts a goods, by its goods id.
 * With animOnly the receiver only notes the goods for the fly-to-cart animation, which sends the
 * request when it ends.
 */
public interface CartChangeListener {

    void addGoods(String goodsId, boolean animOnly);

    void removeGoods(String goodsId, boolean animOnly);

    void changeGoodsNumber(String goodsId, int number, boolean animOnly);
}
