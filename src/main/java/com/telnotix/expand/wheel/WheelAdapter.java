package com.telnotix.expand.wheel;

/**
 * The items of a WheelTimeView. getItem gives the text shown for a position below
 * getItemsCount; an empty text shows a blank row.
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
