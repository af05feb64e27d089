/*
 * Runs a five-tab bottom bar and swaps the matching child fragment into R.id.fragment_container
 * when a tab is chosen. onCreateView inflates the bar and binds its views and tap handlers with
 * Butter Knife. Every tap ends in selectTab, which replaces the content fragment, sets the five
 * selection flags so only the chosen one is true, and restyles all icons, highlight backgrounds
 * and label colours. Child fragments are created on first use and kept in fields, and the instance
 * is retained, so after its views are recreated onCreateView reapplies the current tab.
 * onActivityResult can switch to the cart tab, and onResume calls updateCartNum, which hides the
 * cart count label.
 */
package com.telnotix.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;

public class TabsFragment extends BaseHomeFragment {

    /**
     * Each tab has four views: a highlight background shown only while the tab is selected, an
     * icon, a label and the tappable container; the same four-field pattern repeats for tabs two
     * to five.
     */
    @BindView(R.id.toolbar_tabonebg)
    ImageView tab_onebg;
    @BindView(R.id.toolbar_tabone)
    ImageView tab_one;
    @BindView(R.id.toolbar_textone)
    TextView textone;
    @BindView(R.id.tabitemone)
    FrameLayout itemone;

    @BindView(R.id.toolbar_tabtwobg)
    ImageView tab_twobg;
    @BindView(R.id.toolbar_tabtwo)
    ImageView tab_two;
    @BindView(R.id.toolbar_texttwo)
    TextView texttwo;
    @BindView(R.id.tabitemtwo)
    FrameLayout itemtwo;

    @BindView(R.id.toolbar_tabthreebg)
    ImageView tab_threebg;
    @BindView(R.id.toolbar_tabthree)
    ImageView tab_three;
    @BindView(R.id.toolbar_textthree)
    TextView textthree;
    @BindView(R.id.tabitemthree)
    FrameLayout itemthree;

    @BindView(R.id.toolbar_tabfourbg)
    ImageView tab_fourbg;
    @BindView(R.id.toolbar_tabfour)
    ImageView tab_four;
    @BindView(R.id.toolbar_textfour)
    TextView textfour;
    @BindView(R.id.tabitemfour)
    FrameLayout itemfour;
    /**
     * Count label on the fourth tab; updateCartNum hides it.
     */
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;


    @BindView(R.id.toolbar_tabfivebg)
    ImageView tab_fivebg;
    @BindView(R.id.toolbar_tabfive)
    ImageView tab_five;
    @BindView(R.id.toolbar_textfive)
    TextView textfive;
    @BindView(R.id.tabitemfive)
    FrameLayout itemfive;

    /**
     * Apart from the brief reset in onCreateView, at most one is true. They record the shown tab
     * and stop selectTab from re-committing a tab that is already shown.
     */
    public boolean tabOneSelected, tabTwoSelected, tabThreeSelected, tabFourSelected, tabFiveSelected;
    /**
     * Each child fragment is created the first time its tab is chosen and then reused, so
     * switching back shows the same instance; with the retained instance these survive view
     * recreation.
     */
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;

    private ShoppingCartFragment shoppingCartFragment;
    private MineFragment mineFragment;
    private StoreFragment storeFragment;
    /**
     * Set by ButterKnife.bind in each onCreateView and released in onDestroyView, so every view
     * creation is paired with one unbind.
     */
    private Unbinder unbinder;
    /**
     * Read from preferences each time the view is created.
     */
    private String userId;
    /**
     * Resolved per view creation and read by selectTab and onActivityResult for the labels.
     */
    private int selectedColor, unselectedColor;

    /**
     * Tap handlers, reached through the binder's debouncing listeners; each only passes its tab's
     * tag to selectTab.
     */
    @OnClick(R.id.tabitemone)
    void onClickOne() {
        selectTab("tab_one");
    }

    @OnClick(R.id.tabitemtwo)
    void onClickTwo() {
        selectTab("tab_two");
    }

    @OnClick(R.id.tabitemthree)
    void onClickThree() {
        selectTab("tab_three");
    }

    @OnClick(R.id.tabitemfour)
    void onClickFour() {
        selectTab("tab_four");

    }

