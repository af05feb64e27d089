/*
 * Drives a first run of the app in Robolectric, from its launcher onwards. The splash is advanced
 * past its wait, the guide screen it opens is dismissed through its first welcome view, and the
 * street home that follows must list two shops from the server's data.
 */
package com.telnotix;

import android.app.Activity;

import com.telnotix.module.enter.GalleryImageActivity;
import com.telnotix.module.street.home.activity.StreetMainFragmentActivity;
import com.telnotix.street.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The start job: launcher, first-run guide, then the street home listing the server's shops. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @After
    public void closeApp() {
        AppDriver.close();
    }

    @Test
    public void firstRunShowsGuideThenStreetHomeListsShops() throws Exception {
        Activity splash = AppDriver.launch();
        // Advances the clock 2500 ms past the splash's wait; after that the splash has started the
        // guide.
        AppDriver.advance(2500);

        Activity guide = AppDriver.next(splash);
        assertTrue(guide instanceof GalleryImageActivity);
        guide.findViewById(R.id.welcome_intent1).performClick();

        Activity home = AppDriver.next(guide);
        assertTrue(home instanceof StreetMainFragmentActivity);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("TelnoTix Mall"));
        assertTrue(texts.toString(), texts.contains("Corner Boutique"));
    }
}
