package com.telnotix.module.dispatch.model;

import com.telnotix.module.dispatch.protocol.EXPRESS_USER_INFO;

import java.io.Serializable;

/**
 * The courier's account, kept in preferences ("express" / "express_user"). No screen reads any
 * of its values yet, so it keeps none.
 */
public class USER_INFO implements Serializable {

    /**
     * A null item gives null.
     */
    public static USER_INFO fromEXPRESS_USER_INFO(EXPRESS_USER_INFO item) {
        if (item == null) {
            return null;
        }
        return new USER_INFO();
    }
}
