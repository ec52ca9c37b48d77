/*
 * Robolectric tests of the launcher screen. They cover the toolbar title, the empty-list message,
 * the four drawer entries and the fragment that each entry puts in R.id.container. They also cover
 * whether an interstitial ad is requested depending on the network state, and the rating prompt
 * that the back button brings up. Funcs.interstitialAd is static and outlives a single test, so
 * the @Before method clears it and each test starts with no ad.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norderix.resumebuilder.utils.Funcs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void noAdYet() {
        Funcs.interstitialAd = null;
    }

    @Test
    public void startShowsHomeScreenAndDrawerEntries() {
        MainActivity activity = launch().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
        assertEquals("Resume Builder", toolbar.getTitle());
        TextView empty = (TextView) activity.findViewById(R.id.txtEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No resumes yet. Tap + to build one.", empty.getText().toString());
        ListView drawer = (ListView) activity.findViewById(R.id.fragment_drawer);
        assertEquals(4, drawer.getCount());
        assertEquals("Home", drawer.getItemAtPosition(0));
        assertEquals("Settings", drawer.getItemAtPosition(3));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void eachDrawerEntryPutsItsScreenInTheContainer() {
        MainActivity activity = launch().get();
        ListView drawer = (ListView) activity.findViewById(R.id.fragment_drawer);
        Class<?>[] screens = {LikeThisAppFragment.class, OurAppsFragment.class, SettingsFragment.class, HomeFragment.class};
        String[] titles = {"Like This App", "Our Apps", "Settings", "Resume Builder"};
        for (int i = 0; i < screens.length; i++) {
            // The positions run 1, 2, 3 and then 0 through (i + 1) % 4, so Home is clicked last,
            // after the other screens have replaced it.
            int position = (i + 1) % 4;
            // performItemClick needs the row's view, and the position is also passed as the id.
            drawer.performItemClick(listRow(drawer, position), position, position);
            idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(screens[i], shown.getClass());
            assertEquals(titles[i], ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getTitle());
        }
    }

    @Test
    public void interstitialIsAskedForOnlyWhenTheNetworkIsUp() {
        launch();
        // A launch with the default network state requests an ad.
        assertNotNull(Funcs.interstitialAd);

        Funcs.interstitialAd = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info and all networks leaves the connectivity manager with
        // no connection, so the second launch leaves the field null.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
        launch();
        assertNull(Funcs.interstitialAd);
    }

    @Test
    public void backFromHomeAsksForARatingOnceUntilTheAppIsRated() {
        MainActivity activity = launch().get();
        // The first back press from Home shows the rating dialog instead of finishing.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals("Please rate Resume Builder app!", shadowOf(dialog()).getTitle().toString());
        // Declining closes the prompt, and a second back press in the same activity then finishes
        // it.
        press(AlertDialog.BUTTON_NEGATIVE);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = launch().get();
        activity.onBackPressed();
        idle();
        // Accepting starts the store page intent, and Funcs.isRatedApp then reports true, which
        // the third launch relies on.
        press(AlertDialog.BUTTON_POSITIVE);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.norderix.resumebuilder", market.getDataString());
        assertTrue(Funcs.isRatedApp(activity));

        // Reset so that the null check below sees only dialogs shown after this point, since the
        // dialogs from earlier launches would otherwise still count as the latest.
        ShadowAlertDialog.reset();
        activity = launch().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
