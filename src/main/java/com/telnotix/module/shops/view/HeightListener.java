package com.telnotix.module.shops.view;

/**
 * Told when a cart list's rows changed, so its host can fit the list's height again.
 */
public interface HeightListener {
    void updateViewHeight();
}
