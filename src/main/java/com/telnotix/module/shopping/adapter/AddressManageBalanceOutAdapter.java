package com.telnotix.module.shopping.adapter;

import android.content.Context;

import com.telnotix.base.model.ADDRESS;

import java.util.List;

/**
 * The user's addresses outside the shop's delivery range, at checkout: rows as in
 * AddressManageBalanceAdapter, but none is marked selected, since they cannot be chosen.
 */
public class AddressManageBalanceOutAdapter extends AddressManageBalanceAdapter {

    public AddressManageBalanceOutAdapter(Context context, List<ADDRESS> addresses) {
        super(context, addresses);
        showSelection = false;
    }
}
