/*
 * Drives the section screens of a new resume through Robolectric and checks both what they show
 * and what DBHelper stores. The tests cover contact info saving, reloading and validation, and the
 * sentence picker for text sections. They also cover adding, renaming and deleting in the list
 * sections, and the declaration signature, both the stored default and one drawn while the screen
 * is recreated. Each test starts from the home screen, opens a new resume through
 * NewResumeTest.fab and reaches sections through openSection. Later checks reopen a section to see
 * the saved values come back.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norderix.resumebuilder.model.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    static String error(Activity activity, int id) {
        // Returns null when the field has no error, so assertEquals can compare the result
        // directly with a message string. The view must be an EditText.
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Picks sentence which (or, with -1, the one already checked) in the sentence picker. */
    static void pickSentence(Activity screen, int which) {
        click(screen, R.id.btnAttachment);
        if (which >= 0) {
            // clickOnItem acts on whatever dialog() returns, so that must be the sentence list the
            // attachment button just opened.
            shadowOf(dialog()).clickOnItem(which);
        }
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void contactInfoIsSavedAndLoadedAgain() {
        AddNewResumeActivity resume = NewResumeTest.fab(launch().get()).get();
        // contactInfo fills and saves the screen. The address, date of birth and gender checked
        // below come from that helper, not from this test.
        contactInfo(resume, "Ada Lovelace", "ada@example.com");
        ContactInfoActivity contact = openSection(resume, "Contact Info", ContactInfoActivity.class).get();
        assertEquals("Ada Lovelace", text(contact, R.id.editTextName));
        // The address keeps its line break when it is read back.
        assertEquals("12 High Street\nLeeds", text(contact, R.id.editTextAddress));
        assertEquals("5-3-1990", text(contact, R.id.editTextDateOfBirth));
        assertTrue(((android.widget.RadioButton) contact.findViewById(R.id.radioButtonFemale)).isChecked());
    }

    @Test
    public void contactInfoRefusesBlankFieldsAndABadEmail() {
        AddNewResumeActivity resume = NewResumeTest.fab(launch().get()).get();
        ContactInfoActivity contact = openSection(resume, "Contact Info", ContactInfoActivity.class).get();
        // Only an incomplete email is typed, so name and date of birth stay blank and no gender is
        // chosen. One save therefore raises four separate complaints.
        type(contact, R.id.editTextEmail, "ada@");
        menu(contact, R.id.action_save);
        assertEquals("Name Should not be blank", error(contact, R.id.editTextName));
        assertEquals("Invalid email id", error(contact, R.id.editTextEmail));
        assertEquals("Date of Birth should not be blank", error(contact, R.id.editTextDateOfBirth));
        // Gender has no field error of its own; it is reported by a dialog with this title.
        assertEquals("Please Select Gender", shadowOf(dialog()).getTitle().toString());

        click(contact, R.id.btnDatePicker);
        ContactInfoActivity.DatePickerFragment picker = (ContactInfoActivity.DatePickerFragment)
                contact.getSupportFragmentManager().findFragmentByTag("datePicker");
        // The month argument is zero-based, as in DatePickerDialog, so 2 means March and the field
        // shows 5-3-1990 as day-month-year.
        picker.onDateSet(null, 1990, 2, 5);
        assertEquals("5-3-1990", text(contact, R.id.editTextDateOfBirth));

        contactInfo(resume, "Ada", "ada@");
        // The email "ada@" is refused, so no contact info row may be stored for the resume.
        assertEquals(0, new DBHelper(resume).getContactInfo(resume.resumeId).size());
    }

    @Test
    public void sentencePickerAndTypedSectionsAreKept() {
        ActivityController<AddNewResumeActivity> resume = NewResumeTest.fab(launch().get());
        selectSections(resume, "References");
        TitleAndContentActivity objective = openSection(resume.get(), "Career Objective", TitleAndContentActivity.class).get();
        // Index 2 in the picker is the third sentence, the one held in career_objective_content3.
        pickSentence(objective, 2);
        menu(objective, R.id.action_save);
        content(resume.get(), "References", "Charles Babbage, Lucasian Professor");

        // The resource string has one leading character that the field does not show, hence
        // substring(1). The check below confirms that what remains starts with a letter.
        String sentence = objective.getString(R.string.career_objective_content3).substring(1);
        objective = openSection(resume.get(), "Career Objective", TitleAndContentActivity.class).get();
        assertEquals(sentence, text(objective, R.id.editTextContent));
        assertTrue(Character.isLetter(sentence.charAt(0)));
        TitleAndContentActivity references = openSection(resume.get(), "References", TitleAndContentActivity.class).get();
        // The title of a typed section defaults to the section name in capitals.
        assertEquals("REFERENCES", text(references, R.id.editTextTitle));
        assertEquals("Charles Babbage, Lucasian Professor", text(references, R.id.editTextContent));
    }

    /**
     * Lets listSection add an item in the way each section needs, given the list screen and the
     * title to use.
     */
    interface Adder {
        void add(TitleAndListActivity list, String title);
    }

    /** Adds an item, renames it through its edit screen, leaves, then deletes it and leaves again. */
    static void listSection(ActivityController<AddNewResumeActivity> resume, String section, Adder adder,
                            Class<? extends Activity> editor, int titleField) {
        ActivityController<TitleAndListActivity> list = openSection(resume.get(), section, TitleAndListActivity.class);
        adder.add(list.get(), "First");
        // Resuming the list screen after the add is what the rows are read after, so the new item
        // is expected at row 0.
        resume(list);
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.my_recycler_view);
        // A target id of 0 opens the item's edit screen. The tap on R.id.btn_more further down
        // leads to the delete confirmation instead.
        tapRow(rows, 0, 0);
        Activity edit = next(list.get(), editor).get();
        type(edit, titleField, "Renamed");
        menu(edit, R.id.action_save);
        resume(list);
        // The section name is the assertion message, so a failure says which section broke.
        assertEquals(section, "Renamed", ((TextView) row(rows, 0).findViewById(R.id.txtTitle)).getText().toString());
        list.get().onBackPressed();
        // After leaving the list, exactly one stored item must remain, counted through headings.
        assertEquals(section, 1, headings(resume.get(), section));

        list = openSection(resume.get(), section, TitleAndListActivity.class);
        rows = (RecyclerView) list.get().findViewById(R.id.my_recycler_view);
        tapRow(rows, 0, R.id.btn_more);
        press(AlertDialog.BUTTON_POSITIVE);
        // Confirming the dialog must remove the row at once, before the list is left.
        assertEquals(section, 0, rows.getAdapter().getItemCount());
        list.get().onBackPressed();
        assertEquals(section, 0, headings(resume.get(), section));
    }

    static int headings(AddNewResumeActivity resume, String section) {
        // Maps a section name to the DBHelper query that holds its items and returns their count.
        // Any name other than the three listed, Additional Info among them, falls through to
        // getAdditionalInfo.
        DBHelper db = new DBHelper(resume);
        String id = resume.resumeId;
        switch (section) {
            case "Educational Details":
                return db.getEducationalDetails(id).size();
            case "Projects":
                return db.getProject(id).size();
            case "Computer/Soft Skills":
                return db.getComputerSkill(id).size();
            default:
                return db.getAdditionalInfo(id).size();
        }
    }

    @Test
    public void listSectionItemsAreAddedEditedAndDeleted() {
        ActivityController<AddNewResumeActivity> resume = NewResumeTest.fab(launch().get());
        // Educational Details is not picked here but is opened below along with the three chosen
        // sections.
        selectSections(resume, "Projects", "Computer/Soft Skills", "Additional Info");
        listSection(resume, "Educational Details", (list, title) -> education(list, title, "Home"),
                EducationDetailsActivity.class, R.id.editTextDegree);
        listSection(resume, "Projects", (list, title) -> {
            click(list, R.id.fabButton);
            ProjectDetailsActivity project = next(list, ProjectDetailsActivity.class).get();
            type(project, R.id.editTextTitle, title);
            type(project, R.id.editTextSubtitle, "Notes");
            type(project, R.id.editTextContent, "Note G");
            menu(project, R.id.action_save);
        }, ProjectDetailsActivity.class, R.id.editTextTitle);
        listSection(resume, "Computer/Soft Skills", (list, title) -> listItem(list, title, "Expert"),
                TitleAndContentActivity.class, R.id.editTextTitle);
        listSection(resume, "Additional Info", (list, title) -> listItem(list, title, "Yes"),
                TitleAndContentActivity.class, R.id.editTextTitle);
    }

    @Test
    public void declarationUsesTheDefaultSignatureAndIsLoadedAgain() throws Exception {
        new File(path()).mkdirs();
        // A real 90 by 60 PNG is written under the default name so the declaration can load it as
        // a bitmap.
        FileOutputStream signature = new FileOutputStream(path() + "default-sign.png");
        Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, signature);
        signature.close();
        MainActivity main = launch().get();
        // The default signature is stored before the resume is created, and the declaration must
        // show it without any capture.
        new DBHelper(main).addDefaultDetails("Ada", "photo.png", "default-sign.png");
        AddNewResumeActivity resume = NewResumeTest.fab(main).get();

        DeclarationActivity declaration = openSection(resume, "Declaration", DeclarationActivity.class).get();
        assertTrue(((ImageView) declaration.findViewById(R.id.imgSignature)).getDrawable() instanceof BitmapDrawable);
        // Picks the fourth sentence, overwrites it by hand, then reopens the picker and keeps the
        // checked item. That must put the fourth sentence back over the typed text.
        pickSentence(declaration, 3);
        type(declaration, R.id.editTextContent, "changed");
        pickSentence(declaration, -1);
        String sentence = declaration.getString(R.string.declaration_content4).substring(1);
        assertEquals(sentence, text(declaration, R.id.editTextContent));
        type(declaration, R.id.editTextDate, "1-1-2026");
        type(declaration, R.id.editTextPlace, "London");
        menu(declaration, R.id.action_save);
        // A save with content, date and place filled in must close the screen.
        assertTrue(declaration.isFinishing());

        HashMap<String, Object> stored = new DBHelper(resume).getDeclaration(resume.resumeId).get(0);
        // The stored signature is the default file name, because no new signature was drawn.
        assertEquals("default-sign.png", stored.get("key_signature_id"));
        declaration = openSection(resume, "Declaration", DeclarationActivity.class).get();
        assertEquals(sentence, text(declaration, R.id.editTextContent));
        assertEquals("London", text(declaration, R.id.editTextPlace));
        // On reopening, the saved text and place are shown and the screen stays open rather than
        // finishing.
        assertFalse(declaration.isFinishing());
    }

    @Test
    public void aSignatureCapturedWhileTheDeclarationIsMadeAgainIsSavedWithIt() {
        MainActivity main = launch().get();
        // This test writes no file for the default signature; only its name is stored.
        new DBHelper(main).addDefaultDetails("Ada", "photo.png", "default-sign.png");
        AddNewResumeActivity resume = NewResumeTest.fab(main).get();
        ActivityController<DeclarationActivity> declaration = openSection(resume, "Declaration", DeclarationActivity.class);
        click(declaration.get(), R.id.btnGetSignature);
        CaptureSignatureActivity capture = next(declaration.get(), CaptureSignatureActivity.class).get();
        sign(capture);
        // The screen is recreated both before and after the result arrives, so the captured
        // signature must survive both restarts to be saved.
        declaration.recreate();
        returnResult(declaration.get(), capture);
        declaration.recreate();
        type(declaration.get(), R.id.editTextContent, "True.");
        type(declaration.get(), R.id.editTextDate, "1-1-2026");
        type(declaration.get(), R.id.editTextPlace, "London");
        menu(declaration.get(), R.id.action_save);

        HashMap<String, Object> stored = new DBHelper(resume).getDeclaration(resume.resumeId).get(0);
        // The stored name must point to a real file in the app folder, the one the captured
        // signature was written to.
        assertTrue(new File(path() + stored.get("key_signature_id")).isFile());
    }
}
