/*
 * Tests the screen that lists apps fetched from a web service, running each test against a local
 * stub server built from the files under stubs/parsestub. Before each test the stub's base URL
 * goes into the parse.server system property, and it is cleared after, so the property is in place
 * before any fetch starts. One test opens the screen and checks the rows, the icon and the
 * download link. Another stops the server first so the fetch fails, and a third calls the data
 * layer directly to check the error raised for a reply other than success.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norderix.resumebuilder.model.DataLayer;

import org.apache.http.client.ClientProtocolException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import parsestub.ParseServer;

@RunWith(RobolectricTestRunner.class)
public class OurAppsTest {

    ParseServer server;

    @Before
    public void startService() throws Exception {
        // The port passed in is 0, so the base URL is read back from the running server rather
        // than built here.
        server = ParseServer.start(0, new File("stubs/parsestub"));
        System.setProperty("parse.server", server.getBaseUrl());
    }

    @After
    public void stopService() {
        server.stop();
        // Clearing the property after stopping leaves no server address behind for whatever test
        // runs next.
        System.clearProperty("parse.server");
    }

    /** Opens Our Apps from the home screen's menu and waits for the fetch to end. */
    static MainActivity openOurApps() throws InterruptedException {
        MainActivity activity = launch().get();
        // On the home screen, the like menu item is the one that opens the app list.
        shadowOf(activity).clickMenuItem(R.id.action_like);
        // Polls up to 200 times, calling idle() and sleeping 50 ms between checks, so it waits at
        // most about 10 seconds. It stops as soon as the progress bar is no longer visible, and it
        // returns the activity even if the bar never hides.
        for (int i = 0; i < 200; i++) {
            idle();
            if (activity.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE) {
                break;
            }
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void listsTheServiceAppsInOrderAndDownloadOpensTheLink() throws Exception {
        MainActivity activity = openOurApps();
        ListView list = (ListView) activity.findViewById(R.id.listview_our_apps);
        // The stub serves three apps, and the rows must keep the order in which the service
        // returns them.
        assertEquals(3, list.getCount());
        String[] names = {"Resume Builder", "Cover Letter Writer", "Invoice Maker"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(listRow(list, i), R.id.txt_app_title));
        }
        assertEquals("1,000,000+ downloads", text(listRow(list, 0), R.id.txt_downloads));
        // The icon is the one the service stores (a blue disc), not the fallback android_icon.
        ImageView icon = (ImageView) listRow(list, 0).findViewById(R.id.img_app_icon);
        // The icon arrives after the rows do, so the loop advances the main looper 250 ms at a
        // time, for up to 100 rounds, until the centre pixel matches. The assertion after the loop
        // fails if it never does.
        for (int i = 0; i < 100 && iconCentre(icon) != 0xFF1565C0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        assertEquals(0xFF1565C0, iconCentre(icon));
        // The third row's button must start an ACTION_VIEW intent for that app's store page. The
        // shadow only records the intent and does not launch it.
        listRow(list, 2).findViewById(R.id.btn_download).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.norderix.invoicemaker", view.getDataString());
    }

    static int iconCentre(ImageView icon) {
        // Casts the drawable to BitmapDrawable, so the image view must already hold a bitmap when
        // this is called. The point (24, 24) is the one the test treats as the icon's centre.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
    }

    @Test
    public void aFailedFetchShowsTheEmptyText() throws Exception {
        // Stopping the server before the screen opens makes the fetch fail, and the empty-list
        // text must then be visible.
        server.stop();
        MainActivity activity = openOurApps();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void aReplyOtherThanSuccessThrows() throws Exception {
        try {
            // The requested host is not the stub's, yet the expected message names the stub's base
            // URL. So the request goes to the address in parse.server, and the stub answers 404
            // for a class it does not have.
            DataLayer.getFromWebService("https://api.parse.com/1/classes/NoSuchClass/");
            // Reached only if no exception was thrown, which fails the test.
            fail();
        } catch (ClientProtocolException expected) {
            assertEquals("Unexpected reply 404 from " + server.getBaseUrl() + "/1/classes/NoSuchClass/",
                    expected.getMessage());
        }
    }
}
