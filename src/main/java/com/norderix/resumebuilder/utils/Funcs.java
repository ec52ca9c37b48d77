/*
 * Static helpers for an Android app: a network check that tries Wi-Fi, then mobile, then the
 * default active network; interstitial ad loading and showing, spaced by a 90-second gap whose
 * last-shown time is stored in the "adTimePreference" shared preferences; and a rate-app dialog
 * that opens the store listing and records a flag in "ratingPreference". loadInterstitialAd must
 * run first, because it sets the shared static ad that isInterstitialLoaded and showInterstitial
 * read. isRatedApp reads the flag that rateApp writes.
 */
package com.norderix.resumebuilder.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norderix.resumebuilder.R;

import java.util.Calendar;

public class Funcs {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Null until loadInterstitialAd runs, and replaced by a new object on each later call.
     */
    public static InterstitialAd interstitialAd;


    /**
     * Returns true at the first connected network it finds, and false only when all three lookups
     * are null or disconnected.
     */
    public static boolean hasNetworkConnection(Context cxt) {

        ConnectivityManager cm = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNetwork != null && wifiNetwork.isConnected()) {

            return true;

        }

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobileNetwork != null && mobileNetwork.isConnected()) {

            return true;

        }

        // Falls back to the default network, covering network types the two checks above skip.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {

            return true;
        }

        return false;

    }

    public static boolean isAdTimeElapsed(Context cxt) {

        // Zero is the default when nothing is stored yet, so the first call always passes, since
        // now minus 0 is far above 90000.
        long adTime = 0 ;
        // ads are spaced at least 90 seconds apart
        SharedPreferences sharedPref = cxt.getSharedPreferences("adTimePreference",
                Context.MODE_PRIVATE);
        adTime = sharedPref.getLong("adTime", adTime);

        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        // 90*1000 is 90000 ms: with the last ad at t, a call at t+60000 returns false and a call
        // at t+91000 returns true. Exactly 90000 returns false, because the test is strict.
        if(now - adTime > 90*1000)
        {
            return true;
        }

        return false;

    }

    public static void setSharedPrefAdTime(Context cxt)
    {

        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();

        SharedPreferences sharedPref = cxt.getSharedPreferences("adTimePreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("adTime", now);
        // commit writes synchronously, so the new time is stored before the next isAdTimeElapsed
        // call reads it.
        editor.commit();

    }

    /**
     * The load runs asynchronously, so isLoaded stays false until it completes.
     */
    public static void loadInterstitialAd(Context cxt)
    {
        interstitialAd = new InterstitialAd(cxt);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.loadAd(getAdRequest());
    }

    public static boolean isInterstitialLoaded()
    {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public static void showInterstitial(Context cxt)
    {
        try
        {
            // If the ad is loaded but the gap has not passed, nothing happens and the loaded ad is
            // kept for a later call.
            if (interstitialAd.isLoaded() ) {
                if( isAdTimeElapsed(cxt))
                {
                    interstitialAd.show();
                    // Stamping the time after showing blocks both showing and reloading for the
                    // next 90 seconds.
                    setSharedPrefAdTime(cxt);
                }

            }
            else  //Interstitial not loaded
            {
                //Load a fresh interstitial
                if( Funcs.isAdTimeElapsed(cxt))
                {
                    // Reloads the existing object rather than creating a new one, and only after
                    // the gap, so repeated calls do not keep sending requests.
                    interstitialAd.loadAd(Funcs.getAdRequest());

                }

            }
        }
        catch (Exception ex)
        {

        }

    }

    /**
     * A plain request with no extra options set on the builder.
     */
    public static AdRequest getAdRequest()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        return adRequest;
    }

    /**
     * The positive button calls rateApp and the negative one only closes the dialog. isRatedApp is
     * not checked here, so callers decide when to show it.
     */
    public static void showLikeDialogWithoutFeedback(final Context cxt)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cxt);

        // set dialog title and icon
        alertDialogBuilder.setTitle("Please rate " + cxt.getResources().getString(R.string.app_name) +" app!");
        alertDialogBuilder.setIcon(R.drawable.ic_launcher);
        // Image
        ImageView image = new ImageView(cxt);
        image.setImageResource(R.drawable.app_rating_prompt);

        alertDialogBuilder
                .setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        rateApp(cxt);

                    }
                })
                .setNegativeButton("Get Lost!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).setView(image);

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    public static void rateApp(Context cxt)
    {
        try {
            // The market: scheme targets an installed store app. If no activity handles it, the
            // catch opens the web listing instead.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id="
                    + cxt.getPackageName()));
            cxt.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            cxt.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + cxt.getPackageName())));
        }
        // Reached after either launch succeeds, whether or not the user then rates. If the
        // fallback launch also throws, the flag is not set.
        setSharedPrefRatedApp(cxt);
    }

    private static void setSharedPrefRatedApp(Context cxt ){

        SharedPreferences sharedPref = cxt.getSharedPreferences("ratingPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isRated", true);
        editor.commit();

    }

    public static boolean isRatedApp(Context cxt)
    {
        // Stays false until rateApp has stored the flag.
        boolean isRated = false ;
        SharedPreferences sharedPref = cxt.getSharedPreferences("ratingPreference",
                Context.MODE_PRIVATE);
        isRated = sharedPref.getBoolean("isRated", isRated);
        return isRated;

    }
}
