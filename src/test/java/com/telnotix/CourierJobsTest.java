package com.telnotix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.dispatch.activity.DispatchDetialActivity;
import com.telnotix.module.dispatch.activity.DispatchGrabSingleActivity;
import com.telnotix.module.dispatch.activity.DispatchMainActivity;
import com.telnotix.module.dispatch.activity.DispatchWaitPickupActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.sign.LoginSellerActivity;
import com.telnotix.module.sign.SK_CaptchaImageActivty;
import com.telnotix.module.sign.SK_LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The courier's jobs: staff sign-in to the courier's home, taking a delivery through to the history, the messages. */
@RunWith(RobolectricTestRunner.class)
public class CourierJobsTest {

    @After
    public void closeApp() {
        AppDriver.close();
    }

    /** From the shopper sign-in the user switches to the seller login and signs in as the courier, reaching the courier's home. */
    @Test
    public void courierSignsInAtTheSellerLogin() throws Exception {
        Application app = AppDriver.enterShop();
        Activity login = AppDriver.start(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.tv_change_login).performClick();
        Activity seller = AppDriver.next(login);
        assertTrue(seller instanceof LoginSellerActivity);
        seller.findViewById(R.id.login_login).performClick();
        Activity sk = AppDriver.next(seller);
        assertTrue(sk instanceof SK_LoginActivity);

        signIn(sk, "courier", "654321");
        assertEquals(app.getString(R.string.sk_login_invalid), AppDriver.toast());
        assertEquals("", PreferenceUtils.getString(app, "sk_userInfo", "sid"));

        signIn(sk, "courier", "123456");
        assertEquals(app.getString(R.string.sk_login_welcome), AppDriver.toast());
        Activity home = AppDriver.next(sk);
        assertTrue(home instanceof DispatchMainActivity);
        assertTrue(AppDriver.texts(home).contains("Courier Li"));
    }

