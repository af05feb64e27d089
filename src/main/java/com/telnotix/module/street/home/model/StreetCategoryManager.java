/*
 * Keeps the category list that the shop list screens show in their strip. The list object is
 * created once and only ever changed in place, so an adapter built on it sees each reload and each
 * selection.
 */
package com.telnotix.module.street.home.model;

import android.content.Context;

import com.telnotix.base.model.street.STREET_CATEGORY;
import com.telnotix.street.R;

import java.util.ArrayList;

public class StreetCategoryManager {

    public ArrayList<STREET_CATEGORY> categories = new ArrayList<>();

    private Context context;

    public StreetCategoryManager(Context context) {
        this.context = context;
    }

    public void loadCategories(ArrayList<STREET_CATEGORY> categoryList, String shopId) {
        categories.clear();
        categories.addAll(categoryList);

        STREET_CATEGORY category = new STREET_CATEGORY();
        category.setId(shopId);
        category.setName(context.getResources().getString(R.string.all));
        category.setChoose(true);

        // The added entry, named from R.string.all, goes in front with id shopId and starts
        // chosen.
        categories.add(0, category);
    }

    public void selectCategory(STREET_CATEGORY category) {
        for (int i = 0; i < categories.size(); i++) {
            // Entries are matched by id. With ids 2, 3 and 7, selecting 7 unchooses 2 and 3 and
            // chooses 7, and any entries sharing an id would all be chosen.
            if (categories.get(i).getId().equals(category.getId())) {
                categories.get(i).setChoose(true);
            } else {
                categories.get(i).setChoose(false);
            }
        }
    }

}
