/*
 * Lists the stores the user has opened before in a swipe list. On first view creation it copies
 * the results of apiHelper.getOpenedStreets into items and passes that list to
 * StreetTabListAdapter. It shows the empty-state view whenever the list is empty. Tapping an
 * item's left part opens that store from the tapped view. Tapping delete removes its history entry
 * by street id, then removes it from the list and refreshes.
 */
package com.telnotix.module.street.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.module.street.home.adapter.StreetTabListAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

import java.util.ArrayList;

public class HistoryFragment extends BaseHomeFragment {
    private View rootView;
    private Unbinder unbinder;
    private StreetTabListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so local removals followed by
     * notifyDataSetChanged update the list.
     */
    private ArrayList<STREETITEM> items = new ArrayList<>();

    @BindView(R.id.null_pager)
    ErrorView nullPager;
    @BindView(R.id.topview_history)
    TelnoTixTopView topviewHistory;
    @BindView(R.id.slv_street_history)
    SwipeListView slvStreetHistory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and applyLocale happen only the first time. Later calls rebind the kept view,
        // whose fields onDestroyView nulled.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.street_frag_history, null);
            unbinder = ButterKnife.bind(this, rootView);
            applyLocale();

        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // A kept view may still sit in its old container, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void applyLocale() {
        topviewHistory.setLeftType(4);
        topviewHistory.setTitleText(R.string.street_frag_bottom_history);
        slvStreetHistory.setRightViewWidth((int) resources.getDimension(R.dimen.dim180));
        // items is cleared first so the loaded history replaces any previous contents instead of
        // being added to them.
        items.clear();
        items.addAll(activity.apiHelper.getOpenedStreets());
        adapter = new StreetTabListAdapter(activity, items, (int) resources.getDimension(R.dimen.dim180), 1);
        slvStreetHistory.setAdapter(adapter);
        setItemListener();
        updateEmptyView();
    }

    private void setItemListener() {
        adapter.setClickListener(new StreetTabListAdapter.OnTabItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {


                switch (v.getId()) {
                    case R.id.shop_item_left:
                        activity.openStreetItemFromView(v, items.get(position), DensityUtils.dipToPx(activity, 10), DensityUtils.dipToPx(activity, 10));
                        break;
                    case R.id.ll_delete:
                        // The history entry is deleted by street id before the local removal,
                        // while position still points at this item.
                        activity.apiHelper.deleteHistory(items.get(position).getStreet_id());
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                        break;
                    default:
                        break;
                }


            }
        });

    }

    /**
     * An empty list, for example after deleting the only entry, makes nullPager visible.
     */
    private void updateEmptyView() {
        if (items.size() > 0) {
            nullPager.setVisibility(View.GONE);
        } else {
            nullPager.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
