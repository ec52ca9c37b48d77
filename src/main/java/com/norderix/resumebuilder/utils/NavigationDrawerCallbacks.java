/*
 * Receives the position of the navigation drawer item that was selected.
 */
package com.norderix.resumebuilder.utils;

public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
