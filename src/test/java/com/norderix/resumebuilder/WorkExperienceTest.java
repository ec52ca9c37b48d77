/*
 * Tests the work experience section. Two jobs are added, the first is edited and the second
 * deleted, then the resume is saved and its PDF is read to check the edited company and the
 * deleted job's absence. A second test checks the field errors on the job screen and that leaving
 * without saving stores nothing. newResume opens a new resume from the home screen's button with
 * the given sections selected. saveAs saves the resume under a name through the name dialog.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norderix.resumebuilder.model.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WorkExperienceTest {

    static ActivityController<AddNewResumeActivity> newResume(String... sections) {
        MainActivity main = launch().get();
        click(main, R.id.fabButton);
        ActivityController<AddNewResumeActivity> resume = next(main, AddNewResumeActivity.class);
        // selectSections takes the controller, not the activity, which is why the controller is
        // what gets returned.
        selectSections(resume, sections);
        return resume;
    }

    static void saveAs(AddNewResumeActivity resume, String name) {
        menu(resume, R.id.action_save);
        ((EditText) dialog().findViewById(R.id.editTextDialogUserInput)).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void jobsAreAddedEditedAndDeletedAndTheRestReachTheResume() throws Exception {
        ActivityController<AddNewResumeActivity> resume = newResume("Work Experience");
        ActivityController<TitleAndListActivity> list = openSection(resume.get(), "Work Experience", TitleAndListActivity.class);
        workExperience(list.get(), "Analyst", "Babbage and Co", "1842-1843");
        workExperience(list.get(), "Translator", "Taylor", "1843");
        // The list screen is resumed so that both added jobs appear as rows before they are
        // counted.
        resume(list);
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.my_recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Row 0 holds the first job added, so its edit screen must show that job's company.
        tapRow(rows, 0, 0);
        WorkExperienceDetailsActivity edit = next(list.get(), WorkExperienceDetailsActivity.class).get();
        assertEquals("Babbage and Co", text(edit, R.id.editTextCompany));
        type(edit, R.id.editTextCompany, "Analytical Engines Ltd");
        menu(edit, R.id.action_save);
        resume(list);
        // Deleting row 1 removes the second job once the dialog is confirmed.
        tapRow(rows, 1, R.id.btn_more);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows.getAdapter().getItemCount());
        list.get().onBackPressed();

        DBHelper db = new DBHelper(list.get());
        // The first stored entry carries the section title in capitals.
        assertEquals("WORK EXPERIENCE", db.getWorkExperience(resume.get().resumeId).get(0).get("key_title"));
        resume(resume);
        saveAs(resume.get(), "Jobs");
        String pdf = ResumePdfTest.read(pdf(resume.get().resumeId));
        ResumePdfTest.assertInOrder(pdf, "WORK EXPERIENCE", "Analyst", "Analytical Engines Ltd", "1842-1843");
        // The deleted job must not appear anywhere in the PDF.
        assertFalse(pdf.contains("Translator"));
    }

    @Test
    public void blankPositionCompanyAndPeriodAreRefused() {
        ActivityController<AddNewResumeActivity> resume = newResume("Work Experience");
        TitleAndListActivity list = openSection(resume.get(), "Work Experience", TitleAndListActivity.class).get();
        click(list, R.id.fabButton);
        WorkExperienceDetailsActivity job = next(list, WorkExperienceDetailsActivity.class).get();
        // Only the subtitle is filled, so each of the three required fields gets an error and the
        // screen stays open.
        type(job, R.id.editTextSubtitle, "Team of four");
        menu(job, R.id.action_save);
        assertFalse(job.isFinishing());
        assertEquals("Position Should not be blank", ((EditText) job.findViewById(R.id.editTextPosition)).getError());
        assertEquals("Company Should not be blank", ((EditText) job.findViewById(R.id.editTextCompany)).getError());
        assertEquals("Period Should not be blank", ((EditText) job.findViewById(R.id.editTextPeriod)).getError());
        // The subtitle is not required, so it must carry no error.
        assertNull(((EditText) job.findViewById(R.id.editTextSubtitle)).getError());
        job.onBackPressed();
        // Pressing back with unsaved input asks whether to save. The negative button closes the
        // screen without saving, leaving no rows in the list.
        assertEquals("Save the Data before Close?", shadowOf(dialog()).getTitle().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(job.isFinishing());
        assertEquals(0, new DBHelper(job).getWorkExperienceList(resume.get().resumeId).size());
    }
}
