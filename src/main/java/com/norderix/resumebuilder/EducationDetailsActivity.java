/*
 * Adds or edits one education entry of a resume: degree, school, completion year, GPA and an
 * optional concentration. The launching intent decides the mode. With an id extra the entry is
 * loaded from DBHelper and later updated; without one a new time-based id is generated and the
 * entry is inserted under resumeId. Save checks the required fields before writing and closing.
 * Back and up navigation leave at once only from an all-empty form and otherwise ask whether to
 * save.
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

public class EducationDetailsActivity extends ActionBarActivity {
    EditText editTextDegree, editTextNameOfSchool, editTextCompletedYear,
            editTextGPA, editTextConcentration;
    DBHelper mDBHelper;
    /**
     * listId names the entry row; resumeId, from the intent, is used only when inserting a new
     * entry.
     */
    String degree, schoolName, completedYear, gpa, concentration, listId, resumeId;
    ArrayList<HashMap<String, Object>> array_list;
    /**
     * Builds new entry ids: the literal prefix id_ followed by year, month, day, hour, minute and
     * second separated by underscores, so the generated id changes at most once per second.
     */
    private final DateFormat fileFormat = new SimpleDateFormat("'id_'yyyy_MM_dd_HH_mm_ss", Locale.US);
    /**
     * True only when an existing entry id arrived in the intent; it picks update over insert in
     * saveData.
     */
    boolean update;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_details);
        initComponents();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.educational_details));
    }

    private void initComponents() {
        mDBHelper = new DBHelper(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        editTextDegree = (EditText) findViewById(R.id.editTextDegree);
        editTextNameOfSchool = (EditText) findViewById(R.id.editTextNameOfSchool);
        editTextCompletedYear = (EditText) findViewById(R.id.editTextCompletedYear);
        editTextGPA = (EditText) findViewById(R.id.editTextGPA);
        editTextConcentration = (EditText) findViewById(R.id.editTextConcentration);
        resumeId = getIntent().getStringExtra("resumeId");
        listId = getIntent().getStringExtra("id");
        // No id extra means a new entry: the form stays empty and array_list is never filled.
        if (listId == null)
            listId = fileFormat.format(new Date());
        else {
            // populate needs the views found above, so in edit mode it runs after them.
            populate();
            update = true;
        }
    }

    private void populate() {
        array_list = mDBHelper.getEducationalDetailsListItem(listId);
        // If the id has no row, the fields stay empty but update is still set, so saving sends an
        // update for that id.
        if (array_list.size() != 0) {
            HashMap<String, Object> map = array_list.get(0);
            degree = (String) map.get("key_degree");
            schoolName = (String) map.get("key_name_of_school");
            completedYear = (String) map.get("key_completed_year");
            gpa = (String) map.get("key_gpa");
            concentration = (String) map.get("key_concentration");
            editTextDegree.setText(degree);
            editTextNameOfSchool.setText(schoolName);
            editTextCompletedYear.setText(completedYear);
            editTextGPA.setText(gpa);
            editTextConcentration.setText(concentration);
        }
    }

    private void saveData() {
        degree = editTextDegree.getText().toString();
        schoolName = editTextNameOfSchool.getText().toString();
        completedYear = editTextCompletedYear.getText().toString();
        gpa = editTextGPA.getText().toString();
        concentration = editTextConcentration.getText().toString();
        // Concentration is optional. Each of the other four fields gets its own error when blank,
        // and nothing is written.
        if (degree.equals("") || schoolName.equals("") || gpa.equals("") || completedYear.equals("")) {
            if (degree.equals(""))
                editTextDegree.setError("Degree Should not be blank");
            if (schoolName.equals(""))
                editTextNameOfSchool.setError("School/College/University Name Should not be blank");
            if (gpa.equals(""))
                editTextGPA.setError("GPA/Percentage Should not be blank");
            if (completedYear.equals(""))
                editTextCompletedYear.setError("Completed Year Should not be blank");
        }
        else {
            // The update call passes only listId as its key; the insert call also passes resumeId
            // to attach the entry to its resume.
            if (update) {
                mDBHelper.updateEducationalDetailsListItem(listId, degree, schoolName, completedYear, gpa, concentration);
            } else
                mDBHelper.addEducationalDetailsListItem(resumeId, listId, degree, schoolName, completedYear, gpa, concentration);
            // Reached only after a write, so a failed check started from the close dialog keeps
            // the screen open.
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }

    /**
     * Save goes back through saveData and its checks; Don't Save closes without writing anything.
     */
    private void alertBeforeClose() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EducationDetailsActivity.this);
        alertDialogBuilder.setTitle("Save the Data before Close?");
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Save",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                saveData();
                            }
                        }
                )
                .setNegativeButton("Don't Save",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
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
            // Any non-empty field, including values loaded for an edit, brings up the save prompt
            // even if nothing was changed.
            if (editTextDegree.getText().toString().equals("") && editTextNameOfSchool.getText().toString().equals("") &&
                    editTextCompletedYear.getText().toString().equals("") && editTextGPA.getText().toString().equals("") &&
                    editTextConcentration.getText().toString().equals("")) {
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            } else alertBeforeClose();
        }
        // The super result is returned for both handled items.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Same all-empty test as the up button; here closing goes through super.onBackPressed.
        if (editTextDegree.getText().toString().equals("") && editTextNameOfSchool.getText().toString().equals("") &&
                editTextCompletedYear.getText().toString().equals("") && editTextGPA.getText().toString().equals("") &&
                editTextConcentration.getText().toString().equals("")) {
            super.onBackPressed();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        } else {
            alertBeforeClose();
        }
    }
}