    /** The courier signs in with a code texted to the mobile number, after the picture captcha. */
    @Test
    public void courierSignsInBySms() throws Exception {
        Application app = AppDriver.enterShop();
        Activity sk = AppDriver.start(new Intent(app, SK_LoginActivity.class));
        AppDriver.type(sk, R.id.binding_mobile_edt, "13900000001");
        sk.findViewById(R.id.login_login).performClick();
        Intent toCaptcha = shadowOf(sk).getNextStartedActivity();
        Activity captcha = AppDriver.start(toCaptcha);
        assertTrue(captcha instanceof SK_CaptchaImageActivty);
        AppDriver.type(captcha, R.id.et_captcha, AppDriver.server().shownCaptcha(""));
        captcha.findViewById(R.id.mobileregister_next).performClick();
        AppDriver.settle();

        Intent toCode = shadowOf(captcha).getNextStartedActivity();
        Activity code = AppDriver.start(toCode);
        AppDriver.type(code, R.id.verificationcodeview, AppDriver.server().sentCode("13900000001"));
        AppDriver.settle();
        assertEquals(app.getString(R.string.sk_login_welcome), AppDriver.toast());
        shadowOf(captcha).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        shadowOf(sk).receiveResult(toCaptcha, shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        assertTrue(captcha.isFinishing());
        assertTrue(AppDriver.next(sk) instanceof DispatchMainActivity);
    }

    /**
     * Off duty, a grab is refused with the server's reason. On duty, the courier grabs an open
     * delivery, picks it up by its code, finishes it and finds it in the history.
     */
    @Test
    public void courierTakesADeliveryToTheHistory() throws Exception {
        Activity home = courierHome();
        duty(home, false);
        Activity grab = grabList(home);
        firstToGrab(grab).findViewById(R.id.btn_grab).performClick();
        AppDriver.settle();
        assertEquals("Check in before taking deliveries", AppDriver.toast());
        assertNull(shadowOf(grab).getNextStartedActivity());
        grab.onBackPressed();
        AppDriver.back(grab, home);

        duty(home, true);
        grab = grabList(home);
        View row = firstToGrab(grab);
        assertEquals("1", AppDriver.text(row, R.id.tv_grab_express_id));
        row.findViewById(R.id.btn_grab).performClick();
        AppDriver.settle();

        Activity waiting = AppDriver.next(grab);
        assertTrue(waiting instanceof DispatchWaitPickupActivity);
        assertTrue(AppDriver.texts(waiting).contains("1"));
        AppDriver.type(waiting, R.id.et_delivery_sn, "DS20240001");
        waiting.findViewById(R.id.btn_pickup).performClick();
        AppDriver.settle();

        Activity detail = AppDriver.next(waiting);
        assertTrue(detail instanceof DispatchDetialActivity);
        detail.findViewById(R.id.btn_detail_finish).performClick();
        AppDriver.settle();
        assertEquals(home.getString(R.string.dispatch_finished), AppDriver.toast());
        assertTrue(detail.isFinishing());

        AppDriver.resume(home);
        assertTrue(AppDriver.text(home, R.id.tv_dispatch_info).contains("delivered 1"));
        home.findViewById(R.id.dispatch_main_history).performClick();
        assertTrue(AppDriver.texts(AppDriver.next(home)).contains("1"));
    }

    /** The courier's messages list the server's notices; tapping one marks it read, one fewer unread on the home. */
    @Test
    public void courierReadsAMessage() throws Exception {
        Activity home = courierHome();
        int unread = unreadCount(home);
        home.findViewById(R.id.dispatch_main_messages).performClick();
        Activity push = AppDriver.next(home);
        assertTrue(AppDriver.texts(push).toString(),
                AppDriver.texts(push).contains("New delivery from Gadget Corner to Huangpu, 300 Nanjing Road"));
        ListView list = (ListView) push.findViewById(R.id.dispatch_push_listview);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        rows.getView(rows.getCount() - 1, null, list).performClick();
        AppDriver.settle();
        AppDriver.resume(home);
        assertEquals(unread - 1, unreadCount(home));
    }

    /** Turns the duty switch of the courier's home to on or off, as the server confirms it. */
    private static void duty(Activity home, boolean on) throws Exception {
        CheckBox duty = (CheckBox) home.findViewById(R.id.cb_dispatch_duty);
        if (duty.isChecked() != on) {
            duty.performClick();
            AppDriver.settle();
        }
        assertEquals(on, duty.isChecked());
    }

    /** The grab screen opened from the courier's home, shown as a list. */
    private static Activity grabList(Activity home) throws Exception {
        home.findViewById(R.id.dispatch_main_grab).performClick();
        Activity grab = AppDriver.next(home);
        assertTrue(grab instanceof DispatchGrabSingleActivity);
        ((TelnoTixTopView) grab.findViewById(R.id.top_grab_single)).getRightTextView().performClick();
        return grab;
    }

    /** The first open delivery's row on the grab list. */
    private static View firstToGrab(Activity grab) {
        ListView list = (ListView) grab.findViewById(R.id.lv_grab_single_list);
        return list.getAdapter().getView(0, null, list);
    }

    /** The unread count the courier's home shows ("N unread messages"). */
    private static int unreadCount(Activity home) {
        String text = AppDriver.text(home, R.id.tv_dispatch_unread);
        return Integer.parseInt(text.split(" ")[0]);
    }

    /** Signs in as the seeded courier on the seller login the user centre opens: the courier's home. */
    private static Activity courierHome() throws Exception {
        Activity sk = AppDriver.start(new Intent(AppDriver.enterShop(), SK_LoginActivity.class));
        signIn(sk, "courier", "123456");
        Activity home = AppDriver.next(sk);
        assertTrue(home instanceof DispatchMainActivity);
        return home;
    }

    /** Switches the seller login to the password form (a tap on its top bar) and signs in. */
    private static void signIn(Activity sk, String name, String password) throws Exception {
        TelnoTixTopView top = (TelnoTixTopView) sk.findViewById(R.id.login_topview);
        if (!sk.getString(R.string.login_Password_no).equals(top.getRightTextView().getText().toString())) {
            top.performClick();
        }
        AppDriver.signIn(sk, name, password);
    }
}
