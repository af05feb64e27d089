package com.telnotix.module.goods;

/**
 * Told when a goods is added to the cart from a list row, with the window position the fly-to-cart
 * animation starts from.
 */
public interface OnAddToCartAnimationLitsener {

    /**
     * ADD puts a goods in the cart for the first time; UPDATE changes the quantity already there.
     */
    enum UpdateType {
        ADD, UPDATE
    }

    void onAddToCart(int[] start_location, UpdateType type, String goods_id, int quantity);
}
