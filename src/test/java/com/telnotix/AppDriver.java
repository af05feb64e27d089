package com.telnotix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnotix.base.DataCleaner;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.other.adapter.MessageManager;
import com.telnotix.street.R;
import com.telnotix.stubs.server.StandInServer;
import com.telnotix.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way a user does under Robolectric: launcher first, then each screen the app
 * starts, against the stand-in server, idling the main looper while answers come in.
 */
public class AppDriver {
    private static StandInServer server;
    private static Application application;
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private static final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

    /**
     * Starts the stand-in server once per JVM and points the app's API base at it. Robolectric
     * gives each test a new application but keeps static fields: on a test's first call this
     * forgets the message store and the browse-history database an earlier application opened,
     * and the click debouncing ButterKnife leaves off when a test ends before its re-enabling
     * runnable runs.
     */
    public static StandInServer server() throws Exception {
        if (server == null) {
            server = StandInServer.start();
        }
        System.setProperty("telnotix.api.base", server.baseUrl());
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            controllers.clear();
            requests.clear();
            setStatic(MessageManager.class.getDeclaredField("instance"), null);
            DataCleaner.db = null;
            setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled"), true);
        }
        return server;
    }

    private static void setStatic(Field field, Object value) throws Exception {
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A shop's API on the stand-in server, as the street stores it for the shop's api_url. */
    public static String shopApi(String shopId) throws Exception {
        return server().baseUrl().replace("/street/api/", "/shop/" + shopId + "/api/");
    }

    /** Enters shop 1 as the street does (appType 1001, its id and api_url), the guide already seen. */
    public static Application enterShop() throws Exception {
        String api = shopApi("1");
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtils.putBoolean(app, "setting", "isFirstRun", false);
        PreferenceUtils.putInt(app, "appType", "type", 1001);
        PreferenceUtils.putString(app, "appType", "id", "1");
        PreferenceUtils.putString(app, "appApi", "api", api);
        return app;
    }

    /** Shop 1's storefront, started from the launcher past the splash. */
    public static Activity shopHome() throws Exception {
        enterShop();
        Activity splash = launch();
        advance(2500);
        Activity home = next(splash);
        assertTrue(home instanceof HomeMainActivity);
        return home;
    }

    /** Shop 1's storefront on its Mine tab. */
    public static Activity mineTab() throws Exception {
        Activity home = shopHome();
        home.findViewById(R.id.tabitemfive).performClick();
        settle();
        return home;
    }

    /** Signs in from the Mine tab's login link and comes back to it. */
    public static void signInFromMine(Activity home, String name, String password) throws Exception {
        home.findViewById(R.id.mine_login).performClick();
        Activity login = forward(home);
        signIn(login, name, password);
        back(login, home);
    }

    /** Types the name and password on a sign-in screen and taps its login button. */
    public static void signIn(Activity login, String name, String password) throws Exception {
        type(login, R.id.login_name, name);
        type(login, R.id.login_password, password);
        tap(login.findViewById(R.id.login_login));
        settle();
    }

    /** The launcher activity, built from the manifest's MAIN/LAUNCHER entry. */
    public static Activity launch() throws Exception {
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Builds and shows the activity of the intent, keeping its controller for later pauses and resumes. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The next activity the given one started, built and shown; fails when it started none. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    /** Opens the screen {@code from} started last, pausing {@code from} as the system does. */
    public static Activity forward(Activity from) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", started);
        if (!from.isFinishing()) {
            controllers.get(from).pause();
        }
        Activity to = start(started.intent);
        requests.put(to, started);
        return to;
    }

    /** {@code done} has closed itself: its result goes back to {@code under}, which resumes. */
    public static void back(Activity done, Activity under) throws Exception {
        assertTrue(done.getClass().getSimpleName() + " is still open", done.isFinishing());
        ShadowActivity.IntentForResult request = requests.get(done);
        if (request != null && request.requestCode >= 0) {
            shadowOf(under).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        controllers.get(done).pause().stop().destroy();
        resume(under);
    }

    /**
     * Closes the screens a test left open, as the system does when the app goes: their windows
     * go, so the tickers their screens leave running draw nothing once the next test starts.
     */
    public static void close() {
        for (ActivityController<? extends Activity> controller : controllers.values()) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    /** The system builds the activity again from its saved state, as after a configuration change. */
    public static Activity recreate(Activity activity) throws Exception {
        ActivityController<? extends Activity> controller = controllers.remove(activity).recreate();
        controllers.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The activity comes to the front again and fetches what it shows. */
    public static void resume(Activity activity) throws Exception {
        controllers.get(activity).resume().postResume();
        settle();
    }

    /** Lets the main looper run, the clock advance and the server's answers arrive. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** A user's tap: only on a view that is shown. */
    public static void tap(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (the app's toasts are a text view of their own), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    public static void click(Activity activity, String text) throws Exception {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view with the text, or the nearest view around it that takes clicks. */
    public static void click(View root, String text) throws Exception {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The adapter position of the list's first row (headers and footers aside) that shows the text. */
    public static int position(ListView list, String text) {
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rowTexts(list));
    }

    /** The list's first row that shows the text, as its adapter draws it. */
    public static View row(ListView list, String text) {
        return list.getAdapter().getView(position(list, text), null, list);
    }

    /** The texts of the list's rows, its headers and footers aside. */
    public static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    /** The texts a user sees on the activity's window, in screen order (list rows included). */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), out);
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * On an address form, chooses the city at {@code position} of the city grid, then opens the
     * point picker and returns what it lists for {@code word}, leaving the picker without a pick.
     */
    public static List<String> placesAfterChoosingCity(Activity form, int position, String word) throws Exception {
        form.findViewById(R.id.ll_address_city).performClick();
        Activity city = forward(form);
        ((GridView) city.findViewById(R.id.mgv_city)).performItemClick(null, position, 0);
        back(city, form);
        form.findViewById(R.id.tv_address_address).performClick();
        Activity picker = forward(form);
        type(picker, R.id.et_poi, word);
        settle();
        List<String> places = texts(picker);
        picker.finish();
        back(picker, form);
        return places;
    }

    /** Prints what the screen shows, for the README's run command. */
    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity)) {
            System.out.println("   " + text);
        }
    }

    /**
     * A user's pull down on a list at its top, in steps as a finger moves, far enough to let go
     * for a refresh. The first steps pass the touch slop, so the list takes the gesture from a row.
     */
    public static void pullDown(View list) throws InterruptedException {
        pull(list);
        settle();
    }

    /** The gesture of {@link #pullDown}, the answer to its refresh still on the way. */
    public static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 1000; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 1000, 0));
    }
}
