/*
 * Robolectric tests that drive a shop's storefront screen by screen through AppDriver and check
 * the outcome both on screen and in the server's order and refund states. The helpers build on
 * each other: goodsPage opens a goods page, addToCart runs the specification chooser, checkout and
 * placeOrder carry the cart to the checkout and pay screens, paidOrder pays from the balance, and
 * receivedOrder adds courierShips and the user's receipt. courierShips does not use any screen; it
 * posts the courier's requests straight to the shop API through post. Taps that reach the server
 * are followed by AppDriver.settle before anything is checked.
 */
package com.telnotix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.telnotix.base.model.GOODORDER;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.orders.OrderListActivity;
import com.telnotix.module.orders.OrderListAllActivity;
import com.telnotix.module.orders.OrderRefundListActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs of a shop's storefront: cart, checkout and pay, orders, refunds, comments. They
 * sign in oliver (carol for the stock rule), so alice's balance and cart stay as seeded.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @After
    public void closeApp() {
        // Runs after each test in this class; each test then enters the shop and signs in through
        // its own helpers rather than reusing a previous test's screens.
        AppDriver.close();
    }

    @Test
    public void cartAddChangeNumberDelete() throws Exception {
        Application app = enterShopSignedIn("oliver");
        Activity goods = goodsPage(app, "101");
        // Two of goods 101 go in the cart, so the 24.00 shop total below means 12.00 each; after
        // the plus below makes it three, the total is 3 × 12.00 = 36.00.
        addToCart(goods, 2);
        assertEquals(app.getString(R.string.add_to_cart_succeed), AppDriver.toast());

        AppDriver.tap(goods.findViewById(R.id.goods_detail_cart));
        Activity cart = AppDriver.next(goods);
        View shopRow = AppDriver.row((ListView) cart.findViewById(R.id.shop_car_list), "Fruit Stall");
        assertTrue(AppDriver.texts(shopRow).contains("24.00"));
        AppDriver.tap(shopRow);
        Activity seller = AppDriver.next(cart);
        // The seller cart's goods list is taken as the third child (index 2) of its container, so
        // this depends on the layout's child order.
        ListView lines = (ListView) ((ViewGroup) seller.findViewById(R.id.cartlist_ll)).getChildAt(2);
        AppDriver.tap(AppDriver.row(lines, "Red apple 1kg").findViewById(R.id.goods_edit_add));
        AppDriver.settle();
        assertTrue(AppDriver.texts(AppDriver.row(lines, "Red apple 1kg")).contains("3"));

        // The cart is opened again from the goods page so the shop row is built with the new
        // count's total.
        AppDriver.tap(goods.findViewById(R.id.goods_detail_cart));
        cart = AppDriver.next(goods);
        shopRow = AppDriver.row((ListView) cart.findViewById(R.id.shop_car_list), "Fruit Stall");
        assertTrue(AppDriver.texts(shopRow).contains("36.00"));
        AppDriver.tap(shopRow.findViewById(R.id.iv_shop_delete));
        // The delete is only carried out once the confirm dialog's ensure button, found by its
        // text, is clicked.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.dialog_ensure));
        assertFalse(AppDriver.texts(cart).contains("Fruit Stall"));
    }

    /** The chooser's plus stops at the stock (3 chargers); one more on top is refused with the server's message. */
    @Test
    public void addingBeyondTheStockIsRefused() throws Exception {
        // Carol is used so that the stock limit check leaves oliver's cart untouched.
        Application app = enterShopSignedIn("carol");
        // Four is asked for but, as the test's doc says, the plus stops at the stock of 3, so
        // three chargers are added; the next single add would make 4, over the stock.
        addToCart(goodsPage(app, "202"), 4);
        assertEquals(app.getString(R.string.add_to_cart_succeed), AppDriver.toast());
        addToCart(goodsPage(app, "202"), 1);
        assertEquals("Not enough stock", AppDriver.toast());
    }

    @Test
    public void checkoutPlacesOrderOnlyTheBalancePays() throws Exception {
        Application app = enterShopSignedIn("oliver");
        Activity pay = placeOrder(app, "201");
        // The pay screen's start intent carries the new order's id, which the server is then asked
        // about.
        String orderId = pay.getIntent().getStringExtra("order_id");
        assertEquals("await_pay", AppDriver.server().orderState(orderId));

        // Alipay does not complete here: the cancel toast shows, the pay screen stays open and the
        // order is still unpaid.
        choosePayment(pay, "Alipay");
        AppDriver.settle();
        assertEquals(app.getString(R.string.payment_cancel_pay), AppDriver.toast());
        assertFalse(pay.isFinishing());
        assertEquals("await_pay", AppDriver.server().orderState(orderId));

        // Paying from the balance finishes the pay screen and moves the order on to await_ship.
        choosePayment(pay, "Balance");
        AppDriver.settle();
        assertEquals(app.getString(R.string.payment_paysuccess), AppDriver.toast());
        assertTrue(pay.isFinishing());
        assertEquals("await_ship", AppDriver.server().orderState(orderId));
    }

    @Test
    public void ordersCancelUnpaidAndConfirmShippedReceived() throws Exception {
        Application app = enterShopSignedIn("oliver");
        String unpaid = placeOrder(app, "201").getIntent().getStringExtra("order_id");
        Activity list = AppDriver.start(orderList(app, "await_pay"));
        View row = orderRow(list, unpaid);
        // An unpaid order's row offers the pay-now action.
        assertEquals(app.getString(R.string.order_paynow), AppDriver.text(row, R.id.tv_trade_action));
        AppDriver.tap(row.findViewById(R.id.ll_trade_item));
        Activity detail = AppDriver.next(list);
        assertTrue(AppDriver.texts(detail).contains("USB-C cable"));
        // Removing the order from its detail cancels it; the all-orders list then shows it as
        // Canceled.
        AppDriver.tap(detail.findViewById(R.id.order_remove));
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.dialog_ensure));
        assertTrue(detail.isFinishing());
        Activity all = AppDriver.start(new Intent(app, OrderListAllActivity.class));
        assertEquals("Canceled", AppDriver.text(orderRow(all, unpaid), R.id.tv_trade_type));

        // A second order is paid and shipped by the courier so the receive button appears on the
        // shipped list.
        String paid = paidOrder(app);
        courierShips(paid);
        Activity shipped = AppDriver.start(orderList(app, "shipped"));
        AppDriver.tap(orderRow(shipped, paid).findViewById(R.id.tv_trade_receive));
        AppDriver.settle();
        assertEquals(app.getString(R.string.tradeitem_receive), AppDriver.toast());
        // Receiving a shipped order ends it in the finished state.
        assertEquals("finished", AppDriver.server().orderState(paid));
    }

    @Test
    public void refundApplyListDetailCancel() throws Exception {
        Application app = enterShopSignedIn("oliver");
        String orderId = paidOrder(app);
        Activity detail = orderDetail(app, "await_ship", orderId);
        AppDriver.tap(detail.findViewById(R.id.order_refund));
        Activity refund = AppDriver.next(detail);
        // The first reason offered for a refund of a paid, unshipped order is expected to be
        // Ordered by mistake.
        assertEquals("Ordered by mistake", applyWithFirstReason(refund, "Bought the wrong cable"));

        Activity refunds = openRefunds(app);
        View row = AppDriver.row((ListView) refunds.findViewById(R.id.refund_list), "USB-C cable");
        // The refund list names its row by the goods and shows the request as in progress.
        assertTrue(AppDriver.texts(row).contains("In progress"));
        AppDriver.tap(row.findViewById(R.id.ll_single_trade_goods));
        Activity refundDetail = AppDriver.next(refunds);
        assertTrue(AppDriver.texts(refundDetail).contains("Bought the wrong cable"));
        AppDriver.tap(refundDetail.findViewById(R.id.order_refund_again));
        // Cancelling the request is confirmed by the dialog's ensure button.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.dialog_ensure));
        // After cancelling, the detail shows the canceled status, shows the revoke view and hides
        // the pay item.
        assertEquals("Refund canceled", AppDriver.text(refundDetail, R.id.tv_log_status));
        assertEquals(View.VISIBLE, refundDetail.findViewById(R.id.refund_revoke).getVisibility());
        assertEquals(View.GONE, refundDetail.findViewById(R.id.order_payitem).getVisibility());
    }

    @Test
    public void commentFinishedOrderShowsInGoodsComments() throws Exception {
        Application app = enterShopSignedIn("oliver");
        // Commenting needs an order that was paid, shipped and received.
        String orderId = receivedOrder(app);
        Activity detail = orderDetail(app, "allow_comment", orderId);
        AppDriver.tap(detail.findViewById(R.id.order_createcomment));
        Activity toComment = AppDriver.next(detail);
        // The row's comment action is found by its text, not by an id.
        AppDriver.click(AppDriver.row((ListView) toComment.findViewById(R.id.orderdetail_comment_list), "USB-C cable"),
                app.getString(R.string.comment_create));
        Activity create = AppDriver.next(toComment);
        ((RatingBar) create.findViewById(R.id.comment_rank)).setRating(4);
        AppDriver.type(create, R.id.comment_content, "Sturdy cable, charges fast");
        AppDriver.tap(create.findViewById(R.id.comment_submit));
        AppDriver.settle();
        assertEquals(app.getString(R.string.comment_create_succeed), AppDriver.toast());

        // The goods page is opened afresh so its comment tab loads the new comment from the
        // server.
        Activity goods = goodsPage(app, "201");
        AppDriver.tap(goods.findViewById(R.id.goods_detail_tab_comment));
        AppDriver.settle();
        assertTrue(AppDriver.texts(goods).contains("Sturdy cable, charges fast"));

        // the commented goods is then shown off: its show-order text is listed on the goods' show-order tab
        toComment = AppDriver.start(toComment.getIntent());
        AppDriver.click(AppDriver.row((ListView) toComment.findViewById(R.id.orderdetail_comment_list), "USB-C cable"),
                app.getString(R.string.comment_create_showorder));
        Activity showOrder = AppDriver.next(toComment);
        AppDriver.type(showOrder, R.id.comment_content, "Here it is charging my phone");
        AppDriver.tap(showOrder.findViewById(R.id.comment_submit));
        AppDriver.settle();
        assertEquals(app.getString(R.string.comment_create_succeed), AppDriver.toast());
        goods = goodsPage(app, "201");
        AppDriver.tap(goods.findViewById(R.id.goods_detail_tab_comment));
        AppDriver.settle();
        // The show-order entry of the comment tab lists show-order texts apart from plain
        // comments.
        AppDriver.tap(goods.findViewById(R.id.comment_showorder_ll));
        AppDriver.settle();
        assertTrue(AppDriver.texts(goods).contains("Here it is charging my phone"));
    }

    /**
     * A return of a received order: it is offered the return reasons, waits for the shop, which
     * agrees; the goods go back by a home pickup at a chosen time; the shop then pays the refund.
     * The refund's detail offers at each state the buttons for it.
     */
    @Test
    public void returnByHomePickupFollowsTheShopsAgreementAndRefund() throws Exception {
        Application app = enterShopSignedIn("oliver");
        // A return is only offered on a received order, listed here as finished.
        String orderId = receivedOrder(app);
        Activity detail = orderDetail(app, "finished", orderId);
        AppDriver.tap(detail.findViewById(R.id.order_apply_goods));
        Activity service = AppDriver.next(detail);
        AppDriver.tap(service.findViewById(R.id.returned_only));
        Activity apply = AppDriver.next(service);
        assertEquals("Goods damaged", applyWithFirstReason(apply, "The plug is cracked"));

        Activity refunds = openRefunds(app);
        AppDriver.tap(AppDriver.row((ListView) refunds.findViewById(R.id.refund_list), "Return goods")
                .findViewById(R.id.ll_single_trade_goods));
        // The refund detail's intent is kept so the same detail can be started again after each
        // server move and show the new state.
        Intent refundIntent = shadowOf(refunds).getNextStartedActivity();
        String refundSn = refundIntent.getStringExtra("refund_sn");
        Activity refund = AppDriver.start(refundIntent);
        // While the shop has not answered, only cancelling is offered; sending the goods back is
        // not.
        assertTrue(AppDriver.texts(refund).contains("Cancel the request"));
        assertFalse(AppDriver.texts(refund).contains("Send the goods back"));

        // The server moves the refund to agreed, as the shop would.
        AppDriver.server().moveRefund(refundSn, "agree");
        refund = AppDriver.start(refundIntent);
        assertEquals("Refund agreed", AppDriver.text(refund, R.id.tv_log_status));
        assertFalse(AppDriver.texts(refund).contains("Cancel the request"));
        AppDriver.tap(refund.findViewById(R.id.order_refund_Return));
        Activity ways = AppDriver.forward(refund);
        ListView wayList = (ListView) ways.findViewById(R.id.method_list);
        // The pickup way is found by its text, so the order of ways in the list does not matter.
        int home = AppDriver.position(wayList, "Pickup at home");
        wayList.performItemClick(null, home, home);
        Activity pickup = AppDriver.forward(ways);
        AppDriver.tap(pickup.findViewById(R.id.commdity_time));
        Activity times = AppDriver.forward(pickup);
        ListView dates = (ListView) times.findViewById(R.id.lv_shipping_date);
        // The second date row is taken; with a date text of D, the time field then reads D
        // 14:00-18:00, as the second time slot is 14:00-18:00.
        String day = AppDriver.rowTexts(dates).get(1);
        dates.performItemClick(null, 1, 1);
        ((ListView) times.findViewById(R.id.lv_shipping_time)).performItemClick(null, 1, 1);
        AppDriver.back(times, pickup);
        assertEquals(day + " 14:00-18:00", AppDriver.text(pickup, R.id.commdity_time));
        AppDriver.tap(pickup.findViewById(R.id.submit_but));
        AppDriver.settle();
        // Going back screen by screen returns to the refund detail, which then shows the chosen
        // pickup time in place of the send-back action.
        AppDriver.back(pickup, ways);
        AppDriver.back(ways, refund);
        assertTrue(AppDriver.texts(refund).contains(day + " 14:00-18:00"));
        assertFalse(AppDriver.texts(refund).contains("Send the goods back"));

        // Once the server marks the refund paid, the detail shows Refunded and offers the refund
        // details.
        AppDriver.server().moveRefund(refundSn, "refunded");
        refund = AppDriver.start(refundIntent);
        assertEquals("Refunded", AppDriver.text(refund, R.id.tv_log_status));
        assertTrue(AppDriver.texts(refund).contains("Refund details"));
    }

    /** The checkout names the seller and counts the goods, for a delivery and for a pickup at the store. */
    @Test
    public void checkoutNamesTheShopAndCountsTheGoods() throws Exception {
        Application app = enterShopSignedIn("oliver");
        Activity goods = goodsPage(app, "201");
        addToCart(goods, 1);
        AppDriver.tap(goods.findViewById(R.id.goods_detail_cart));
        Activity cart = AppDriver.next(goods);
        // Goods 201 is sold by Gadget Corner, so its cart row is the one checked out.
        AppDriver.tap(AppDriver.row((ListView) cart.findViewById(R.id.shop_car_list), "Gadget Corner"));
        Activity seller = AppDriver.next(cart);
        AppDriver.tap(seller.findViewById(R.id.iv_to_balance));
        Activity balance = AppDriver.next(seller);
        List<String> texts = AppDriver.texts(balance);
        assertTrue(texts.toString(), texts.contains("Shop: Gadget Corner"));
        assertTrue(texts.toString(), texts.contains("Items: 1"));
        // The top bar's right view switches the checkout to pickup at the store; the shop name and
        // item count stay the same.
        AppDriver.tap(balance.findViewById(R.id.top_view_balance_right));
        AppDriver.settle();
        texts = AppDriver.texts(balance);
        assertTrue(texts.toString(), texts.contains("Pick up at Gadget Corner"));
        assertTrue(texts.toString(), texts.contains("Shop: Gadget Corner"));
        assertTrue(texts.toString(), texts.contains("Items: 1"));

        // the cart is left as it was
        cart = AppDriver.start(cart.getIntent());
        // The Gadget Corner row is deleted so the added cable does not stay in oliver's cart.
        AppDriver.tap(AppDriver.row((ListView) cart.findViewById(R.id.shop_car_list), "Gadget Corner").findViewById(R.id.iv_shop_delete));
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.dialog_ensure));
        assertFalse(AppDriver.texts(cart).contains("Gadget Corner"));
    }

    /** At checkout, a new address starts in the city the home located the user in; its point picker searches the city chosen after. */
    @Test
    public void checkoutAddsAnAddressInTheLocatedCity() throws Exception {
        // This test signs in from the mine tab of the home, so the home's located city is known to
        // the checkout.
        Activity home = AppDriver.mineTab();
        AppDriver.signInFromMine(home, "oliver", "123456");
        Activity goods = goodsPage(home.getApplication(), "201");
        addToCart(goods, 1);
        AppDriver.tap(goods.findViewById(R.id.goods_detail_cart));
        Activity cart = AppDriver.next(goods);
        AppDriver.tap(AppDriver.row((ListView) cart.findViewById(R.id.shop_car_list), "Gadget Corner"));
        Activity seller = AppDriver.next(cart);
        AppDriver.tap(seller.findViewById(R.id.iv_to_balance));
        Activity balance = AppDriver.next(seller);
        balance.findViewById(R.id.fl_change_address).performClick();
        Activity manage = AppDriver.forward(balance);
        manage.findViewById(R.id.ll_add_address).performClick();
        Activity add = AppDriver.forward(manage);
        // A new address starts in the located city, Shanghai.
        assertEquals("Shanghai", AppDriver.text(add, R.id.tv_address_city));
        // After choosing the city at index 1, searching Lingyin must list Lingyin Road, so the
        // point search uses the city chosen, not the located one.
        assertTrue(AppDriver.placesAfterChoosingCity(add, 1, "Lingyin").contains("Lingyin Road"));

        // oliver's cart is left as it was
        AppDriver.tap(AppDriver.row((ListView) cart.findViewById(R.id.shop_car_list), "Gadget Corner").findViewById(R.id.iv_shop_delete));
        // The dialog is confirmed with the home's string, as no Application is kept in this test.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.dialog_ensure));
        assertFalse(AppDriver.texts(cart).contains("Gadget Corner"));
    }

    /** At checkout another payment and shipping are chosen on their screen, and the order is placed with them. */
    @Test
    public void checkoutTakesTheChosenPaymentAndShipping() throws Exception {
        Application app = enterShopSignedIn("oliver");
        Activity balance = checkout(app, "201");
        AppDriver.tap(balance.findViewById(R.id.balance_pay));
        Activity choose = AppDriver.forward(balance);
        GridView offline = (GridView) choose.findViewById(R.id.mgv_payment_offline);
        offline.performItemClick(null, 0, 0); // Cash on delivery
        // The shipping choice is clicked by its text within the shipping layout.
        AppDriver.click(choose.findViewById(R.id.mlv_shipping_flowLayout), "Pickup at the store");
        AppDriver.click(choose, "Save");
        AppDriver.back(choose, balance);
        assertTrue(AppDriver.texts(balance).toString(), AppDriver.texts(balance).containsAll(
                Arrays.asList("Cash on delivery", "Pickup at the store")));
        // A payment or shipping name that was never filled in would show up as the text null.
        assertFalse(AppDriver.texts(balance).toString(), AppDriver.texts(balance).toString().contains("null"));

        AppDriver.tap(balance.findViewById(R.id.balance_submit));
        AppDriver.settle();
        String orderId = AppDriver.next(balance).getIntent().getStringExtra("order_id");
        // Cash on delivery skips the pay step, so the new order is already waiting to ship.
        assertEquals("await_ship", AppDriver.server().orderState(orderId)); // paid on delivery
    }

    /** The detail of an order, opened from its row in the order list of the given kind. */
    /** Picks the first reason offered, writes why and sends the application; gives the reason picked. */
    private static String applyWithFirstReason(Activity apply, String why) throws Exception {
        // The reason field opens the reasons screen; finishing there without picking keeps the
        // first reason.
        AppDriver.tap(apply.findViewById(R.id.order_reason_txt));
        Activity reasons = AppDriver.forward(apply);
        AppDriver.tap(reasons.findViewById(R.id.tv_finish));
        AppDriver.back(reasons, apply);
        // The reason is read back from the field after returning, so the caller gets exactly what
        // was applied with.
        String reason = AppDriver.text(apply, R.id.order_reason_txt);
        AppDriver.type(apply, R.id.binding_mobile_edt, why);
        // The bottom item sends the application; its screen finishes once the server accepts it.
        AppDriver.tap(apply.findViewById(R.id.buttom_item));
        AppDriver.settle();
        assertTrue(apply.isFinishing());
        return reason;
    }

    /** The list of the signed-in shopper's open refunds. */
    private static Activity openRefunds(Application app) throws Exception {
        // Open refunds are those of the unconfirmed kind.
        Intent intent = new Intent(app, OrderRefundListActivity.class);
        intent.putExtra("order_type", "unconfirmed");
        return AppDriver.start(intent);
    }

    /**
     * Opens the order list of the given kind, taps the order's row and returns the detail that
     * opens from it.
     */
    private static Activity orderDetail(Application app, String type, String orderId) throws Exception {
        Activity list = AppDriver.start(orderList(app, type));
        AppDriver.tap(orderRow(list, orderId).findViewById(R.id.ll_trade_item));
        return AppDriver.next(list);
    }

    /**
     * The kinds used here are await_pay, await_ship, shipped, allow_comment and finished.
     */
    private static Intent orderList(Application app, String type) {
        Intent intent = new Intent(app, OrderListActivity.class);
        intent.putExtra("order_type", type);
        return intent;
    }

    /** The row of an order in an order list. */
    private static View orderRow(Activity list, String orderId) {
        ListView view = (ListView) list.findViewById(R.id.trade_list);
        // The list has header or footer views, so rows are read from the wrapped adapter, where
        // position 0 is the first order.
        ListAdapter adapter = ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is a GOODORDER; the first whose id matches is the row built and returned.
            if (orderId.equals(((GOODORDER) adapter.getItem(i)).getOrder_id())) {
                return adapter.getView(i, null, view);
            }
        }
        // An order missing from the list fails the test with its id.
        throw new AssertionError("order " + orderId + " not listed");
    }

    /** Picks a payment on the pay screen and pays. */
    private static void choosePayment(Activity pay, String name) {
        // Every payment whose view contains the name is clicked; there is no stop after the first
        // match.
        GridView grid = (GridView) pay.findViewById(R.id.gv_payment);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (AppDriver.texts(grid.getAdapter().getView(i, null, grid)).contains(name)) {
                grid.performItemClick(null, i, i);
            }
        }
        // The pay button is tapped without settling; callers settle before checking the result.
        AppDriver.tap(pay.findViewById(R.id.btn_pay));
    }

    /** The goods page of a goods, as a goods list opens it. */
    private static Activity goodsPage(Application app, String goodsId) throws Exception {
        Intent intent = new Intent(app, GoodsDetailActivity.class);
        // The goods page finds its goods by the goods_id extra.
        intent.putExtra("goods_id", goodsId);
        return AppDriver.start(intent);
    }

    /** Adds the goods on its page to the cart in the given number, through the specification chooser. */
    private static void addToCart(Activity goods, int number) throws Exception {
        AppDriver.tap(goods.findViewById(R.id.goods_detail_add_cart));
        // The chooser's intent is kept so its result can be handed back to the goods page.
        Intent specIntent = shadowOf(goods).getNextStartedActivity();
        Activity spec = AppDriver.start(specIntent);
        // The count is taken to start at one, so the plus is tapped number − 1 times: 4 gives
        // three taps.
        for (int i = 1; i < number; i++) {
            AppDriver.tap(spec.findViewById(R.id.shop_car_item_sum));
        }
        AppDriver.tap(spec.findViewById(R.id.spec_add_to_cart));
        // The chooser's result is delivered to the goods page as if the chooser had returned.
        shadowOf(goods).receiveResult(specIntent, shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());
        AppDriver.settle();
    }

    /** Puts one of the goods in the cart and checks its seller's cart out: the pay screen of the new order. */
    private static Activity placeOrder(Application app, String goodsId) throws Exception {
        // Submitting the checkout opens the pay screen of the order just created.
        Activity balance = checkout(app, goodsId);
        AppDriver.tap(balance.findViewById(R.id.balance_submit));
        AppDriver.settle();
        return AppDriver.next(balance);
    }

    /** Puts one of the goods in the cart and opens its seller's checkout. */
    private static Activity checkout(Application app, String goodsId) throws Exception {
        Activity goods = goodsPage(app, goodsId);
        addToCart(goods, 1);
        AppDriver.tap(goods.findViewById(R.id.goods_detail_cart));
        Activity cart = AppDriver.next(goods);
        // The cart is opened at the Gadget Corner shop, which only fits goods sold by that shop.
        AppDriver.tap(AppDriver.row((ListView) cart.findViewById(R.id.shop_car_list), "Gadget Corner"));
        Activity seller = AppDriver.next(cart);
        AppDriver.tap(seller.findViewById(R.id.iv_to_balance));
        return AppDriver.next(seller);
    }

    /** Places an order of one USB-C cable and pays it from the balance: the order's id. */
    private static String paidOrder(Application app) throws Exception {
        Activity pay = placeOrder(app, "201");
        // The pay screen's order id is read after paying, from the intent that started it.
        choosePayment(pay, "Balance");
        AppDriver.settle();
        return pay.getIntent().getStringExtra("order_id");
    }

    /** Places and pays an order of one USB-C cable, which the courier ships and the user receives: the order's id. */
    private static String receivedOrder(Application app) throws Exception {
        String orderId = paidOrder(app);
        courierShips(orderId);
        // The shipped list's detail offers the received button, which moves the order on to
        // finished.
        AppDriver.tap(orderDetail(app, "shipped", orderId).findViewById(R.id.order_sure_get));
        AppDriver.settle();
        return orderId;
    }

    /**
     * The courier goes on duty, takes the order's delivery, picks the parcel up and goes off duty,
     * by the requests the courier screens send: the order is shipped.
     */
    private static void courierShips(String orderId) throws Exception {
        // The courier signs in at the admin API; the session sid is the token every later request
        // carries.
        JSONObject signIn = post("admin/user/signin", new JSONObject().put("username", "courier").put("password", "123456"));
        String token = signIn.getJSONObject("session").getString("sid");
        // Checking in starts the courier's duty; the courier jobs tests show a grab refused while
        // off duty.
        post("admin/express/user/checkin", new JSONObject().put("token", token).put("checkin_type", "start"));
        // post returns the whole answer when data is not an object, so the open deliveries array
        // is read from it.
        JSONArray open = post("admin/express/grab_list", new JSONObject().put("token", token)).getJSONArray("data");
        for (int i = 0; i < open.length(); i++) {
            JSONObject express = open.getJSONObject(i);
            // Only the delivery of this order is grabbed and picked up; the pickup names it by its
            // delivery_sn.
            if (orderId.equals(express.getString("order_id"))) {
                post("admin/express/grab", new JSONObject().put("token", token).put("express_id", express.getString("express_id")));
                post("admin/express/pickup", new JSONObject().put("token", token).put("delivery_sn", express.getString("delivery_sn")));
            }
        }
        // Checking out ends the duty, leaving the courier off duty as before.
        post("admin/express/user/checkin", new JSONObject().put("token", token).put("checkin_type", "end"));
        assertEquals("shipped", AppDriver.server().orderState(orderId));
    }

    /** A request to the shop's API as the app sends it; the answer's data (the whole answer for arrays). */
    private static JSONObject post(String path, JSONObject json) throws Exception {
        // Requests go to shop 1's API, the shop the tests enter.
        String api = AppDriver.shopApi("1");
        // The API path travels in the url query parameter, not in the URL path.
        HttpURLConnection conn = (HttpURLConnection) new URL(api + "?url=" + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        // The JSON goes form-encoded as the single json field, in UTF-8.
        out.write(("json=" + URLEncoder.encode(json.toString(), "UTF-8")).getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        // The \A delimiter makes Scanner return the whole body as one token.
        JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        // An answer without succeed equal to 1 fails the test, with the whole answer as the
        // message.
        assertEquals(answer.toString(), 1, answer.getJSONObject("status").getInt("succeed"));
        return answer.optJSONObject("data") != null ? answer.getJSONObject("data") : answer;
    }

    /** Enters shop 1 as the street does and signs the user in on the sign-in screen. */
    private static Application enterShopSignedIn(String name) throws Exception {
        // Enters shop 1 as the street does; the sign-in screen closes once the sign-in succeeds.
        Application app = AppDriver.enterShop();
        Activity login = AppDriver.start(new Intent(app, LoginActivity.class));
        AppDriver.signIn(login, name, "123456");
        assertTrue(login.isFinishing());
        return app;
    }
}
