package com.norderix.resumebuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startShowsHomeScreenAndDrawerEntries() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
}
