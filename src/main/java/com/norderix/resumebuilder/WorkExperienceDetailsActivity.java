/*
 * Adds or edits one work experience entry of a resume: position, company, subtitle, period and
 * accomplishment. With an id extra the entry is loaded from DBHelper and later updated; without
 * one a new time-based id is made and the entry is inserted under resumeId. Save needs position,
 * company and period, which the PDF's table prints. Back and up leave at once only from an
 * all-empty form and otherwise ask whether to save.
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

/**
 * Form state is held in fields: update chooses between an update and an insert in saveData, and
 * listId is the row key either way.
 */
public class WorkExperienceDetailsActivity extends ActionBarActivity {
    EditText editTextPosition, editTextCompany, editTextSubtitle, editTextPeriod, editTextAccomplishment;
    DBHelper mDBHelper;
    /**
     * saveData fills the five text fields from the form just before it validates them; listId and
     * resumeId come from the intent.
     */
    String position, company, subtitle, period, accomplishment, listId, resumeId;
    ArrayList<HashMap<String, Object>> array_list;
    /**
     * Locale.US keeps the formatted digits ASCII whatever the device locale is.
     */
    final DateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    boolean update;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_experience_details);
        initComponents();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.work_experience));
    }

    private void initComponents() {
        mDBHelper = new DBHelper(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        editTextPosition = (EditText) findViewById(R.id.editTextPosition);
        editTextCompany = (EditText) findViewById(R.id.editTextCompany);
        editTextSubtitle = (EditText) findViewById(R.id.editTextSubtitle);
        editTextPeriod = (EditText) findViewById(R.id.editTextPeriod);
        editTextAccomplishment = (EditText) findViewById(R.id.editTextAccomplishment);
        // resumeId is used only when inserting; an update finds the row by listId alone.
        resumeId = getIntent().getStringExtra("resumeId");
        listId = getIntent().getStringExtra("id");
        // No id extra means a new entry. The id is built now so that saveData can insert under it.
        if (listId == null) {
            // The id is 14 digits of local time followed by the decimal epoch milliseconds, both
            // taken when the screen is created.
            listId = fileFormat.format(new Date()) + String.valueOf(System.currentTimeMillis());
        } else {
            // populate fills the fields from the stored row before update is set.
            populate();
            update = true;
        }
    }

    private void populate() {
        array_list = mDBHelper.getWorkExperienceListItem(listId);
        // An id with no stored row leaves the form empty but still counts as an update.
        if (array_list.size() != 0) {
            // Only the first row is used. Its values are read by these key_ names and cast to
            // String.
            HashMap<String, Object> map = array_list.get(0);
            editTextPosition.setText((String) map.get("key_position"));
            editTextCompany.setText((String) map.get("key_company"));
            editTextSubtitle.setText((String) map.get("key_subtitle"));
            editTextPeriod.setText((String) map.get("key_period"));
            editTextAccomplishment.setText((String) map.get("key_accomplishment"));
        }
    }

    private void saveData() {
        position = editTextPosition.getText().toString();
        company = editTextCompany.getText().toString();
        subtitle = editTextSubtitle.getText().toString();
        period = editTextPeriod.getText().toString();
        accomplishment = editTextAccomplishment.getText().toString();
        // All three fields are checked before any error shows, so every blank required field is
        // marked at once. Subtitle and accomplishment may stay empty.
        if (position.equals("") || company.equals("") || period.equals("")) {
            if (position.equals(""))
                editTextPosition.setError("Position Should not be blank");
            if (company.equals(""))
                editTextCompany.setError("Company Should not be blank");
            if (period.equals(""))
                editTextPeriod.setError("Period Should not be blank");
        } else {
            // update was fixed in initComponents by whether an id extra came in.
            if (update) {
                mDBHelper.updateWorkExperienceListItem(listId, position, company, subtitle, period, accomplishment);
            } else
                mDBHelper.addWorkExperienceListItem(resumeId, listId, position, company, subtitle, period, accomplishment);
            // The activity closes only after a write; a failed check keeps it open with the errors
            // shown.
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }

    /**
     * True only when all five fields are empty; whitespace counts as content.
     */
    private boolean isFormEmpty() {
        return editTextPosition.getText().toString().equals("") && editTextCompany.getText().toString().equals("")
                && editTextSubtitle.getText().toString().equals("") && editTextPeriod.getText().toString().equals("")
                && editTextAccomplishment.getText().toString().equals("");
    }

    private void alertBeforeClose() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WorkExperienceDetailsActivity.this);
        alertDialogBuilder.setTitle("Save the Data before Close?");
        // setCancelable(false) makes the user pick Save or Don't Save, because back does not
        // dismiss the dialog.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Save",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Save goes through the same validation. With a blank required
                                // field the dialog closes, the errors appear and the activity
                                // stays open.
                                saveData();
                            }
                        }
                )
                .setNegativeButton("Don't Save",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Leaves without writing, so any typed text is discarded.
                                finish();
                                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
                            }
                        }
                );
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveData();
        } else if (item.getItemId() == android.R.id.home) {
            // Up follows the same rule as back: leave at once from an empty form, otherwise ask.
            if (isFormEmpty()) {
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            } else alertBeforeClose();
        }
        // Every item reaches super, and its value is returned whether or not the item was handled
        // above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (isFormEmpty()) {
            // super.onBackPressed finishes the activity, and the transition set right after
            // applies to that exit.
            super.onBackPressed();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        } else {
            alertBeforeClose();
        }
    }
}
