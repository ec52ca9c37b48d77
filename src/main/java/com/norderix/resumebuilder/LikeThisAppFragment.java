/*
 * Shows a "like this app" screen with four actions (rate, share, send feedback, about) and a +1
 * button. The layout is inflated in onCreateView, and onActivityCreated then finds the views
 * through the host activity and binds each action to both its floating button and its text label.
 * The +1 button is set up on every resume with a store URL built from the package name. Rating
 * tries the store app's market: link and falls back to the web page; feedback builds a plain-text
 * mail intent and points it at a matching mail app when one is installed.
 */
package com.norderix.resumebuilder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;
import com.norderix.resumebuilder.utils.FloatingActionButton;

import java.util.List;

public class LikeThisAppFragment extends Fragment {
	PlusOneButton mPlusOneButton;
	
	FloatingActionButton btnRate, btnShare, btnFeedback, btnAboutUs;
	TextView txtRate, txtShare, txtFeedback, txtAboutUs;
	/**
	 * Request code handed to the +1 button's initialize call.
	 */
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_like_this_app, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initComponents();
		setListeners();
		getActivity().setTitle(getResources().getString(R.string.like_this_app));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Initialized in onResume so the button state is refreshed each time the screen returns to
		// the front.
		mPlusOneButton.initialize("https://market.android.com/details?id="+getActivity().getPackageName(),
				PLUS_ONE_REQUEST_CODE);
	}
	
	private void initComponents() {
		// Lookups go through the activity, which works because by onActivityCreated the view from
		// onCreateView is attached to its hierarchy.
		mPlusOneButton= (PlusOneButton) getActivity().findViewById(R.id.plus_one_button);
		// Floating action button btnRate
		btnRate = (FloatingActionButton) getActivity().findViewById(R.id.btnRate);		
		btnRate.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnRate.setDrawableIcon(getResources().getDrawable(R.drawable.rating));
		// Floating action button btnShare
		btnShare = (FloatingActionButton) getActivity().findViewById(R.id.btnShare);		
		btnShare.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnShare.setDrawableIcon(getResources().getDrawable(R.drawable.share));

		// Floating action button btnFeedback
		btnFeedback = (FloatingActionButton) getActivity().findViewById(R.id.btnFeedback);		
		btnFeedback.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnFeedback.setDrawableIcon(getResources().getDrawable(R.drawable.feedback));
		// Floating action button btnAboutUs
		btnAboutUs = (FloatingActionButton) getActivity().findViewById(R.id.btnAboutUs);		
		btnAboutUs.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnAboutUs.setDrawableIcon(getResources().getDrawable(R.drawable.about));
		
		txtRate = (TextView) getActivity().findViewById(R.id.txtRate);
		txtShare = (TextView) getActivity().findViewById(R.id.txtShare);
		txtFeedback = (TextView) getActivity().findViewById(R.id.txtFeedback);
		txtAboutUs = (TextView) getActivity().findViewById(R.id.txtAboutUs);
	}

	private void setListeners() {		

		// Each action has two click targets, its button and its label, and both call the same
		// method.
		btnRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rateApp();
			}
		});
		txtRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rateApp();
			}
		});
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});

		txtShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});
		btnFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feedback();
			}
		});
		txtFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feedback();
			}
		});
		btnAboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aboutUs();
			}
		});

		txtAboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				aboutUs();
			}
		});
	}

	private void aboutUs() {
		Intent i = new Intent(getActivity(), AboutUsActivity.class);
		startActivity(i);
		getActivity().overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
	}

	// -----Codes for Rate App action------
	private void rateApp() {
		try {
			// The market: scheme opens the store app; with no app to handle it, startActivity
			// throws ActivityNotFoundException and the web URL is opened instead.
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getActivity().getPackageName()));
			startActivity(rateIntent);
		} catch (ActivityNotFoundException e) {
			Intent rateIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ getActivity().getPackageName()));
			startActivity(rateIntent);
		}
	}

	// Code For Share App Action
	public void shareApp() {
		// Body is the app name and a fixed short link; the chooser lets the user pick any app that
		// accepts text/plain.
		String shareBody = "Download this " + getResources().getString(R.string.app_name)+ 
				" Android App from Play Store. Link: "
				+ " http://bit.ly/1yfKt3C ";

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Android App");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share "+ getResources().getString(R.string.app_name)));
	}

	// -----Codes for Feedback action, preferring Gmail when available------
	public void feedback() {
		try {
			String appVersion = "";
			PackageManager pm = getActivity().getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
			// getPackageInfo throws the checked NameNotFoundException, which the catch at the end
			// of this method handles; versionName goes into the message body.
			appVersion = pInfo.versionName;
			Intent intent = new Intent(Intent.ACTION_SEND);

			String[] aEmailList = { getResources().getString(R.string.email_address_developer)};
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject_feedback) + " " +
						getResources().getString(R.string.app_name));
			intent.putExtra(android.content.Intent.EXTRA_TEXT, "Version:"
							+ appVersion
							+ "\n\t"
							+ getResources().getString(R.string.email_message_feedback));
			intent.setType("text/plain");
		// Lists every app that can take this send intent; the loop keeps the last one whose
		// package ends in ".gm" or whose class name contains "gmail".
		List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
		ResolveInfo best = null;
		for (final ResolveInfo info : matches)
			if (info.activityInfo.packageName.endsWith(".gm")
					|| info.activityInfo.name.toLowerCase().contains("gmail"))
				best = info;
		// With a match the intent is aimed at that component; with none it stays implicit and the
		// system chooses the handler.
		if (best != null)
			intent.setClassName(best.activityInfo.packageName,
					best.activityInfo.name);
		this.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
