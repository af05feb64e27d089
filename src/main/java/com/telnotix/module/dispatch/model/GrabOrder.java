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
    protected String orderId;
    protected LOCATION location;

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
     * Each courier answer's item is a GrabOrder (ExpressListItem), so it is handed on as it is.
     */
    public static GrabOrder fromGrabListItem(GrabListItem item) {
        return item;
    }

    public static GrabOrder fromExpressListItem(ExpressListItem item) {
        return item;
    }

    public static GrabOrder fromExpressDetailItem(ExpressDetailItem item) {
        return item;
    }

    public static GrabOrder fromPickupItem(PickupItem item) {
        return item;
    }
}
