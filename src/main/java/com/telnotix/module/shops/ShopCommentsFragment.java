/*
 * Shows a shop's comment summary above five filtered comment lists, one ShopCommentsListFragment
 * per filter, switched by a row of tabs. onCreateView builds the five fragments and starts a
 * CommentLoader summary request for the merchant id taken from the host activity's intent. It then
 * finds the views and selects the first tab. showFragment keeps one list visible by hiding the
 * current one and adding or showing the chosen one. The summary reply sets the percentage text,
 * the star rating and the tab titles and counts, while onPause and onResume cancel that request
 * and, when needed, send it again.
 */
package com.telnotix.module.shops;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CommentLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.module.goods.view.CommentViewPager;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ShopCommentsFragment extends BaseShopFragment implements ResponseCallback {

    private CommentLoader commentPresenter;
    /**
     * commentsLoaded becomes true on the first successful summary, and reloadOnResume records at
     * pause time that the summary had not yet arrived.
     */
    private boolean commentsLoaded, reloadOnResume;

    private CommentViewPager viewPager;
    private LinearLayout tabLayout;
    private TextView commentPercentText;

    private RatingBar ratingBar;

    private  String merchantId;

    /**
     * Order matters: index i here is shown by tab i + 1 in onTabSelected and lines up with the
     * titles and counts built in onResponse.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private Fragment currentFragment;//当前Fragment

    private CommentTabsView tabHelper;

    /**
     * These are parallel lists: the title and the count at the same index describe the same tab.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>();
    private ArrayList<String> tabCounts = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_shop_comments,null);

        // initContent runs first so the fragments list is filled before setupTabs and selectTab
        // can reach it.
        initContent();

        findViews(contentView);


        return contentView;

    }

    private void initContent() {
        // initFragments must come first because it also sets merchantId, which requestComments
        // passes to the loader.
        initFragments();
        requestComments();
    }

    private void findViews(View contentView) {

        viewPager = (CommentViewPager) contentView.findViewById(R.id.comment_list_vierpager);
        tabLayout = (LinearLayout) contentView.findViewById(R.id.comment_list_tablayout);
        commentPercentText = (TextView) contentView.findViewById(R.id.tv_goods_comment_cent);

        ratingBar = ((RatingBar) contentView.findViewById(R.id.shop_ratingbar));

        tabLayout = (LinearLayout) contentView.findViewById(R.id.comment_list_tablayout);

        setupTabs();
        // Tabs are numbered from 1: onTabSelected maps 1 to 5 onto fragments 0 to 4, and any other
        // index changes nothing.
        tabHelper.selectTab(1);

    }


    private void setupTabs(){
        tabHelper = new CommentTabsView(this,tabLayout) {
            @Override
            public void onTabSelected(int index) {
                switch (index) {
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
     * Switching hides the outgoing list rather than removing it, so a list that was added once is
     * later just shown again. Choosing the fragment that is already current sends no transaction.
     */
    public void showFragment(Fragment fragment,String tag){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (currentFragment == null) {
            // The first call adds fragments.get(0) with no tag and hides nothing, since nothing is
            // shown yet.
            fragmentTransaction.add(R.id.comment_list_frame,fragments.get(0)).commit();
        } else if(currentFragment != fragment){
            if (!fragment.isAdded()) {
                fragmentTransaction.hide(currentFragment).add(R.id.comment_list_frame,fragment,tag).commit();
            }else{
                fragmentTransaction.hide(currentFragment).show(fragment).commit();
            }
        }
        currentFragment = fragment;
    }

    private void requestComments() {
        commentPresenter = new CommentLoader(getActivity());
        commentPresenter.setCallback(this);
        commentPresenter.load(merchantId, "all", false);
    }

    private void initFragments() {
        // merchantId comes from the host activity's intent extra and stays null if that extra is
        // missing.
        merchantId = activity.getIntent().getStringExtra("merchant_id");
        fragments.add(new ShopCommentsListFragment("all"));
        fragments.add(new ShopCommentsListFragment("good"));
        fragments.add(new ShopCommentsListFragment("general"));
        fragments.add(new ShopCommentsListFragment("low"));
        fragments.add(new ShopCommentsListFragment("picture"));
    }

    @Override
    public void onPause() {
        // Stops the loader while paused; onResume registers this fragment as the callback again
        // and reissues the summary request if it had not completed.
        reloadOnResume = !commentsLoaded;
        commentPresenter.cancelRequests();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        commentPresenter.setCallback(this);
        if (reloadOnResume) {
            // Cleared before loading so that a second resume with no pause in between does not
            // repeat the request.
            reloadOnResume = false;
            commentPresenter.load(merchantId, "all", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResponse(String url, String code, final OperationResult result) {
        if (url.equals("store/comments")) {
            if (result.getSucceed() == 1) {

                // Marks the summary as received so later pauses schedule no reload; a failed reply
                // leaves this false, so the next pause does schedule one.
                commentsLoaded = true;
                commentPercentText.setText("(" + commentPresenter.percent + "%)");

                // The percentage is scaled to five stars; for example, 80 gives 80 / 100 * 5 =
                // 4.0.
                ratingBar.setRating(PriceUtils.toFloat(commentPresenter.percent) / 100 * 5);

                // Both lists are cleared first so that a repeated reply replaces the five entries
                // instead of appending five more.
                tabTitles.clear();
                tabTitles.add(resources.getString(R.string.comment_type_all));
                tabTitles.add(resources.getString(R.string.comment_type_positive));
                tabTitles.add(resources.getString(R.string.comment_type_moderate));
                tabTitles.add(resources.getString(R.string.comment_type_negative));
                tabTitles.add(resources.getString(R.string.comment_type_showorder));

                tabCounts.clear();
                tabCounts.add(""+commentPresenter.commentCounts.getAllCount());
                tabCounts.add(""+commentPresenter.commentCounts.getGoodCount());
                tabCounts.add(""+commentPresenter.commentCounts.getGeneralCount());
                tabCounts.add(""+commentPresenter.commentCounts.getLowCount());
                tabCounts.add(""+commentPresenter.commentCounts.getPictureCount());

                tabHelper.setCounts(tabTitles,tabCounts);


            }
        }
    }

}