    @OnClick(R.id.tabitemfive)
    void onClickFive() {
        selectTab("tab_five");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toolbar, container, false);
        userId = PreferenceUtils.getString(context, "userInfo", "uid");
        // Must come before selectTab below, which writes to every tab view field.
        unbinder = ButterKnife.bind(this, view);
        // Both colours must be resolved before selectTab runs, otherwise on first creation the
        // labels would be set to colour 0.
        selectedColor = ContextCompat.getColor(context, R.color.public_theme_color_normal);
        unselectedColor = ContextCompat.getColor(context, R.color.filter_text_color);
        // Home is the initial tab. A retained instance restyles the new views for its current tab.
        String current = tabTwoSelected ? "tab_two" : tabThreeSelected ? "tab_three"
                : tabFourSelected ? "tab_four" : tabFiveSelected ? "tab_five" : "tab_one";
        // Clearing the flags lets the current tab's branch pass its "not already selected" guard
        // and restyle the new views. Example: with tabThreeSelected true, current is "tab_three",
        // all flags become false, and selectTab runs the third branch, setting tabThreeSelected
        // again.
        tabOneSelected = tabTwoSelected = tabThreeSelected = tabFourSelected = tabFiveSelected = false;
        selectTab(current);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, with its flags and child fragments, when the activity is recreated;
        // only the views are rebuilt, which is why onCreateView reads the flags.
        setRetainInstance(true);
    }

    /**
     * Accepts "tab_one" to "tab_five"; any other value, or the tab already selected, changes
     * nothing. str is compared by reference, so callers must pass these very literals (equal
     * string literals are one interned object); a string built at runtime with the same text
     * matches no branch.
     */
    public void selectTab(String str) {

        if (str == "tab_one" && !tabOneSelected) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            // replace removes whatever fragment sits in the container and adds this one, tagged
            // with the tab name. commitAllowingStateLoss lets the commit go through even after the
            // host's state has been saved, though such a change may not survive a restore.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, homeFragment, "tab_one");
            transaction.commitAllowingStateLoss();

            // All five flags are written, not just the new one, so exactly one stays true.
            tabOneSelected = true;
            tabTwoSelected = false;
            tabThreeSelected = false;
            tabFourSelected = false;
            tabFiveSelected = false;

            // Every branch sets all five icons, backgrounds and colours, so the result does not
            // depend on which tab was shown before.
            tab_one.setBackgroundResource(R.drawable.footer_home_active_icon);
            tab_two.setBackgroundResource(R.drawable.footer_category_icon);
            tab_three.setBackgroundResource(R.drawable.footer_store_icon);
            tab_four.setBackgroundResource(R.drawable.footer_shoppingcart_icon);
            tab_five.setBackgroundResource(R.drawable.footer_mine_icon);

            tab_onebg.setVisibility(View.VISIBLE);
            tab_twobg.setVisibility(View.INVISIBLE);
            tab_threebg.setVisibility(View.INVISIBLE);
            tab_fourbg.setVisibility(View.INVISIBLE);
            tab_fivebg.setVisibility(View.INVISIBLE);


            textone.setTextColor(selectedColor);
            texttwo.setTextColor(unselectedColor);
            textthree.setTextColor(unselectedColor);
            textfour.setTextColor(unselectedColor);
            textfive.setTextColor(unselectedColor);


        } else if (str == "tab_two" && !tabTwoSelected) {
            if (searchFragment == null) {
                searchFragment = new SearchFragment();
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, searchFragment, "tab_two");
            transaction.commitAllowingStateLoss();

            tabOneSelected = false;
            tabTwoSelected = true;
            tabThreeSelected = false;
            tabFourSelected = false;
            tabFiveSelected = false;

            tab_one.setBackgroundResource(R.drawable.footer_home_icon);
            tab_two.setBackgroundResource(R.drawable.footer_category_active_icon);
            tab_three.setBackgroundResource(R.drawable.footer_store_icon);
            tab_four.setBackgroundResource(R.drawable.footer_shoppingcart_icon);
            tab_five.setBackgroundResource(R.drawable.footer_mine_icon);


            tab_onebg.setVisibility(View.INVISIBLE);
            tab_twobg.setVisibility(View.VISIBLE);
            tab_threebg.setVisibility(View.INVISIBLE);
            tab_fourbg.setVisibility(View.INVISIBLE);
            tab_fivebg.setVisibility(View.INVISIBLE);


            textone.setTextColor(unselectedColor);
            texttwo.setTextColor(selectedColor);
            textthree.setTextColor(unselectedColor);
            textfour.setTextColor(unselectedColor);
            textfive.setTextColor(unselectedColor);


        } else if (str == "tab_three" && !tabThreeSelected) {
            if (storeFragment == null) {
                storeFragment = new StoreFragment();
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, storeFragment, "tab_three");
            transaction.commitAllowingStateLoss();

            tabOneSelected = false;
            tabTwoSelected = false;
            tabThreeSelected = true;
            tabFourSelected = false;
            tabFiveSelected = false;

            tab_one.setBackgroundResource(R.drawable.footer_home_icon);
            tab_two.setBackgroundResource(R.drawable.footer_category_icon);
            tab_three.setBackgroundResource(R.drawable.footer_store_active_icon);
            tab_four.setBackgroundResource(R.drawable.footer_shoppingcart_icon);
            tab_five.setBackgroundResource(R.drawable.footer_mine_icon);


            tab_onebg.setVisibility(View.INVISIBLE);
            tab_twobg.setVisibility(View.INVISIBLE);
            tab_threebg.setVisibility(View.VISIBLE);
            tab_fourbg.setVisibility(View.INVISIBLE);
            tab_fivebg.setVisibility(View.INVISIBLE);

            textone.setTextColor(unselectedColor);
            texttwo.setTextColor(unselectedColor);
            textthree.setTextColor(selectedColor);
            textfour.setTextColor(unselectedColor);
            textfive.setTextColor(unselectedColor);


        } else if (str == "tab_four" && !tabFourSelected) {
            if (shoppingCartFragment == null) {
                shoppingCartFragment = new ShoppingCartFragment();
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, shoppingCartFragment, "tab_four");
            transaction.commitAllowingStateLoss();

            tabOneSelected = false;
            tabTwoSelected = false;
            tabThreeSelected = false;
            tabFourSelected = true;
            tabFiveSelected = false;

            tab_one.setBackgroundResource(R.drawable.footer_home_icon);
            tab_two.setBackgroundResource(R.drawable.footer_category_icon);
            tab_three.setBackgroundResource(R.drawable.footer_store_icon);
            tab_four.setBackgroundResource(R.drawable.footer_shoppingcart_active_icon);
            tab_five.setBackgroundResource(R.drawable.footer_mine_icon);


            tab_onebg.setVisibility(View.INVISIBLE);
            tab_twobg.setVisibility(View.INVISIBLE);
            tab_threebg.setVisibility(View.INVISIBLE);
            tab_fourbg.setVisibility(View.VISIBLE);
            tab_fivebg.setVisibility(View.INVISIBLE);

            textone.setTextColor(unselectedColor);
            texttwo.setTextColor(unselectedColor);
            textthree.setTextColor(unselectedColor);
            textfour.setTextColor(selectedColor);
            textfive.setTextColor(unselectedColor);

            if (!TextUtils.isEmpty(userId)) {


            }


        } else if (str == "tab_five" && !tabFiveSelected) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, mineFragment, "tab_five");
            transaction.commitAllowingStateLoss();

            tabOneSelected = false;
            tabTwoSelected = false;
            tabThreeSelected = false;
            tabFourSelected = false;
            tabFiveSelected = true;

            tab_one.setBackgroundResource(R.drawable.footer_home_icon);
            tab_two.setBackgroundResource(R.drawable.footer_category_icon);
            tab_three.setBackgroundResource(R.drawable.footer_store_icon);
            tab_four.setBackgroundResource(R.drawable.footer_shoppingcart_icon);
            tab_five.setBackgroundResource(R.drawable.footer_mine_active_icon);

            tab_onebg.setVisibility(View.INVISIBLE);
            tab_twobg.setVisibility(View.INVISIBLE);
            tab_threebg.setVisibility(View.INVISIBLE);
            tab_fourbg.setVisibility(View.INVISIBLE);
            tab_fivebg.setVisibility(View.VISIBLE);


            textone.setTextColor(unselectedColor);
            texttwo.setTextColor(unselectedColor);
            textthree.setTextColor(unselectedColor);
            textfour.setTextColor(unselectedColor);
            textfive.setTextColor(selectedColor);

        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("被调用");
        // Request code 2 with non-null data shows the cart tab; code 1, any other code, or null
        // data leaves the bar unchanged.
        if (requestCode == 1) {
            return;
        } else if (requestCode == 2) {
            if (data != null) {
                if (shoppingCartFragment == null) {
                    shoppingCartFragment = new ShoppingCartFragment();
                }
                // Brings the bar to the same state as selectTab("tab_four"), but without the
                // already-selected guard, so the cart fragment is re-committed even when it is
                // already shown.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, shoppingCartFragment, "tab_four");
                transaction.commitAllowingStateLoss();

                tabOneSelected = false;
                tabTwoSelected = false;
                tabThreeSelected = false;
                tabFourSelected = true;
                tabFiveSelected = false;

                textone.setTextColor(unselectedColor);
                texttwo.setTextColor(unselectedColor);
                textthree.setTextColor(unselectedColor);
                textfour.setTextColor(selectedColor);
                textfive.setTextColor(unselectedColor);

                tab_one.setBackgroundResource(R.drawable.footer_home_icon);
                tab_two.setBackgroundResource(R.drawable.footer_category_icon);
                tab_three.setBackgroundResource(R.drawable.footer_store_icon);
                tab_four.setBackgroundResource(R.drawable.footer_shoppingcart_active_icon);
                tab_five.setBackgroundResource(R.drawable.footer_mine_icon);


                tab_onebg.setVisibility(View.INVISIBLE);
                tab_twobg.setVisibility(View.INVISIBLE);
                tab_threebg.setVisibility(View.INVISIBLE);
                tab_fourbg.setVisibility(View.VISIBLE);
                tab_fivebg.setVisibility(View.INVISIBLE);

            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the cart label is updated each time the fragment returns to the
        // foreground.
        updateCartNum();
    }

    @Override
    public void onDestroyView() {
        // Unbind before the superclass call. The retained instance outlives its views, so the
        // fields and listeners must be cleared. A second unbind without a new onCreateView would
        // throw.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * 更新购物车数量显示
     */
    public void updateCartNum() {
        Logger.info("tabs" + "fragment" + "更新购物车数量");
        // Set to GONE on every call, whatever the cart holds; nothing here writes its text.
        shopping_cart_num.setVisibility(View.GONE);

    }
}
