/*
 * Flattens the articles of all groups into one list and marks where each run of equal group names
 * begins. Those runs serve both as sticky headers and as SectionIndexer sections for fast
 * scrolling. The constructor computes the section start positions first and the titles second,
 * because each title is read from the item at its start position. getHeaderId,
 * getSectionForPosition and getPositionForSection all work from the same start array, so header
 * grouping and section jumps agree. Tapping a row opens the article's web page by id and title.
 */
package com.telnotix.module.other.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.telnotix.base.model.ArticleGroup;
import com.telnotix.base.model.ArticleItem;
import com.telnotix.module.other.HelpWebActivity;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * 针对帮助列表的分类的adapter
 * 支持悬浮topbar的吸取效果
 */
public class HelpSectionAdapter extends BaseAdapter implements SectionIndexer, StickyHeaderAdapter {

    private final Context context;
    private LayoutInflater inflater;

    /**
     * Filled once in the constructor in group order; a null or empty group list leaves it empty,
     * and the adapter then shows no rows.
     */
    private ArrayList<ArticleItem> items = new ArrayList<ArticleItem>();
    /**
     * Ascending start index of each section; for item group names A, A, B, B, B, C it is {0, 2,
     * 5}.
     */
    private int[] sectionPositions;
    /**
     * Group name of each section, parallel to sectionPositions; for the example above it is {A, B,
     * C}.
     */
    private String[] sectionTitles;

    public HelpSectionAdapter(Context context, ArrayList<ArticleGroup> articleGroups) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        if (articleGroups != null && articleGroups.size() > 0) {
            for (int i = 0; i < articleGroups.size(); i++) {
                items.addAll(articleGroups.get(i).articles);
            }
        }

        sectionPositions = computeSectionPositions();

        sectionTitles = computeSectionTitles();

    }

    /**
     * 计算组的开始位置array
     */
    private int[] computeSectionPositions() {
        if (items.isEmpty()) {
            return new int[0];
        }
        ArrayList<Integer> sectionPositionsList = new ArrayList<Integer>();
        String lastName = items.get(0).getGroupName();
        sectionPositionsList.add(0);
        for (int i = 1; i < items.size(); i++) {
            // Sections follow runs, not distinct names: a name that reappears after another group
            // starts a new section.
            if (!items.get(i).getGroupName().equals(lastName)) {
                lastName = items.get(i).getGroupName();
                sectionPositionsList.add(i);
            }
        }

        int[] sectionsPositionResult = new int[sectionPositionsList.size()];
        for (int i = 0; i < sectionPositionsList.size(); i++) {
            sectionsPositionResult[i] = sectionPositionsList.get(i);
        }

        return sectionsPositionResult;
    }

    /**
     * 计算组标题
     */
    private String[] computeSectionTitles() {
        String[] sectionTitles = new String[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            sectionTitles[i] = items.get(sectionPositions[i]).getGroupName();
        }
        return sectionTitles;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.my_helpcell, parent, false);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.shophelp_item);
            viewHolder.content = (TextView) convertView.findViewById(R.id.shophelp_content);

            viewHolder.middleLineTop = convertView.findViewById(R.id.help_middle_line_top);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        viewHolder.content.setText(items.get(position).getContent());

        // Set on every bind so that a recycled row opens the article at its current position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HelpWebActivity.class);
                intent.putExtra("id",items.get(position).getId());
                intent.putExtra("title",items.get(position).getTitle());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, final ViewGroup parent) {
        final HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.header_new_help, parent, false);
            holder.header = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // Matches the section title for this position, since sections are defined by the group
        // names of their items.
        String headerText = items.get(position).getGroupName();
        holder.header.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the index of the section containing the position, so each run of
        // equal group names gets its own header.
        return getSectionForPosition(position);
    }

    class HeaderViewHolder {
        TextView header;
    }

    class ItemViewHolder {
        LinearLayout itemLayout;
        TextView content;
        View middleLineTop;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no sections every request maps to row 0. Otherwise an out-of-range section is
        // clamped: with starts {0, 2, 5}, section 7 gives 5 and section -1 gives 0.
        if (sectionPositions.length == 0) {
            return 0;
        }

        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }

        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the section before the first start greater than the position. With starts {0, 2,
        // 5}, position 3 first meets 5 at index 2 and gives 1; position 5 meets none and gives the
        // last section, 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }

        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections() {
        // Returns the internal array itself, holding the titles computed in the constructor.
        return sectionTitles;
    }
}
