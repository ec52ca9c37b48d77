/*
 * Sets the toolbar as the action bar, hands it and the DrawerLayout to the drawer fragment, and
 * shows Home on a fresh start. Each drawer pick replaces the fragment in R.id.container and then
 * calls Funcs.showInterstitial. Back works in three steps: close an open drawer, else show the
 * rating prompt once from Home, else leave.
 */
package com.norderix.resumebuilder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import com.norderix.resumebuilder.utils.Funcs;
import com.norderix.resumebuilder.utils.NavigationDrawerCallbacks;

/**
 * The launcher: a toolbar over a navigation drawer whose entries swap HomeFragment,
 * LikeThisAppFragment, OurAppsFragment and SettingsFragment in R.id.container. It opens on Home.
 */
public class MainActivity extends ActionBarActivity implements NavigationDrawerCallbacks {

    private Toolbar mToolbar;
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Set once the rating prompt has been shown, so that the next back from Home leaves.
     */
    boolean likeDialogShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
        // setup must run here, before onBackPressed asks the fragment about the drawer.
        mNavigationDrawerFragment.setup((DrawerLayout) findViewById(R.id.drawer), mToolbar);
        // After recreation the fragment manager restores the container's fragment, and adding Home
        // again would replace that restored fragment.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
        if (Funcs.hasNetworkConnection(this)) {
            Funcs.loadInterstitialAd(this);
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        Fragment fragment;
        // Positions follow the order of the drawer list. Position 0 and any unknown position fall
        // to Home.
        switch (position) {
            case 1:
                fragment = new LikeThisAppFragment();
                break;
            case 2:
                fragment = new OurAppsFragment();
                break;
            case 3:
                fragment = new SettingsFragment();
                break;
            default:
                fragment = new HomeFragment();
                break;
        }
        showFragment(fragment);
        Funcs.showInterstitial(this);
    }

    private void showFragment(Fragment fragment) {
        // Uses replace without addToBackStack, so back never steps through earlier fragments and
        // always reaches onBackPressed's rules.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else if (!likeDialogShown && !Funcs.isRatedApp(this)
                && getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment) {
            likeDialogShown = true;
            Funcs.showLikeDialogWithoutFeedback(this);
        } else {
            super.onBackPressed();
        }
    }
}
