/*
 * Builds its view as a single ListView filled from R.array.drawer_items, with row 0 checked at
 * start to match the host opening on Home. setup, which the host calls after the fragment exists,
 * stores the DrawerLayout. The click handler, isDrawerOpen and closeDrawer all use that stored
 * layout.
 */
package com.norderix.resumebuilder;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norderix.resumebuilder.utils.NavigationDrawerCallbacks;

/**
 * The drawer's list of screens. A tap checks the entry, closes the drawer and hands the entry's
 * position to the hosting activity through NavigationDrawerCallbacks.
 */
public class NavigationDrawerFragment extends Fragment {

    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement NavigationDrawerCallbacks; any other activity makes this cast
        // throw ClassCastException.
        mCallbacks = (NavigationDrawerCallbacks) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDrawerList = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mDrawerList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.drawer_items)));
        // Only the checked state is set here and no callback fires, since MainActivity shows Home
        // itself.
        mDrawerList.setItemChecked(0, true);
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDrawerList.setItemChecked(position, true);
                // mDrawerLayout is null until setup runs, so a tap before then skips closing the
                // drawer but still notifies the host.
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                mCallbacks.onNavigationDrawerItemSelected(position);
            }
        });
        return mDrawerList;
    }

    /**
     * Joins the drawer to the toolbar, whose navigation button then opens and closes it.
     */
    public void setup(DrawerLayout drawerLayout, Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
        // app_name serves as both the open and the close accessibility description.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is open right now.
        toggle.syncState();
    }

    public boolean isDrawerOpen() {
        // Reports false until setup has stored a layout.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void closeDrawer() {
        // Unlike isDrawerOpen, this has no null check, so setup must have run first.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }
}
