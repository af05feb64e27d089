/*
 * Runs the street app in Robolectric against the test server and checks its jobs through the
 * screens a user would tap. Each test starts with streetHome, which marks the guide as seen and
 * advances past the splash. Helpers find a shown fragment's view and the banner page of a named
 * shop. Other helpers long-press a list row through its listener and sign in from the mine tab.
 * backToStreet leaves a storefront by rewriting the stored app type, shop id and API, then
 * starting the street home. Several tests move between storefront and street, so this stored state
 * decides which API each screen talks to.
 */
package com.telnotix;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.module.street.home.activity.StreetCollectListActivity;
import com.telnotix.module.street.home.activity.StreetListActivity;
import com.telnotix.module.street.home.activity.StreetMainFragmentActivity;
import com.telnotix.module.street.home.activity.StreetSearchActivity;
import com.telnotix.module.street.home.fragment.MessageFragment;
import com.telnotix.module.street.home.fragment.MineFragment;
import com.telnotix.module.street.home.fragment.ShopHomeFragment;
import com.telnotix.module.street.other.MyCaptureActivity;
import com.telnotix.module.street.other.SettingActivity;
import com.telnotix.module.street.usercenter.ChangePasswordActivity;
import com.telnotix.module.street.usercenter.CustomerCenterActivity;
import com.telnotix.street.PushActivity;
import com.telnotix.street.R;
import com.telnotix.stubs.server.StandInServer;
import com.telnotix.utils.PreferenceUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The street's jobs (appType 1000): entering a shop, searching and browsing by category, the
 * collected shops and the history, the pushed messages, and the street sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StreetJobsTest {

    @After
    public void closeApp() {
        AppDriver.close();
    }

    @Test
    public void tappingAShopOpensItsStorefrontAgainstItsApi() throws Exception {
        // Tapping the shop's banner page writes shop 2's API into the stored preferences before
        // any screen is read.
        Activity home = streetHome();
        page(home, "Corner Boutique").findViewById(R.id.street_shop_imported).performClick();
        assertEquals(AppDriver.shopApi("2"), PreferenceUtils.getString(home, "appApi", "api"));

        Activity entering = AppDriver.next(home);
        assertTrue(entering instanceof StartOtherActivity);
        // Advances 1500 ms past the entering screen's wait, after which it has opened the
        // storefront.
        AppDriver.advance(1500);
        Activity storefront = AppDriver.next(entering);
        assertTrue(storefront instanceof HomeMainActivity);
        // the shop's own seller, as shop 2's API answers it
        assertTrue(AppDriver.texts(storefront).toString(), AppDriver.texts(storefront).contains("New spring collection"));
    }

    @Test
    public void aShopOfAnotherTypeOnlyShowsAToast() throws Exception {
        Activity home = streetHome();
        page(home, "Harbour Books").findViewById(R.id.street_shop_imported).performClick();
        assertEquals(home.getString(R.string.street_null_type), AppDriver.toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void searchAndCategoriesListTheMatchingShops() throws Exception {
        Activity home = streetHome();
        home.findViewById(R.id.street_act_search_lin).performClick();
        AppDriver.advance(500);
        Activity search = AppDriver.next(home);
        assertTrue(search instanceof StreetSearchActivity);
        EditText input = (EditText) search.findViewById(R.id.et_search_input);
        // Typing alone, without the search action, fills the keyword suggestions: "harb" suggests
        // Harbour Books.
        input.setText("harb");
        AppDriver.settle();
        AppDriver.row((ListView) search.findViewById(R.id.lv_keywords), "Harbour Books").findViewById(R.id.tv_keywords_suggest).performClick();
        AppDriver.settle();
        assertTrue(AppDriver.texts(search).toString(), AppDriver.texts(search).contains("Harbour Books"));
        // A search for "boutique" lists only Corner Boutique and takes the earlier Harbour Books
        // result off the screen.
        input.setText("boutique");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle();
        List<String> found = AppDriver.rowTexts((ListView) search.findViewById(R.id.xlv_street));
        assertTrue(found.toString(), found.contains("Corner Boutique"));
        assertFalse(found.toString(), found.contains("TelnoTix Mall"));
        assertFalse(AppDriver.texts(search).toString(), AppDriver.texts(search).contains("Harbour Books"));
        // A query that matches nothing shows the empty page in place of the list.
        input.setText("zebra");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.null_pager).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.xlv_street).getVisibility());

        // Back on the home, the look-all link opens the full shop list, and picking Groceries
        // there keeps the mall and drops the boutique.
        home.findViewById(R.id.tv_look_all_shops).performClick();
        Activity list = AppDriver.next(home);
        assertTrue(list instanceof StreetListActivity);
        AppDriver.click(list.findViewById(R.id.hlv_shop_category), "Groceries");
        List<String> shops = AppDriver.rowTexts((ListView) list.findViewById(R.id.xlv_street));
        assertTrue(shops.toString(), shops.contains("TelnoTix Mall"));
        assertFalse(shops.toString(), shops.contains("Corner Boutique"));
    }

    @Test
    public void collectedAndOpenedShopsAreListedAndCanBeRemoved() throws Exception {
        Activity home = streetHome();
        // Opening the mall records it in the street's history, and backToStreet then shows the
        // home with that history list.
        page(home, "TelnoTix Mall").findViewById(R.id.street_shop_imported).performClick();
        home = backToStreet();
        ListView history = (ListView) home.findViewById(R.id.street_list);
        assertTrue(AppDriver.rowTexts(history).contains("TelnoTix Mall"));

        // The long press opens a dialog whose collect entry stores the shop and toasts success,
        // and the mine tab then lists it.
        longPress(history, "TelnoTix Mall");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_collect).performClick();
        assertEquals(home.getString(R.string.street_collect_store_succeed2), AppDriver.toast());
        home.findViewById(R.id.fl_tab3).performClick();
        AppDriver.settle();
        View mine = fragmentView(home, MineFragment.class);
        assertTrue(AppDriver.texts(mine).contains("TelnoTix Mall"));

        ServerSocket socket = new ServerSocket(0); // offline: the collection is stored on the device
        // Port 0 lets the system pick a free port. Closing the socket leaves nothing listening
        // there, so requests to that API cannot connect.
        socket.close();
        PreferenceUtils.putString(home, "appApi", "api", "http://127.0.0.1:" + socket.getLocalPort() + "/street/api/");
        mine.findViewById(R.id.tv_look_all_shops).performClick();
        Activity collected = AppDriver.next(home);
        assertTrue(collected instanceof StreetCollectListActivity);
        ListView list = (ListView) collected.findViewById(R.id.xlv_street);
        // Removing a shop from the collection takes a long press on its row and a confirm in the
        // dialog.
        AppDriver.row(list, "TelnoTix Mall").findViewById(R.id.ll_street_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertFalse(AppDriver.texts(collected).contains("TelnoTix Mall"));

        // Back on the first tab, the history row is deleted through the same long-press dialog,
        // followed by a second dialog to confirm.
        home.findViewById(R.id.fl_tab1).performClick();
        AppDriver.settle();
        longPress(history, "TelnoTix Mall");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertFalse(AppDriver.rowTexts(history).contains("TelnoTix Mall"));
    }

    @Test
    public void aPushInAShopIsListedInTheStreetsMessageTab() throws Exception {
        Activity home = streetHome();
        page(home, "TelnoTix Mall").findViewById(R.id.street_shop_imported).performClick();
        // The push must be matched to the open shop, so the activity manager is made to report the
        // storefront's task.
        Context app = RuntimeEnvironment.getApplication();
        // the device reports the shop's storefront on top while the push comes in
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeMainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The message is handed straight to the push agent as if it had arrived. Its title and
        // text are what the message tab and the push screen must show.
        PushAgent.getInstance(app).deliverMessage(new UMessage(new JSONObject("{\"msg_id\": \"m1\", "
                + "\"display_type\": \"notification\", \"body\": {\"title\": \"Fruit week\", \"text\": \"Apples 20% off\"}}")));
        AppDriver.settle();

        // The message tab lists the push under the name of the shop that was open when it came,
        // with its title.
        home = backToStreet();
        home.findViewById(R.id.fl_tab2).performClick();
        AppDriver.settle();
        View tab = fragmentView(home, MessageFragment.class);
        ListView messages = (ListView) tab.findViewById(R.id.swlv_street_message);
        List<String> shown = AppDriver.rowTexts(messages);
        assertTrue(shown.toString(), shown.contains("TelnoTix Mall") && shown.contains("Fruit week"));

        // Tapping the row's left part opens the push screen with the message text.
        AppDriver.row(messages, "TelnoTix Mall").findViewById(R.id.item_left).performClick();
        Activity push = AppDriver.next(home);
        assertTrue(push instanceof PushActivity);
        assertTrue(AppDriver.texts(push).toString(), AppDriver.texts(push).contains("Apples 20% off"));
    }

    @Test
    public void signingInFromTheMineTabShowsTheUsersName() throws Exception {
        Activity home = streetHome();
        // Login finishes with a result, and receiveResult hands that result to home's
        // onActivityResult. After that the mine tab shows the name.
        Activity login = signIn(home, "alice", "123456");
        assertTrue(login.isFinishing());
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        View mine = fragmentView(home, MineFragment.class);
        assertEquals("alice", AppDriver.text(mine, R.id.tv_user_name));
    }

    @Test
    public void aWrongPasswordKeepsTheLoginOpenWithTheServersMessage() throws Exception {
        // A failed sign-in keeps the login open and toasts the server's message as the server gave
        // it.
        Activity login = signIn(streetHome(), "alice", "654321");
        assertFalse(login.isFinishing());
        assertEquals("Wrong user name or password", AppDriver.toast());
    }

    /** The street's profile shows the street user, who changes the password by SMS code and signs in with it. */
    @Test
    public void theStreetProfileShowsTheUserAndChangesThePasswordBySmsCode() throws Exception {
        // The server handle is taken first, so the SMS code it sends can be read back later.
        StandInServer server = AppDriver.server();
        Activity home = streetHome();
        assertTrue(signIn(home, "frank", "123456").isFinishing());
        fragmentView(home, MineFragment.class).findViewById(R.id.ll_usercenter_enter).performClick();
        Activity centre = AppDriver.next(home);
        assertTrue(centre instanceof CustomerCenterActivity);
        List<String> texts = AppDriver.texts(centre);
        assertTrue(texts.toString(), texts.contains("frank") && texts.contains("Silver member"));

        centre.findViewById(R.id.change_password).performClick();
        Activity password = AppDriver.next(centre);
        assertTrue(password instanceof ChangePasswordActivity);
        // Asking for the code makes the server send one. The test reads it back by phone number,
        // types it in, and gives abcdef as the new password.
        password.findViewById(R.id.getpassword_codecheck_time).performClick();
        AppDriver.settle();
        AppDriver.type(password, R.id.change_password_news, server.sentCode("13800000043"));
        AppDriver.type(password, R.id.change_password_new2s, "abcdef");
        password.findViewById(R.id.change_password_sure).performClick();
        AppDriver.settle();
        // Saving the new password leads to the login, where frank signs in with it.
        Activity login = AppDriver.next(password);
        assertTrue(login instanceof LoginActivity);
        AppDriver.signIn(login, "frank", "abcdef");
        assertTrue(login.isFinishing());
    }

    /** The settings measure the folder the app caches in, and clearing it empties it. */
    @Test
    public void settingsShowTheCacheSizeAndClearTheCache() throws Exception {
        Activity home = streetHome();
        // 4096 bytes written into the cache folder make its measured size non-zero before the
        // settings open.
        File cached = new File(home.getCacheDir(), "cached-picture.png");
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        home.findViewById(R.id.fl_tab3).performClick();
        AppDriver.settle();
        fragmentView(home, MineFragment.class).findViewById(R.id.iv_setting).performClick();
        Activity settings = AppDriver.next(home);
        assertTrue(settings instanceof SettingActivity);
        String size = AppDriver.text(settings, R.id.setting_cachesize);
        assertFalse(size, "0B".equals(size));

        // Tapping the size asks whether to clear. The positive button clears, leaving 0B shown and
        // the file gone.
        AppDriver.click(settings, size);
        ((MyDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        AppDriver.settle();
        assertEquals("0B", AppDriver.text(settings, R.id.setting_cachesize));
        assertFalse(cached.exists());
    }

    /** A store added on the scan screen by its API address opens as the street lists it. */
    @Test
    public void aStoreAddedByItsAddressOpens() throws Exception {
        Activity home = streetHome();
        fragmentView(home, ShopHomeFragment.class).findViewById(R.id.tv_to_scan).performClick();
        Activity scan = AppDriver.next(home);
        assertTrue(scan instanceof MyCaptureActivity);
        // The input tab lets an API address be typed in place of a scanned code.
        scan.findViewById(R.id.street_add_input_lin).performClick();
        AppDriver.settle();
        AppDriver.type(scan, R.id.et_store_api, AppDriver.shopApi("2"));
        scan.findViewById(R.id.btn_add_store).performClick();
        AppDriver.settle();
        Activity entering = AppDriver.next(scan);
        assertTrue(entering instanceof StartOtherActivity);
        assertEquals(AppDriver.shopApi("2"), PreferenceUtils.getString(home, "appApi", "api"));
    }

    /** A web page's address typed on the scan screen's input tab gets the app's own "add store failed". */
    @Test
    public void aWebPageTypedAsAStoreAddressIsRefused() throws Exception {
        Activity home = streetHome();
        AppDriver.tap(fragmentView(home, ShopHomeFragment.class).findViewById(R.id.tv_to_scan));
        Activity capture = AppDriver.forward(home);
        AppDriver.tap(capture.findViewById(R.id.street_add_input_lin));
        AppDriver.settle();
        // The same server, but a shop's web page path instead of the street API, so the typed
        // address does not answer as a store API.
        AppDriver.type(capture, R.id.et_store_api, AppDriver.server().baseUrl().replace("/street/api/", "/shop/1/"));
        AppDriver.tap(capture.findViewById(R.id.btn_add_store));
        AppDriver.settle();
        assertEquals(capture.getString(R.string.street_add_store_failed), AppDriver.toast());
        // The scan screen stays open after the refusal, so the address can be typed again.
        assertFalse(capture.isFinishing());
    }

    /** Mine → settings → language: tapping English and saving keeps it and reopens the street. */
    @Test
    public void aLanguageIsChosenByTappingIt() throws Exception {
        Activity home = streetHome();
        home.findViewById(R.id.fl_tab3).performClick();
        AppDriver.settle();
        AppDriver.tap(fragmentView(home, MineFragment.class).findViewById(R.id.iv_setting));
        Activity settings = AppDriver.forward(home);
        AppDriver.tap(settings.findViewById(R.id.setting_language));
        Activity language = AppDriver.next(settings);
        // English is picked by tapping its label and kept with Save. Save stores "en" and reopens
        // the street home.
        AppDriver.click(language, home.getString(R.string.english));
        AppDriver.click(language, home.getString(R.string.save));
        assertEquals("en", PreferenceUtils.getString(home, "setting", "language"));
        assertTrue(AppDriver.next(language) instanceof StreetMainFragmentActivity);
    }

    /** Starts the app from its launcher, past the splash, to the street home (guide already seen). */
    private Activity streetHome() throws Exception {
        // Marking the first run as done skips the guide, so the screen after the splash is the
        // street home.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "setting", "isFirstRun", false);
        Activity splash = AppDriver.launch();
        // 2500 ms takes the splash past its wait.
        AppDriver.advance(2500);
        return AppDriver.next(splash);
    }

    /** Opens the login from the street's mine tab and signs in there. */
    private static Activity signIn(Activity home, String name, String password) throws Exception {
        home.findViewById(R.id.fl_tab3).performClick();
        AppDriver.settle();
        // The mine tab must be showing before its login entry is clicked.
        fragmentView(home, MineFragment.class).findViewById(R.id.tv_login).performClick();
        Activity login = AppDriver.next(home);
        AppDriver.signIn(login, name, password);
        return login;
    }

    /** Back to the street home as the storefront's "change store" does it. */
    private Activity backToStreet() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each call takes one queued start off the application's queue, so the loop drains all of
        // them and later checks of started screens begin from an empty queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the shop screens opened before are left behind
        }
        // The stored type, id and API are set back to the street's: type 1000, an empty shop id
        // and the server's street API.
        PreferenceUtils.putInt(app, "appType", "type", 1000);
        PreferenceUtils.putString(app, "appType", "id", "");
        PreferenceUtils.putString(app, "appApi", "api", AppDriver.server().baseUrl());
        return AppDriver.start(new Intent(app, StreetMainFragmentActivity.class));
    }

    /** The street home's banner page of the named shop. */
    private static View page(Activity home, String shop) {
        ViewGroup pager = (ViewGroup) fragmentView(home, ShopHomeFragment.class).findViewById(R.id.viewPager);
        // The first pager child whose texts include the shop name is its page. A name found on no
        // laid-out page fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppDriver.texts(pager.getChildAt(i)).contains(shop)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page of " + shop);
    }

    /**
     * Returns the root view of the first fragment of the given class held by the support fragment
     * manager, and fails the test if there is none.
     */
    private static View fragmentView(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** A long press on the row showing the text, as the list reports it to its listener. */
    private static void longPress(ListView list, String text) {
        // The position and the id are both looked up for the row with the text, so the handler
        // acts on that row's entry.
        int i = AppDriver.position(list, text);
        list.getOnItemLongClickListener().onItemLongClick(list, AppDriver.row(list, text), i, list.getAdapter().getItemId(i));
    }
}
