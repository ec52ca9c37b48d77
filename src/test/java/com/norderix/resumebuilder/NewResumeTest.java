/*
 * Robolectric tests of the new-resume screen that the home screen's floating button opens. They
 * cover the default sections, preview as a PDF viewer intent, saving under a title and the home
 * row that results, and surviving recreation. They also cover refusing an empty title, the discard
 * prompt, section and format choices made on the preferences screen, and editing a saved resume so
 * that its own sections come back. fab and rowText are shared with other tests, and saveAs and
 * contactInfo come from helpers outside this class.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static com.norderix.resumebuilder.WorkExperienceTest.saveAs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norderix.resumebuilder.model.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NewResumeTest {

    /**
     * Order matters, because the tests compare this array element by element with the screen's
     * title array.
     */
    static final String[] DEFAULT_SECTIONS = {"Contact Info", "Career Objective", "Key Qualification",
            "Educational Details", "Declaration"};

    static ActivityController<AddNewResumeActivity> fab(MainActivity main) {
        click(main, R.id.fabButton);
        return next(main, AddNewResumeActivity.class);
    }

    static String rowText(RecyclerView list, int position, int id) {
        // Reads the text view with the given id inside the row view bound at that adapter
        // position.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void savedResumeIsListedOnTheHomeScreen() {
        ActivityController<MainActivity> main = launch();
        AddNewResumeActivity resume = fab(main.get()).get();
        assertArrayEquals(DEFAULT_SECTIONS, resume.title);
        contactInfo(resume, "Ada Lovelace", "ada@example.com");
        click(resume, R.id.btn_preview);
        Intent viewer = shadowOf(resume).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // Preview has already written a real file when the viewer is started, and the intent's
        // data carries that file's path.
        assertTrue(new File(viewer.getData().getPath()).isFile());
        saveAs(resume, "Engines");
        assertTrue(resume.isFinishing());
        assertTrue(pdf(resume.resumeId).isFile());

        resume(main);
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.my_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Engines", rowText(list, 0, R.id.txtTitle));
        // Only the shape is checked, two-digit day and month and a four-digit year followed by
        // hours and minutes, because the time comes from the clock.
        assertTrue(rowText(list, 0, R.id.txtSubtitle).matches("Last Updated on \\d\\d-\\d\\d-\\d{4} at \\d\\d:\\d\\d"));
        assertEquals(View.INVISIBLE, main.get().findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void aNewResumeMadeAgainKeepsItsSections() {
        ActivityController<AddNewResumeActivity> screen = fab(launch().get());
        contactInfo(screen.get(), "Ada Lovelace", "ada@example.com");
        // Recreated after the contact info is entered but before saving, and the save must still
        // store one contact info row under the new instance's resumeId.
        AddNewResumeActivity resume = screen.recreate().get();
        saveAs(resume, "Engines");
        assertEquals(1, new DBHelper(resume).getContactInfo(resume.resumeId).size());
    }

    @Test
    public void emptyNameKeepsTheScreenAndDontSaveRemovesTheRows() {
        AddNewResumeActivity resume = fab(launch().get()).get();
        contactInfo(resume, "Ada Lovelace", "ada@example.com");
        // saveAs with an empty title leaves the screen open and adds no resume row.
        saveAs(resume, "");
        assertFalse(resume.isFinishing());
        DBHelper db = new DBHelper(resume);
        assertEquals(0, db.getResumeList().size());

        resume.onBackPressed();
        assertEquals("Save the Data before Close?", shadowOf(dialog()).getTitle().toString());
        // Declining the save prompt finishes the screen, and no contact info rows remain for this
        // resumeId.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(resume.isFinishing());
        assertEquals(0, db.getContactInfo(resume.resumeId).size());
    }

    @Test
    public void preferencesDropASectionAndReturnTheChosenFormat() {
        ActivityController<AddNewResumeActivity> resume = fab(launch().get());
        click(resume.get(), R.id.btn_preferences);
        ActivityController<PreferencesActivity> preferences = next(resume.get(), PreferencesActivity.class);
        ListView list = (ListView) preferences.get().findViewById(R.id.listView);
        // Unchecking row 1, Career Objective, drops it from the section titles that are checked
        // later.
        listRow(list, 1).findViewById(R.id.checkBox).performClick();
        menu(preferences.get(), R.id.select_resume_format);
        // Item 1 of the format list is picked and then confirmed, and resumeFormat 1 later shows
        // this choice.
        shadowOf(dialog()).clickOnItem(1);
        press(AlertDialog.BUTTON_POSITIVE);
        preferences.get().onBackPressed();
        // The controller is moved through pause and stop before the result code is read and handed
        // back to the resume screen.
        preferences.pause().stop();
        assertEquals(2, shadowOf(preferences.get()).getResultCode());
        returnResult(resume.get(), preferences.get());
        // Resuming lets the screen apply the returned result before its fields are checked.
        resume(resume);

        assertEquals(1, resume.get().resumeFormat);
        click(resume.get(), R.id.btn_preferences);
        preferences = next(resume.get(), PreferencesActivity.class);
        menu(preferences.get(), R.id.select_resume_format);
        // Confirming the reopened format dialog without picking anything gives resumeFormat 1, so
        // the earlier choice comes back preselected.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, preferences.get().resumeFormat);
        assertArrayEquals(new String[]{"Contact Info", "Key Qualification", "Educational Details", "Declaration"},
                resume.get().title);
        RecyclerView sections = (RecyclerView) resume.get().findViewById(R.id.my_recycler_view);
        assertEquals("Key Qualification", rowText(sections, 1, R.id.txtTitle));
    }

    @Test
    public void editingAResumeRestoresItsOwnSections() {
        ActivityController<MainActivity> main = launch();
        AddNewResumeActivity first = fab(main.get()).get();
        contactInfo(first, "Ada Lovelace", "ada@example.com");
        saveAs(first, "First");
        ActivityController<AddNewResumeActivity> second = fab(main.get());
        // The second resume's sections differ from the defaults, so the test can tell whose
        // sections are restored.
        selectSections(second, "Career Objective", "Projects");
        contactInfo(second.get(), "Ada Lovelace", "ada@example.com");
        saveAs(second.get(), "Second");

        resume(main);
        // Row 0 is expected to be the first resume, which the resumeId check below confirms.
        tapRow((RecyclerView) main.get().findViewById(R.id.my_recycler_view), 0, 0);
        AddNewResumeActivity edited = next(main.get(), AddNewResumeActivity.class).get();
        assertEquals(first.resumeId, edited.resumeId);
        // The first resume's default sections come back, not the sections chosen for the second
        // resume.
        assertArrayEquals(DEFAULT_SECTIONS, edited.title);
    }
}
