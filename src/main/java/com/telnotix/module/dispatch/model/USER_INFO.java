package com.telnotix.module.dispatch.model;

import com.telnotix.module.dispatch.protocol.EXPRESS_USER_INFO;

import java.io.Serializable;

/**
 * The courier's account, kept in preferences ("express" / "express_user"): the name the courier's
 * home shows and whether the courier is on duty.
 */
public class USER_INFO implements Serializable {
    private String name;
    private boolean online;

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * A null item gives null.
     */
    public static USER_INFO fromEXPRESS_USER_INFO(EXPRESS_USER_INFO item) {
        if (item == null) {
            return null;
        }
        USER_INFO info = new USER_INFO();
        info.name = item.getName();
        info.online = item.getOnlineStatus() == 1;
        return info;
    }
}
