/*
 * Lets the user pick which resume sections are included and choose a resume format. On first use
 * it seeds the preference table with fourteen section titles and default statuses. It then loads
 * rows with key_id, key_title and key_status from DBHelper into array_list, which backs
 * MySimpleArrayAdapter. When the launching intent carries a comma-separated "preferences" string,
 * its entries override the stored statuses by position. Checkbox changes update the maps and that
 * override array. onPause writes every status back, and leaving returns the chosen format with
 * result code 2.
 */
package com.norderix.resumebuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norderix.resumebuilder.model.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PreferencesActivity extends ActionBarActivity {

	private Toolbar mToolbar;
	DBHelper mDBHelper;
	ListView listView;
	String preferences;
	int resumeFormat;
	MySimpleArrayAdapter adapter;
	ArrayList<HashMap<String, Object>> array_list;
	String[] statusArray;

	/**
	 * Splits the preferences extra by position: "1,0,1" becomes {"1","0","1"}.
	 */
	public static String strSeparator = ",";
	public static String[] convertStringToArray(String str){
		String[] arr = str.split(strSeparator);
		return arr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preferences);
		initComponents();
		populateListView();

		//Toolbar header
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.preferences));

	}

	private void initComponents() {
		mDBHelper = new DBHelper(this);
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		listView = (ListView) findViewById(R.id.listView);
		Bundle bundle = getIntent().getExtras();
		preferences = bundle.getString("preferences");
		// A missing "preferences" extra leaves preferences null, and then the stored statuses are
		// shown as they are. resumeFormat defaults to 0, the first option in the format dialog.
		resumeFormat = bundle.getInt("resumeFormat", 0);
	}

	private void populateListView() {
		int numRow = mDBHelper.numberOfRowsPreferences();

		// Defaults are seeded only into an empty table, so reopening the screen keeps earlier
		// choices and adds no duplicate rows.
		if(numRow == 0) {
			addPreferences();
		}

		array_list = mDBHelper.getPreferences();

		if(preferences != null) {
			// Index i of statusArray lines up with list position i and overrides that row's
			// status.
			statusArray = convertStringToArray(preferences);
		}

		adapter = new MySimpleArrayAdapter(this);
		listView.setAdapter(adapter);

	}

	private void addPreferences() {
		String titlesArray[] = {getResources().getString(R.string.contact_info),
			getResources().getString(R.string.career_objective),
			getResources().getString(R.string.key_qualification),
			getResources().getString(R.string.professional_summary),
			getResources().getString(R.string.work_experience),
			getResources().getString(R.string.educational_details),
			getResources().getString(R.string.references),
			getResources().getString(R.string.projects),
			getResources().getString(R.string.achievements),
			getResources().getString(R.string.area_of_interest),
			getResources().getString(R.string.computer_soft_skills),
			getResources().getString(R.string.co_curricular_activities),
			getResources().getString(R.string.additional_info),
			getResources().getString(R.string.declaration)};

		// Status for the title at the same index, where 1 means checked. Contact info, career
		// objective, key qualification, educational details and declaration start checked.
		int statusArray[] = {1,1,1,0,0,1,0,0,0,0,0,0,0,1};

		for(int i = 0; i < titlesArray.length; i++) {
			String title = titlesArray[i];
			int status = statusArray[i];
			mDBHelper.addPreferences(title, status);
		}

	}

	private void savePreferences() {

		// Every row is written, not only changed ones, and key_id matches each map to its database
		// row. Only map statuses are saved here; statusArray is not.
		for(int i = 0; i < array_list.size(); i++) {
			HashMap<String, Object> map = array_list.get(i);
			int status = (Integer) map.get("key_status");
			int id = (Integer) map.get("key_id");

			mDBHelper.updatePreferences(id, status);
		}
	}

	/**
	 * The adapter is also the listener for every checkbox. Each checkbox carries its row position
	 * as a tag, so this one listener knows which map to change.
	 */
	public class MySimpleArrayAdapter extends ArrayAdapter<String> implements CompoundButton.OnCheckedChangeListener {
		private final Context context;

		public MySimpleArrayAdapter(Context context) {
			super(context, R.layout.list_row_preferences);
			this.context = context;
		}

		@Override
		public int getCount() {

			return array_list.size();

		}

		public class ViewHolder {

			TextView txtName;
			CheckBox checkBox;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView;
			// A recycled row already holds a ViewHolder in its tag, so findViewById runs only for
			// newly inflated rows.
			if(convertView == null) {

				ViewHolder holder = new ViewHolder();

				rowView = inflater.inflate(R.layout.list_row_preferences, parent, false);

				holder.txtName = (TextView) rowView.findViewById(R.id.txtName);
				holder.checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
				rowView.setTag(holder);

			}
			else {
				rowView = convertView;
			}

			HashMap<String, Object> map = array_list.get(position);

			int keyStatus = (Integer) map.get("key_status");
			String keyTitle = (String) map.get("key_title");

			if(preferences != null) {
				// An override string wins over the stored status. For example, statusArray[2] =
				// "0" unchecks row 2 even if its map holds 1.
				keyStatus = Integer.parseInt(statusArray[position]);
			}

			ViewHolder holder = (ViewHolder) rowView.getTag();
			holder.txtName.setText(keyTitle);
			// The tag must be updated before setChecked. On a recycled row this listener is still
			// attached, and a state change fires onCheckedChanged, which must write to the row now
			// shown.
			holder.checkBox.setTag(Integer.valueOf(position));
			if (keyStatus == 1) {
				holder.checkBox.setChecked(true);
			}
			else {
				holder.checkBox.setChecked(false);
			}

			holder.checkBox.setOnCheckedChangeListener(this);

			return rowView;


		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
			// The position comes from the tag set in getView, not from the view's place on screen.
			int position = (Integer) buttonView.getTag();
			HashMap<String, Object> map = array_list.get(position);

			if(isChecked) {
				map.put("key_status", 1);

				// Keeps the override array in step, so the next getView for this row shows the new
				// state instead of the passed-in one.
				if(preferences != null)
					statusArray[(Integer) buttonView.getTag()] = "1";

			}
			else {
				map.put("key_status", 0);

				if(preferences != null)
					statusArray[(Integer) buttonView.getTag()] = "0";
			}
		}
	}

	@Override
	protected void onPause() {
		// Runs on every pause, so checkbox states persist whether the screen is left or only
		// backgrounded.
		savePreferences();

		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_resume_format, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.select_resume_format) {
			selectResumeFormat();
		}
		else if(item.getItemId() == android.R.id.home) {
			Intent intent = new Intent();
			intent.putExtra("resumeFormat", resumeFormat);
			// The caller receives result code 2 with the current resumeFormat as an extra.
			setResult(2, intent);

			finish();
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
		}
		return super.onOptionsItemSelected(item);
	}

	private void selectResumeFormat() {
		final CharSequence[] array= {getResources().getString(R.string.simple),
				getResources().getString(R.string.advanced),
				getResources().getString(R.string.simple_photo),
				getResources().getString(R.string.advanced_photo)
		};
		// A one-element array, because the anonymous listener below cannot assign to a local int
		// but can write into an array slot. It starts at the checked format, so OK without a tap
		// keeps it.
		final int value[] = new int[1];
		value[0] = resumeFormat;

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(getResources().getString(R.string.select_resume_format));
		// Tapping an item only records it in value[0]. resumeFormat changes only when OK is
		// pressed, and Cancel leaves it as it was.
		alertDialogBuilder.setSingleChoiceItems(array, resumeFormat, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				value[0] = which;
			}
		})
		.setCancelable(false)
		.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {

				resumeFormat = value[0];

			}
		})
		.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		// Returns the same result as the home button before the default back handling finishes the
		// activity.
		Intent intent = new Intent();
		intent.putExtra("resumeFormat", resumeFormat);
		setResult(2, intent);

		super.onBackPressed();
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
	}

}
