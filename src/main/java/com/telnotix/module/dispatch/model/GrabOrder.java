package com.telnotix.module.dispatch.model;

import com.telnotix.base.model.LOCATION;
import com.telnotix.module.dispatch.protocol.ExpressDetailItem;
import com.telnotix.module.dispatch.protocol.ExpressListItem;
import com.telnotix.module.dispatch.protocol.GrabListItem;
import com.telnotix.module.dispatch.protocol.PickupItem;

/**
 * A delivery as the courier screens use it, whichever list or answer it came from. orderId is
 * the delivery's id (express_id), the one sent back to grab, pick up or finish it.
 */
public class GrabOrder {
    private String orderId;
    private LOCATION location;

    public String getOrderId() {
        return orderId;
    }

    public LOCATION getLocation() {
        return location;
    }

    /**
     * The text the grab banner shows for the delivery: its id.
     */
    @Override
    public String toString() {
        return orderId;
    }

    /**
     * A null item gives null; so do the other factories.
     */
    public static GrabOrder fromGrabListItem(GrabListItem item) {
        return item == null ? null : of(item.getExpressId(), item.getLocation());
    }

    public static GrabOrder fromExpressListItem(ExpressListItem item) {
        return item == null ? null : of(item.getExpressId(), item.getLocation());
    }

    public static GrabOrder fromExpressDetailItem(ExpressDetailItem item) {
        return item == null ? null : of(item.getExpressId(), item.getLocation());
    }

    public static GrabOrder fromPickupItem(PickupItem item) {
        return item == null ? null : of(item.getExpressId(), item.getLocation());
    }

    private static GrabOrder of(String expressId, LOCATION location) {
        GrabOrder order = new GrabOrder();
        order.orderId = expressId;
        order.location = location;
        return order;
    }
}
