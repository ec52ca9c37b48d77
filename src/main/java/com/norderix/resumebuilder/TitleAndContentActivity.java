/*
 * Lets the user write the title and body text of one résumé section and store it through DBHelper.
 * The intent extras "pageTitle", "resumeId" and "id" pick the section and the record:
 * initComponents reads them, then populate compares pageTitle with string resources to load any
 * stored row into array_list and set up the screen. saveData repeats the same comparison to choose
 * the matching add or update call. Both the back key and the toolbar home button ask before
 * discarding edited text. For three sections, a dialog can drop a prepared sentence into the body.
 */
package com.norderix.resumebuilder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.norderix.resumebuilder.model.DBHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class TitleAndContentActivity extends ActionBarActivity {

    /**
     * Formats the current time as fourteen digits, from year down to second, for new list item
     * ids; Locale.US keeps the output in ASCII digits whatever the device locale.
     */
    final DateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    private Toolbar mToolbar;
    EditText editTextTitle, editTextContent;
    ImageButton btnAttachment;

    /**
     * Rows loaded by populate for the current section or item. saveData reads its size to choose
     * between adding and updating, so populate must have run first.
     */
    ArrayList<HashMap<String, Object>> array_list;

    DBHelper mDBHelper;
    /**
     * pageTitle drives every branch in this class by matching one of the section title strings;
     * resumeId keys the single-entry sections.
     */
    String pageTitle, resumeId;
    /**
     * Id of one item on the computer soft skills or additional info pages, either taken from the
     * "id" extra or generated in initComponents.
     */
    String listId;

    String title, content;
    /**
     * True only when the "id" extra was present, meaning an existing list item is being edited
     * rather than created.
     */
    boolean update;
    /**
     * Prepared sentences offered by selectAttachment, one array per section that shows the
     * attachment button, holding 10, 7 and 9 entries.
     */
    String[] arrayCareerObjectives, arrayKeyQualifications, arrayProfessionalSummary;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_and_content);
        // Must run before populate, which uses the helper, the views, listId and the sentence
        // arrays set up there.
        initComponents();
        populate();
    }

    private void initComponents() {
        mDBHelper = new DBHelper(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        editTextTitle = (EditText) findViewById(R.id.editTextTitle);
        editTextContent = (EditText) findViewById(R.id.editTextContent);
        btnAttachment = (ImageButton) findViewById(R.id.btnAttachment);

        pageTitle = getIntent().getStringExtra("pageTitle");
        resumeId = getIntent().getStringExtra("resumeId");
        listId = getIntent().getStringExtra("id");

        arrayCareerObjectives = new String[]{
                getResources().getString(R.string.career_objective_content1),
                getResources().getString(R.string.career_objective_content2),
                getResources().getString(R.string.career_objective_content3),
                getResources().getString(R.string.career_objective_content4),
                getResources().getString(R.string.career_objective_content5),
                getResources().getString(R.string.career_objective_content6),
                getResources().getString(R.string.career_objective_content7),
                getResources().getString(R.string.career_objective_content8),
                getResources().getString(R.string.career_objective_content9),
                getResources().getString(R.string.career_objective_content10)
        };

        arrayKeyQualifications = new String[]{
                getResources().getString(R.string.ket_qualification_content1),
                getResources().getString(R.string.ket_qualification_content2),
                getResources().getString(R.string.ket_qualification_content3),
                getResources().getString(R.string.ket_qualification_content4),
                getResources().getString(R.string.ket_qualification_content5),
                getResources().getString(R.string.ket_qualification_content6),
                getResources().getString(R.string.ket_qualification_content7)
        };

        arrayProfessionalSummary = new String[]{
                getResources().getString(R.string.professional_summary_content1),
                getResources().getString(R.string.professional_summary_content2),
                getResources().getString(R.string.professional_summary_content3),
                getResources().getString(R.string.professional_summary_content4),
                getResources().getString(R.string.professional_summary_content5),
                getResources().getString(R.string.professional_summary_content6),
                getResources().getString(R.string.professional_summary_content7),
                getResources().getString(R.string.professional_summary_content8),
                getResources().getString(R.string.professional_summary_content9)
        };


        // New list items get a generated id; an existing id means editing
        if (listId == null) {
            // The formatted timestamp supplies 14 digits, and the millisecond count since the
            // epoch is appended as text, so the id is those 14 digits followed directly by that
            // count.
            listId = fileFormat.format(new Date()) + String.valueOf(System.currentTimeMillis());
        } else {
            update = true;
        }


    }

    /**
     * Sets up the toolbar and loads stored text. List pages (computer soft skills, additional
     * info) fetch one item by listId. Section pages fetch the résumé's single entry by resumeId,
     * prefill the title with the upper-cased page title, and in three cases show the sentence
     * button. In every case the first returned row, if any, replaces the field text.
     */
    private void populate() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Details of " + pageTitle);

        if (pageTitle.equals(getResources().getString(R.string.computer_soft_skills))) {
            getSupportActionBar().setTitle("Details of " + pageTitle);
            // A freshly generated listId matches no stored row, so a new item opens with both
            // fields empty.
            array_list = mDBHelper.getComputerSkillListItem(listId);

            if (array_list.size() != 0) {
                HashMap<String, Object> temp = array_list.get(0);
                title = (String) temp.get("key_title");
                content = (String) temp.get("key_content");
            }

        } else if (pageTitle.equals(getResources().getString(R.string.additional_info))) {
            getSupportActionBar().setTitle("Details of " + pageTitle);
            array_list = mDBHelper.getAdditionalInfoListItem(listId);

            if (array_list.size() != 0) {
                HashMap<String, Object> temp = array_list.get(0);
                title = (String) temp.get("key_title");
                content = (String) temp.get("key_content");
            }

        } else {
            // The title is prefilled just below, so typing starts in the body.
            editTextContent.requestFocus();
            // Only a keyboard hint for capitals; saveData upper-cases section titles anyway.
            editTextTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            getSupportActionBar().setTitle(pageTitle);
            // Default title. onBackPressed and the home button treat this exact text with an empty
            // body as an untouched page.
            editTextTitle.setText(pageTitle.toUpperCase());

            // Only career objective, key qualification and professional summary get the sentence
            // picker, each bound to its own array.
            if (pageTitle.equals(getResources().getString(R.string.career_objective))) {
                btnAttachment.setVisibility(View.VISIBLE);
                btnAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAttachment(arrayCareerObjectives);
                    }
                });
                // Section pages hold one entry per résumé, so only the first returned row is used.
                array_list = mDBHelper.getCareerObjective(resumeId);
                if (array_list.size() != 0) {
                    HashMap<String, Object> temp = array_list.get(0);
                    title = (String) temp.get("key_title");
                    content = (String) temp.get("key_content");
                }
            } else if (pageTitle.equals(getResources().getString(R.string.key_qualification))) {
                btnAttachment.setVisibility(View.VISIBLE);
                btnAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAttachment(arrayKeyQualifications);
                    }
                });
                array_list = mDBHelper.getKeyQualification(resumeId);
                if (array_list.size() != 0) {
                    HashMap<String, Object> temp = array_list.get(0);
                    title = (String) temp.get("key_title");
                    content = (String) temp.get("key_content");
                }
            } else if (pageTitle.equals(getResources().getString(R.string.professional_summary))) {
                btnAttachment.setVisibility(View.VISIBLE);
                btnAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAttachment(arrayProfessionalSummary);
                    }
                });
                array_list = mDBHelper.getProfessionalSummary(resumeId);
                if (array_list.size() != 0) {
                    HashMap<String, Object> temp = array_list.get(0);
                    title = (String) temp.get("key_title");
                    content = (String) temp.get("key_content");
                }
            } else if (pageTitle.equals(getResources().getString(R.string.references))) {
                array_list = mDBHelper.getReference(resumeId);
                if (array_list.size() != 0) {
                    HashMap<String, Object> temp = array_list.get(0);
                    title = (String) temp.get("key_title");
                    content = (String) temp.get("key_content");
                }
            } else if (pageTitle.equals(getResources().getString(R.string.achievements))) {
                array_list = mDBHelper.getAchievement(resumeId);
                if (array_list.size() != 0) {
                    HashMap<String, Object> temp = array_list.get(0);
                    title = (String) temp.get("key_title");
                    content = (String) temp.get("key_content");
                }
            } else if (pageTitle.equals(getResources().getString(R.string.area_of_interest))) {
                array_list = mDBHelper.getAreaOfInterest(resumeId);
                if (array_list.size() != 0) {
                    HashMap<String, Object> temp = array_list.get(0);
                    title = (String) temp.get("key_title");
                    content = (String) temp.get("key_content");
                }
            } else if (pageTitle.equals(getResources().getString(R.string.co_curricular_activities))) {
                array_list = mDBHelper.getCoCurricularActivities(resumeId);
                if (array_list.size() != 0) {
                    HashMap<String, Object> temp = array_list.get(0);
                    title = (String) temp.get("key_title");
                    content = (String) temp.get("key_content");
                }
            }

        }
        // Stored values override the defaults set above only when a row was found.
        if (array_list.size() != 0) {
            editTextTitle.setText(title);
            editTextContent.setText(content);
        }


    }

    /**
     * Shows a single-choice list of the given sentences. OK replaces the whole body text with the
     * chosen sentence, and Cancel leaves the body unchanged.
     */
    private void selectAttachment(final String[] array) {
        // A one-element array lets the anonymous listeners change the pending choice, since they
        // may only capture effectively final locals. The selected field itself changes only on OK.
        final int value[] = new int[1];
        // Starts from the last confirmed index, which is also the row shown as checked. selected
        // is one int used for all three arrays and is 0 until a choice is confirmed.
        value[0] = selected;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(
                R.string.select_suitable_sentence))
                .setSingleChoiceItems(array, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping a row only records it; nothing reaches the body until OK.
                        value[0] = which;
                    }
                })
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Sentences carry a leading character that is skipped
                        editTextContent.setText(array[value[0]].substring(1));
                        // Remembered so the dialog reopens with this sentence checked.
                        selected = value[0];
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Saves only when both fields are non-empty, then closes with the slide-back animation.
     * Otherwise it marks each blank field with an error and stays open. Whitespace-only text
     * counts as filled, since only equals("") is tested.
     */
    private void saveData() {


        title = editTextTitle.getText().toString();
        // Section titles are stored upper-cased, while list-item titles below keep the user's
        // case.
        String titleUp = title.toUpperCase();
        content = editTextContent.getText().toString();

        if (!title.equals("") && !content.equals("")) {
            if (pageTitle.equals(getResources().getString(R.string.career_objective))) {
                // An empty array_list means populate found no stored entry for this résumé, so a
                // row is inserted; otherwise the existing one is overwritten. Example: reopening a
                // saved career objective loads one row, size 1, so updateCareerObjective runs.
                if (array_list.size() == 0) {
                    mDBHelper.addCareerObjective(resumeId, titleUp, content);
                } else {
                    mDBHelper.updateCareerObjective(resumeId, titleUp, content);
                }
            } else if (pageTitle.equals(getResources().getString(R.string.key_qualification))) {
                if (array_list.size() == 0) {
                    mDBHelper.addKeyQualification(resumeId, titleUp, content);
                } else {
                    mDBHelper.updateKeyQualification(resumeId, titleUp, content);
                }
            } else if (pageTitle.equals(getResources().getString(R.string.professional_summary))) {
                if (array_list.size() == 0) {
                    mDBHelper.addProfessionalSummary(resumeId, titleUp, content);
                } else {
                    mDBHelper.updateProfessionalSummary(resumeId, titleUp, content);
                }
            } else if (pageTitle.equals(getResources().getString(R.string.references))) {
                if (array_list.size() == 0) {
                    mDBHelper.addReference(resumeId, titleUp, content);
                } else {
                    mDBHelper.updateReference(resumeId, titleUp, content);
                }
            } else if (pageTitle.equals(getResources().getString(R.string.achievements))) {
                if (array_list.size() == 0) {
                    mDBHelper.addAchievement(resumeId, titleUp, content);
                } else {
                    mDBHelper.updateAchievement(resumeId, titleUp, content);
                }
            } else if (pageTitle.equals(getResources().getString(R.string.area_of_interest))) {
                if (array_list.size() == 0) {
                    mDBHelper.addAreaOfInterest(resumeId, titleUp, content);
                } else {
                    mDBHelper.updateAreaOfInterest(resumeId, titleUp, content);
                }
            } else if (pageTitle.equals(getResources().getString(R.string.co_curricular_activities))) {
                if (array_list.size() == 0) {
                    mDBHelper.addCoCurricularActivities(resumeId, titleUp, content);
                } else {
                    mDBHelper.updateCoCurricularActivities(resumeId, titleUp, content);
                }
            } else if (pageTitle.equals(getResources().getString(R.string.computer_soft_skills))) {

                // For list pages the choice comes from update instead. An id from the intent means
                // the item exists and is updated by listId. A generated id means a new row, stored
                // under resumeId with that id.
                if (update) {
                    mDBHelper.updateComputerSkillsListItem(listId, title, content);
                } else {
                    mDBHelper.addComputerSkillsListItem(resumeId, listId, title, content);
                }
            } else if (pageTitle.equals(getResources().getString(R.string.additional_info))) {
                if (update) {
                    mDBHelper.updateAdditionalInfoListItem(listId, title, content);
                } else {
                    mDBHelper.addAdditionalInfoListItem(resumeId, listId, title, content);
                }
            }
            // The pending transition must follow finish to replace the default exit animation.
            finish();
            overridePendingTransition(R.anim.move_left_in_activity,
                    R.anim.move_right_out_activity);
        } else {
            // Both checks run, so both fields can be flagged at once.
            if (title.equals("")) {
                editTextTitle.setError("Title Should not be blank");
            }
            if (content.equals("")) {
                editTextContent.setError("Content Should not be blank");
            }
        }

    }

    /**
     * Index of the last sentence confirmed in selectAttachment, read as the pre-checked row when
     * the dialog next opens.
     */
    int selected;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The dialog can't be dismissed without a choice. Save goes through saveData, which finishes
     * only if both fields are filled; with a blank field the dialog closes, the errors show, and
     * the screen stays open. Don't Save finishes without writing anything.
     */
    private void alertBeforeClose() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Save the Data before Close?");
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        saveData();
                    }
                })

                .setNegativeButton("Don't Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        overridePendingTransition(R.anim.move_left_in_activity,
                                R.anim.move_right_out_activity);
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The save action writes through saveData. The home arrow closes straight away only when
     * nothing beyond the defaults is on screen: both fields empty on list pages, or the
     * upper-cased page title with an empty body on section pages. Any other text, including a
     * loaded entry with a non-empty body, asks through alertBeforeClose.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveData();
        } else if (item.getItemId() == android.R.id.home) {
            if (pageTitle.equals(getResources().getString(R.string.computer_soft_skills)) ||
                    pageTitle.equals(getResources().getString(R.string.additional_info))) {
                if (editTextTitle.getText().toString().equals("") && editTextContent.getText().toString().equals("")) {
                    finish();
                    overridePendingTransition(R.anim.move_left_in_activity,
                            R.anim.move_right_out_activity);
                } else {
                    alertBeforeClose();
                }
            } else {
                // Example: on a career objective page the user hasn't touched, the title equals
                // the upper-cased page title and the body is "", so it closes without asking.
                if (editTextTitle.getText().toString().equals(pageTitle.toUpperCase()) && editTextContent.getText().toString().equals("")) {
                    finish();
                    overridePendingTransition(R.anim.move_left_in_activity,
                            R.anim.move_right_out_activity);
                } else {
                    alertBeforeClose();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the same untouched-page test as the home button, but leaves through super.onBackPressed
     * so the default back handling still runs.
     */
    @Override
    public void onBackPressed() {
        if (pageTitle.equals(getResources().getString(R.string.computer_soft_skills)) ||
                pageTitle.equals(getResources().getString(R.string.additional_info))) {
            if (editTextTitle.getText().toString().equals("") && editTextContent.getText().toString().equals("")) {
                super.onBackPressed();
                overridePendingTransition(R.anim.move_left_in_activity,
                        R.anim.move_right_out_activity);
            } else {
                alertBeforeClose();
            }
        } else {
            if (editTextTitle.getText().toString().equals(pageTitle.toUpperCase()) && editTextContent.getText().toString().equals("")) {
                super.onBackPressed();
                overridePendingTransition(R.anim.move_left_in_activity,
                        R.anim.move_right_out_activity);
            } else {
                alertBeforeClose();
            }
        }

    }
}
