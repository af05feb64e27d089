package com.telnotix.module.shops.interfaces;

import java.util.ArrayList;

/**
 * Told when cart lines are checked or unchecked for checkout.
 */
public interface CheckListener {

    void checkGoods(boolean checked, String recId);

    /**
     * recIds holds every line of the list, all now set to checked.
     */
    void checkAllGoods(boolean checked, ArrayList<String> recIds);
}
