package com.telnotix.base.listener;

/**
 * Told which tab was selected, by its number.
 */
public interface TabSelectionListener {
    void onTabSelected(int index);
}
