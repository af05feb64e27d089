/*
 * Adapter for a strip of store categories, one STREET_CATEGORY per cell, inflated from
 * street_item_shoplist_category. getView reuses cells through a tag ViewHolder, shows the category
 * name, picks the background and text color from isChoose, and shows right_view only on the last
 * cell. The public categories list is read on every getView, so its isChoose flags decide the
 * styling each time the cells are drawn.
 */
package com.telnotix.module.street.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.street.STREET_CATEGORY;
import com.telnotix.street.R;

import java.util.ArrayList;

public class ShopListCategoryAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<STREET_CATEGORY> categories;
    /**
     * Cached once in the constructor for the color lookups in getView.
     */
    private Resources resources;

    public ShopListCategoryAdapter(Context context, ArrayList<STREET_CATEGORY> categories) {
        this.context = context;
        this.categories = categories;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public STREET_CATEGORY getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        final STREET_CATEGORY shopCategory = categories.get(position);
        if (view == null) {
            // Inflated with a null parent, so the layout_ attributes on the XML root are not
            // applied to the cell.
            view = LayoutInflater.from(context).inflate(R.layout.street_item_shoplist_category, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set in both branches because a recycled cell keeps its previous visibility; with 4
        // categories, only position 3 shows right_view.
        if (position == categories.size() - 1) {
            holder.right_view.setVisibility(View.VISIBLE);
        } else {
            holder.right_view.setVisibility(View.GONE);
        }
        holder.tvCategory.setText(shopCategory.getName());
        // Chosen cells get shape_solid_street_public_rad_20 with my_white text, and the rest get
        // shape_solid_lined_public_rad_20 with new_textColor; both are reapplied on each bind so a
        // recycled cell never keeps the previous style.
        if (shopCategory.isChoose()) {
            holder.tvCategory.setBackgroundResource(R.drawable.shape_solid_street_public_rad_20);
            holder.tvCategory.setTextColor(resources.getColor(R.color.my_white));
        } else {
            holder.tvCategory.setBackgroundResource(R.drawable.shape_solid_lined_public_rad_20);
            holder.tvCategory.setTextColor(resources.getColor(R.color.new_textColor));
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.right_view)
        View right_view;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
