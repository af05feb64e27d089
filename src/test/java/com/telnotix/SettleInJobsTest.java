/*
 * Drives the merchant settle-in screens end to end under Robolectric: a new application, a second
 * application for a number that has already applied, looking an application up, and applying again
 * after a refusal. Tests start screens by intent through AppDriver.start and step on with
 * AppDriver.next. At each step they check the class of the next screen, its texts, toasts and
 * dialogs. Captchas and sent codes are read from AppDriver.server, so the flows pass verification.
 * pick hands a picker's result back to the form by hand through Robolectric's shadows.
 */
package com.telnotix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.sign.settle.SettleIn2Activity;
import com.telnotix.module.sign.settle.SettleInActivity;
import com.telnotix.module.sign.settle.SettleInNowActivity;
import com.telnotix.module.sign.settle.SettleInScheduleActivity;
import com.telnotix.module.sign.settle.SettleInSearchActivity;
import com.telnotix.module.sign.settle.SettleVerificationCodeActivity;
import com.telnotix.street.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant settle-in jobs: applying to open a store, looking up an application, and applying again after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class SettleInJobsTest {

    @After
    public void closeApp() {
        AppDriver.close();
    }

    /** A shop owner applies from the user centre; the application is then under review. */
    @Test
    public void merchantAppliesAndIsUnderReview() throws Exception {
        Application app = AppDriver.enterShop();
        Activity form = submitFirstForm(app, "13700000002");
        Activity code = AppDriver.next(form);
        assertTrue(code instanceof SettleVerificationCodeActivity);
        // The code the server sent to this mobile is typed in to pass verification.
        AppDriver.type(code, R.id.verificationcodeview, AppDriver.server().sentCode("13700000002"));
        AppDriver.settle();

        Activity details = AppDriver.next(code);
        assertTrue(details instanceof SettleIn2Activity);
        AppDriver.type(details, R.id.et_shop_name, "Noodle Bar");
        AppDriver.type(details, R.id.et_address_detail, "88 Nanjing Road");
        pick(details, R.id.ll_shop_type, R.id.tv_finish);
        pick(details, R.id.ll_settle_type, R.id.tv_finish);
        pick(details, R.id.ll_shop_area, R.id.tv_finish);
        pick(details, R.id.ll_shop_street, R.id.tv_finish);
        // The location picker confirms with btn_settle_in, unlike the list pickers above, which
        // use tv_finish.
        pick(details, R.id.tv_get_location, R.id.btn_settle_in);
        details.findViewById(R.id.btn_settle_in).performClick();
        AppDriver.settle();

        Activity schedule = AppDriver.next(details);
        assertTrue(schedule instanceof SettleInScheduleActivity);
        List<String> texts = AppDriver.texts(schedule);
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.settle_in_schedule_checking_title)));
        assertTrue(texts.toString(), texts.contains("Noodle Bar"));
        assertTrue(texts.toString(), texts.contains("Food"));
        // The address joins the picked province, city, district and street with no separator, then
        // adds the typed detail.
        assertTrue(texts.toString(), texts.contains("ShanghaiShanghaiHuangpuNanjing Road88 Nanjing Road"));

        // The first form is still at hand, so an empty real name is tried there and refused with a
        // toast.
        AppDriver.type(form, R.id.et_real_name, "");
        form.findViewById(R.id.btn_settle_in).performClick();
        assertEquals(app.getString(R.string.settle_in_input_name_empty), AppDriver.toast());
    }

    /** A mobile number whose application is under review can't apply again; the dialog leads to the look-up. */
    @Test
    public void pendingMobileIsSentToTheLookUp() throws Exception {
        Application app = AppDriver.enterShop();
        Activity form = submitFirstForm(app, "13700000001");
        // A mobile with an application under review gets a MyDialog instead of the next screen.
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.settle_in_duplicate_to_check_status), dialog.positiveButton.getText().toString());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("The mobile 13700000001 has already applied to settle in."));
        dialog.positiveButton.performClick();
        // The dialog's positive button leads to the look-up screen.
        assertTrue(AppDriver.next(form) instanceof SettleInSearchActivity);
    }

    /** The owner of a pending application looks it up by mobile number and code. */
    @Test
    public void ownerLooksUpAnApplication() throws Exception {
        Application app = AppDriver.enterShop();
        List<String> texts = AppDriver.texts(lookUp(app, "13700000001"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.settle_in_schedule_checking_title)));
        assertTrue(texts.toString(), texts.contains("Tea House"));
        assertTrue(texts.toString(), texts.contains("Food"));
    }

    /** The owner of a refused application reads why and applies again with its details filled in; a bad email is refused first. */
    @Test
    public void refusedOwnerAppliesAgain() throws Exception {
        Application app = AppDriver.enterShop();
        Activity schedule = lookUp(app, "13700000003");
        // The refused application's progress screen shows the reason it was turned down.
        assertTrue(AppDriver.texts(schedule).contains("The shop's licence photo can't be read"));
        schedule.findViewById(R.id.btn_settle_in_schedule_resignup).performClick();
        Activity again = AppDriver.next(schedule);
        AppDriver.settle();
        // The new form starts with the refused application's shop name already filled in.
        assertEquals("Noodle Bar", AppDriver.text(again, R.id.et_shop_name));
        // An empty name is refused first, before the email is looked at.
        AppDriver.type(again, R.id.et_real_name, "");
        again.findViewById(R.id.btn_settle_in).performClick();
        AppDriver.settle();
        assertEquals(app.getString(R.string.settle_in_input_name_empty), AppDriver.toast());
        AppDriver.type(again, R.id.et_real_name, "Wang Wu");
        // An email with no @ is refused with its own toast.
        AppDriver.type(again, R.id.et_email, "wangwu.example.com");
        again.findViewById(R.id.btn_settle_in).performClick();
        AppDriver.settle();
        assertEquals(app.getString(R.string.settle_in_input_email_wrong), AppDriver.toast());

        AppDriver.type(again, R.id.et_email, "wang.wu@example.com");
        again.findViewById(R.id.btn_settle_in).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.next(again) instanceof SettleInScheduleActivity);
        // A second look-up shows the new application under review, with the corrected email.
        List<String> texts = AppDriver.texts(lookUp(app, "13700000003"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.settle_in_schedule_checking_title)));
        assertTrue(texts.toString(), texts.contains("wang.wu@example.com"));
    }

    /** Looks the mobile number's application up by captcha and the code sent: the progress screen. */
    private static Activity lookUp(Application app, String mobile) throws Exception {
        // The look-up screen is started by intent, not through the user centre.
        Activity search = AppDriver.start(new Intent(app, SettleInSearchActivity.class));
        AppDriver.type(search, R.id.et_phone, mobile);
        // The captcha the server shows is read back and typed in, so the search passes its check.
        AppDriver.type(search, R.id.settle_mobile_edt, AppDriver.server().shownCaptcha(""));
        search.findViewById(R.id.btn_settle_in_search).performClick();
        AppDriver.settle();

        Activity code = AppDriver.next(search);
        assertTrue(code instanceof SettleVerificationCodeActivity);
        AppDriver.type(code, R.id.verificationcodeview, AppDriver.server().sentCode(mobile));
        AppDriver.settle();

        // The look-up ends on the progress screen, which is checked here and returned to the test.
        Activity schedule = AppDriver.next(code);
        assertTrue(schedule instanceof SettleInScheduleActivity);
        return schedule;
    }

    /** From the settle-in entry of the user centre, fills the first form for the mobile number and sends it. */
    private static Activity submitFirstForm(Application app, String mobile) throws Exception {
        // The settle-in entry is started directly by intent before its apply button is clicked.
        Activity now = AppDriver.start(new Intent(app, SettleInNowActivity.class));
        now.findViewById(R.id.btn_settle_in_now).performClick();
        Activity form = AppDriver.next(now);
        assertTrue(form instanceof SettleInActivity);
        AppDriver.type(form, R.id.et_real_name, "Li Si");
        AppDriver.type(form, R.id.et_email, "lisi@example.com");
        AppDriver.type(form, R.id.et_phone, mobile);
        // The captcha shown by the server is typed in, so only the mobile number decides what
        // happens after sending.
        AppDriver.type(form, R.id.settle_mobile_edt, AppDriver.server().shownCaptcha(""));
        form.findViewById(R.id.btn_settle_in).performClick();
        AppDriver.settle();
        return form;
    }

    /** Opens the picker the row leads to, confirms its choice and hands the result back. */
    private static void pick(Activity form, int rowId, int confirmId) throws Exception {
        form.findViewById(rowId).performClick();
        // The click only records the picker's intent, so it is taken from the form's shadow and
        // started by hand.
        Intent intent = shadowOf(form).getNextStartedActivity();
        Activity picker = AppDriver.start(intent);
        picker.findViewById(confirmId).performClick();
        // receiveResult passes the picker's result code and data back to the form as if the picker
        // had finished.
        shadowOf(form).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.settle();
    }
}
