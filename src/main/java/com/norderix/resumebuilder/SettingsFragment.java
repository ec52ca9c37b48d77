/*
 * Shows the app name and version, plus a checkbox for the useDefaultData flag kept in default
 * shared preferences. onActivityCreated reads the flag, sets the checkbox, and only then attaches
 * the listener that writes changes back.
 */
package com.norderix.resumebuilder;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class SettingsFragment extends Fragment {
	TextView app_version;
	CheckBox checkbox1;
	
	boolean useDefaultData;

	public SettingsFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.activity_settings, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initComponents();
		populate();
		setListeners();
		
		getActivity().setTitle(getResources().getString(R.string.settings));
	}
	
	private void initComponents() {
		// Defaults to true when the flag has never been saved.
		useDefaultData = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("useDefaultData", true);
		app_version = (TextView) getActivity().findViewById(R.id.app_version);
		checkbox1 = (CheckBox) getActivity().findViewById(R.id.checkbox1);
	}
	
	private void populate() {
		
		if(useDefaultData) {
			// Only sets the checked state. When the flag is false, the checkbox keeps its state
			// from the layout.
			checkbox1.setChecked(true);
		}

		PackageInfo pInfo = null;
		try {
			// Flag 0 asks for no extra package details, since only versionName is used.
			pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;
		app_version.setText(getResources().getString(R.string.app_name) + " \nVersion " + version);
	}
	
	private void setListeners() {
		// Attached after populate, so the initial setChecked does not trigger a write.
		checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("useDefaultData", isChecked);
				// commit writes synchronously before returning.
				editor.commit();
			}
		});
	}
}
