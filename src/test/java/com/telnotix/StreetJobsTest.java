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
import android.widget.TextView;

import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.module.street.home.activity.StreetCollectListActivity;
import com.telnotix.module.street.home.activity.StreetListActivity;
import com.telnotix.module.street.home.activity.StreetMainFragmentActivity;
import com.telnotix.module.street.home.activity.StreetSearchActivity;
import com.telnotix.module.street.home.fragment.MessageFragment;
import com.telnotix.module.street.home.fragment.MineFragment;
import com.telnotix.module.street.home.fragment.ShopHomeFragment;
import com.telnotix.module.other.adapter.MessageManager;
import com.telnotix.street.PushActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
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

    @Test
    public void tappingAShopOpensItsStorefrontAgainstItsApi() throws Exception {
        Activity home = streetHome();
        page(home, "Corner Boutique").findViewById(R.id.street_shop_imported).performClick();
        assertEquals(shopApi("2"), PreferenceUtils.getString(home, "appApi", "api"));

        Activity entering = AppDriver.next(home);
        assertTrue(entering instanceof StartOtherActivity);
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
        assertEquals(home.getString(R.string.street_null_type), toast());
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
        input.setText("boutique");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle();
        List<String> found = texts(search.findViewById(R.id.xlv_street));
        assertTrue(found.toString(), found.contains("Corner Boutique"));
        assertFalse(found.toString(), found.contains("TelnoTix Mall"));

        home.findViewById(R.id.tv_look_all_shops).performClick();
        Activity list = AppDriver.next(home);
        assertTrue(list instanceof StreetListActivity);
        clickText(list.findViewById(R.id.hlv_shop_category), "Groceries");
        AppDriver.settle();
        List<String> shops = texts(list.findViewById(R.id.xlv_street));
        assertTrue(shops.toString(), shops.contains("TelnoTix Mall"));
        assertFalse(shops.toString(), shops.contains("Corner Boutique"));
    }

    @Test
    public void collectedAndOpenedShopsAreListedAndCanBeRemoved() throws Exception {
        Activity home = streetHome();
        page(home, "TelnoTix Mall").findViewById(R.id.street_shop_imported).performClick();
        home = backToStreet();
        ListView history = (ListView) home.findViewById(R.id.street_list);
        assertTrue(texts(history).contains("TelnoTix Mall"));

        longPress(history, "TelnoTix Mall");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_collect).performClick();
        assertEquals(home.getString(R.string.street_collect_store_succeed2), toast());
        home.findViewById(R.id.fl_tab3).performClick();
        AppDriver.settle();
        View mine = fragmentView(home, MineFragment.class);
        assertTrue(texts(mine).contains("TelnoTix Mall"));

        mine.findViewById(R.id.tv_look_all_shops).performClick();
        Activity collected = AppDriver.next(home);
        assertTrue(collected instanceof StreetCollectListActivity);
        ListView list = (ListView) collected.findViewById(R.id.xlv_street);
        row(list, "TelnoTix Mall").findViewById(R.id.ll_street_item).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertFalse(AppDriver.texts(collected).contains("TelnoTix Mall"));

        home.findViewById(R.id.fl_tab1).performClick();
        AppDriver.settle();
        longPress(history, "TelnoTix Mall");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertFalse(texts(history).contains("TelnoTix Mall"));
    }

    @Test
    public void aPushInAShopIsListedInTheStreetsMessageTab() throws Exception {
        Activity home = streetHome();
        page(home, "TelnoTix Mall").findViewById(R.id.street_shop_imported).performClick();
        Context app = RuntimeEnvironment.getApplication();
        // the device reports the shop's storefront on top while the push comes in
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeMainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        PushAgent.getInstance(app).deliverMessage(new UMessage(new JSONObject("{\"msg_id\": \"m1\", "
                + "\"display_type\": \"notification\", \"body\": {\"title\": \"Fruit week\", \"text\": \"Apples 20% off\"}}")));
        AppDriver.settle();

        home = backToStreet();
        home.findViewById(R.id.fl_tab2).performClick();
        AppDriver.settle();
        View tab = fragmentView(home, MessageFragment.class);
        ListView messages = (ListView) tab.findViewById(R.id.swlv_street_message);
        List<String> shown = texts(messages);
        assertTrue(shown.toString(), shown.contains("TelnoTix Mall") && shown.contains("Fruit week"));

        row(messages, "TelnoTix Mall").findViewById(R.id.item_left).performClick();
        Activity push = AppDriver.next(home);
        assertTrue(push instanceof PushActivity);
        assertTrue(AppDriver.texts(push).toString(), AppDriver.texts(push).contains("Apples 20% off"));
    }

    @Test
    public void signingInFromTheMineTabShowsTheUsersName() throws Exception {
        Activity home = streetHome();
        Activity login = signIn(home, "alice", "123456");
        assertTrue(login.isFinishing());
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        View mine = fragmentView(home, MineFragment.class);
        assertEquals("alice", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginOpenWithTheServersMessage() throws Exception {
        Activity login = signIn(streetHome(), "alice", "654321");
        assertFalse(login.isFinishing());
        assertEquals("Wrong user name or password", toast());
    }

    /** Starts the app from its launcher, past the splash, to the street home (guide already seen). */
    private Activity streetHome() throws Exception {
        freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        AppDriver.server();
        PreferenceUtils.putBoolean(app, "setting", "isFirstRun", false);
        Activity splash = AppDriver.launch();
        AppDriver.advance(2500);
        return AppDriver.next(splash);
    }

    /** Opens the login from the street's mine tab and signs in there. */
    private static Activity signIn(Activity home, String name, String password) throws Exception {
        home.findViewById(R.id.fl_tab3).performClick();
        AppDriver.settle();
        fragmentView(home, MineFragment.class).findViewById(R.id.tv_login).performClick();
        Activity login = AppDriver.next(home);
        ((EditText) login.findViewById(R.id.login_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_login).performClick();
        AppDriver.settle();
        return login;
    }

    /**
     * Robolectric gives each test a new application (and data directory) but keeps static fields:
     * forgets the message store a previous test's application opened, and the click debouncing
     * ButterKnife leaves switched off when a test ends before its re-enabling runnable runs.
     */
    private static void freshProcess() throws Exception {
        Field store = MessageManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** Back to the street home as the storefront's "change store" does it. */
    private Activity backToStreet() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the shop screens opened before are left behind
        }
        PreferenceUtils.putInt(app, "appType", "type", 1000);
        PreferenceUtils.putString(app, "appType", "id", "");
        PreferenceUtils.putString(app, "appApi", "api", AppDriver.server().baseUrl());
        return AppDriver.start(new Intent(app, StreetMainFragmentActivity.class));
    }

    private static String shopApi(String shopId) throws Exception {
        return AppDriver.server().baseUrl().replace("/street/api/", "/shop/" + shopId + "/api/");
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The street home's banner page of the named shop. */
    private static View page(Activity home, String shop) {
        ViewGroup pager = (ViewGroup) fragmentView(home, ShopHomeFragment.class).findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).contains(shop)) return pager.getChildAt(i);
        }
        throw new AssertionError("no page of " + shop);
    }

    private static View fragmentView(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The position of the list row (headers and footers aside) that shows the text. */
    private static int position(ListView list, String text) {
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        }
        throw new AssertionError("no row " + text);
    }

    /** The row showing the text, as the list's adapter builds it. */
    private static View row(ListView list, String text) {
        return list.getAdapter().getView(position(list, text), null, list);
    }

    /** A long press on the row showing the text, as the list reports it to its listener. */
    private static void longPress(ListView list, String text) {
        int i = position(list, text);
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, text), i, list.getAdapter().getItemId(i));
    }

    /** Clicks the chip showing the text. */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The texts shown in the view, list rows included but not list headers and footers. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            ListView list = (ListView) view;
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                out.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
