/*
 * Checks the settings and like pages reached from the home screen's drawer, using Robolectric
 * shadows that record intents instead of starting other apps. drawerTo opens a page by its drawer
 * position, 3 for settings and 1 for the like page in these tests. It then clears any intents
 * started while opening, so each test reads only the intents its own clicks start. handler builds
 * a fake resolve entry so the package manager can answer intent queries in the rate and feedback
 * checks.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndLikeTest {

    static MainActivity drawerTo(int position) {
        MainActivity activity = launch().get();
        ListView drawer = (ListView) activity.findViewById(R.id.fragment_drawer);
        // performItemClick takes the row view, its position and an id, and the position is reused
        // as the id.
        drawer.performItemClick(listRow(drawer, position), position, position);
        idle();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    static ResolveInfo handler(String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        return info;
    }

    @Test
    public void settingsShowTheVersionAndKeepUseDefaultData() {
        MainActivity activity = drawerTo(3);
        // The text joins the app name and the version with a space and a line break.
        assertEquals("Resume Builder \nVersion 1.0", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
        CheckBox useDefault = (CheckBox) activity.findViewById(R.id.checkbox1);
        // Use-default-data starts checked, and one click must store false under useDefaultData in
        // the default shared preferences.
        assertTrue(useDefault.isChecked());
        useDefault.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("useDefaultData", true));
        // A fresh launch must show the stored value, not the default.
        activity = drawerTo(3);
        assertFalse(((CheckBox) activity.findViewById(R.id.checkbox1)).isChecked());
    }

    @Test
    public void rateOpensTheStoreOrTheWebPageWhenNoStoreAnswers() {
        MainActivity activity = drawerTo(1);
        click(activity, R.id.btnRate);
        assertEquals("market://details?id=com.norderix.resumebuilder", shadowOf(activity).getNextStartedActivity().getDataString());

        // With checkActivities on, only intents that have a registered handler can be started, so
        // the web page intent gets a handler below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.norderix.resumebuilder";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), handler("com.example.browser", "Browser"));
        click(activity, R.id.txtRate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareFeedbackAboutUsAndPlusOne() {
        MainActivity activity = drawerTo(1);
        assertEquals("https://market.android.com/details?id=com.norderix.resumebuilder",
                ((PlusOneButton) activity.findViewById(R.id.plus_one_button)).getUrl());

        click(activity, R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Resume Builder", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The share click must start exactly one intent, the chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent mail = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, handler("com.example.mail", "Mail"));
        // Two mail handlers are registered, and the feedback intent must pick the second one's
        // package as its component.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail,
                handler("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"));
        click(activity, R.id.btnFeedback);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gm", feedback.getComponent().getPackageName());
        // The recipient is the first entry of the EXTRA_EMAIL array.
        assertEquals("developer@norderix.com", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback on Resume Builder", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        click(activity, R.id.txtAboutUs);
        AboutUsActivity about = next(activity, AboutUsActivity.class).get();
        // About Us shows the version without the app name that the settings page puts in front of
        // it.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
    }
}
