/*
 * Shows a row of five comment tabs (count, positive, moderate, negative, showorder), inflated from
 * one layout into a caller's container, and highlights the selected one. Each tab layout's click
 * handler calls selectTab with a fixed 1-based index. selectTab recolors the name and count texts
 * through updateTabColors and then calls onTabSelected, which this class does not define, so a
 * concrete subclass supplies the reaction. Labels and numbers arrive separately through setCounts.
 * The selection state kept between calls is currentTab, the index last passed to updateTabColors.
 */
package com.telnotix.module.shops;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnotix.base.listener.TabSelectionListener;
import com.telnotix.street.R;

import java.util.ArrayList;

public abstract class CommentTabsView implements View.OnClickListener, TabSelectionListener {

    private final Context context;
    private View countLayout;
    private View positiveLayout;
    private View moderateLayout;
    private View negativeLayout;
    private View showorderLayout;

    private TextView countNameView;
    private TextView positiveNameView;
    private TextView moderateNameView;
    private TextView negativeNameView;
    private TextView showorderNameView;

    private TextView countView;
    private TextView positiveView;
    private TextView moderateView;
    private TextView negativeView;
    private TextView showorderView;

    /**
     * Both are resolved once in bindViews. redColor marks the selected tab's name and count, and
     * darkColor is put back on the tab that loses the selection.
     */
    private int redColor;
    private int darkColor;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();

    /**
     * Holds the index last passed to updateTabColors. The initial -1 matches no case there, so the
     * first selection darkens nothing and only reddens the new tab.
     */
    private int currentTab = -1;

    /**
     * Uses the fragment's activity as the context for colors and as the inflater source. The
     * fragment therefore has to be attached when this object is built, or getActivity returns
     * null.
     */
    public CommentTabsView(Fragment commentsFragment, ViewGroup container) {
        this.context = commentsFragment.getActivity();

        LayoutInflater layoutInflater = LayoutInflater.from(commentsFragment.getActivity());
        // Inflated without a parent, then added explicitly as the container's last child.
        View view = layoutInflater.inflate(R.layout.fragment_goods_comment_top, null);
        bindViews(view);
        container.addView(view);
    }

    private void bindViews(View view) {
        redColor = context.getResources().getColor(R.color.my_red);
        darkColor = context.getResources().getColor(R.color.my_dark);

        countLayout = view.findViewById(R.id.comment_count_ll);
        positiveLayout = view.findViewById(R.id.comment_positive_ll);
        moderateLayout = view.findViewById(R.id.comment_moderate_ll);
        negativeLayout = view.findViewById(R.id.comment_negative_ll);
        showorderLayout = view.findViewById(R.id.comment_showorder_ll);

        countNameView = (TextView) view.findViewById(R.id.comment_count_name);
        positiveNameView = (TextView) view.findViewById(R.id.comment_positive_name);
        moderateNameView = (TextView) view.findViewById(R.id.comment_moderate_name);
        negativeNameView = (TextView) view.findViewById(R.id.comment_negative_name);
        showorderNameView = (TextView) view.findViewById(R.id.comment_showorder_name);

        countView = (TextView) view.findViewById(R.id.comment_count);
        positiveView = (TextView) view.findViewById(R.id.comment_positive);
        moderateView = (TextView) view.findViewById(R.id.comment_moderate);
        negativeView = (TextView) view.findViewById(R.id.comment_negative);
        showorderView = (TextView) view.findViewById(R.id.comment_showorder);

        // Tabs are numbered from 1 in screen order: count 1, positive 2, moderate 3, negative 4,
        // showorder 5. The same numbers are the case labels in updateTabColors and the value
        // onTabSelected receives.
        countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        positiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        moderateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
        negativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(4);
            }
        });
        showorderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(5);
            }
        });
    }

    /**
     * names and counts are parallel lists read by position, with index 0 to 4 going to tabs 1 to
     * 5. Each list needs at least five entries or get throws IndexOutOfBoundsException, and
     * entries past the fifth are ignored. Only text changes here; colors are left as they are.
     */
    public void setCounts(ArrayList<String> names, ArrayList<String> counts) {
       countNameView.setText(names.get(0));
        positiveNameView.setText(names.get(1));
        moderateNameView.setText(names.get(2));
        negativeNameView.setText(names.get(3));
        showorderNameView.setText(names.get(4));

        countView.setText(counts.get(0));
        positiveView.setText(counts.get(1));
        moderateView.setText(counts.get(2));
        negativeView.setText(counts.get(3));
        showorderView.setText(counts.get(4));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Recolors before notifying, so onTabSelected runs with the new highlight and currentTab
     * already updated. Callers can also use this to preselect a tab without a click.
     */
    public void selectTab(int i) {
        updateTabColors(i);
        onTabSelected(i);
    }

    /**
     * Example: with currentTab 2 and selectedIndex 4, the positive texts turn dark, the negative
     * texts turn red and currentTab becomes 4. Passing the current index again changes no color.
     * An index outside 1 to 5 darkens the old tab, reddens nothing and is still stored.
     */
    public void updateTabColors(int selectedIndex) {
        if (selectedIndex != currentTab) {
            switch (currentTab) {
                case 1:
                    countNameView.setTextColor(darkColor);
                    countView.setTextColor(darkColor);
                    break;
                case 2:
                    positiveNameView.setTextColor(darkColor);
                    positiveView.setTextColor(darkColor);
                    break;
                case 3:
                    moderateNameView.setTextColor(darkColor);
                    moderateView.setTextColor(darkColor);
                    break;
                case 4:
                    negativeNameView.setTextColor(darkColor);
                    negativeView.setTextColor(darkColor);
                    break;
                case 5:
                    showorderNameView.setTextColor(darkColor);
                    showorderView.setTextColor(darkColor);
                    break;
            }
            switch (selectedIndex) {
                case 1:
                    countNameView.setTextColor(redColor);
                    countView.setTextColor(redColor);
                    break;
                case 2:
                    positiveNameView.setTextColor(redColor);
                    positiveView.setTextColor(redColor);
                    break;
                case 3:
                    moderateNameView.setTextColor(redColor);
                    moderateView.setTextColor(redColor);
                    break;
                case 4:
                    negativeNameView.setTextColor(redColor);
                    negativeView.setTextColor(redColor);
                    break;
                case 5:
                    showorderNameView.setTextColor(redColor);
                    showorderView.setTextColor(redColor);
                    break;
            }
        }
        // Stored even when unchanged or out of range, so the next call darkens whatever tab this
        // index names.
        currentTab = selectedIndex;
    }
}
