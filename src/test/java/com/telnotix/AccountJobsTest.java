package com.telnotix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.usercenter.CustomerCenterActivity;
import com.telnotix.street.R;
import com.telnotix.stubs.server.StandInServer;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs in a shop's storefront: sign-in, sign-up, forgotten password, user centre and
 * addresses. Users other than alice are the seed's own, one per job that changes its account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

    @Test
    public void signInFromMineTabShowsUser() throws Exception {
        Activity home = mineTab();
        home.findViewById(R.id.mine_login).performClick();
        Activity login = forward(home);
        typeAndSignIn(login, "alice", "654321");
        assertEquals("Wrong user name or password", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(login.isFinishing());
        typeAndSignIn(login, "alice", "123456");
        back(login, home);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("alice"));
        assertTrue(texts.toString(), texts.contains("Gold member"));
    }

    @Test
    public void signUpWithMobileAndSmsCode() throws Exception {
        StandInServer server = AppDriver.server();
        Activity home = mineTab();
        home.findViewById(R.id.mine_login).performClick();
        Activity login = forward(home);
        ((EditText) login.findViewById(R.id.login_mobile)).setText("13700000001");
        login.findViewById(R.id.login_mobile_next).performClick();
        Activity captcha = forward(login);
        ((EditText) captcha.findViewById(R.id.et_captcha)).setText(server.shownCaptcha(""));
        captcha.findViewById(R.id.mobileregister_next).performClick();
        AppDriver.settle();
        Activity code = forward(captcha);
        ((EditText) code.findViewById(R.id.verificationcodeview)).setText(server.sentCode("13700000001"));
        AppDriver.settle();
        back(code, captcha);
        back(captcha, login);
        back(login, home);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("13700000001"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        StandInServer server = AppDriver.server();
        Activity home = mineTab();
        home.findViewById(R.id.mine_login).performClick();
        Activity login = forward(home);
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity mobile = forward(login);
        ((EditText) mobile.findViewById(R.id.binding_mobile_edt)).setText("13800000042");
        mobile.findViewById(R.id.binding_login).performClick();
        Activity captcha = forward(mobile);
        ((EditText) captcha.findViewById(R.id.et_captcha)).setText(server.shownCaptcha(""));
        captcha.findViewById(R.id.mobileregister_next).performClick();
        AppDriver.settle();
        Activity code = forward(captcha);
        ((EditText) code.findViewById(R.id.verificationcodeview)).setText(server.sentCode("13800000042"));
        AppDriver.settle();
        Activity reset = forward(code);
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("654321");
        ((EditText) reset.findViewById(R.id.et_confirm_password)).setText("654321");
        reset.findViewById(R.id.btn_reset_password).performClick();
        AppDriver.settle();

        Activity again = forward(reset);
        assertTrue(again instanceof LoginActivity);
        typeAndSignIn(again, "erin", "654321");
        back(again, home);
        assertTrue(AppDriver.texts(home).contains("erin"));
    }

    @Test
    public void userCentreChangesNameAndPasswordThenSignsOut() throws Exception {
        StandInServer server = AppDriver.server();
        Activity home = mineTab();
        signIn(home, "dave", "123456");
        home.findViewById(R.id.mine_top_name).performClick();
        Activity centre = forward(home);
        assertTrue(centre instanceof CustomerCenterActivity);

        centre.findViewById(R.id.ll_username).performClick();
        Activity rename = forward(centre);
        ((EditText) rename.findViewById(R.id.et_username)).setText("david");
        rename.findViewById(R.id.btn_save_username).performClick();
        AppDriver.settle();
        back(rename, centre);
        assertTrue(AppDriver.texts(centre).toString(), AppDriver.texts(centre).contains("david"));

        centre.findViewById(R.id.change_password).performClick();
        Activity password = forward(centre);
        password.findViewById(R.id.getpassword_codecheck_time).performClick();
        AppDriver.settle();
        ((EditText) password.findViewById(R.id.change_password_news)).setText(server.sentCode("13800000041"));
        ((EditText) password.findViewById(R.id.change_password_new2s)).setText("abcdef");
        password.findViewById(R.id.change_password_sure).performClick();
        AppDriver.settle();
        Activity login = forward(password);
        assertTrue(login instanceof LoginActivity);
        typeAndSignIn(login, "david", "abcdef");
        back(login, centre);

        centre.findViewById(R.id.setting_exitLogin).performClick();
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppDriver.settle();
        back(centre, home);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.signin_or_register)) && !texts.contains("david"));
    }

    @Test
    public void addressesAreListedAddedEditedMadeDefaultAndDeleted() throws Exception {
        Activity home = mineTab();
        signIn(home, "bob", "123456");
        home.findViewById(R.id.mine_address).performClick();
        Activity manage = forward(home);
        assertTrue(AppDriver.texts(manage).toString(), AppDriver.texts(manage).contains("Bob"));

        manage.findViewById(R.id.ll_add_address).performClick();
        Activity add = forward(manage);
        add.findViewById(R.id.ll_address_area).performClick();
        Activity area = forward(add);
        area.findViewById(R.id.tv_finish).performClick();
        back(area, add);
        add.findViewById(R.id.ll_address_street).performClick();
        Activity street = forward(add);
        street.findViewById(R.id.tv_finish).performClick();
        back(street, add);
        add.findViewById(R.id.tv_address_address).performClick();
        Activity poi = forward(add);
        ((EditText) poi.findViewById(R.id.et_poi)).setText("Nanjing");
        AppDriver.settle();
        ListView places = (ListView) poi.findViewById(R.id.mlv_poi);
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        back(poi, add);
        ((EditText) add.findViewById(R.id.et_address_name)).setText("Bob Lee");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.et_address_address)).setText("Flat 3");
        add.findViewById(R.id.btn_address_save).performClick();
        AppDriver.settle();
        back(add, manage);
        // a new address is made the default, which lists first
        assertTrue(AppDriver.texts(manage).toString(), ((TextView) row(manage, 0, R.id.tv_address_detail)).getText().toString().contains("HuangpuNanjing Road Nanjing RoadFlat 3"));

        row(manage, 0, R.id.address_edit_item).performClick();
        Activity edit = forward(manage);
        ((EditText) edit.findViewById(R.id.et_address_name)).setText("Bob Li");
        edit.findViewById(R.id.btn_address_save).performClick();
        AppDriver.settle();
        back(edit, manage);
        assertTrue(AppDriver.texts(manage).toString(), AppDriver.texts(manage).contains("Bob Li"));

        row(manage, 1, R.id.address_defalt_item).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.texts(manage).toString(), "Bob".equals(((TextView) row(manage, 0, R.id.tv_address_consignee)).getText().toString()));
        assertTrue(row(manage, 0, R.id.cb_address).isSelected());

        row(manage, 1, R.id.address_delete_item).performClick();
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppDriver.settle();
        List<String> texts = AppDriver.texts(manage);
        assertTrue(texts.toString(), texts.contains("Bob") && !texts.contains("Bob Li"));
    }

    /** A view of the address list's row, as the list draws it. */
    private View row(Activity manage, int position, int id) {
        ListView list = (ListView) manage.findViewById(R.id.mlv_address_manager);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    /** Enters shop 1 as the street does (appType 1001, its api_url), starts the app and opens the mine tab. */
    private Activity mineTab() throws Exception {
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
        return home;
    }

    /** Signs in from the mine tab's login link and comes back to it. */
    private void signIn(Activity home, String name, String password) throws Exception {
        home.findViewById(R.id.mine_login).performClick();
        Activity login = forward(home);
        typeAndSignIn(login, name, password);
        back(login, home);
    }

    private void typeAndSignIn(Activity login, String name, String password) throws Exception {
        ((EditText) login.findViewById(R.id.login_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_login).performClick();
        AppDriver.settle();
    }

    /** Builds and shows the activity of the intent, keeping its controller for later pauses and resumes. */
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
}
