package com.telnotix.utils.item;

/**
 * An event posted on the EventBus: a text naming what happened, a number and a flag. Receivers
 * read the text under the name that fits their event (message, action or type).
 */
public class BaseItem {
    protected boolean flag;
    protected int type;
    protected String text;

    public BaseItem(boolean flag, int type) {
        this.flag = flag;
        this.type = type;
    }

    public BaseItem(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public BaseItem(String text) {
        this.text = text;
    }

    public String getMessage() {
        return text;
    }

    public String getAction() {
        return text;
    }

    public String getType() {
        return text;
    }

    /**
     * The number given with the event, e.g. an order status.
     */
    public int getFlag() {
        return type;
    }

    /**
     * Whether the receiver should reload.
     */
    public boolean isRefresh() {
        return flag;
    }
}
