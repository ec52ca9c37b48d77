/*
 * Edits one project entry, made of a title, subtitle and content, that belongs to a resume. An
 * "id" extra loads that entry from DBHelper and marks the screen as an update. Without one, a new
 * id is built from the time, and saving adds a row under resumeId. saveData accepts the entry only
 * when all three fields are non-empty and then finishes. Leaving with any text typed asks first
 * whether to save.
 */
package com.norderix.resumebuilder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.norderix.resumebuilder.model.DBHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ProjectDetailsActivity extends ActionBarActivity {

	private Toolbar mToolbar;
	ArrayList<HashMap<String, Object>> array_list;
	EditText editTextTitle;
	EditText editTextSubtitle;
	EditText editTextContent;
	String resumeId, listId;
	boolean update;
	String title, subtitle, content;
	DBHelper mDBHelper;

	/**
	 * Formats the time to the second as fourteen digits, to which initComponents appends the epoch
	 * milliseconds to form a new item's id.
	 */
	final DateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_details);
		initComponents();

		//Toolbar header
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.projects));

	}

	private void initComponents() {
		mDBHelper = new DBHelper(this);
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		editTextTitle = (EditText) findViewById(R.id.editTextTitle);
		editTextSubtitle = (EditText) findViewById(R.id.editTextSubtitle);
		editTextContent = (EditText) findViewById(R.id.editTextContent);
		resumeId = getIntent().getStringExtra("resumeId");
		listId = getIntent().getStringExtra("id");

		// New item: build an id from the current time
		if(listId == null) {
			// The id combines the formatted time with System.currentTimeMillis digits, so no
			// database call is needed to create it.
			listId = fileFormat.format(new Date()) + String.valueOf(System.currentTimeMillis());
		}
		else {
			populate();
			// The update flag is set whether or not populate found a row, and saveData uses it to
			// choose update over add.
			update = true;
		}

	}


	private void populate() {
		array_list = mDBHelper.getProjectListItem(listId);
		// When no row matches listId, the fields stay blank.
		if(array_list.size() != 0) {
			HashMap<String, Object> map = array_list.get(0);

			title = (String) map.get("key_title");
			subtitle = (String) map.get("key_subtitle");
			content = (String) map.get("key_content");

			editTextTitle.setText(title);
			editTextSubtitle.setText(subtitle);
			editTextContent.setText(content);
		}
	}


	private void saveData() {

		title = editTextTitle.getText().toString();
		subtitle = editTextSubtitle.getText().toString();
		content = editTextContent.getText().toString();

		// All three fields are required, and a string of spaces counts as filled.
		if(!(title.equals("")) && !(subtitle.equals("")) && !(content.equals(""))) {
			if(update) {
				mDBHelper.updateProjectListItem(listId, title, subtitle, content);
			}
			else {
				mDBHelper.addProjectListItem(resumeId, listId, title, subtitle, content);
			}

			// The activity finishes only after a successful save. On failure it stays open and
			// marks each empty field.
			finish();
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
		}
		else {
			if(title.equals("")) {
				editTextTitle.setError("Title Should not be blank" );
			}
			if(subtitle.equals("")) {
				editTextSubtitle.setError("Subtitle Should not be blank" );
			}
			if(content.equals("")) {
				editTextContent.setError("Content Should not be blank" );
			}
		}
	}

	private void alertBeforeClose() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Save the Data before Close?");

		// "Save" runs saveData, which closes the screen only when the input is valid. Otherwise
		// the dialog closes and the field errors show.
		alertDialogBuilder
		.setCancelable(false)
		.setPositiveButton("Save",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				saveData();
			}
		})
		.setNegativeButton("Don't Save",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				finish();
				overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
			}
		})
		;

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.action_save) {
			saveData();
		}
		else if(item.getItemId() == android.R.id.home) {
			// Closes directly only when all three fields are empty, the same rule used for back.
			// An existing item is pre-filled, so leaving it prompts unless every field is cleared.
			if((editTextTitle.getText().toString().equals("")) && (editTextSubtitle.getText().toString().equals("")) && (editTextContent.getText().toString().equals("")))
			{
				finish();
				overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
			}
			else {
				alertBeforeClose();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

		if((editTextTitle.getText().toString().equals("")) && (editTextSubtitle.getText().toString().equals("")) && (editTextContent.getText().toString().equals("")))
		{
			super.onBackPressed();
			overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
		}
		else {
			alertBeforeClose();
		}

	}
}
