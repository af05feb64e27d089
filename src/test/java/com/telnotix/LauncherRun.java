package com.telnotix;

import android.app.Activity;

import com.telnotix.street.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: starts the app from its launcher against the stand-in server and
 * prints what each screen shows, as a user goes from the splash through the guide to the street
 * home and into the first shop. Not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void run() throws Exception {
        Activity splash = AppDriver.launch();
        AppDriver.print(splash);
        AppDriver.advance(2500);

        Activity guide = AppDriver.next(splash);
        AppDriver.print(guide);
        guide.findViewById(R.id.welcome_intent1).performClick();

        Activity home = AppDriver.next(guide);
        AppDriver.print(home);
        home.findViewById(R.id.street_shop_imported).performClick();

        Activity shop = AppDriver.next(home);
        AppDriver.advance(2500);
        AppDriver.print(shop);
        Activity storefront = AppDriver.next(shop);
        AppDriver.print(storefront);
    }
}
