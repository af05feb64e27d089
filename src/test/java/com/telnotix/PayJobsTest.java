/*
 * Drives the shop app's pay screens end to end under Robolectric through the AppDriver helper:
 * quick pay with its offers, points and bonuses, the bonus list, a balance top-up, scan shopping
 * with its cart, and invitations. Each test signs in, clicks through the screens that
 * AppDriver.forward and AppDriver.back hand over, and checks texts, toasts, visibilities or the
 * server's account log. The private helpers give the shared starting points, a signed-in home and
 * a quick-pay screen with an amount typed in. They also find list rows by their text, so the
 * checks don't depend on row positions.
 */
package com.telnotix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.itguy.zxingportrait.CaptureActivityBase;
import cn.itguy.zxingportrait.CaptureHandler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.street.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pay jobs of a shop's storefront: quick pay, bonuses, top-up, scan shopping, invitation. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    @After
    public void closeApp() {
        // Runs after every test, passed or failed, because of @After.
        AppDriver.close();
    }

    @Test
    public void quickPayOrderAwaitsPaymentUntilCancelled() throws Exception {
        Activity home = signedInHome();
        Activity quick = quickPayAtFruitStall(home, "100");
        // both activities take 10 off 100; the first of them is applied
        assertEquals("90.00", AppDriver.text(quick, R.id.quick_amount));
        quick.findViewById(R.id.quick_login).performClick();
        AppDriver.settle();
        Activity choose = AppDriver.forward(quick);
        assertTrue(AppDriver.texts(choose).toString(), AppDriver.texts(choose).contains("¥90.00"));
        // The order number is read with its label prefix stripped, so the order list row can be
        // found by it later.
        String sn = AppDriver.text(choose, R.id.order_sn).replace("优惠买单订单:", "").trim();

        AdapterView<?> payments = (AdapterView<?>) choose.findViewById(R.id.orderChoose_quck_grd);
        // The row view comes from the adapter itself, and position and id are both 3, the entry
        // the trailing comment marks.
        payments.performItemClick(payments.getAdapter().getView(3, null, payments), 3, 3); // Alipay
        choose.findViewById(R.id.quick_choose_login).performClick();
        AppDriver.settle();
        // The cancel-pay toast is expected here, so the order stays unpaid for the list checks
        // below.
        assertEquals(choose.getString(R.string.payment_cancel_pay), AppDriver.toast());

        // Each back press is followed by AppDriver.back with the screen left and the screen
        // expected next.
        choose.onBackPressed();
        AppDriver.back(choose, quick);
        quick.onBackPressed();
        AppDriver.back(quick, home);
        // The fifth tab holds mine_check, which opens the order list.
        home.findViewById(R.id.tabitemfive).performClick();
        AppDriver.settle();
        home.findViewById(R.id.mine_check).performClick();
        Activity list = AppDriver.forward(home);
        // The row is found by the order number read above, so the check targets this order
        // wherever it sits in the list.
        View row = row(list, sn);
        assertEquals("Awaiting payment", AppDriver.text(row, R.id.tv_trade_type));
        // The discount is 100 - 90 = 10, the amount the first offer took off.
        assertEquals("优惠金额  ¥10.00", AppDriver.text(row, R.id.tv_order_discount));
        row.findViewById(R.id.ll_single_trade_goods).performClick();
        Activity detail = AppDriver.forward(list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_layout).getVisibility());
        detail.findViewById(R.id.cancel_layout).performClick();
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppDriver.settle();
        assertEquals("Canceled", AppDriver.text(detail, R.id.chenk_type_txt));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_layout).getVisibility());
    }

    @Test
    public void bonusesAreListedByStateAndOneIsTakenOffAQuickPay() throws Exception {
        Activity home = signedInHome();
        home.findViewById(R.id.mine_wallet).performClick();
        Activity purse = AppDriver.forward(home);
        purse.findViewById(R.id.ll_purse_redpaper).performClick();
        Activity bonuses = AppDriver.forward(purse);
        // The list opens on usable bonuses, so only the current one shows until the expired tab is
        // chosen.
        assertTrue(AppDriver.texts(bonuses).contains("Welcome 5 off"));
        assertFalse(AppDriver.texts(bonuses).contains("Old 3 off"));
        bonuses.findViewById(R.id.rl_3).performClick(); // expired
        AppDriver.settle();
        assertTrue(AppDriver.texts(bonuses).contains("Old 3 off"));
        assertFalse(AppDriver.texts(bonuses).contains("Welcome 5 off"));

        bonuses.onBackPressed();
        AppDriver.back(bonuses, purse);
        purse.onBackPressed();
        AppDriver.back(purse, home);
        // at 60 the 10% off (6) beats 5 off every 50, and it allows a bonus
        Activity quick = quickPayAtFruitStall(home, "60");
        // The 10% offer takes 6 off 60, giving 54.00.
        assertEquals("54.00", AppDriver.text(quick, R.id.quick_amount));
        assertEquals(View.VISIBLE, quick.findViewById(R.id.red_lin).getVisibility());
        quick.findViewById(R.id.red_lin).performClick();
        Activity picker = AppDriver.forward(quick);
        // The picker row is found by the bonus title, and its choose_item marks it before
        // submitting.
        row(picker, "Welcome 5 off").findViewById(R.id.choose_item).performClick();
        picker.findViewById(R.id.red_papaer_submit).performClick();
        AppDriver.back(picker, quick);
        // The bonus takes 5 more off: 54.00 - 5 = 49.00.
        assertEquals("49.00", AppDriver.text(quick, R.id.quick_amount));
    }

    /** Points on a quick pay are a whole number: other text is refused with the hint to enter points. */
    @Test
    public void quickPayPointsMustBeAWholeNumber() throws Exception {
        Activity quick = quickPayAtFruitStall(signedInHome(), "60");
        quick.findViewById(R.id.integral_lin).performClick();
        Activity points = AppDriver.forward(quick);
        AppDriver.type(points, R.id.integral_input, "1.5");
        points.findViewById(R.id.integral_submit).performClick();
        assertEquals(points.getString(R.string.integral_enter_score), AppDriver.toast());
        // After the refusal the points screen stays open rather than returning to the quick pay.
        assertFalse(points.isFinishing());
    }

    @Test
    public void depositPaidThroughAlipayStaysUnpaid() throws Exception {
        Activity home = signedInHome();
        home.findViewById(R.id.mine_wallet).performClick();
        Activity purse = AppDriver.forward(home);
        purse.findViewById(R.id.ll_purse_balance).performClick();
        Activity account = AppDriver.forward(purse);
        // The balance starts at 100.00, before the top-up.
        assertEquals("¥100.00", AppDriver.text(account, R.id.tv_account_balance));
        account.findViewById(R.id.btn_account_recharge).performClick();
        Activity deposit = AppDriver.forward(account);
        AppDriver.type(deposit, R.id.yue_money, "50");
        ListView payments = (ListView) deposit.findViewById(R.id.yue_listview);
        // The row view built by the adapter is clicked itself, not through an item click as on the
        // quick-pay grid.
        payments.getAdapter().getView(3, null, payments).performClick(); // Alipay
        AppDriver.settle();
        deposit.findViewById(R.id.rechange_ok).performClick();
        AppDriver.settle();

        assertEquals(deposit.getString(R.string.payment_cancel_pay), AppDriver.toast());
        // The log is read as text, so the checks below match fragments of its JSON fields.
        String log = AppDriver.server().accountLog("alice");
        assertTrue(log, log.contains("\"amount\":\"50.00\"") && log.contains("\"payment_name\":\"Alipay\""));
        // The top-up is logged with is_paid 0, and no entry in the log is paid.
        assertTrue(log, log.contains("\"is_paid\":0") && !log.contains("\"is_paid\":1"));
    }

    @Test
    public void scannedGoodsGoToTheStoreCartAndCheckout() throws Exception {
        Activity home = signedInHome();
        home.findViewById(R.id.mine_scan_code).performClick();
        Activity scan = AppDriver.forward(home);
        assertEquals("Fruit Stall", AppDriver.text(scan, R.id.tv_home_location)); // the store nearest to the phone
        // four cartons of juice, read one after another (the camera pauses two seconds after each)
        for (int i = 0; i < 4; i++) {
            // The handler gets a Result with text and format but no raw bytes or points, the way a
            // decoded frame would arrive.
            scanner(scan).deliver(new Result("6901234567892", null, null, BarcodeFormat.EAN_13));
            AppDriver.settle();
            // The clock moves past the two-second pause, so the next read isn't sent while the
            // camera waits.
            AppDriver.advance(2000);
        }
        // The four cartons come to 24.00, which is 6.00 each.
        assertEquals("24.00", AppDriver.text(scan, R.id.cart_total_price));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.iv_to_balance).getVisibility()); // 20.00 minimum met
        scan.findViewById(R.id.iv_to_balance).performClick();
        Activity balance = AppDriver.forward(scan);
        // The order summary shows the carton once with quantity X 4, not as four lines.
        assertTrue(AppDriver.texts(balance).toString(), AppDriver.texts(balance).contains("X 4"));
        balance.findViewById(R.id.balance_submit).performClick();
        AppDriver.settle();
        Activity pay = AppDriver.forward(balance); // the order is placed and waits to be paid
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).contains("24.00"));
    }

    @Test
    public void invitationShowsCodeAndInvitedFriends() throws Exception {
        Activity home = signedInHome();
        home.findViewById(R.id.mine_extension).performClick();
        Activity share = AppDriver.forward(home);
        // The invitation screen shows the signed-in user's invite code.
        assertEquals("1", AppDriver.text(share, R.id.tv_invite_code));
        share.onBackPressed();
        AppDriver.back(share, home);
        home.findViewById(R.id.mine_extension_ll).performClick();
        Activity records = AppDriver.forward(home);
        List<String> texts = AppDriver.texts(records);
        // The record for the invited friend and its 5.00 bonus must both appear on the records
        // screen.
        assertTrue(texts.toString(), texts.contains("Bonus for inviting carol") && texts.contains("¥5.00"));
        records.onBackPressed();
        AppDriver.back(records, home);
        home.findViewById(R.id.mine_extension_redpaper_ll).performClick();
        Activity rewards = AppDriver.forward(home);
        texts = AppDriver.texts(rewards);
        assertTrue(texts.toString(), texts.contains("2024-05") && texts.contains("Bonus for inviting carol"));
    }

    /** The scan cart opens from its icon; its lines' + and − change the total, and an unchecked line leaves it. */
    @Test
    public void scanCartChangesQuantitiesAndChecks() throws Exception {
        // Signs in as a different user than signedInHome, so the cart starts apart from the other
        // tests' carts.
        Activity home = AppDriver.mineTab();
        AppDriver.signInFromMine(home, "bob", "123456");
        home.findViewById(R.id.mine_scan_code).performClick();
        Activity scan = AppDriver.forward(home);
        for (int i = 0; i < 2; i++) {
            scanner(scan).deliver(new Result("6901234567892", null, null, BarcodeFormat.EAN_13));
            AppDriver.settle();
            AppDriver.advance(2000);
        }
        // Two cartons at 6.00 each come to 12.00.
        assertEquals("12.00", AppDriver.text(scan, R.id.cart_total_price));
        AppDriver.tap(scan.findViewById(R.id.cart_icon));
        AppDriver.settle();
        View panel = scan.findViewById(R.id.cartlist_ll);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The list of cart lines is the panel's third child, found by position.
        ListView lines = (ListView) ((ViewGroup) panel).getChildAt(2);
        AppDriver.tap(AppDriver.row(lines, "Apple juice 500ml").findViewById(R.id.goods_edit_add));
        AppDriver.settle();
        // One more carton adds 6.00: 12.00 + 6.00 = 18.00.
        assertEquals("18.00", AppDriver.text(scan, R.id.cart_total_price));
        AppDriver.tap(AppDriver.row(lines, "Apple juice 500ml").findViewById(R.id.goods_edit_delete));
        AppDriver.settle();
        assertEquals("12.00", AppDriver.text(scan, R.id.cart_total_price));
        // unchecked, the line leaves the total: nothing counts toward the 20.00 minimum, and the emptied panel closes
        AppDriver.tap(AppDriver.row(lines, "Apple juice 500ml").findViewById(R.id.item_check));
        AppDriver.settle();
        assertFalse(((CheckBox) AppDriver.row(lines, "Apple juice 500ml").findViewById(R.id.item_check)).isChecked());
        // With the only line unchecked, the balance text shows the 20.00 minimum that is still
        // unmet.
        assertTrue(AppDriver.text(scan, R.id.iv_to_balance_two), AppDriver.text(scan, R.id.iv_to_balance_two).contains("20.00"));
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    /** An amount in cents, part of it outside the offer, is quick-paid: the order waits to be paid at the offer's price. */
    @Test
    public void quickPayTakesAnAmountInCentsWithAPartOutsideTheOffer() throws Exception {
        Activity home = signedInHome();
        Activity quick = quickPayAtFruitStall(home, "88.80");
        // The tap is followed by typing 20 into quick_order_nomoney, the part of the amount
        // outside the offer.
        AppDriver.tap(quick.findViewById(R.id.quick_chenkobej));
        AppDriver.settle();
        AppDriver.type(quick, R.id.quick_order_nomoney, "20");
        AppDriver.settle();
        // 88.80 - 20 = 68.80 falls in the offer; 10% of it is 6.88, and 88.80 - 6.88 = 81.92.
        assertEquals("81.92", AppDriver.text(quick, R.id.quick_amount)); // 10% off the 68.80 in the offer
        AppDriver.tap(quick.findViewById(R.id.quick_login));
        AppDriver.settle();
        Activity choose = AppDriver.forward(quick);
        assertTrue(AppDriver.texts(choose).toString(), AppDriver.texts(choose).contains("¥81.92"));
    }

    /** Shop 1's storefront on its Mine tab, alice signed in. */
    private Activity signedInHome() throws Exception {
        Activity home = AppDriver.mineTab();
        // Signs in from the Mine tab, so home is the same activity the tests go on clicking.
        AppDriver.signInFromMine(home, "alice", "123456");
        return home;
    }

    /** From the home's store tab, the quick pay (买单) of Fruit Stall with the amount typed in. */
    private Activity quickPayAtFruitStall(Activity home, String amount) throws Exception {
        // The third tab lists stores, and Fruit Stall's shoplist_check opens its quick pay.
        home.findViewById(R.id.tabitemthree).performClick();
        AppDriver.settle();
        row(home, "Fruit Stall").findViewById(R.id.shoplist_check).performClick();
        Activity quick = AppDriver.forward(home);
        AppDriver.type(quick, R.id.quick_order_money, amount);
        // Settles after typing, so the amount computed from the input is shown before the tests
        // read it.
        AppDriver.settle();
        return quick;
    }

    /** The camera of a capture screen: the stand-in's handler that hands decoded codes over. */
    private static CaptureHandler scanner(Activity capture) throws Exception {
        // getDeclaredField must be asked on CaptureActivityBase, since it doesn't see fields
        // inherited by the capture activity.
        Field field = CaptureActivityBase.class.getDeclaredField("captureHandler");
        // Lets the test read the field whatever its access modifier.
        field.setAccessible(true);
        return (CaptureHandler) field.get(capture);
    }

    /** The row of a list on screen that shows the given text, as the list draws it. */
    private static View row(Activity activity, String text) {
        // Walks every visible list in the window and builds each row through its adapter, so rows
        // scrolled off screen are searched too; the first row whose text matches is returned.
        for (AbsListView list : lists(activity.getWindow().getDecorView(), new ArrayList<AbsListView>())) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                ArrayList<View> found = new ArrayList<View>();
                // A TextView matches when its text contains the given string, ignoring case, so
                // part of a row's text is enough.
                row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return row;
                }
            }
        }
        // On failure the message lists every text on screen, which helps show why no row matched.
        throw new AssertionError("no row shows " + text + " in " + AppDriver.texts(activity));
    }

    private static List<AbsListView> lists(View view, List<AbsListView> out) {
        // A view that is GONE or INVISIBLE is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A list with an adapter is collected and not searched further; a list without one is
        // searched like any ViewGroup.
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            out.add((AbsListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // Returns the same out list it was given, filled in order of the tree walk.
        return out;
    }
}
