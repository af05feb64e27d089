package com.telnotix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.itguy.zxingportrait.CaptureActivityBase;
import cn.itguy.zxingportrait.CaptureHandler;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay jobs of a shop's storefront: quick pay, bonuses, top-up, scan shopping, invitation. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

    @Test
    public void quickPayOrderAwaitsPaymentUntilCancelled() throws Exception {
        Activity home = signedInHome();
        Activity quick = quickPayAtFruitStall(home, "100");
        // both activities take 10 off 100; the first of them is applied
        assertEquals("90.00", text(quick, R.id.quick_amount));
        quick.findViewById(R.id.quick_login).performClick();
        AppDriver.settle();
        Activity choose = forward(quick);
        assertTrue(AppDriver.texts(choose).toString(), AppDriver.texts(choose).contains("¥90.00"));
        String sn = text(choose, R.id.order_sn).replace("优惠买单订单:", "").trim();

        AdapterView<?> payments = (AdapterView<?>) choose.findViewById(R.id.orderChoose_quck_grd);
        payments.performItemClick(payments.getAdapter().getView(3, null, payments), 3, 3); // Alipay
        choose.findViewById(R.id.quick_choose_login).performClick();
        AppDriver.settle();
        assertEquals(choose.getString(R.string.payment_cancel_pay), toast());

        choose.onBackPressed();
        back(choose, quick);
        quick.onBackPressed();
        back(quick, home);
        home.findViewById(R.id.tabitemfive).performClick();
        AppDriver.settle();
        home.findViewById(R.id.mine_check).performClick();
        Activity list = forward(home);
        View row = row(list, sn);
        assertEquals("Awaiting payment", text(row, R.id.tv_trade_type));
        assertEquals("优惠金额  ¥10.00", text(row, R.id.tv_order_discount));
        row.findViewById(R.id.ll_single_trade_goods).performClick();
        Activity detail = forward(list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_layout).getVisibility());
        detail.findViewById(R.id.cancel_layout).performClick();
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppDriver.settle();
        assertEquals("Canceled", text(detail, R.id.chenk_type_txt));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_layout).getVisibility());
    }

    @Test
    public void bonusesAreListedByStateAndOneIsTakenOffAQuickPay() throws Exception {
        Activity home = signedInHome();
        home.findViewById(R.id.mine_wallet).performClick();
        Activity purse = forward(home);
        purse.findViewById(R.id.ll_purse_redpaper).performClick();
        Activity bonuses = forward(purse);
        assertTrue(AppDriver.texts(bonuses).contains("Welcome 5 off"));
        assertFalse(AppDriver.texts(bonuses).contains("Old 3 off"));
        bonuses.findViewById(R.id.rl_3).performClick(); // expired
        AppDriver.settle();
        assertTrue(AppDriver.texts(bonuses).contains("Old 3 off"));
        assertFalse(AppDriver.texts(bonuses).contains("Welcome 5 off"));

        bonuses.onBackPressed();
        back(bonuses, purse);
        purse.onBackPressed();
        back(purse, home);
        // at 60 the 10% off (6) beats 5 off every 50, and it allows a bonus
        Activity quick = quickPayAtFruitStall(home, "60");
        assertEquals("54.00", text(quick, R.id.quick_amount));
        assertEquals(View.VISIBLE, quick.findViewById(R.id.red_lin).getVisibility());
        quick.findViewById(R.id.red_lin).performClick();
        Activity picker = forward(quick);
        row(picker, "Welcome 5 off").findViewById(R.id.choose_item).performClick();
        picker.findViewById(R.id.red_papaer_submit).performClick();
        back(picker, quick);
        assertEquals("49.00", text(quick, R.id.quick_amount));
    }

    @Test
    public void depositPaidThroughAlipayStaysUnpaid() throws Exception {
        Activity home = signedInHome();
        home.findViewById(R.id.mine_wallet).performClick();
        Activity purse = forward(home);
        purse.findViewById(R.id.ll_purse_balance).performClick();
        Activity account = forward(purse);
        assertEquals("¥100.00", text(account, R.id.tv_account_balance));
        account.findViewById(R.id.btn_account_recharge).performClick();
        Activity deposit = forward(account);
        ((EditText) deposit.findViewById(R.id.yue_money)).setText("50");
        ListView payments = (ListView) deposit.findViewById(R.id.yue_listview);
        payments.getAdapter().getView(3, null, payments).performClick(); // Alipay
        AppDriver.settle();
        deposit.findViewById(R.id.rechange_ok).performClick();
        AppDriver.settle();

        assertEquals(deposit.getString(R.string.payment_cancel_pay), toast());
        String log = AppDriver.server().accountLog("alice");
        assertTrue(log, log.contains("\"amount\":\"50.00\"") && log.contains("\"payment_name\":\"Alipay\""));
        assertTrue(log, log.contains("\"is_paid\":0") && !log.contains("\"is_paid\":1"));
    }

    @Test
    public void scannedGoodsGoToTheStoreCartAndCheckout() throws Exception {
        Activity home = signedInHome();
        home.findViewById(R.id.mine_scan_code).performClick();
        Activity scan = forward(home);
        assertEquals("Fruit Stall", text(scan, R.id.tv_home_location)); // the store nearest to the phone
        // four cartons of juice, read one after another (the camera pauses two seconds after each)
        for (int i = 0; i < 4; i++) {
            scanner(scan).deliver(new Result("6901234567892", null, null, BarcodeFormat.EAN_13));
            AppDriver.settle();
            AppDriver.advance(2000);
        }
        assertEquals("24.00", text(scan, R.id.cart_total_price));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.iv_to_balance).getVisibility()); // 20.00 minimum met
        scan.findViewById(R.id.iv_to_balance).performClick();
        Activity balance = forward(scan);
        assertTrue(AppDriver.texts(balance).toString(), AppDriver.texts(balance).contains("X 4"));
        balance.findViewById(R.id.balance_submit).performClick();
        AppDriver.settle();
        Activity pay = forward(balance); // the order is placed and waits to be paid
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).contains("24.00"));
    }

    @Test
    public void invitationShowsCodeAndInvitedFriends() throws Exception {
        Activity home = signedInHome();
        home.findViewById(R.id.mine_extension).performClick();
        Activity share = forward(home);
        assertEquals("1", text(share, R.id.tv_invite_code));
        share.onBackPressed();
        back(share, home);
        home.findViewById(R.id.mine_extension_ll).performClick();
        Activity records = forward(home);
        List<String> texts = AppDriver.texts(records);
        assertTrue(texts.toString(), texts.contains("Bonus for inviting carol") && texts.contains("¥5.00"));
    }

    /**
     * Enters shop 1 as the street does (appType 1001, its api_url), starts the app past the splash
     * and signs alice in from the Mine tab; the home is left on the Mine tab.
     */
    private Activity signedInHome() throws Exception {
        String street = AppDriver.server().baseUrl();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putBoolean(app, "setting", "isFirstRun", false);
        PreferenceUtils.putInt(app, "appType", "type", 1001);
        PreferenceUtils.putString(app, "appType", "id", "1");
        PreferenceUtils.putString(app, "appApi", "api", street.replace("/street/api/", "/shop/1/api/"));
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppDriver.advance(2500);
        Activity home = forward(splash);
        assertTrue(home instanceof HomeMainActivity);
        home.findViewById(R.id.tabitemfive).performClick();
        AppDriver.settle();
        home.findViewById(R.id.mine_login).performClick();
        Activity login = forward(home);
        ((EditText) login.findViewById(R.id.login_name)).setText("alice");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_login).performClick();
        AppDriver.settle();
        back(login, home);
        return home;
    }

    /** From the home's store tab, the quick pay (买单) of Fruit Stall with the amount typed in. */
    private Activity quickPayAtFruitStall(Activity home, String amount) throws Exception {
        home.findViewById(R.id.tabitemthree).performClick();
        AppDriver.settle();
        row(home, "Fruit Stall").findViewById(R.id.shoplist_check).performClick();
        Activity quick = forward(home);
        ((EditText) quick.findViewById(R.id.quick_order_money)).setText(amount);
        AppDriver.settle();
        return quick;
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        AppDriver.settle();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Opens the screen {@code from} started last, pausing {@code from} as the system does. */
    private Activity forward(Activity from) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", started);
        if (!from.isFinishing()) {
            controllers.get(from).pause();
        }
        Activity to = open(started.intent);
        requests.put(to, started);
        return to;
    }

    /** {@code done} has closed itself: its result goes back to {@code under}, which resumes. */
    private void back(Activity done, Activity under) throws Exception {
        assertTrue(done.getClass().getSimpleName() + " is still open", done.isFinishing());
        ShadowActivity.IntentForResult request = requests.get(done);
        if (request != null && request.requestCode >= 0) {
            shadowOf(under).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        controllers.get(done).pause().stop().destroy();
        controllers.get(under).resume().postResume();
        AppDriver.settle();
    }

    /** The camera of a capture screen: the stand-in's handler that hands decoded codes over. */
    private static CaptureHandler scanner(Activity capture) throws Exception {
        Field field = CaptureActivityBase.class.getDeclaredField("captureHandler");
        field.setAccessible(true);
        return (CaptureHandler) field.get(capture);
    }

    /** The row of a list on screen that shows the given text, as the list draws it. */
    private static View row(Activity activity, String text) {
        for (AbsListView list : lists(activity.getWindow().getDecorView(), new ArrayList<AbsListView>())) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                ArrayList<View> found = new ArrayList<View>();
                row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppDriver.texts(activity));
    }

    private static List<AbsListView> lists(View view, List<AbsListView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            out.add((AbsListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : String.valueOf(((TextView) ShadowToast.getLatestToast().getView()).getText());
    }
}
