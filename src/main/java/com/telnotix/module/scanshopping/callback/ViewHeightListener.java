/*
 * Called after each cart list refresh so the host can resize the list.
 */
package com.telnotix.module.scanshopping.callback;

public interface ViewHeightListener {

    void updateViewHeight();
}
