/*
 * Edits the single declaration attached to one resume: title, text, date, place and a handwritten
 * signature image stored as a PNG under a ResumeBuilder folder on external storage. onCreate finds
 * the views, then populate loads any saved row from DBHelper (and the default signature when the
 * useDefaultData preference is on) before the listeners are set. The signature button hands the
 * current file name to the capture screen, and onActivityResult reloads that file. A date picker
 * fragment fills the date field through a static reference. Saving checks the fields, then inserts
 * or updates the row; leaving without saving may delete a newly captured signature file.
 */
package com.norderix.resumebuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.norderix.resumebuilder.model.DBHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DeclarationActivity extends ActionBarActivity {
    /**
     * Directory holding the signature images; every signature is read or deleted as path plus
     * signatureId, so the id must be a bare file name.
     */
    final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ResumeBuilder/";
    /**
     * Used only to build new signature file names: a fourteen-digit local timestamp followed by
     * the millisecond clock and .png, giving each fresh declaration its own name.
     */
    final DateFormat fileFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    EditText editTextContent, editTextTitle, editTextPlace;
    // Static so the date picker fragment can write the chosen date into it
    static EditText editTextDate;
    /**
     * Values copied from the loaded row in populate and overwritten from the fields in saveData;
     * resumeId comes from the launching intent and is passed to every DBHelper call for this
     * declaration.
     */
    String title, content, date, place, resumeId;
    ImageButton btnGetSignature, btnDatePicker, btnAttachment;
    /**
     * Name of the signature file under path. It is set in populate, may be replaced by the default
     * signature in saveData, and is passed to the capture screen.
     */
    String signatureId;
    DBHelper mDBHelper;
    /**
     * Result of getDeclaration in populate; whether it is empty later decides insert versus update
     * in saveData and whether deleteSignature may remove the file.
     */
    ArrayList<HashMap<String, Object>> array_list;
    ImageView imgSignature;
    /**
     * Starts from the preference (true when unset) and is cleared once a new signature is
     * captured, which makes saveData keep the captured file instead of the default one.
     */
    boolean useDefaultData;
    String[] arrayDeclaration;
    /**
     * Index of the last sentence confirmed in the attachment dialog, used to preselect it next
     * time; starts at 0.
     */
    int selected;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initComponents must run before populate, which reads the views, resumeId and
        // useDefaultData. Listeners come after populate so signatureId is already set when the
        // capture screen can be opened.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration);
        initComponents();
        populate();
        // A re-created screen keeps the file name that the capture screen may have just written,
        // and whether a captured signature has replaced the default one.
        if (savedInstanceState != null) {
            signatureId = savedInstanceState.getString("signatureId");
            useDefaultData = savedInstanceState.getBoolean("useDefaultData");
        }
        setListeners();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.declaration));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("signatureId", signatureId);
        outState.putBoolean("useDefaultData", useDefaultData);
    }

    private void initComponents() {
        mDBHelper = new DBHelper(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        btnAttachment = (ImageButton) findViewById(R.id.btnAttachment);
        editTextTitle = (EditText) findViewById(R.id.editTextTitle);
        editTextContent = (EditText) findViewById(R.id.editTextContent);
        editTextDate = (EditText) findViewById(R.id.editTextDate);
        editTextPlace = (EditText) findViewById(R.id.editTextPlace);
        btnDatePicker = (ImageButton) findViewById(R.id.btnDatePicker);
        imgSignature = (ImageView) findViewById(R.id.imgSignature);
        btnGetSignature = (ImageButton) findViewById(R.id.btnGetSignature);
        resumeId = getIntent().getStringExtra("resumeId");
        arrayDeclaration = new String[]{getResources().getString(R.string.declaration_content1), getResources().getString(R.string.declaration_content2),
                getResources().getString(R.string.declaration_content3), getResources().getString(R.string.declaration_content4),
                getResources().getString(R.string.declaration_content5)};
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        useDefaultData = preferences.getBoolean("useDefaultData", true);
    }

    private void populate() {
        // Preset title, so an untouched form still matches the initial-state check in
        // onBackPressed and onOptionsItemSelected.
        editTextTitle.setText(getResources().getString(R.string.declaration).toUpperCase());
        if (useDefaultData) {
            // The default signature is shown first and is replaced below when this resume already
            // has its own declaration.
            ArrayList<HashMap<String, Object>> array_list_default = mDBHelper.getDefaultDetails();
            if (array_list_default.size() != 0) {
                signatureId = (String) array_list_default
                        .get(0).get("key_signature_id");
                if (signatureId != null) {
                    Bitmap bmp = BitmapFactory.decodeFile(path + signatureId);
                    imgSignature.setImageBitmap(bmp);
                }
            }
        }
        // With no saved declaration, the else branch replaces signatureId with a fresh name even
        // if a default one was loaded above. The image view still shows the default bitmap, and
        // saveData switches back to the default id while useDefaultData is true.
        array_list = mDBHelper.getDeclaration(resumeId);
        if (array_list.size() != 0) {
            HashMap<String, Object> map = array_list.get(0);
            title = (String) map.get("key_title");
            content = (String) map.get("key_content");
            date = (String) map.get("key_date");
            place = (String) map.get("key_place");
            signatureId = (String) map.get("key_signature_id");
            editTextTitle.setText(title);
            editTextContent.setText(content);
            editTextDate.setText(date);
            editTextPlace.setText(place);
            // decodeFile returns null for a file it cannot read, and a null bitmap leaves the
            // image view empty.
            Bitmap bmp = BitmapFactory.decodeFile(path + signatureId);
            imgSignature.setImageBitmap(bmp);
        } else
            signatureId = fileFormat.format(new Date()) + String.valueOf(System.currentTimeMillis()) + ".png";
    }

    private void setListeners() {
        btnDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment writes the chosen date straight into the static editTextDate, so no
                // result comes back to this activity.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });
        btnGetSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                final Intent i = new Intent(DeclarationActivity.this, CaptureSignatureActivity.class);
                // Request code 1 is matched in onActivityResult; the capture screen gets the file
                // name so that the reload reads the same path.
                i.putExtra("signatureId", signatureId);
                startActivityForResult(i, 1);
            }
        });
        btnAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAttachment(arrayDeclaration);
            }
        });
    }

    private void selectAttachment(final String[] array) {
        // One-element array because the anonymous listeners can only capture effectively final
        // locals; it starts at the checked sentence, each tap stores its index here and OK reads
        // it.
        final int[] value = new int[1];
        value[0] = selected;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DeclarationActivity.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.select_suitable_sentence))
                .setSingleChoiceItems(array, selected,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                value[0] = which;
                            }
                        })
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The first character of the chosen sentence is dropped before it
                                // replaces the content. Cancel leaves both the text and selected
                                // unchanged.
                                editTextContent.setText(array[value[0]].substring(1));
                                selected = value[0];
                            }
                        }
                )
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void saveData() {
        // The title is stored in upper case whatever case was typed.
        title = editTextTitle.getText().toString().toUpperCase();
        content = editTextContent.getText().toString();
        date = editTextDate.getText().toString();
        place = editTextPlace.getText().toString();
        // Every blank field gets its own error at once; nothing is saved and the screen stays
        // open.
        if (title.equals("") || content.equals("") || date.equals("") || place.equals("")) {
            if (title.equals(""))
                editTextTitle.setError("Title Should not be blank");
            if (content.equals(""))
                editTextContent.setError("Content Should not be blank");
            if (date.equals(""))
                editTextDate.setError("Date Should not be blank");
            if (place.equals(""))
                editTextPlace.setError("Place Should not be blank");
        } else if (signatureId == null)
            alert();
        else {
            // If no row was found at load time the declaration is inserted, otherwise it is
            // updated; both calls pass resumeId and the current signatureId.
            if (array_list.size() == 0) {
                // While no new signature has been captured, the default details' signature
                // replaces the fresh name generated in populate.
                if (useDefaultData) {
                    ArrayList<HashMap<String, Object>> array_list_default = mDBHelper.getDefaultDetails();
                    if (array_list_default.size() != 0) {
                        signatureId = (String) array_list_default
                                .get(0).get("key_signature_id");
                    }
                }
                mDBHelper.addDeclaration(resumeId, title, content, date, place, signatureId);
            } else {
                mDBHelper.updateDeclaration(resumeId, title, content, date, place, signatureId);
            }
            // Only a successful save closes the screen; a failed check started from the close
            // dialog leaves it open.
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }

    /**
     * Shown when no signature name is held. Back and outside taps cannot dismiss it, and OK only
     * closes it.
     */
    private void alert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DeclarationActivity.this);
        alertDialogBuilder.setTitle("Please Add Your Signature");
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        }
                );
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Asked whenever the form differs from its initial state. Save goes through saveData and its
     * checks; Don't Save drops the edits and may remove a captured signature file.
     */
    private void alertBeforeClose() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DeclarationActivity.this);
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
                                deleteSignature();
                                finish();
                                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
                            }
                        }
                );
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Removes the file only when no declaration was loaded and useDefaultData is false (the
     * preference is off or a signature was captured here), so a saved row's signature is never
     * deleted. The boolean result of delete is ignored, so a missing file raises no error.
     */
    private void deleteSignature() {
        if (array_list.size() == 0 && !useDefaultData) {
            File file = new File(path + signatureId);
            file.delete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1 reloads; cancelling the capture leaves both the
        // image and useDefaultData as they were.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bitmap bmp = BitmapFactory.decodeFile(path + signatureId);
            imgSignature.setImageBitmap(bmp);
            // From here on the captured file belongs to this declaration: saveData keeps
            // signatureId and deleteSignature may remove the file.
            useDefaultData = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveData();
        } else if (item.getItemId() == android.R.id.home) {
            // Leaves without asking only when the form is still at its initial state and no
            // signature was captured. A loaded declaration fills the fields, so that case usually
            // prompts.
            if (editTextTitle.getText().toString().equals(getResources().getString(R.string.declaration).toUpperCase()) &&
                    editTextContent.getText().toString().equals("") && editTextDate.getText().toString().equals("") &&
                    editTextPlace.getText().toString().equals("") && useDefaultData) {
                deleteSignature();
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            } else alertBeforeClose();
        }
        // The super result is returned for both handled items, including after finish.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same initial-state test as the up button, but closing goes through super.onBackPressed
        // instead of finish.
        if (editTextTitle.getText().toString().equals(getResources().getString(R.string.declaration).toUpperCase()) &&
                editTextContent.getText().toString().equals("") && editTextDate.getText().toString().equals("") &&
                editTextPlace.getText().toString().equals("") && useDefaultData) {
            deleteSignature();
            super.onBackPressed();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        } else {
            alertBeforeClose();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Static nested class, so the fragment manager can recreate it without an activity instance;
     * it reaches the form only through the static editTextDate.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker

            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // Month is zero-based in this callback, hence the +1. For example, day 5 with month
            // index 2 gives "5-3-" followed by the year, with no zero padding.
            editTextDate.setText(day + "-" + (month + 1) + "-" + year);
        }
    }

}
