/*
 * Lets the user build one resume, either a new one or one opened by the id in the launching
 * intent. It lists the selected section titles in a RecyclerView and turns the stored section data
 * into a PDF in the ResumeBuilder folder on external storage. On create, the resume row is loaded
 * and its saved section choices are written back into the shared preferences table; every onResume
 * rereads that table to rebuild the comma-joined status string and the list of titles. Save asks
 * for a name, stores or updates the resume row, writes the PDF and finishes, while back and home
 * choose between prompting, a silent update and discarding. PDF layout runs from the top down with
 * one height cursor shared by createPage and its helpers, which measure a section before drawing
 * it and start a new page when it would fall below 50.
 */
package com.norderix.resumebuilder;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norderix.resumebuilder.model.DBHelper;
import com.norderix.resumebuilder.pdfwriter.PDFWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the editing state for one resume id. The flags update and saved together decide whether
 * leaving the screen inserts a row, updates one or asks the user first.
 */
public class AddNewResumeActivity extends ActionBarActivity {

    /**
     * Rebuilt on every onResume from the current title array, so changes made in the preferences
     * screen show up when the user comes back.
     */
    private AddNewResumeAdapter mAdapter;
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    DBHelper mDBHelper;
    /**
     * array_list_resume holds the resume row read when an existing id is opened;
     * array_list_default_preference is the preference table as read just before the saved statuses
     * are pushed back into it.
     */
    ArrayList<HashMap<String, Object>> array_list_preference, array_list_default_preference, array_list_resume;
    /**
     * Selected section titles in table order; the adapter and createPage both walk this array, so
     * its order is the order of sections in the PDF.
     */
    String[] title;
    Button btnPreferences, btnPreview;
    /**
     * preferences is the comma-joined status column of the preferences table, for example
     * "1,1,1,0"; it is stored with the resume and handed to the preferences screen when editing.
     */
    String preferences, resumeId;
    /**
     * update is true only when an existing resume id came in the intent; saved becomes true after
     * the name dialog stores the row, so later exits only update it.
     */
    boolean update, saved, useDefaultData;
    private Toolbar mToolbar;
    String name;
    /**
     * Fourteen digits of local time, used as the prefix of a new resume id; US locale keeps the
     * digits ASCII whatever the device language.
     */
    final DateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /**
     * The quoted parts are literal text, so a timestamp is rendered as the word on, the
     * day-month-year, the word at and the hour and minute, which is then stored as the last-update
     * string.
     */
    final DateFormat dateFormat = new SimpleDateFormat("'on 'dd-MM-yyyy 'at' HH:mm", Locale.US);
    PDFWriter mPDFWriter;
    int resumeFormat;
    /**
     * Folder shared by the generated PDFs, the photo and the signature images, which are looked up
     * as this path plus a stored file id.
     */
    final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ResumeBuilder/";
    File directory = new File(path), pdfFile;
    /**
     * height is the y coordinate of the next text baseline, counted upward from the bottom of the
     * page, so drawing moves down by subtracting; 785 is where continuation pages start, while the
     * first page starts lower at 750 (see createPage).
     */
    int height = 785, currentHeight;
    /**
     * Refreshed by checkIsEmpty each time the user tries to leave; it decides whether a
     * never-saved new resume is worth a save prompt.
     */
    Boolean isEmpty = true;
    /**
     * Used both for joining and as the regex passed to String.split, so changing it to a regex
     * metacharacter such as a dot would change how stored strings are split.
     */
    public static String strSeparator = ",";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initComponents must run before setListeners and before the toolbar calls, because it
        // looks up the views and the toolbar that those steps use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_resume);
        initComponents();
        // A re-created screen keeps the id made for a new resume, which its sections are saved
        // under.
        if (savedInstanceState != null)
            resumeId = savedInstanceState.getString("resumeId");
        setListeners();

