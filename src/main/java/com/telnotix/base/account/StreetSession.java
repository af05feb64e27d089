package com.telnotix.base.account;

import com.telnotix.base.model.street.STREET_USER;

import java.util.ArrayList;

/**
 * The street session held in memory: the signed-in street user and the ids of the street items
 * listed last.
 */
public class StreetSession {
    private static STREET_USER user;
    private static ArrayList<String> itemIds = new ArrayList<String>();

    public static void setUser(STREET_USER streetUser) {
        user = streetUser;
    }

    public static void setItemIds(ArrayList<String> ids) {
        itemIds = ids;
    }

    /** The street ids of the list loaded last (message groups are shown for these streets). */
    public static ArrayList<String> getItemIds() {
        return itemIds;
    }

    /** Forgets the signed-in user. */
    public static void clear() {
        user = null;
    }
}
