package com.telnotix.module.shops.interfaces;

/**
 * Told after the cart list has been redrawn, so the host can fit the list's height to its rows.
 */
public interface HeightChangeListener {

    void updateViewHeight();
}