        setSupportActionBar(mToolbar);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home and goes through the
        // same save-or-discard logic as the back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.add_new_resume));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("resumeId", resumeId);
    }

    /**
     * Joins with the separator between items only, so {"1","0","1"} becomes "1,0,1"; a one-item
     * array gives the item alone and an empty array gives an empty string.
     */
    public static String convertArrayToString(String[] array) {
        String str = "";
        for (int i = 0; i < array.length; i++) {
            str = str + array[i];
            if (i < array.length - 1) {
                str = str + strSeparator;
            }
        }
        return str;
    }

    /**
     * Inverse of convertArrayToString for the status string; String.split drops trailing empty
     * pieces, so "1,0," yields two items, not three.
     */
    public static String[] convertStringToArray(String str) {
        String arr[] = str.split(strSeparator);
        return arr;
    }

    /**
     * Splits a multi-line address into one string per line so each line can be drawn separately in
     * the PDF.
     */
    public static String[] splitNewLine(String str) {
        String arr[] = str.split("\n");
        return arr;
    }

    /**
     * Reads the resume id from the intent; without one a fresh id is made and the resume starts in
     * format 0, otherwise the stored row is loaded.
     */
    private void initComponents() {
        mDBHelper = new DBHelper(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        btnPreferences = (Button) findViewById(R.id.btn_preferences);
        btnPreview = (Button) findViewById(R.id.btn_preview);
        resumeId = getIntent().getStringExtra("resumeId");
        if (resumeId == null) {
            // The id is the fourteen-digit local timestamp followed by the millisecond count, so
            // two resumes created in different milliseconds get different ids; the same id also
            // names the PDF file.
            resumeId = fileFormat.format(new Date()) + String.valueOf(System.currentTimeMillis());
            resumeFormat = 0;
        } else {
            // Marks an existing resume so that saving updates the row and the name dialog is
            // prefilled with the stored title.
            update = true;
            array_list_resume = mDBHelper.getResume(resumeId);
            if (array_list_resume.size() != 0) {
                HashMap<String, Object> map = array_list_resume.get(0);
                name = (String) map.get("key_title");
                preferences = (String) map.get("key_preferences");
                resumeFormat = (Integer) map.get("key_format");
            }
            // Restores this resume's section choices into the preferences table, which all resumes
            // share. Entry i of the stored string goes to row i of getPreferences, so both must
            // come back in the same order that populateListView used when building the string.
            String statusArray[] = convertStringToArray(preferences);
            array_list_default_preference = mDBHelper.getPreferences();
            for (int i = 0; i < array_list_default_preference.size(); i++) {
                int id = (Integer) array_list_default_preference.get(i).get("key_id");
                mDBHelper.updatePreferences(id, Integer.parseInt(statusArray[i]));
            }
        }
    }

    private void populateListView() {
        // An empty preferences table means first use, so it is seeded with the fourteen default
        // sections before it is read.
        int numRow = mDBHelper.numberOfRowsPreferences();
        if (numRow == 0) {
            addPreferences();
        }
        array_list_preference = mDBHelper.getPreferences();
        String status[] = new String[array_list_preference.size()];
        // Collects each row's status as a digit string; with the seeded defaults this becomes
        // "1,1,1,0,0,1,0,0,0,0,0,0,0,1".
        for (int i = 0; i < array_list_preference.size(); i++) {
            status[i] = String.valueOf((int) array_list_preference.get(i).get("key_status"));
        }
        preferences = convertArrayToString(status);
        // Only the rows whose status marks them as selected come back here, and their titles are
        // what the list shows and createPage matches against the string resources.
        array_list_selected_preference = mDBHelper.getSelectedPreferences();
        title = array_list_selected_preference.toArray(new String[array_list_selected_preference.size()]);
        // Size is not fixed because the number of selected sections changes whenever the user
        // returns from the preferences screen.
        mRecyclerView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AddNewResumeAdapter(title, resumeId, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    ArrayList<String> array_list_selected_preference;

    /**
     * Seeds one preferences row per section. The title and status arrays are parallel, so they
     * must stay the same length and in the same order, since createPage and the stored status
     * string both rely on this row order.
     */
    private void addPreferences() {
        String titlesArray[] = {
                getResources().getString(R.string.contact_info),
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
                getResources().getString(R.string.declaration)
        };
        // 1 marks a section selected by default: contact info, career objective, key
        // qualification, educational details and declaration start on; the rest start off.
        int statusArray[] = {1, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1};
        for (int i = 0; i < titlesArray.length; i++) {
            String titles = titlesArray[i];
            int status = statusArray[i];
            mDBHelper.addPreferences(titles, status);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, not just the first, so a section selection or format changed in
        // the preferences screen is reread before the list and the next PDF use it.
        populateListView();
        super.onResume();
    }

    private void setListeners() {
        btnPreferences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(AddNewResumeActivity.this, PreferencesActivity.class);
                Bundle bundle = new Bundle();
                // The current status string is passed only for an existing resume; a new resume
                // lets the preferences screen start from the table as it is.
                if (update) {
                    bundle.putString("preferences", preferences);
                }
                bundle.putInt("resumeFormat", resumeFormat);
                i.putExtras(bundle);
                // Request code 1 is matched in onActivityResult, which only takes back the chosen
                // format; section choices come back through the database and onResume.
                startActivityForResult(i, 1);
                overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
            }
        });
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Preview writes the PDF from the current database contents and then opens it; it
                // does not save the resume row.
                generatePdf(true);
            }
        });
    }

    /**
     * Hands the file just written to any app that handles application/pdf; if none is installed
     * the exception is caught and a toast is shown instead of crashing.
     */
    private void preview() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(pdfFile);
        intent.setDataAndType(uri, "application/pdf");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown only when a new, never-saved resume already has section data. Cancel is disabled, so
     * the user must pick Save or Don't Save.
     */
    private void alertBeforeClose() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Save the Data before Close?");
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //Save and Finish the activity
                        saveData();
                    }
                })
                .setNegativeButton("Don't Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Removes every stored row for this resume id and its PDF before
                        // finishing, so discarded data does not stay in the database.
                        delete();
                        finish();
                        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Asks for the resume name and then stores the row. The dialog's OK and Cancel both close it,
     * and an empty name leaves the activity open with nothing stored.
     */
    private void saveData() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_add_resume_name, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        if (update) {
            // Editing an existing resume prefills the dialog with the stored name so that saving
            // without typing keeps it.
            userInput.setText(name);
        }
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        name = userInput.getText().toString();
                        String lastUpdate = dateFormat.format(new Date());
                        if (!name.equals("")) {
                            // A resume that already has a row, because it was opened by id or
                            // saved earlier in this session, is updated; otherwise a new row is
                            // added. In both cases the PDF is regenerated without preview.
                            if (update || saved) {
                                mDBHelper.updateResume(resumeId, name, preferences, resumeFormat, lastUpdate);
                                generatePdf(false);
                            } else {
                                mDBHelper.addResume(resumeId, name, preferences, resumeFormat, lastUpdate);
                                generatePdf(false);
                            }
                            // Set before finish so that any later exit path takes the update
                            // branch instead of prompting again.
                            saved = true;
                            finish();
                            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Builds the whole PDF in memory and writes it to the ResumeBuilder folder as the resume id
     * plus .pdf, replacing any earlier file for that id; showPreview decides whether a viewer is
     * opened afterwards.
     */
    private void generatePdf(Boolean showPreview) {
        // mkdirs also creates missing parent folders; its result is not checked, so a failure
        // shows up only when the file is written.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        pdfFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ResumeBuilder/" + resumeId + ".pdf");
        String pdfContent = writeToPDF();
        // ISO-8859-1 turns each character of the PDF string into a single byte, matching the
        // byte-per-character string that PDFWriter builds.
        outputToFile(pdfContent, "ISO-8859-1");
        if (showPreview == true) {
            preview();
        }
    }

    /**
     * Writes the whole string in one call; an IOException is only printed, so generatePdf goes on
     * and may open a preview of a missing or partial file.
     */
    private void outputToFile(String pdfContent, String encoding) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
            try {
                fileOutputStream.write(pdfContent.getBytes(encoding));
            } finally {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a fresh writer on each call so pages from an earlier preview are not carried over.
     * createPage must run first because the footer loop needs the final page count.
     */
    private String writeToPDF() {
        mPDFWriter = new PDFWriter();
        createPage();
        // add footer to pages
        int pageCount = mPDFWriter.getPageCount();
        // Visits every page after layout so each footer can show the total, for example "2 / 3" on
        // the second of three pages, drawn in 8-point text near the bottom-left corner together
        // with a border rectangle.
        for (int i = 0; i < pageCount; i++) {
            mPDFWriter.setCurrentPage(i);
            mPDFWriter.addText(10, 10, 8, Integer.toString(i + 1) + " / "
                    + Integer.toString(pageCount));
            mPDFWriter.addRectangle(20, 20, 555, 802);
        }
        // always close on first page
        mPDFWriter.setCurrentPage(0);
        return mPDFWriter.asString();
    }

    /**
     * Lays out each selected section in title order on the shared height cursor. Most sections
     * first move height down by an estimate of their size, then call checkHeight, which either
     * starts a new page at 785 or puts height back where it was, and then draw for real.
     */
    private void createPage() {
        // The first page starts at 750 rather than 785; the photo positions in formats 2 and 3 are
        // fixed coordinates chosen for a header that starts here.
        height = 750;
        // These locals hide the name field and are filled only by the contact info section; the
        // declaration section reads them later to print personal details, so contact info must
        // come before declaration in the title order, as it does in the seeded table.
        String name = "", address = "", gender = "", dateOfBirth = "", nationality = "";
        for (int i = 0; i < title.length; i++) {
            if (title[i].equals(getResources().getString(R.string.contact_info))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getContactInfo(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    name = (String) map.get("key_name");
                    address = (String) map.get("key_address");
                    String email = (String) map.get("key_email");
                    String phoneNumber = (String) map.get("key_phone");
                    gender = (String) map.get("key_gender");
                    dateOfBirth = (String) map.get("key_dob");
                    nationality = (String) map.get("key_nationality");

                    // The photo comes from the default details rather than from this resume's
                    // contact row; a missing row or an unreadable file leaves bmp_photo null and
                    // no image is drawn.
                    ArrayList<HashMap<String, Object>> array_list_default = mDBHelper.getDefaultDetails();
                    Bitmap bmp_photo = null;
                    if (array_list_default.size() != 0) {
                        HashMap<String, Object> map_default = array_list_default.get(0);
                        String photoId = (String) map_default.get("key_photo_id");
                        bmp_photo = BitmapFactory.decodeFile(path + photoId);
                    }

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    // Formats 0 to 3 are alternative header layouts; any other format value draws
                    // no header at all.
                    if (resumeFormat == 0) {
                        mPDFWriter.addText(40, height, 20, name.toUpperCase());
                        height = height - 20;
                        mPDFWriter.setFont("Type1", "Times-Roman");
                        String[] addressArray = splitNewLine(address);
                        for (int x = 0; x < addressArray.length; x++) {
                            mPDFWriter.addText(40, height, 12, addressArray[x]);
                            height = height - 15;
                        }
                        mPDFWriter.addText(40, height, 12, phoneNumber);
                        height = height - 15;
                        mPDFWriter.addText(40, height, 12, email);
                        height = height - 40;
                    } else if (resumeFormat == 1) {
                        mPDFWriter.setFont("Type1", "Times-Bold");
                        // Roughly centers the name by moving it left 7 points per character; a
                        // 10-character name starts at x 230. Format 1 leaves the address out of
                        // the header and prints it in the personal info block under declaration.
                        mPDFWriter.addText(300 - name.length() * 7, height, 20, name.toUpperCase());
                        height = height - 40;
                        mPDFWriter.setFont("Type1", "Times-Roman");
                        mPDFWriter.addText(40, height, 12, "Email : " + email);
                        // Email and phone share one baseline, at x 40 and x 380, with a rule 5
                        // points below running to the right margin at 555.
                        mPDFWriter.addText(380, height, 12, "Phone Number : " + phoneNumber);
                        mPDFWriter.addLine(40, height - 5, 555, height - 5);
                        height = height - 50;
                    } else if (resumeFormat == 2) {
                        // Format 2 is format 0 plus a photo placed in a fixed 75 by 90 box at the
                        // top right, which does not follow the height cursor.
                        mPDFWriter.addText(40, height, 20, name.toUpperCase());
                        height = height - 20;
                        mPDFWriter.setFont("Type1", "Times-Roman");
                        String[] addressArray = splitNewLine(address);
                        for (int x = 0; x < addressArray.length; x++) {
                            mPDFWriter.addText(40, height, 12, addressArray[x]);
                            height = height - 15;
                        }
                        mPDFWriter.addText(40, height, 12, phoneNumber);
                        height = height - 15;
                        mPDFWriter.addText(40, height, 12, email);
                        if (bmp_photo != null) {
                            mPDFWriter.addImageKeepRatio(450, 675, 75, 90, bmp_photo);
                        }
                        height = height - 40;
                    } else if (resumeFormat == 3) {
                        mPDFWriter.setFont("Type1", "Times-Bold");
                        // Format 3 indents the text to x 150 so that the photo box at x 40 fits to
                        // its left; like format 1 it leaves the address for the personal info
                        // block.
                        mPDFWriter.addText(150, height, 20, name.toUpperCase());
                        height = height - 25;
                        mPDFWriter.setFont("Type1", "Times-Roman");
                        mPDFWriter.addText(150, height, 12, "Email : " + email);
                        height = height - 15;
                        mPDFWriter.addText(150, height, 12, "Phone Number : " + phoneNumber);
                        height = height - 20;
                        if (bmp_photo != null) {
                            mPDFWriter.addImageKeepRatio(40, 690, 75, 90, bmp_photo);
                        }
                        mPDFWriter.addLine(40, height - 5, 555, height - 5);
                        height = height - 50;
                    }
                }
            } else if (title[i].equals(getResources().getString(R.string.career_objective))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getCareerObjective(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    String title = (String) map.get("key_title");
                    String content = (String) map.get("key_content");
                    // currentHeight records the start of the section so checkHeight can undo the
                    // estimate when the section fits on the current page.
                    currentHeight = height;
                    // The estimate counts 20 for the heading and 20 for each wrap that
                    // checkLineLengthForHeight finds; for content that wraps twice, height drops
                    // by 60, and if that takes it below 50 the section starts on a new page at
                    // 785.
                    height = height - 20;
                    checkLineLengthForHeight(content);
                    checkHeight();

                    // The heading is bold and underlined 2 points below its baseline across the
                    // full text width from 40 to 555, and the body follows 20 points lower in the
                    // regular font.
                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content);
                    // The 40-point gap after the body separates this section from the next one;
                    // the same pattern repeats for the other single-text sections.
                    height = height - 40;
                }
            } else if (title[i].equals(getResources().getString(R.string.key_qualification))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getKeyQualification(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    String title = (String) map.get("key_title");
                    String content = (String) map.get("key_content");
                    currentHeight = height;
                    height = height - 20;
                    checkLineLengthForHeight(content);
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content);
                    height = height - 40;
                }
            } else if (title[i].equals(getResources().getString(R.string.professional_summary))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getProfessionalSummary(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    String title = (String) map.get("key_title");
                    String content = (String) map.get("key_content");
                    currentHeight = height;
                    height = height - 20;
                    checkLineLengthForHeight(content);
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content);
                    height = height - 40;
                }
            } else if (title[i].equals(getResources().getString(R.string.work_experience))) {
                // array_list_title holds the section heading row and array_list_pdf holds one row
                // per job; the page check only uses the estimate when a heading row exists.
                ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getWorkExperience(resumeId);
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getWorkExperienceList(resumeId);
                currentHeight = height;
                // Estimate: 40 for the table header row when there are jobs, 40 for each job row
                // and 20 for the heading. Three jobs give 40 + 120 + 20 = 180 below the start.
                if (array_list_pdf.size() != 0) {
                    height = height - 40;
                }
                height = height - array_list_pdf.size() * 40;
                if (array_list_title.size() != 0) {
                    HashMap<String, Object> mapTitle = array_list_title.get(0);
                    String newTitle = (String) mapTitle.get("key_title");
                    height = height - 20;
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, newTitle);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                }
                if (array_list_pdf.size() != 0) {
                    String workExpTableTitles[] = new String[3];
                    workExpTableTitles[0] = "Position";
                    workExpTableTitles[1] = "Company";
                    workExpTableTitles[2] = "Period";
                    for (int j = 0; j < 3; j++) {
                        // Three equal columns 171 wide starting at x 40, so their borders fall at
                        // 40, 211 and 382 and the text sits 3 points inside each one at 43, 214
                        // and 385.
                        mPDFWriter.addText(j * 171 + 43, height, 12, workExpTableTitles[j]);
                        // Each row is 40 points tall, spanning from 18 above the baseline to 22
                        // below it. The header row's top edge, 18 above its baseline, falls on the
                        // heading underline drawn 20 points higher, so that underline serves as
                        // the table's top border.
                        mPDFWriter.addLine(j * 171 + 40, height + 18, j * 171 + 40, height - 22);
                    }
                    mPDFWriter.addLine(555, height + 18, 555, height - 22);
                    mPDFWriter.addLine(40, height - 22, 555, height - 22);
                    height = height - 40;
                }
                String[] position = new String[array_list_pdf.size()];
                String[] company = new String[array_list_pdf.size()];
                String[] period = new String[array_list_pdf.size()];
                mPDFWriter.setFont("Type1", "Times-Roman");
                for (int k = 0; k < array_list_pdf.size(); k++) {
                    HashMap<String, Object> map = array_list_pdf.get(k);
                    position[k] = (String) map.get("key_position");
                    company[k] = (String) map.get("key_company");
                    period[k] = (String) map.get("key_period");

                    // A cell of 30 or more characters is split after the 30th character with a
                    // hyphen, and the rest goes 20 points lower inside the same 40-point row. Text
                    // beyond 60 characters is not split again and can run past the column.
                    if (position[k].length() >= 30) {
                        mPDFWriter.addText(43, height, 12, position[k].substring(0, 30) + "-");
                        mPDFWriter.addText(43, height - 20, 12, position[k].substring(30));
                    } else {
                        mPDFWriter.addText(43, height, 12, position[k]);
                    }
                    if (company[k].length() >= 30) {
                        mPDFWriter.addText(214, height, 12, company[k].substring(0, 30) + "-");
                        mPDFWriter.addText(214, height - 20, 12, company[k].substring(30));
                    } else {
                        mPDFWriter.addText(214, height, 12, company[k]);
                    }
                    if (period[k].length() >= 30) {
                        mPDFWriter.addText(385, height, 12, period[k].substring(0, 30) + "-");
                        mPDFWriter.addText(385, height - 20, 12, period[k].substring(30));
                    } else {
                        mPDFWriter.addText(385, height, 12, period[k]);
                    }
                    for (int j = 0; j < 3; j++) {
                        mPDFWriter.addLine(j * 171 + 40, height + 18, j * 171 + 40, height - 22);
                    }
                    mPDFWriter.addLine(555, height + 18, 555, height - 22);
                    mPDFWriter.addLine(40, height - 22, 555, height - 22);
                    height = height - 40;
                }
                // Extra 20-point gap after the last row before the next section.
                height = height - 20;
            } else if (title[i].equals(getResources().getString(R.string.educational_details))) {
                ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getEducationalDetails(resumeId);
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getEducationalDetailsList(resumeId);
                // Parallel arrays indexed by row; each one is filled and drawn in the same pass
                // below.
                String[] degree = new String[array_list_pdf.size()];
                String[] nameOfSchool = new String[array_list_pdf.size()];
                String[] completedYear = new String[array_list_pdf.size()];
                String[] gpa = new String[array_list_pdf.size()];
                String[] concentration = new String[array_list_pdf.size()];
                currentHeight = height;
                // Same estimate as work experience: 40 for the header row, 40 per entry and 20 for
                // the heading, used only when a heading row exists.
                if (array_list_pdf.size() != 0) {
                    height = height - 40;
                }
                height = height - array_list_pdf.size() * 40;
                if (array_list_title.size() != 0) {
                    HashMap<String, Object> mapTitle = array_list_title.get(0);
                    String newTitle = (String) mapTitle.get("key_title");
                    height = height - 20;
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, newTitle);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                }
                if (array_list_pdf.size() != 0) {
                    mPDFWriter.addText(43, height, 12, getResources().getString(R.string.degree));
                    mPDFWriter.addText(204, height, 12, "Name of School/College");
                    mPDFWriter.addText(204, height - 20, 12, "/University");
                    mPDFWriter.addText(385, height, 12, "Completed");
                    mPDFWriter.addText(385, height - 20, 12, "Year");
                    mPDFWriter.addText(471, height, 12, "GPA/");
                    mPDFWriter.addText(471, height - 20, 12, "Percentage");
                    // The header row uses the same four-column grid as the data rows, drawn by
                    // drawTable.
                    drawTable(height);
                    height = height - 40;
                }
                mPDFWriter.setFont("Type1", "Times-Roman");
                for (int k = 0; k < array_list_pdf.size(); k++) {
                    HashMap<String, Object> map = array_list_pdf.get(k);
                    degree[k] = (String) map.get("key_degree");
                    nameOfSchool[k] = (String) map.get("key_name_of_school");
                    completedYear[k] = (String) map.get("key_completed_year");
                    gpa[k] = (String) map.get("key_gpa");
                    concentration[k] = (String) map.get("key_concentration");
                    // A non-empty concentration is added to the degree text after a space, so a
                    // degree of B.Sc with a concentration of Physics prints as "B.Sc Physics".
                    if (!concentration[k].equals("")) {
                        degree[k] = degree[k] + " " + concentration[k];
                    }

                    // Degree and school cells break at 25 characters, not 30, because these
                    // columns are narrower than the work experience ones; year and GPA are printed
                    // without wrapping.
                    if (degree[k].length() >= 25) {
                        mPDFWriter.addText(43, height, 12, degree[k].substring(0, 25) + "-");
                        mPDFWriter.addText(43, height - 20, 12, degree[k].substring(25));
                    } else {
                        mPDFWriter.addText(43, height, 12, degree[k]);
                    }
                    if (nameOfSchool[k].length() >= 25) {
                        mPDFWriter.addText(204, height, 12, nameOfSchool[k].substring(0, 25) + "-");
                        mPDFWriter.addText(204, height - 20, 12, nameOfSchool[k].substring(25));
                    } else {
                        mPDFWriter.addText(204, height, 12, nameOfSchool[k]);
                    }
                    mPDFWriter.addText(385, height, 12, completedYear[k]);
                    mPDFWriter.addText(471, height, 12, gpa[k]);
                    drawTable(height);
                    height = height - 40;
                }

                height = height - 20;
            } else if (title[i].equals(getResources().getString(R.string.references))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getReference(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    String title = (String) map.get("key_title");
                    String content = (String) map.get("key_content");
                    currentHeight = height;
                    height = height - 20;
                    checkLineLengthForHeight(content);
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content);
                    height = height - 40;
                }
            } else if (title[i].equals(getResources().getString(R.string.projects))) {
                ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getProject(resumeId);
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getProjectList(resumeId);
                // Inside this block title, subtitle and content are local arrays that hide the
                // field of the same name, so the branch test on the outer loop still sees the
                // field.
                String[] title = new String[array_list_pdf.size()];
                String[] subtitle = new String[array_list_pdf.size()];
                String[] content = new String[array_list_pdf.size()];
                currentHeight = height;
                // The measuring pass mirrors the drawing loop below: 20 for each project title, 20
                // more when a subtitle is present, the content's wrap count, and a 20 gap after
                // each project.
                for (int k = 0; k < array_list_pdf.size(); k++) {
                    HashMap<String, Object> map = array_list_pdf.get(k);
                    title[k] = (String) map.get("key_title");
                    subtitle[k] = (String) map.get("key_subtitle");
                    content[k] = (String) map.get("key_content");
                    height = height - 20;
                    // A null subtitle means none was stored; an empty string still takes a line.
                    if (subtitle[k] != null) {
                        height = height - 20;
                    }
                    checkLineLengthForHeight(content[k]);
                    height = height - 20;
                }
                if (array_list_title.size() != 0) {
                    HashMap<String, Object> mapTitle = array_list_title.get(0);
                    String newTitle = (String) mapTitle.get("key_title");
                    height = height - 20;
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, newTitle);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                }
                // Rows are read again instead of reusing the arrays filled in the measuring pass;
                // the values are the same.
                for (int k = 0; k < array_list_pdf.size(); k++) {
                    HashMap<String, Object> map = array_list_pdf.get(k);
                    title[k] = (String) map.get("key_title");
                    subtitle[k] = (String) map.get("key_subtitle");
                    content[k] = (String) map.get("key_content");
                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title[k]);
                    height = height - 20;
                    if (subtitle[k] != null) {
                        // Subtitles are drawn one point smaller than titles, still in the bold
                        // font set just before.
                        mPDFWriter.addText(40, height, 11, subtitle[k]);
                        height = height - 20;
                    }
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content[k]);
                    height = height - 20;
                }
                height = height - 20;
            } else if (title[i].equals(getResources().getString(R.string.achievements))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getAchievement(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    String title = (String) map.get("key_title");
                    String content = (String) map.get("key_content");
                    currentHeight = height;
                    height = height - 20;
                    checkLineLengthForHeight(content);
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content);
                    height = height - 40;
                }
            } else if (title[i].equals(getResources().getString(R.string.area_of_interest))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getAreaOfInterest(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    String title = (String) map.get("key_title");
                    String content = (String) map.get("key_content");
                    currentHeight = height;
                    height = height - 20;
                    checkLineLengthForHeight(content);
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content);
                    height = height - 40;
                }
            } else if (title[i].equals(getResources().getString(R.string.computer_soft_skills))) {
                ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getComputerSkill(resumeId);
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getComputerSkillList(resumeId);
                // Estimate: 20 for the heading plus 20 for each skill row, because each row is a
                // single line.
                if (array_list_title.size() != 0) {
                    HashMap<String, Object> mapTitle = array_list_title.get(0);
                    String newTitle = (String) mapTitle.get("key_title");
                    currentHeight = height;
                    height = height - 20;
                    height = height - array_list_pdf.size() * 20;
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, newTitle);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                }
                String[] title = new String[array_list_pdf.size()];
                String[] content = new String[array_list_pdf.size()];
                mPDFWriter.setFont("Type1", "Times-Roman");
                for (int k = 0; k < array_list_pdf.size(); k++) {
                    HashMap<String, Object> map = array_list_pdf.get(k);
                    title[k] = (String) map.get("key_title");
                    content[k] = (String) map.get("key_content");
                    // Skill name at x 40 and its value after a colon at x 260, so the values line
                    // up in a second column; long values are not wrapped.
                    mPDFWriter.addText(40, height, 12, title[k]);
                    mPDFWriter.addText(260, height, 12, ": " + content[k]);
                    height = height - 20;
                }
                height = height - 20;
            } else if (title[i].equals(getResources().getString(R.string.co_curricular_activities))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getCoCurricularActivities(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    String title = (String) map.get("key_title");
                    String content = (String) map.get("key_content");
                    currentHeight = height;
                    height = height - 20;
                    checkLineLengthForHeight(content);
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content);
                    height = height - 40;
                }
            } else if (title[i].equals(getResources().getString(R.string.additional_info))) {
                ArrayList<HashMap<String, Object>> array_list_title = mDBHelper.getAdditionalInfo(resumeId);
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getAdditionalInfoList(resumeId);
                if (array_list_title.size() != 0) {
                    HashMap<String, Object> mapTitle = array_list_title.get(0);
                    String newTitle = (String) mapTitle.get("key_title");
                    currentHeight = height;
                    height = height - 20;
                    // Same one-line-per-row estimate as computer skills: 20 for the heading plus
                    // 20 per row.
                    height = height - array_list_pdf.size() * 20;
                    checkHeight();

                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, newTitle);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                }
                String[] title = new String[array_list_pdf.size()];
                String[] content = new String[array_list_pdf.size()];
                mPDFWriter.setFont("Type1", "Times-Roman");
                for (int k = 0; k < array_list_pdf.size(); k++) {
                    HashMap<String, Object> map = array_list_pdf.get(k);
                    title[k] = (String) map.get("key_title");
                    content[k] = (String) map.get("key_content");
                    mPDFWriter.addText(40, height, 12, title[k]);
                    mPDFWriter.addText(260, height, 12, ": " + content[k]);
                    height = height - 20;
                }
                height = height - 20;
            } else if (title[i].equals(getResources().getString(R.string.declaration))) {
                ArrayList<HashMap<String, Object>> array_list_pdf = mDBHelper.getDeclaration(resumeId);
                if (array_list_pdf.size() != 0) {
                    HashMap<String, Object> map = array_list_pdf.get(0);
                    String title = (String) map.get("key_title");
                    String content = (String) map.get("key_content");
                    String date = (String) map.get("key_date");
                    String place = (String) map.get("key_place");
                    String signatureId = (String) map.get("key_signature_id");
                    // The signature file is looked up under the ResumeBuilder folder by the stored
                    // id; a missing or unreadable file leaves bmp null and only the place and date
                    // are printed.
                    Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ResumeBuilder/" + signatureId);
                    currentHeight = height;
                    // The estimate covers the heading and the wrapped content, then 45 for the
                    // place, date and signature lines; when contact info supplied a name it adds
                    // 80 for the personal info block, 20 per address line for formats 1 and 3, and
                    // 20 if a nationality is present.
                    height = height - 20;
                    checkLineLengthForHeight(content);
                    height = height - 45;
                    if (!name.equals("")) {
                        height = height - 80;
                        if (resumeFormat == 1 || resumeFormat == 3)
                        {
                            String[] addressArray = splitNewLine(address);
                            height = height - (addressArray.length) * 20;
                        }
                        if (!nationality.equals("")) {
                            height = height - 20;
                        }
                    }
                    checkHeight();

                    // The personal info block is printed only when the contact section set a
                    // non-empty name; it uses the contact values captured earlier in this same
                    // call.
                    if (!name.equals("")) {
                        mPDFWriter.setFont("Type1", "Times-Bold");
                        mPDFWriter.addText(40, height, 12, getResources().getString(R.string.personal_info).toUpperCase());
                        mPDFWriter.addLine(40, height - 2, 555, height - 2);
                        height = height - 20;
                        mPDFWriter.setFont("Type1", "Times-Roman");
                        // Only formats 1 and 3 print the address here, because formats 0 and 2
                        // already show it in the header; each address line sits 20 points below
                        // the previous one in the value column at x 266.
                        if (resumeFormat == 1 || resumeFormat == 3)
                        {
                            mPDFWriter.addText(40, height, 12, getResources().getString(R.string.address));
                            mPDFWriter.addText(260, height, 12, ":");
                            String[] addressArray = splitNewLine(address);
                            for (int x = 0; x < addressArray.length; x++) {
                                mPDFWriter.addText(266, height, 12, addressArray[x]);
                                height = height - 20;
                            }
                        }
                        mPDFWriter.addText(40, height, 12, getResources().getString(R.string.date_of_birth));
                        mPDFWriter.addText(260, height, 12, ": " + dateOfBirth);
                        height = height - 20;
                        mPDFWriter.addText(40, height, 12, getResources().getString(R.string.gender));
                        mPDFWriter.addText(260, height, 12, ": " + gender);
                        height = height - 20;
                        if (!nationality.equals("")) {
                            mPDFWriter.addText(40, height, 12, getResources().getString(R.string.nationality));
                            mPDFWriter.addText(260, height, 12, ": " + nationality);
                            height = height - 20;
                        }
                    }
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, title);
                    mPDFWriter.addLine(40, height - 2, 555, height - 2);
                    height = height - 20;
                    mPDFWriter.setFont("Type1", "Times-Roman");
                    checkLineLength(content);
                    // The 55-point gap leaves room above the place line for the signature image,
                    // which is drawn with its bottom just below that line.
                    height = height - 55;
                    mPDFWriter.setFont("Type1", "Times-Bold");
                    mPDFWriter.addText(40, height, 12, "Place : " + place);
                    if (bmp != null) {
                        // The signature is scaled to fit a 90 by 60 box at x 400 with its aspect
                        // ratio kept.
                        mPDFWriter.addImageKeepRatio(400, height - 5, 90, 60, bmp);
                    }
                    height = height - 15;
                    mPDFWriter.addText(40, height, 12, "Date : " + date);
                    if (!name.equals("")) {
                        // The name is shifted left 2 points per character to sit under the
                        // signature; a 10-character name starts at x 430.
                        mPDFWriter.addText(450 - name.length() * 2, height, 12, name);
                    }
                }
            }
        }
    }

    /**
     * Draws content at x 40 in lines of at most 100 characters, breaking at the last space within
     * the first 100. The remainder keeps that space at its start and is drawn 20 points lower by
     * recursion. A 150-character text whose last early space is at index 95 prints characters 0 to
     * 94, then the 55 characters from index 95. With no space after index 0 in the first 100, such
     * as a long link, the break falls at index 100.
     */
    private void checkLineLength(String content) {
        if (content.length() >= 100) {
            int last = content.substring(0, 100).lastIndexOf(" ");
            if (last <= 0)
                last = 100;
            String newContent = content.substring(0, last);
            mPDFWriter.addText(40, height, 12, newContent);
            String s = content.substring(last);
            height = height - 20;
            checkLineLength(s);
        } else {
            mPDFWriter.addText(40, height, 12, content);
        }
    }

    /**
     * Dry run of checkLineLength that only moves height down 20 for each wrap, without drawing;
     * the two methods must break text the same way or the page-break estimate will not match what
     * is drawn.
     */
    private void checkLineLengthForHeight(String content) {
        if (content.length() >= 100) {
            int last = content.substring(0, 100).lastIndexOf(" ");
            if (last <= 0)
                last = 100;
            String s = content.substring(last);
            height = height - 20;
            checkLineLengthForHeight(s);
        }
    }

    /**
     * Called after a section has lowered height by its estimated size. Below 50 the section would
     * run into the bottom margin, so a new page is started and height goes to its top at 785;
     * otherwise height goes back to currentHeight and drawing starts where the estimate began.
     */
    private void checkHeight() {
        if (height < 50) {
            mPDFWriter.newPage();
            height = 785;
        } else {
            height = currentHeight;
        }
    }

    /**
     * Draws one 40-point row of the four-column education grid around the given baseline, with
     * borders at 40, 201, 382, 468 and 555; the parameter hides the height field, so the cursor is
     * not moved here.
     */
    private void drawTable(int height) {
        mPDFWriter.addLine(40, height + 18, 40, height - 22);
        mPDFWriter.addLine(201, height + 18, 201, height - 22);
        mPDFWriter.addLine(382, height + 18, 382, height - 22);
        mPDFWriter.addLine(468, height + 18, 468, height - 22);
        mPDFWriter.addLine(555, height + 18, 555, height - 22);
        mPDFWriter.addLine(40, height - 22, 555, height - 22);
    }

    /**
     * Removes this resume's rows from every section table and its generated PDF. The declaration
     * row must be read before it is deleted, because it holds the signature file id.
     */
    private void delete() {
        mDBHelper.deleteResume(resumeId);
        mDBHelper.deleteContactInfo(resumeId);
        mDBHelper.deleteCareerObjective(resumeId);
        mDBHelper.deleteKeyQualification(resumeId);
        mDBHelper.deleteProfessionalSummary(resumeId);
        mDBHelper.deleteWorkExperience(resumeId);
        mDBHelper.deleteWorkExperienceList(resumeId);
        mDBHelper.deleteEducationalDetails(resumeId);
        mDBHelper.deleteEducationalDetailsList(resumeId);
        mDBHelper.deleteReference(resumeId);
        mDBHelper.deleteProject(resumeId);
        mDBHelper.deleteProjectList(resumeId);
        mDBHelper.deleteAchievement(resumeId);
        mDBHelper.deleteAreaOfInterest(resumeId);
        mDBHelper.deleteComputerSkill(resumeId);
        mDBHelper.deleteComputerSkillList(resumeId);
        mDBHelper.deleteCoCurricularActivities(resumeId);
        mDBHelper.deleteAdditionalInfo(resumeId);
        mDBHelper.deleteAdditionalInfoList(resumeId);
        // Defaults to true when the setting has never been stored, which keeps the signature file.
        useDefaultData = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("useDefaultData", true);
        ArrayList<HashMap<String, Object>> array_list = mDBHelper.getDeclaration(resumeId);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ResumeBuilder/";
        if (array_list.size() != 0) {
            HashMap<String, Object> map = array_list.get(0);
            String signatureId = (String) map.get("key_signature_id");
            // The signature file is removed only when default data is not in use, since otherwise
            // it may be the shared default signature.
            if (useDefaultData == false) {
                File file = new File(path + signatureId);
                file.delete();
            }
        }
        mDBHelper.deleteDeclaration(resumeId);
        File file = new File(path + resumeId + ".pdf");
        file.delete();
    }

    /**
     * True when none of the section heading tables has a row for this resume; the per-item list
     * tables and the declaration are not consulted.
     */
    private boolean checkIsEmpty() {
        if (mDBHelper.getContactInfo(resumeId).size() == 0
                && mDBHelper.getCareerObjective(resumeId).size() == 0
                && mDBHelper.getKeyQualification(resumeId).size() == 0
                && mDBHelper.getProfessionalSummary(resumeId).size() == 0
                && mDBHelper.getWorkExperience(resumeId).size() == 0
                && mDBHelper.getEducationalDetails(resumeId).size() == 0
                && mDBHelper.getReference(resumeId).size() == 0
                && mDBHelper.getProject(resumeId).size() == 0
                && mDBHelper.getAchievement(resumeId).size() == 0
                && mDBHelper.getAreaOfInterest(resumeId).size() == 0
                && mDBHelper.getComputerSkill(resumeId).size() == 0
                && mDBHelper.getCoCurricularActivities(resumeId).size() == 0
                && mDBHelper.getAdditionalInfo(resumeId).size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 2 from the preferences screen carries a new format; any other
        // result keeps the current one, with 0 as the fallback if the extra is missing.
        if (requestCode == 1) {
            if (resultCode == 2) {
                resumeFormat = data.getIntExtra("resumeFormat", 0);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // The save item added here is handled in onOptionsItemSelected as action_save.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveData();
        } else if (item.getItemId() == android.R.id.home) {
            String lastUpdate = dateFormat.format(new Date());
            isEmpty = checkIsEmpty();
            // A new, never-saved resume that already has section data triggers the save prompt; an
            // opened resume, or a new one with nothing entered, is updated and its PDF regenerated
            // without asking.
            if (saved == false && update == false && isEmpty == false) {
                alertBeforeClose();
            } else if (saved == false) {
                mDBHelper.updateResume(resumeId, name, preferences, resumeFormat, lastUpdate);
                generatePdf(false);
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            } else {
                mDBHelper.updateResume(resumeId, name, preferences, resumeFormat, lastUpdate);
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same three-way choice as the up button, except that an already saved resume simply uses
        // the default back behaviour without touching the database.
        isEmpty = checkIsEmpty();
        if (saved == false && update == false && isEmpty == false) {
            alertBeforeClose();
        } else if (saved == false) {
            String lastUpdate = dateFormat.format(new Date());
            mDBHelper.updateResume(resumeId, name, preferences, resumeFormat, lastUpdate);
            generatePdf(false);
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }
}
