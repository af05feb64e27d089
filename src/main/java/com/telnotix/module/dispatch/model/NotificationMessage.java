package com.telnotix.module.dispatch.model;

import com.telnotix.module.dispatch.protocol.NotificationItem;

/**
 * A courier notification as the push list shows it: its id (used to mark it read), its content
 * code, how the delivery came to the courier and the delivery it is about.
 */
public class NotificationMessage {
    protected String id;
    protected String content;
    protected int expressFrom;
    protected String expressId;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getExpressFrom() {
        return expressFrom;
    }

    public String getExpressId() {
        return expressId;
    }

    /**
     * The answer's item is a NotificationMessage, so it is handed on as it is.
     */
    public static NotificationMessage fromNotificationItem(NotificationItem item) {
        return item;
    }
}
