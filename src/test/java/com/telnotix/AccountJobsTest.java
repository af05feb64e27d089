package com.telnotix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.usercenter.CustomerCenterActivity;
import com.telnotix.street.R;
import com.telnotix.stubs.server.StandInServer;
import com.telnotix.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs in a shop's storefront: sign-in, sign-up, forgotten password, user centre and
 * addresses. Users other than alice are the seed's own, one per job that changes its account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @After
    public void closeApp() {
        // Runs after every test, failed ones too, so screens a test left open are destroyed before
        // the next test's application starts.
        AppDriver.close();
    }

    @Test
    public void signInFromMineTabShowsUser() throws Exception {
        Activity home = AppDriver.mineTab();
        home.findViewById(R.id.mine_login).performClick();
        Activity login = AppDriver.forward(home);
        // A wrong password first: the toast must appear and the login must stay open so the right
        // password can be typed into the same screen.
        AppDriver.signIn(login, "alice", "654321");
        assertEquals("Wrong user name or password", AppDriver.toast());
        assertFalse(login.isFinishing());
        AppDriver.signIn(login, "alice", "123456");
        // back fails unless the login finished itself after the good password; the resumed Mine
        // tab then shows the signed-in user.
        AppDriver.back(login, home);
        List<String> texts = AppDriver.texts(home);
        // The message lists every visible text, so a failure shows what the tab drew instead.
        assertTrue(texts.toString(), texts.contains("alice"));
        assertTrue(texts.toString(), texts.contains("Gold member"));
    }

    @Test
    public void signUpWithMobileAndSmsCode() throws Exception {
        StandInServer server = AppDriver.server();
        Activity home = AppDriver.mineTab();
        home.findViewById(R.id.mine_login).performClick();
        Activity login = AppDriver.forward(home);
        AppDriver.type(login, R.id.login_mobile, "13700000001");
        login.findViewById(R.id.login_mobile_next).performClick();
        Activity captcha = AppDriver.forward(login);
        AppDriver.type(captcha, R.id.et_captcha, server.shownCaptcha(""));
        captcha.findViewById(R.id.mobileregister_next).performClick();
        // The code screen opens only after the server answers the captcha, so the looper must run
        // before forward looks for it.
        AppDriver.settle();
        Activity code = AppDriver.forward(captcha);
        String sent = server.sentCode("13700000001");
        // Types a code that always differs from the one sent: "004217" gives 4217 + 1 = 4218,
        // written back as "004218"; "999999" wraps through 1000000 % 1000000 to "000000".
        AppDriver.type(code, R.id.verificationcodeview, String.format("%06d", (Integer.parseInt(sent) + 1) % 1000000));
        AppDriver.settle();
        assertEquals("Wrong verification code", AppDriver.toast());
        assertFalse(code.isFinishing());
        // The rejected code must not have signed anyone in: the stored uid stays empty.
        assertEquals("", PreferenceUtils.getString(home, "userInfo", "uid"));
        AppDriver.type(code, R.id.verificationcodeview, sent);
        AppDriver.settle();
        // The right code closes the code, captcha and login screens in turn; each back asserts
        // that one finished.
        AppDriver.back(code, captcha);
        AppDriver.back(captcha, login);
        AppDriver.back(login, home);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("13700000001"));
    }

    /** With the shop's server out of reach, the sign-in shows the app's network problem and stays open. */
    @Test
    public void signInWithTheServerOutOfReachShowsTheNetworkProblem() throws Exception {
        Activity home = AppDriver.mineTab();
        home.findViewById(R.id.mine_login).performClick();
        Activity login = AppDriver.forward(home);
        // Port 0 asks for any free port; closing the socket leaves that port with no listener, so
        // a connection to it is refused.
        ServerSocket socket = new ServerSocket(0); // a port nobody listens on once closed
        socket.close();
        // The shop's API base is moved to the dead port after the login screen is already open.
        PreferenceUtils.putString(home, "appApi", "api", "http://127.0.0.1:" + socket.getLocalPort() + "/shop/1/api/");
        AppDriver.signIn(login, "alice", "123456");
        assertEquals(home.getString(R.string.network_problem), AppDriver.toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        StandInServer server = AppDriver.server();
        Activity home = AppDriver.mineTab();
        // Index 2 of the returned steps is the SMS code screen.
        Activity code = forgottenPasswordSteps(server, home)[2];
        // The code the server sent to the mobile typed in forgottenPasswordSteps.
        AppDriver.type(code, R.id.verificationcodeview, server.sentCode("13800000042"));
        AppDriver.settle();
        Activity reset = AppDriver.forward(code);
        AppDriver.type(reset, R.id.et_new_password, "654321");
        AppDriver.type(reset, R.id.et_confirm_password, "654321");
        reset.findViewById(R.id.btn_reset_password).performClick();
        AppDriver.settle();

        // A finished reset opens a fresh login; signing erin in with the new password shows the
        // reset reached that account.
        Activity again = AppDriver.forward(reset);
        assertTrue(again instanceof LoginActivity);
        AppDriver.signIn(again, "erin", "654321");
        AppDriver.back(again, home);
        assertTrue(AppDriver.texts(home).contains("erin"));
    }

    @Test
    public void closingTheSmsCodeStepClosesTheWholePasswordReset() throws Exception {
        Activity[] steps = forgottenPasswordSteps(AppDriver.server(), AppDriver.mineTab());
        ((ViewGroup) steps[2].findViewById(R.id.login_code_topview)).getChildAt(0).performClick();
        AppDriver.back(steps[2], steps[1]);
        AppDriver.back(steps[1], steps[0]);
        // The mobile screen finishing as well shows the close went down the whole chain, not just
        // one step.
        assertTrue(steps[0].isFinishing());
    }

    /** From the login's forgotten-password link to the SMS code step: the mobile, captcha and code screens. */
    private Activity[] forgottenPasswordSteps(StandInServer server, Activity home) throws Exception {
        home.findViewById(R.id.mine_login).performClick();
        Activity login = AppDriver.forward(home);
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity mobile = AppDriver.forward(login);
        AppDriver.type(mobile, R.id.binding_mobile_edt, "13800000042");
        mobile.findViewById(R.id.binding_login).performClick();
        Activity captcha = AppDriver.forward(mobile);
        AppDriver.type(captcha, R.id.et_captcha, server.shownCaptcha(""));
        captcha.findViewById(R.id.mobileregister_next).performClick();
        // The code screen opens only once the server has answered the captcha.
        AppDriver.settle();
        return new Activity[] {mobile, captcha, AppDriver.forward(captcha)};
    }

    @Test
    public void userCentreChangesNameAndPasswordThenSignsOut() throws Exception {
        StandInServer server = AppDriver.server();
        Activity home = AppDriver.mineTab();
        AppDriver.signInFromMine(home, "dave", "123456");
        // With a user signed in, the name at the top of the Mine tab opens the user centre.
        home.findViewById(R.id.mine_top_name).performClick();
        Activity centre = AppDriver.forward(home);
        assertTrue(centre instanceof CustomerCenterActivity);

        centre.findViewById(R.id.ll_username).performClick();
        Activity rename = AppDriver.forward(centre);
        AppDriver.type(rename, R.id.et_username, "david");
        rename.findViewById(R.id.btn_save_username).performClick();
        AppDriver.settle();
        AppDriver.back(rename, centre);
        assertTrue(AppDriver.texts(centre).toString(), AppDriver.texts(centre).contains("david"));

        centre.findViewById(R.id.change_password).performClick();
        Activity password = AppDriver.forward(centre);
        // Asks the server to send a code; the server records it so the test can read it back.
        password.findViewById(R.id.getpassword_codecheck_time).performClick();
        AppDriver.settle();
        AppDriver.type(password, R.id.change_password_news, server.sentCode("13800000041"));
        AppDriver.type(password, R.id.change_password_new2s, "abcdef");
        password.findViewById(R.id.change_password_sure).performClick();
        AppDriver.settle();
        // A changed password ends on the login screen; signing in as david with abcdef proves both
        // the rename and the new password reached the server.
        Activity login = AppDriver.forward(password);
        assertTrue(login instanceof LoginActivity);
        AppDriver.signIn(login, "david", "abcdef");
        AppDriver.back(login, centre);

        centre.findViewById(R.id.setting_exitLogin).performClick();
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppDriver.settle();
        AppDriver.back(centre, home);
        List<String> texts = AppDriver.texts(home);
        // Both halves are needed: the sign-in prompt is back and the old name is gone.
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.signin_or_register)) && !texts.contains("david"));
    }

    @Test
    public void addressesAreListedAddedEditedMadeDefaultAndDeleted() throws Exception {
        Activity home = AppDriver.mineTab();
        AppDriver.signInFromMine(home, "bob", "123456");
        home.findViewById(R.id.mine_address).performClick();
        Activity manage = AppDriver.forward(home);
        // The seed already holds an address for Bob, listed before anything is added.
        assertTrue(AppDriver.texts(manage).toString(), AppDriver.texts(manage).contains("Bob"));

        manage.findViewById(R.id.ll_add_address).performClick();
        Activity add = AppDriver.forward(manage);
        add.findViewById(R.id.ll_address_area).performClick();
        Activity area = AppDriver.forward(add);
        // Each picker is closed with its finish control and no choice made; back asserts it closed
        // itself.
        area.findViewById(R.id.tv_finish).performClick();
        AppDriver.back(area, add);
        add.findViewById(R.id.ll_address_street).performClick();
        Activity street = AppDriver.forward(add);
        street.findViewById(R.id.tv_finish).performClick();
        AppDriver.back(street, add);
        // A history entry is stored before the point picker opens, so the clear has something to
        // remove.
        PreferenceUtils.putString(add, "location", "address_history", "{\"address_history\": [{\"address\": \"Old place\"}]}");
        add.findViewById(R.id.tv_address_address).performClick();
        Activity poi = AppDriver.forward(add);
        // Clearing the history asks first; the dialog's positive button confirms it.
        poi.findViewById(R.id.btn_clean_history).performClick();
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppDriver.type(poi, R.id.et_poi, "Nanjing");
        AppDriver.settle();
        ListView places = (ListView) poi.findViewById(R.id.mlv_poi);
        // Picks the first place the picker lists for "Nanjing"; the adapter draws that row fresh
        // for the click.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        AppDriver.back(poi, add);
        assertFalse(PreferenceUtils.getString(add, "location", "address_history").contains("Old place")); // the history was cleared
        // the point picker searches the city chosen last
        assertTrue(AppDriver.placesAfterChoosingCity(add, 1, "Lingyin").contains("Lingyin Road"));
        AppDriver.type(add, R.id.et_address_name, "Bob Lee");
        AppDriver.type(add, R.id.et_address_phone, "13800000002");
        AppDriver.type(add, R.id.et_address_address, "Flat 3");
        add.findViewById(R.id.btn_address_save).performClick();
        AppDriver.settle();
        AppDriver.back(add, manage);
        // a new address is made the default, which lists first
        assertTrue(AppDriver.texts(manage).toString(), ((TextView) row(manage, 0, R.id.tv_address_detail)).getText().toString().contains("HuangpuNanjing Road Nanjing RoadFlat 3"));

        // Row 0 is the address just added.
        row(manage, 0, R.id.address_edit_item).performClick();
        Activity edit = AppDriver.forward(manage);
        assertTrue(AppDriver.placesAfterChoosingCity(edit, 1, "Lingyin").contains("Lingyin Road"));
        AppDriver.type(edit, R.id.et_address_name, "Bob Li");
        edit.findViewById(R.id.btn_address_save).performClick();
        AppDriver.settle();
        AppDriver.back(edit, manage);
        // contains matches whole texts, so this needs a text exactly "Bob Li".
        assertTrue(AppDriver.texts(manage).toString(), AppDriver.texts(manage).contains("Bob Li"));

        // Making the seed's address default moves it to the first row and selects that row's check
        // box.
        row(manage, 1, R.id.address_defalt_item).performClick();
        AppDriver.settle();
        // Exact equality, because "Bob" is also the start of "Bob Li".
        assertTrue(AppDriver.texts(manage).toString(), "Bob".equals(((TextView) row(manage, 0, R.id.tv_address_consignee)).getText().toString()));
        assertTrue(row(manage, 0, R.id.cb_address).isSelected());

        // Row 1 is now the edited address, so deleting it leaves only the seed's Bob.
        row(manage, 1, R.id.address_delete_item).performClick();
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppDriver.settle();
        List<String> texts = AppDriver.texts(manage);
        assertTrue(texts.toString(), texts.contains("Bob") && !texts.contains("Bob Li"));
    }

    /** The profile binds a new mobile by the code sent to it; the server keeps it and the profile shows it. */
    @Test
    public void profileBindsANewMobileBySmsCode() throws Exception {
        StandInServer server = AppDriver.server();
        Activity home = AppDriver.mineTab();
        AppDriver.signInFromMine(home, "grace", "123456");
        home.findViewById(R.id.mine_top_name).performClick();
        Activity centre = AppDriver.forward(home);
        centre.findViewById(R.id.ll_phone).performClick();
        Activity shown = AppDriver.forward(centre);
        shown.findViewById(R.id.btn_change_binding).performClick();
        Activity binding = AppDriver.forward(shown);
        AppDriver.type(binding, R.id.et_binding_value, "13800000045");
        binding.findViewById(R.id.tv_binding_send_code).performClick();
        AppDriver.settle();
        AppDriver.type(binding, R.id.et_binding_code, server.sentCode("13800000045"));
        binding.findViewById(R.id.btn_binding_submit).performClick();
        AppDriver.settle();
        AppDriver.back(binding, shown);
        // The screen showing the bound mobile reads it again once resumed.
        assertEquals("13800000045", AppDriver.text(shown, R.id.tv_bound_value));
        // The shown screen is closed by the back key so that back finds it finishing.
        shown.onBackPressed();
        AppDriver.back(shown, centre);
        // The user centre refetches the profile on resuming and lists the new mobile.
        assertTrue(AppDriver.texts(centre).toString(), AppDriver.texts(centre).contains("13800000045"));
    }

    /** A view of the address list's row, as the list draws it. */
    private View row(Activity manage, int position, int id) {
        // The adapter draws a new row with no view to reuse, so this reads the data as bound, not
        // a view on screen; position counts from the adapter's start.
        ListView list = (ListView) manage.findViewById(R.id.mlv_address_manager);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }
}
