/*
 * Feeds a two-level ExpandableListView from a category tree: each list entry is a group, and the
 * rows beneath it come from its getChildren() list. Group and child views are reused when offered,
 * and each marks its name selected from the entry's isChoose flag. Changing the selection
 * therefore means setting those flags and notifying the adapter. Ids are positions and are
 * declared unstable.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telnotix.base.model.CATEGORY;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The shop's goods categories in the left-hand expandable list: each top-level category is a
 * group and its children the rows under it. The chosen category and child are shown selected.
 * categories and categoryList are the same list, held by reference.
 */
public class CategoryAdapter extends BaseExpandableListAdapter {

    public ArrayList<CATEGORY> categories;
    /**
     * Both fields start as the constructor's list, and only categories is read below. Assigning a
     * new list to one field leaves the other unchanged.
     */
    public ArrayList<CATEGORY> categoryList;
    private Context context;

    public CategoryAdapter(ArrayList<CATEGORY> categories, Context context) {
        this.categories = categories;
        this.categoryList = categories;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as zero rows. For example, a group whose getChildren() is
        // null shows nothing when expanded.
        return categories.get(groupPosition).getChildren() == null ? 0
                : categories.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The expandable list asks only for child positions below getChildrenCount. That count is
        // zero when children is null, so this line is not reached then.
        return categories.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions that shift whenever the tree changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_category_group_item, parent, false);
        }
        CATEGORY category = categories.get(groupPosition);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_category_name);
        nameView.setText(category.getName());
        // The selected state is set on every bind, true or false, so a recycled view does not keep
        // the mark of the category it showed before.
        nameView.setSelected(category.isChoose());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_category_child_item, parent, false);
        }
        // Goes through getChild, so the cast relies on the children list holding CATEGORY entries.
        CATEGORY child = (CATEGORY) getChild(groupPosition, childPosition);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_category_name);
        nameView.setText(child.getName());
        nameView.setSelected(child.isChoose());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child clicks reach the list's child-click listener.
        return true;
    }
}
