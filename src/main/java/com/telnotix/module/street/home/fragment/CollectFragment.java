/*
 * Lists the user's collected stores in a swipe list. On first view creation it loads the collected
 * items from apiHelper into items and passes that list to StreetTabListAdapter. It then shows the
 * empty-state view whenever the list is empty. Tapping an item's left part opens that store from
 * the tapped view. Tapping delete clears the item's collect flag by its api url, removes it from
 * the list and refreshes the list and the empty view.
 */
package com.telnotix.module.street.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnotix.base.StreetDao;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.module.street.home.adapter.StreetTabListAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

import java.util.ArrayList;

public class CollectFragment extends BaseHomeFragment {
    private View rootView;
    private Unbinder unbinder;
    private StreetTabListAdapter adapter;
    /**
     * The same list object is handed to the adapter; removals here are followed by
     * notifyDataSetChanged.
     */
    private ArrayList<STREETITEM> items = new ArrayList<STREETITEM>();
    @BindView(R.id.topview_collect)
    TelnoTixTopView topviewCollect;
    @BindView(R.id.null_pager)
    ErrorView nullPager;
    @BindView(R.id.slv_street_collect)
    SwipeListView slvStreetCollect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and applyLocale happen only once. Later calls rebind the kept view, because
        // onDestroyView nulled the bound fields.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.street_frag_collect, null);
            unbinder = ButterKnife.bind(this, rootView);
            applyLocale();

        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        // The kept view is detached from any previous container before it is returned for reuse.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void applyLocale() {
        topviewCollect.setLeftType(4);
        topviewCollect.setTitleText(R.string.street_frag_bottom_collect);
        slvStreetCollect.setRightViewWidth((int) resources.getDimension(R.dimen.dim180));
        items.clear();
        // The callback fills items. The adapter setup and empty check below read items right after
        // this call, so they see the loaded stores only if the callback has already run.
        activity.apiHelper.loadCollectedStreets(new StreetDao.StreetCallback() {
            @Override
            public void onStreetsLoaded(ArrayList<STREETITEM> streets) {
                items.addAll(streets);
            }

            @Override
            public void onStreetLoaded(STREETITEM street) {
            }
        });
        adapter = new StreetTabListAdapter(activity, items, (int) resources.getDimension(R.dimen.dim180), 0);
        slvStreetCollect.setAdapter(adapter);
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
                        // The store is updated before the local removal, while position still
                        // points at this item.
                        activity.apiHelper.updateCollect(items.get(position).getApi_url(), false);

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
     * For example, deleting the last item leaves size 0, which shows nullPager.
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
