/*
 * Builds the about screen once in onCreate, taking the version line from the installed package.
 * The toolbar's up button is routed through onBackPressed, so both ways out finish with the same
 * slide.
 */
package com.norderix.resumebuilder;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Shows the app name, its version and the developer's mail address; up and back return to the
 * Like This App screen.
 */
public class AboutUsActivity extends ActionBarActivity {

    private Toolbar mToolbar;
    TextView txtVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
        try {
            // versionName comes from the installed package's info. If the lookup throws, the
            // exception is only printed and the view keeps its layout text.
            txtVersion.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getSupportActionBar below reads the bar set here, so this call has to come first.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.about_us));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the finish that super.onBackPressed starts, so the exit plays this left-in,
        // right-out slide instead of the default one.
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }
}
