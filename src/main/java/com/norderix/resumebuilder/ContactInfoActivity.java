/*
 * Edits the contact details of one resume, whose id comes from the "resumeId" intent extra.
 * onCreate finds the views, fills them, and then installs listeners. When the preference allows, a
 * default name from the database is filled in first and is then overwritten by any stored record.
 * Gender is kept in a field that the radio group updates. The date of birth is written by a static
 * date-picker fragment into a static EditText. Saving checks the required fields and the email,
 * then inserts or updates depending on whether a record was loaded, and closes the screen. Back or
 * Up closes straight away only when the form still matches its blank starting state; otherwise it
 * asks whether to save.
 */
package com.norderix.resumebuilder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norderix.resumebuilder.model.DBHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ContactInfoActivity extends ActionBarActivity {
    EditText editTextTitle;
    EditText editTextName;
    EditText editTextAddress;
    EditText editTextEmail;
    EditText editTextPhoneNumber;
    EditText editTextNationality;
    RadioGroup radioGroupGender;
    RadioButton radioButtonMale;
    RadioButton radioButtonFemale;
    /**
     * An empty string means no gender has been chosen, which blocks saving and triggers the gender
     * alert.
     */
    String gender = "";
    /**
     * The field is static so the static DatePickerFragment can write into it, and it points to the
     * view of the most recently created instance.
     */
    static EditText editTextDateOfBirth;
    ImageButton btnDatePicker;
    private Toolbar mToolbar;
    String resumeId;
    /**
     * Filled in populate; its size later decides between add and update in saveData.
     */
    ArrayList<HashMap<String, Object>> array_list;
    DBHelper mDBHelper;
    String title;
    String name;
    String address;
    String email;
    String phoneNumber;
    String dateOfBirth;
    String nationality;
    /**
     * Read with a default of true, so defaults are used when the preference has never been
     * written.
     */
    boolean useDefaultData;

    /**
     * Null gives false; any other value must fully match Android's EMAIL_ADDRESS pattern, so an
     * empty string also fails.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);

        // populate needs the views, mDBHelper and resumeId that initComponents sets, so these
        // calls must run in this order.
        initComponents();
        populate();
        setListeners();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.contact_info));

    }

    private void initComponents() {

        mDBHelper = new DBHelper(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        editTextTitle = (EditText) findViewById(R.id.editTextTitle);
        editTextName = (EditText) findViewById(R.id.editTextName);
        editTextAddress = (EditText) findViewById(R.id.editTextAddress);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        editTextPhoneNumber = (EditText) findViewById(R.id.editTextPhoneNumber);
        editTextDateOfBirth = (EditText) findViewById(R.id.editTextDateOfBirth);
        editTextNationality = (EditText) findViewById(R.id.editTextNationality);
        btnDatePicker = (ImageButton) findViewById(R.id.btnDatePicker);
        radioGroupGender = (RadioGroup) findViewById(R.id.radioGroupGender);
        radioButtonMale = (RadioButton) findViewById(R.id.radioButtonMale);
        radioButtonFemale = (RadioButton) findViewById(R.id.radioButtonFemale);

        resumeId = getIntent().getStringExtra("resumeId");

        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        useDefaultData = getPrefs.getBoolean("useDefaultData", true);
    }


    private void populate() {

        // This upper-cased label is the starting title, and back and Up compare against the same
        // value to decide whether the form is untouched.
        editTextTitle.setText(getResources().getString(R.string.contact_info).toUpperCase());

        // Only the name is pre-filled, and only from the first default row when one exists.
        if (useDefaultData) {
            ArrayList<HashMap<String, Object>> array_list_default = mDBHelper.getDefaultDetails();
            if (array_list_default.size() != 0) {
                HashMap<String, Object> defaultDataMap = array_list_default.get(0);
                name = (String) defaultDataMap.get("key_name");
                if (name != null) {
                    editTextName.setText(name);
                }
            }
        }

        // A stored record overrides the default, including the name filled in above.
        array_list = mDBHelper.getContactInfo(resumeId);
        if (array_list.size() != 0) {

            HashMap<String, Object> contactInfoMap = array_list.get(0);

            title = (String) contactInfoMap.get("key_title");
            name = (String) contactInfoMap.get("key_name");
            address = (String) contactInfoMap.get("key_address");
            email = (String) contactInfoMap.get("key_email");
            phoneNumber = (String) contactInfoMap.get("key_phone");
            gender = (String) contactInfoMap.get("key_gender");
            dateOfBirth = (String) contactInfoMap.get("key_dob");
            nationality = (String) contactInfoMap.get("key_nationality");

            editTextTitle.setText(title);
            editTextName.setText(name);
            editTextAddress.setText(address);
            editTextEmail.setText(email);
            editTextPhoneNumber.setText(phoneNumber);

            editTextDateOfBirth.setText(dateOfBirth);

            // Only the exact values "Male" and "Female" check a button; any other value leaves
            // both unchecked, but gender keeps it.
            if (gender.equals("Male")) {
                radioButtonMale.setChecked(true);
            } else if (gender.equals("Female")) {
                radioButtonFemale.setChecked(true);
            }

            editTextNationality.setText(nationality);

        }

    }

    private void setListeners() {

        btnDatePicker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The selected date reaches editTextDateOfBirth through
                // DatePickerFragment.onDateSet.
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        radioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int buttonId) {

                if (buttonId == R.id.radioButtonMale) {

                    gender = "Male";

                } else if (buttonId == R.id.radioButtonFemale) {

                    gender = "Female";

                }

            }
        });
    }


    private void saveData() {

        // The title is upper-cased before checking and saving, so stored titles are always upper
        // case.
        title = editTextTitle.getText().toString().toUpperCase();
        name = editTextName.getText().toString();
        address = editTextAddress.getText().toString();
        email = editTextEmail.getText().toString();
        phoneNumber = editTextPhoneNumber.getText().toString();
        dateOfBirth = editTextDateOfBirth.getText().toString();
        nationality = editTextNationality.getText().toString();

        // Computed once so that both the valid and the invalid branch use the same result.
        Boolean isValid = isValidEmail(email);

        // Nationality is the only field not required here.
        if (!title.equals("") && !name.equals("") && !address.equals("") && !email.equals("")
                && !phoneNumber.equals("") && !gender.equals("") && !dateOfBirth.equals("")) {

            // If every required field is filled but the email is malformed, the screen stays open
            // with an error on the email field.
            if (isValid == false) {

                editTextEmail.setError("Invalid email id");

            } else {

                // array_list reflects the state loaded in populate; after an add the activity
                // finishes, so this instance never inserts twice.
                if (array_list.size() == 0) {

                    mDBHelper.addContactInfo(resumeId, title, name, address, email, phoneNumber, gender, dateOfBirth, nationality);

                } else {

                    mDBHelper.updateContactInfo(resumeId, title, name, address, email, phoneNumber, gender, dateOfBirth, nationality);

                }

                // The screen closes only after a successful write.
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            }

        } else {
            // Each blank field gets its own error, so several can show at once; gender has no text
            // field, so it gets a dialog instead.
            if (title.equals("")) {
                editTextTitle.setError("Title Should not be blank");
            }
            if (name.equals("")) {
                editTextName.setError("Name Should not be blank");
            }
            if (address.equals("")) {
                editTextAddress.setError("Address Should not be blank");
            }

            if (email.equals("")) {
                editTextEmail.setError("Email Id should not be blank");
            } else if (isValid == false) {
                editTextEmail.setError("Invalid email id");
            }
            if (phoneNumber.equals("")) {
                editTextPhoneNumber.setError("Phone Number should not be blank");
            }
            if (gender.equals("")) {
                alert();
            }
            if (dateOfBirth.equals("")) {
                editTextDateOfBirth.setError("Date of Birth should not be blank");
            }
        }
    }

    /**
     * The OK button only dismisses the dialog, and setCancelable(false) means it cannot be
     * dismissed by touching outside.
     */
    private void alert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Please Select Gender");
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Save runs saveData, which keeps the screen open if the checks fail; Don't Save closes
     * without writing anything.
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
                        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_save) {

            saveData();

        } else if (item.getItemId() == android.R.id.home) {

            // This is the same untouched-form test as in onBackPressed. For example, if the title
            // is still the upper-cased label and every field is empty with no gender chosen, the
            // screen closes at once; one character typed into the address brings up the dialog
            // instead.
            if (editTextTitle.getText().toString().equals(getResources().getString(R.string.contact_info).toUpperCase())
                    && editTextName.getText().toString().equals("") && editTextAddress.getText().toString().equals("")
                    && editTextEmail.getText().toString().equals("") && editTextPhoneNumber.getText().toString().equals("")
                    && editTextDateOfBirth.getText().toString().equals("") && editTextNationality.getText().toString().equals("")
                    && gender.equals("")) {

                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);

            } else {

                alertBeforeClose();

            }
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        if (editTextTitle.getText().toString().equals(getResources().getString(R.string.contact_info).toUpperCase())
                && editTextName.getText().toString().equals("") && editTextAddress.getText().toString().equals("")
                && editTextEmail.getText().toString().equals("") && editTextPhoneNumber.getText().toString().equals("")
                && editTextDateOfBirth.getText().toString().equals("") && editTextNationality.getText().toString().equals("")
                && gender.equals("")) {

            // The animation is overridden after the superclass finishes the activity.
            super.onBackPressed();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);

        } else {

            alertBeforeClose();

        }

    }

    /**
     * This static fragment holds no reference to the activity and reaches the form only through
     * the static editTextDateOfBirth.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The picker opens on the current day.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The DatePicker month is zero-based, hence the +1, and there is no zero padding; for
            // example, day 7 with month index 0 gives "7-1-" followed by the year.
            editTextDateOfBirth.setText(day + "-" + (month + 1) + "-" + year);

        }
    }

}
