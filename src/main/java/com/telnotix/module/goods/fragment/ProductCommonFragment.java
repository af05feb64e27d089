/*
 * Shows a product's comments as five tabs, each backed by its own ProductCommonListFragment for
 * the types all, good, general, low and picture, and fetches comment counts for the tab labels.
 * onCreateView runs initData before initViews. initData reads the goods id from the host intent,
 * creates the list fragments and sends the count request. initViews then builds the tab switcher
 * and selects tab 1, which puts the first list on screen. Tab switches hide and show fragments in
 * one frame, so each list keeps its state, and onResponse fills the titles and counts.
 */
package com.telnotix.module.goods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.module.goods.view.CommentViewPager;
import com.telnotix.module.shops.CommentTabsView;
import com.telnotix.street.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ProductCommonFragment extends GoodsDetailBaseFragment implements ResponseCallback {
    private CommentViewPager commentPager;
    private LinearLayout tabLayout;
    private CommentTabsView tabSwitcher;

    private CommentLoader commentLoader;
    /**
     * Built once in readArgsAndFragments; index i is shown for tab id i + 1, and this order must
     * match the titles and counts built in onResponse.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Empty until the first successful count response; onPause uses that emptiness to decide
     * whether the request must be sent again.
     */
    private ArrayList<String> tabCounts = new ArrayList<>();
    private String goodsId;

    /**
     * Kept from onAttach so onResponse can read string resources.
     */
    Activity attachedActivity;

    /**
     * Fragment currently shown in comment_list_frame; null until the first showFragment call.
     */
    private Fragment currentFragment;

    private boolean countsCancelled;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common, null);
        initData();
        initViews(view);
        return view;
    }

    private void initData() {
        readArgsAndFragments();
        loadComments();
    }

    private void initViews(View view) {
        commentPager = (CommentViewPager) view.findViewById(R.id.comment_list_vierpager);
        tabLayout = (LinearLayout) view.findViewById(R.id.comment_list_tablayout);

        initTabSwitcher();
        // Selecting tab 1 is what makes the first list appear, through onTabSelected and
        // showFragment.
        tabSwitcher.selectTab(1);
    }

    private void initTabSwitcher() {
        tabSwitcher = new CommentTabsView(this, tabLayout) {
            @Override
            public void onTabSelected(int id) {
                // Tab ids run from 1 to 5 and map to fragments 0 to 4; any other id is ignored.
                switch (id) {
                    case 1:
                        showFragment(fragments.get(0), "one");
                        break;
                    case 2:
                        showFragment(fragments.get(1), "two");
                        break;
                    case 3:
                        showFragment(fragments.get(2), "three");
                        break;
                    case 4:
                        showFragment(fragments.get(3), "four");
                        break;
                    case 5:
                        showFragment(fragments.get(4), "five");
                        break;
                }
            }
        };
    }

    /**
     * On the first call, the first list fragment is added whatever fragment is passed, which
     * matches the tab-1 selection made in initViews. Later calls hide the current fragment and
     * either add the new one under the given tag the first time or just show it once added.
     * Choosing the fragment already shown commits nothing.
     */
    public void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentFragment == null) {//如果之前没有Fragment
            transaction.add(R.id.comment_list_frame, fragments.get(0)).commit();
        } else if (currentFragment != fragment) {
            if (!fragment.isAdded()) { //如果当前fragment未被添加，则添加到Fragment管理器中
                transaction.hide(currentFragment) .add(R.id.comment_list_frame, fragment, tag).commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
        }
        currentFragment = fragment;
    }

    private void loadComments() {
        // The loader is created and the listener registered only once, so a later call reuses them
        // instead of making a second loader.
        if (commentLoader == null) {
            commentLoader = new CommentLoader(getActivity());
            commentLoader.addResponseListener(this);
        }
        // Requests the "all" type with the flag false; onResponse then reads the per-type counts
        // from commentLoader.commentCounts.
        commentLoader.getComments(goodsId, "all", false);
    }

    private void readArgsAndFragments() {
        goodsId = getActivity().getIntent().getStringExtra("goods_id");

        // Guarded so a recreated view reuses the existing list fragments instead of building a
        // second set.
        if (fragments.isEmpty()) {
            fragments.add(new ProductCommonListFragment("all"));
            fragments.add(new ProductCommonListFragment("good"));
            fragments.add(new ProductCommonListFragment("general"));
            fragments.add(new ProductCommonListFragment("low"));
            fragments.add(new ProductCommonListFragment("picture"));
        }

    }

    @Override
    public void onPause() {
        // Pending requests are cancelled while paused. The listener is registered again in
        // onResume, and the count request is sent again if no counts had arrived.
        countsCancelled = tabCounts.isEmpty();
        commentLoader.cancelRequests();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        commentLoader.addResponseListener(this);
        if (countsCancelled) {
            countsCancelled = false;
            commentLoader.getComments(goodsId, "all", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResponse(String url, String tag, OperationResult result) {
        // Only a successful comments response updates the tabs. Titles and counts are rebuilt from
        // empty so repeated responses never append duplicates, and their order must match the
        // fragments list.
        if (url.equals("goods/comments")) {
            if (result.getSucceed() == 1) {

                tabTitles.clear();
                tabTitles.add(attachedActivity.getResources().getString(R.string.comment_type_all));
                tabTitles.add(attachedActivity.getResources().getString(R.string.comment_type_positive));
                tabTitles.add(attachedActivity.getResources().getString(R.string.comment_type_moderate));
                tabTitles.add(attachedActivity.getResources().getString(R.string.comment_type_negative));
                tabTitles.add(attachedActivity.getResources().getString(R.string.comment_type_showorder));
                tabCounts.clear();
                tabCounts.add(commentLoader.commentCounts.getAllCount() + "");
                tabCounts.add(commentLoader.commentCounts.getGoodCount() + "");
                tabCounts.add(commentLoader.commentCounts.getGeneralCount() + "");
                tabCounts.add(commentLoader.commentCounts.getLowCount() + "");
                tabCounts.add(commentLoader.commentCounts.getPictureCount() + "");

                tabSwitcher.setCounts(tabTitles, tabCounts);
            }
        }
    }
}
