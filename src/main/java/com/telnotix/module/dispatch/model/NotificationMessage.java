package com.telnotix.module.dispatch.model;

import com.telnotix.module.dispatch.protocol.NotificationItem;

/**
 * A courier notification as the push list shows it: its id (used to mark it read), its content
 * code, how the delivery came to the courier and the delivery it is about.
 */
public class NotificationMessage {
    private String id;
    private String content;
    private int expressFrom;
    private String expressId;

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
     * A null item gives null.
     */
    public static NotificationMessage fromNotificationItem(NotificationItem item) {
        if (item == null) {
            return null;
        }
        NotificationMessage message = new NotificationMessage();
        message.id = item.getId();
        message.content = item.getContent();
        message.expressFrom = item.getExpressFrom();
        message.expressId = item.getExpressId();
        return message;
    }
}
