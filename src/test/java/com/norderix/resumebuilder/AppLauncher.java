/*
 * Starts the Parse server from stubs/parsestub, points the app at it through the parse.server
 * system property, then launches the main activity and prints a text snapshot of it. The snapshot
 * holds the toolbar title, the drawer entries, the header name, any empty-list message and each
 * resume row, followed by the Our Apps rows once that screen is opened. The server is stopped in
 * the finally block, so a failing view lookup still shuts it down.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import parsestub.ParseServer;

/**
 * The app's start here: Robolectric launches the launcher activity as a phone's launcher would,
 * with the apps service stand-in running, and this prints what the home screen shows, then the
 * Our Apps list. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // ParseServer.start is given 0 as its first argument, and the URL actually used is read
        // back through getBaseUrl on the next line instead of being assumed.
        ParseServer server = ParseServer.start(0, new File("stubs/parsestub"));
        // Set before launch(), so anything that reads parse.server while the app starts up gets
        // this server's URL.
        System.setProperty("parse.server", server.getBaseUrl());
        try {
            MainActivity activity = launch().get();
            StringBuilder out = new StringBuilder("\n== " + ((Toolbar) activity.findViewById(R.id.toolbar_actionbar)).getTitle() + " ==\n");
            ListView drawer = (ListView) activity.findViewById(R.id.fragment_drawer);
            out.append("Drawer:");
            for (int i = 0; i < drawer.getCount(); i++) {
                // Entries are joined on one line, with a single space before the first entry and "
                // | " before each later one, for example " Home | Settings".
                out.append(i == 0 ? " " : " | ").append(drawer.getItemAtPosition(i));
            }
            out.append("\nHeader: ").append(text(activity.getWindow().getDecorView(), R.id.textViewFullName)).append('\n');
            RecyclerView resumes = (RecyclerView) activity.findViewById(R.id.my_recycler_view);
            // The empty message is printed only while it is visible, and the row loop below runs
            // zero times when the adapter has no items.
            if (activity.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE) {
                out.append(text(activity.getWindow().getDecorView(), R.id.txtEmpty)).append('\n');
            }
            for (int i = 0; i < resumes.getAdapter().getItemCount(); i++) {
                View row = row(resumes, i);
                out.append(text(row, R.id.txtTitle)).append(" - ").append(text(row, R.id.txtSubtitle)).append('\n');
            }
            // openOurApps returns the activity that now shows Our Apps, and activity is rebound so
            // that the lookups below read that screen.
            activity = OurAppsTest.openOurApps();
            out.append("\n== Our Apps ==\n");
            ListView apps = (ListView) activity.findViewById(R.id.listview_our_apps);
            for (int i = 0; i < apps.getCount(); i++) {
                View row = listRow(apps, i);
                out.append(text(row, R.id.txt_app_title)).append(" - ").append(text(row, R.id.txt_downloads)).append('\n');
            }
            if (activity.findViewById(R.id.txtEmpty).getVisibility() == View.VISIBLE) {
                out.append(text(activity.getWindow().getDecorView(), R.id.txtEmpty)).append('\n');
            }
            System.out.println(out);
        } finally {
            server.stop();
        }
    }
}
