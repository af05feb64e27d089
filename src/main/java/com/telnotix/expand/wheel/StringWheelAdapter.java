package com.telnotix.expand.wheel;

/**
 * Wheel items from an array, each shown as its text.
 */
public class StringWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public StringWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        return String.valueOf(items[index]);
    }
}
