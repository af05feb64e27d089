/*
 * Runs one shop's storefront in Robolectric against the test server and checks what a user would
 * see there. Most tests reach the shop home through AppDriver.shopHome, or through the mine tab
 * when they need a signed-in user. They then tap their way to a screen, take the screen that was
 * started with AppDriver.next or forward, and assert on the texts laid out in it. Two tests read
 * the home's countdowns directly and sleep on the real clock, because those countdowns run on
 * their own threads. The sellersByShops helper switches a goods list to its sellers and reads the
 * rows.
 */
package com.telnotix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.telnotix.base.model.GoodsItem;
import com.telnotix.base.model.GroupbuyGoods;
import com.telnotix.base.request.HomeDataManager;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.goods.GoodsDescActivity;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.GoodsListActivity;
import com.telnotix.module.goods.GroupBuyListActivity;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.home.fragment.HomeFragment;
import com.telnotix.module.home.sections.PromoteGoodsSection;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.module.search.SearchSellerGoodsActivity;
import com.telnotix.module.shops.ShopCategoryActivity;
import com.telnotix.module.shops.SearchShopGoodsActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.module.shops.ShopsListActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.link.LinkOpener;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The storefront jobs of one shop (appType 1001, the seed's shop 1): its home, categories and
 * goods lists, a goods page, search, and its sellers. A tall screen lets every list row be laid
 * out, as a user would see it by scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class StorefrontJobsTest {

    @After
    public void closeApp() {
        AppDriver.close();
    }

    @Test
    public void homeShowsMenuGoodsSectionsAndSellers() throws Exception {
        // The storefront home of the shop. The menu category, the two goods and the two sellers
        // checked below all come from the server's data for that shop.
        Activity home = AppDriver.shopHome();

        assertTrue(home instanceof HomeMainActivity);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("Phones"));
        assertTrue(texts.toString(), texts.contains("Red apple 1kg"));
        assertTrue(texts.toString(), texts.contains("Navel orange 1kg"));
        assertTrue(texts.toString(), texts.contains("Fruit Stall"));
        assertTrue(texts.toString(), texts.contains("Gadget Corner"));
    }

    @Test
    public void homeRefreshAnsweredAfterTheTabWasLeftIsDropped() throws Exception {
        Activity home = AppDriver.shopHome();
        // The pull starts a home refresh, and the tab switch comes before any settle, so its
        // answer can only arrive while tab two is showing. Back on tab one, the goods must still
        // be listed after that late answer.
        AppDriver.pull(home.findViewById(R.id.xlv_home));
        home.findViewById(R.id.tabitemtwo).performClick();
        AppDriver.settle();
        home.findViewById(R.id.tabitemone).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.texts(home).contains("Red apple 1kg"));
    }

    @Test
    public void aShopWithoutBannersOpensSearchFromItsHomeHeader() throws Exception {
        // Before the launch, the stored shop id and API are switched to shop 2, the shop without
        // banners. The launch then opens shop 2's storefront, whose home header carries the search
        // entry.
        Application app = AppDriver.enterShop();
        PreferenceUtils.putString(app, "appType", "id", "2");
        PreferenceUtils.putString(app, "appApi", "api", AppDriver.shopApi("2"));
        Activity splash = AppDriver.launch();
        AppDriver.advance(2500);
        Activity home = AppDriver.next(splash);
        home.findViewById(R.id.ll_home_search).performClick();
        assertTrue(AppDriver.forward(home) instanceof SearchActivity);
    }

    @Test
    public void promotionStripBindsAgainAfterAllItsPromotionsEnded() throws Exception {
        // The strip is built on a bare Activity outside any home, so only its own countdown is
        // exercised.
        PromoteGoodsSection strip = new PromoteGoodsSection(Robolectric.buildActivity(Activity.class).setup().get());
        GoodsItem ended = new GoodsItem();
        // An end date long past, so the first countdown tick finds every promotion in the list
        // ended.
        ended.setPromoteEndDate("2020-01-01 00:00:00");
        ArrayList<GoodsItem> promotes = new ArrayList<>(Arrays.asList(ended));
        strip.bindPromotes(promotes);
        for (int i = 0; i < 3; i++) { // its first tick finds all ended, and its thread ends after that sleep
            Thread.sleep(1100);
            AppDriver.settle();
        }
        // The countdown text is cleared so that the final check means something: only a countdown
        // started by the second bind can set it again.
        ended.setCountdownTime(null);

        strip.bindPromotes(promotes); // the home bound again, as a pull-down does
        Thread.sleep(1100);
        AppDriver.settle();
        // The ended text appears only if a new countdown ran after the first thread had stopped.
        assertEquals("活动已结束", ended.getCountdownTime());
    }

    @Test
    public void homeAnswersAgainAfterAllItsGroupbuysEnded() throws Exception {
        Activity home = AppDriver.shopHome();
        HomeFragment fragment = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) fragment = (HomeFragment) f;
        }
        // The home's data holder is read by reflection from the last HomeFragment found. This lets
        // the test move every group buy's end into the past before the countdown ticks.
        Field field = HomeFragment.class.getDeclaredField("homeData");
        field.setAccessible(true);
        HomeDataManager homeData = (HomeDataManager) field.get(fragment);
        for (GroupbuyGoods groupbuy : homeData.groupbuyList) {
            groupbuy.setEndTime("2020-01-01 00:00:00");
        }
        for (int i = 0; i < 3; i++) { // its first tick finds all ended, and its thread ends after that sleep
            Thread.sleep(1100);
            AppDriver.settle();
        }

        homeData.loadHomeData(false); // a second home answer, with the seed's running group buy
        AppDriver.settle();
        Thread.sleep(1100);
        AppDriver.settle();
        // After the reload, the first group buy is the server's running one. Its remain text must
        // differ from both its raw end time and the ended text, which holds only if a fresh
        // countdown ticked on the new answer.
        GroupbuyGoods running = homeData.groupbuyList.get(0);
        String left = running.getRemainTime(); // the server's end time until the countdown ticks
        assertFalse(left, left.equals(running.getEndTime()) || left.equals("活动已结束"));
    }

    @Test
    public void categoryTabOpensShopsWithGoodsOfCategory() throws Exception {
        Activity home = AppDriver.shopHome();
        home.findViewById(R.id.tabitemtwo).performClick();
        AppDriver.settle();
        // Picking a top category shows its own subcategories only: Phones shows Accessories but
        // not Fruit's Apples.
        AppDriver.click(home, "Phones");
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Accessories"));
        assertFalse(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("Apples"));
        // Fruit first, then its subcategory Apples, whose tap opens the shop list for that
        // subcategory.
        AppDriver.click(home, "Fruit");
        AppDriver.click(home, "Apples");

        Activity list = AppDriver.next(home);
        assertTrue(list instanceof ShopsListActivity);
        List<String> texts = AppDriver.texts(list);
        // Only sellers with goods in Apples are listed, each with just its matching goods. The
        // orange is in Fruit, as the menu test shows, but not in Apples.
        assertTrue(texts.toString(), texts.contains("Fruit Stall"));
        assertTrue(texts.toString(), texts.contains("Red apple 1kg"));
        assertFalse(texts.toString(), texts.contains("Navel orange 1kg"));
        assertFalse(texts.toString(), texts.contains("Gadget Corner"));
    }

    /** The home menu's category link opens the goods list of that category only; a goods there opens its page. */
    @Test
    public void homeMenuOpensGoodsListOfCategory() throws Exception {
        Activity home = AppDriver.shopHome();
        // On the home tab, the menu's Fruit entry opens a goods list straight away, with no
        // subcategory step.
        AppDriver.click(home, "Fruit");

        Activity list = AppDriver.next(home);
        assertTrue(list instanceof GoodsListActivity);
        List<String> texts = AppDriver.texts(list);
        // Goods of other categories, such as the juice and the cable, are left out.
        assertTrue(texts.toString(), texts.contains("Navel orange 1kg"));
        assertFalse(texts.toString(), texts.contains("Apple juice 500ml"));
        assertFalse(texts.toString(), texts.contains("USB-C cable"));

        AppDriver.click(list, "Navel orange 1kg");
        Activity detail = AppDriver.next(list);
        // The orange's page shows ¥8.00, the same price the promoted-goods test expects on it.
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("¥8.00"));
    }

    @Test
    public void goodsDetailShowsNamePriceAndComments() throws Exception {
        Activity home = AppDriver.shopHome();
        AppDriver.click(home, "Red apple 1kg");

        Activity detail = AppDriver.next(home);
        assertTrue(detail instanceof GoodsDetailActivity);
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("Red apple 1kg"));
        assertTrue(texts.toString(), texts.contains("¥12.00"));

        // Properties is reached through the Details tab and lists each attribute's name and value,
        // here Origin and Yantai.
        AppDriver.click(detail, "Details");
        AppDriver.click(detail, "Properties");
        texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("Origin"));
        assertTrue(texts.toString(), texts.contains("Yantai"));

        // The Comments tab takes the place of the goods info, so after it the goods name is no
        // longer among the laid-out texts.
        AppDriver.click(detail, "Comments");
        texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("Very fresh"));
        assertTrue(texts.toString(), texts.contains("A bit small"));
        assertFalse(texts.toString(), texts.contains("Red apple 1kg"));
        detail = AppDriver.recreate(detail); // as after a rotation: the comment lists are restored
        // On the recreated page, Comments is clicked again before the restored comments are
        // checked.
        AppDriver.click(detail, "Comments");
        assertTrue(AppDriver.texts(detail).contains("Very fresh"));

        // The description screen is started directly with goods id 101, which is the red apple, as
        // its expected text shows. Its HTML reaches the WebView through loadDataWithBaseURL, and
        // the shadow records the data of that call.
        Activity desc = AppDriver.start(new Intent(detail, GoodsDescActivity.class).putExtra("id", 101));
        assertEquals("<p>Red apples picked this week.</p>", shadowOf((WebView) desc.findViewById(R.id.help_web)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void searchListsShopsWithMatchingGoods() throws Exception {
        Activity home = AppDriver.shopHome();
        home.findViewById(R.id.home_search).performClick();
        Activity search = AppDriver.next(home);
        assertTrue(search instanceof SearchActivity);
        EditText input = (EditText) search.findViewById(R.id.et_search_input);
        // Setting the text and then sending the keyboard's search action starts the search. The
        // query is lower case, yet it matches both "Red apple" and "Apple juice".
        input.setText("apple");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Activity results = AppDriver.next(search);
        assertTrue(results instanceof SearchSellerGoodsActivity);
        List<String> texts = AppDriver.texts(results);
        assertTrue(texts.toString(), texts.contains("Red apple 1kg"));
        assertTrue(texts.toString(), texts.contains("Apple juice 500ml"));
        // The orange, and the seller that has no apple goods, are left out of the results.
        assertFalse(texts.toString(), texts.contains("Navel orange 1kg"));
        assertFalse(texts.toString(), texts.contains("Gadget Corner"));

        // The search screen is resumed, as on coming back from the results, and only then is its
        // history list read for the query.
        AppDriver.resume(search);
        ListView history = (ListView) search.findViewById(R.id.lv_seller_history);
        assertTrue(AppDriver.rowTexts(history).toString(), AppDriver.rowTexts(history).contains("apple"));
        // Clear history asks for confirmation in a MyDialog, and its positive button empties the
        // list.
        AppDriver.click(search, "Clear history");
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        assertTrue(AppDriver.rowTexts(history).toString(), AppDriver.rowTexts(history).isEmpty());
    }

    @Test
    public void storeTabListsSellersAndOpensOnesPage() throws Exception {
        Activity home = AppDriver.shopHome();
        home.findViewById(R.id.tabitemthree).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.texts(home).contains("Fruit Stall"));
        // Gadget Corner's row opens that seller's own goods page, which lists its two goods and no
        // goods of the other seller.
        AppDriver.click(home, "Gadget Corner");

        Activity seller = AppDriver.next(home);
        assertTrue(seller instanceof ShopGoodsFragmentActivity);
        List<String> texts = AppDriver.texts(seller);
        assertTrue(texts.toString(), texts.contains("Gadget Corner"));
        assertTrue(texts.toString(), texts.contains("USB-C cable"));
        assertTrue(texts.toString(), texts.contains("Phone charger 20W"));
        assertTrue(texts.toString(), texts.contains("Offers: 1"));
        assertFalse(texts.toString(), texts.contains("Red apple 1kg"));
        // The search icon on the seller page opens the search within that seller's goods.
        AppDriver.tap(seller.findViewById(R.id.iv_shop_goods_search));
        assertTrue(AppDriver.next(seller) instanceof SearchShopGoodsActivity);
    }

    /** The home's group-buy and seller sections lead to the group buys and to the sellers. */
    @Test
    public void homeGroupbuyAndSellerSectionsOpenTheirLists() throws Exception {
        Activity home = AppDriver.shopHome();
        // "More group buys" leads to the group-buy list, where the orange is a group buy.
        AppDriver.click(home, "More group buys");
        Activity groupbuys = AppDriver.next(home);
        assertTrue(groupbuys instanceof GroupBuyListActivity);
        assertTrue(AppDriver.texts(groupbuys).toString(), AppDriver.texts(groupbuys).contains("Navel orange 1kg"));

        AppDriver.click(home, "More sellers");
        Activity categories = AppDriver.next(home);
        assertTrue(categories instanceof ShopCategoryActivity);
        assertTrue(AppDriver.texts(categories).toString(), AppDriver.texts(categories).contains("Gadget Corner"));

        // The click is made within the seller strip alone, so it picks the Fruit Stall there and
        // not the same name elsewhere on the home.
        AppDriver.click(home.findViewById(R.id.rlv_home_seller), "Fruit Stall");
        assertTrue(AppDriver.next(home) instanceof ShopGoodsFragmentActivity);
    }

    /** A promoted goods on the home opens its page, which shows and totals the promotion price. */
    @Test
    public void promotedGoodsOpensAtItsPromotionPrice() throws Exception {
        // The test signs in through the mine tab and then returns to the home tab to reach the
        // promotion strip.
        Activity home = AppDriver.mineTab();
        AppDriver.signInFromMine(home, "alice", "123456");
        home.findViewById(R.id.tabitemone).performClick();
        AppDriver.settle();
        // The orange is picked inside the promotion strip, not from another list on the home.
        AppDriver.click(home.findViewById(R.id.rlv_promote_goods), "Navel orange 1kg");

        Activity detail = AppDriver.next(home);
        assertTrue(detail instanceof GoodsDetailActivity);
        List<String> texts = AppDriver.texts(detail);
        assertTrue(texts.toString(), texts.contains("¥8.00"));
        assertFalse(texts.toString(), texts.contains("¥10.00"));

        AppDriver.tap(detail.findViewById(R.id.goods_detail_add_cart));
        Activity spec = AppDriver.next(detail);
        // Add to cart opens the spec screen, and each tap on shop_car_item_sum adds one to the
        // count. The total ends in 24.00 = 3 × 8.00, so the count went from 1 to 3 and the
        // promotion price is the one totalled.
        AppDriver.tap(spec.findViewById(R.id.shop_car_item_sum));
        AppDriver.tap(spec.findViewById(R.id.shop_car_item_sum));
        assertTrue(AppDriver.text(spec, R.id.good_total_price), AppDriver.text(spec, R.id.good_total_price).endsWith("24.00"));
    }

    /** The goods a user opened are listed in the browsing history, the last one first. */
    @Test
    public void viewedGoodsAreListedInTheBrowsingHistory() throws Exception {
        Activity home = AppDriver.shopHome();
        // The apple is opened first and the cable last. After each page is taken, the home is
        // clicked again.
        AppDriver.click(home, "Red apple 1kg");
        AppDriver.next(home);
        AppDriver.click(home, "USB-C cable");
        AppDriver.next(home);

        home.findViewById(R.id.main_lastbrowse_item).performClick();
        Activity history = AppDriver.next(home);
        List<String> rows = AppDriver.rowTexts((ListView) history.findViewById(R.id.trade_list));
        // Two goods viewed give four rows. The cable, opened last, is exactly row 0, while the
        // apple's name ends row 2.
        assertEquals(rows.toString(), 4, rows.size());
        assertEquals("USB-C cable", rows.get(0));
        assertTrue(rows.toString(), rows.get(2).endsWith("Red apple 1kg"));
    }

    /** The goods list pages forward from its footer, and a pull down reloads the first page only. */
    @Test
    public void goodsListPagesForwardAndRefreshesFromTheTop() throws Exception {
        Activity home = AppDriver.shopHome();
        AppDriver.click(home, "Phones");
        Activity list = AppDriver.next(home);
        AppDriver.click(list, "Price"); // by price: all goods, not only the new
        ListView goods = (ListView) list.findViewById(R.id.xlv_goods_list);
        assertTrue(AppDriver.rowTexts(goods).toString(), AppDriver.rowTexts(goods).contains("USB-C cable"));
        // Lanyard lies beyond the first page, so it stays absent until the footer loads more.
        assertFalse(AppDriver.rowTexts(goods).toString(), AppDriver.rowTexts(goods).contains("Lanyard"));
        // Rows between the header views and the footer views are the goods. Each is built fresh by
        // getView with no recycled view, so rows off screen are checked too, and none may be
        // without text.
        for (int i = goods.getHeaderViewsCount(); i < goods.getAdapter().getCount() - goods.getFooterViewsCount(); i++) {
            assertFalse("row " + i + " is blank", AppDriver.texts(goods.getAdapter().getView(i, null, goods)).isEmpty());
        }

        // The last adapter position is the list's footer. Clicking its normal hint text loads the
        // next page.
        View footer = goods.getAdapter().getView(goods.getAdapter().getCount() - 1, null, goods);
        AppDriver.click(footer, list.getString(R.string.xlistview_footer_hint_normal));
        assertTrue(AppDriver.rowTexts(goods).toString(), AppDriver.rowTexts(goods).contains("Lanyard"));

        // A pull down reloads from page one, so the cable is back and the second page's Lanyard is
        // gone.
        AppDriver.pullDown(goods);
        assertTrue(AppDriver.rowTexts(goods).toString(), AppDriver.rowTexts(goods).contains("USB-C cable"));
        assertFalse(AppDriver.rowTexts(goods).toString(), AppDriver.rowTexts(goods).contains("Lanyard"));
        assertEquals(0, goods.getAdapter().getView(0, null, goods).getHeight()); // the pull header, hidden again
    }

    /**
     * "List by shops" on a goods list lists the sellers of the list's goods category, while the
     * Stores tab's own categories are the sellers' categories.
     */
    @Test
    public void goodsListByShopsListsTheSellersOfItsCategory() throws Exception {
        Activity home = AppDriver.shopHome();
        AppDriver.click(home, "Phones");
        List<String> sellers = sellersByShops(AppDriver.next(home));
        assertTrue(sellers.toString(), sellers.contains("Gadget Corner") && !sellers.contains("Fruit Stall"));
        LinkOpener.open(home, "ecjiaopen://app?open_type=goods_list&category_id=2"); // Drinks, as a banner links it
        // The link opened a second goods list from the home, and its sellers are those selling in
        // that category.
        sellers = sellersByShops(AppDriver.next(home));
        assertTrue(sellers.toString(), sellers.contains("Fruit Stall") && !sellers.contains("Gadget Corner"));

        // The Stores tab's category tabs filter by the sellers' own categories, and each tab
        // picked below shows one of the two sellers.
        home.findViewById(R.id.tabitemthree).performClick();
        AppDriver.settle();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.store_tablayout);
        tabs.getTabAt(1).select(); // Food
        AppDriver.settle();
        sellers = AppDriver.texts(home);
        assertTrue(sellers.toString(), sellers.contains("Fruit Stall") && !sellers.contains("Gadget Corner"));
        tabs.getTabAt(2).select(); // Digital
        AppDriver.settle();
        sellers = AppDriver.texts(home);
        assertTrue(sellers.toString(), sellers.contains("Gadget Corner") && !sellers.contains("Fruit Stall"));
    }

    /** The texts of the sellers a goods list lists once switched to list by shops. */
    private static List<String> sellersByShops(Activity list) throws Exception {
        // The list-by toggle switches the same ListView from goods to sellers, so the rows read
        // afterwards are seller rows.
        AppDriver.tap(list.findViewById(R.id.tv_list_by));
        AppDriver.settle();
        return AppDriver.rowTexts((ListView) list.findViewById(R.id.xlv_goods_list));
    }

    /** The Stores tab's city opens the city chooser; the city tapped there becomes the tab's city. */
    @Test
    public void storeTabChoosesAnotherCity() throws Exception {
        Activity home = AppDriver.shopHome();
        home.findViewById(R.id.tabitemthree).performClick();
        AppDriver.settle();
        // A search typed from the Stores tab narrows the tab to Gadget Corner before the city
        // changes.
        home.findViewById(R.id.search_input).performClick();
        Activity search = AppDriver.forward(home);
        EditText input = (EditText) search.findViewById(R.id.et_search_input);
        input.setText("Gadget");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.back(search, home);
        assertTrue(AppDriver.texts(home).contains("Gadget Corner"));
        // The city chooser lists each city under its first letter, with the letter as a row of its
        // own: S above Shanghai, H above Hangzhou.
        AppDriver.tap(home.findViewById(R.id.ll_store_location));
        Activity cities = AppDriver.forward(home);
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("S", "Shanghai", "H", "Hangzhou"), AppDriver.rowTexts(list));
        // The row's view, its position and that position again as the id are passed to
        // performItemClick, so the list's listener is called as it would be on a tap.
        int position = AppDriver.position(list, "Hangzhou");
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.back(cities, home);
        assertEquals("Hangzhou", AppDriver.text(home, R.id.tv_home_location));
        assertFalse(AppDriver.texts(home).contains("Gadget Corner")); // the search runs again in the new city
    }

    /** Mine → help lists the articles by section; tapping one opens its page. */
    @Test
    public void helpListOpensAnArticle() throws Exception {
        Activity home = AppDriver.mineTab();
        AppDriver.tap(home.findViewById(R.id.mine_help));
        Activity help = AppDriver.next(home);
        // The sticky-header list wraps a plain ListView, and AppDriver searches that inner list's
        // rows by text.
        ListView list = ((StickyListHeadersListView) help.findViewById(R.id.help_listview)).getWrappedList();
        // The item view inside the After sale row is tapped, and its article is titled Refunds.
        AppDriver.tap(AppDriver.row(list, "After sale").findViewById(R.id.shophelp_item));
        Activity article = AppDriver.next(help);
        assertEquals("Refunds", AppDriver.text(article, R.id.top_view_text));
        // The article body reaches the WebView as data, read back from the shadow's last
        // loadDataWithBaseURL call.
        String page = shadowOf((WebView) article.findViewById(R.id.help_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Ask for a refund from the order page."));
    }

    /** On a seller page's cart panel, an unchecked line leaves the total and stays unchecked. */
    @Test
    public void sellerCartUncheckedLineLeavesTheTotal() throws Exception {
        Activity home = AppDriver.mineTab();
        AppDriver.signInFromMine(home, "bob", "123456");
        home.findViewById(R.id.tabitemthree).performClick();
        AppDriver.settle();
        AppDriver.click(home, "Fruit Stall");
        Activity seller = AppDriver.next(home);
        ListView goods = (ListView) seller.findViewById(R.id.right_goods_list_new);
        // One apple at ¥12.00 and one orange at ¥8.00 are added from the goods rows, giving 12.00
        // + 8.00 = 20.00.
        AppDriver.tap(AppDriver.row(goods, "Red apple 1kg").findViewById(R.id.goods_edit_add));
        AppDriver.settle();
        AppDriver.tap(AppDriver.row(goods, "Navel orange 1kg").findViewById(R.id.goods_edit_add));
        AppDriver.settle();
        assertEquals("20.00", AppDriver.text(seller, R.id.cart_total_price));
        AppDriver.tap(seller.findViewById(R.id.cart_icon));
        AppDriver.settle();
        // The cart's list of lines is the third child of the cart panel layout.
        ListView lines = (ListView) ((ViewGroup) seller.findViewById(R.id.cartlist_ll)).getChildAt(2);
        // Unchecking the orange takes its ¥8.00 out of the total, 20.00 − 8.00 = 12.00, and its
        // box must still be unchecked when the row is read again.
        AppDriver.tap(AppDriver.row(lines, "Navel orange 1kg").findViewById(R.id.item_check));
        AppDriver.settle();
        assertEquals("12.00", AppDriver.text(seller, R.id.cart_total_price));
        assertFalse(((CheckBox) AppDriver.row(lines, "Navel orange 1kg").findViewById(R.id.item_check)).isChecked());
        // bob's cart is left empty
        AppDriver.tap(AppDriver.row(lines, "Navel orange 1kg").findViewById(R.id.goods_edit_delete));
        AppDriver.settle();
        AppDriver.tap(AppDriver.row(lines, "Red apple 1kg").findViewById(R.id.goods_edit_delete));
        AppDriver.settle();
    }
}
