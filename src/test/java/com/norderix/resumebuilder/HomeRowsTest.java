/*
 * Robolectric tests of the popup menu on a home-screen resume row. Edit, preview and share open
 * intents on the resume's PDF, and delete asks for confirmation, removes the PDF and empties the
 * list. A second test fills the same nineteen section tables for two ids through DBHelper. It
 * checks that deleting one resume clears only that id's rows, and that the signature file named in
 * its declaration is removed only when useDefaultData is false. saveResume creates each resume
 * through the new-resume screen, and rowMenu acts on row 0.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static com.norderix.resumebuilder.WorkExperienceTest.saveAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norderix.resumebuilder.model.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest {

    /** Taps the row's more button and then the popup menu's item. */
    static void rowMenu(ActivityController<MainActivity> main, int item) {
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.my_recycler_view);
        // Tapping the more button opens the popup, and the item is then handed straight to the
        // adapter's onMenuItemClick as a RoboMenuItem with that id, instead of being picked from
        // the popup's views.
        tapRow(list, 0, R.id.btn_more);
        ((HomeAdapter) list.getAdapter()).onMenuItemClick(new RoboMenuItem(item));
        idle();
    }

    static String saveResume(ActivityController<MainActivity> main) {
        AddNewResumeActivity resume = NewResumeTest.fab(main.get()).get();
        contactInfo(resume, "Ada Lovelace", "ada@example.com");
        saveAs(resume, "Engines");
        // Resuming main reloads the list with the new row, and clearing the started activities
        // keeps the new-resume screen's intent from being read as the next one by later checks.
        resume(main);
        shadowOf(main.get()).clearNextStartedActivities();
        return resume.resumeId;
    }

    @Test
    public void rowsEditPreviewShareAndDelete() {
        ActivityController<MainActivity> main = launch();
        String id = saveResume(main);
        // The file Uri of the PDF for this resume id, which the preview and share intents must
        // both carry.
        Uri pdf = Uri.fromFile(pdf(id));

        rowMenu(main, R.id.action_edit);
        assertEquals(id, next(main.get(), AddNewResumeActivity.class).get().resumeId);
        rowMenu(main, R.id.action_preview);
        Intent preview = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(pdf, preview.getData());
        assertEquals("application/pdf", preview.getType());
        rowMenu(main, R.id.action_share);
        // Share starts a chooser, and the ACTION_SEND intent is the one wrapped in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(pdf, share.getParcelableExtra(Intent.EXTRA_STREAM));

        rowMenu(main, R.id.action_delete);
        assertEquals("Delete this Resume?", shadowOf(dialog()).getTitle().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(pdf(id).exists());
        assertEquals(0, ((RecyclerView) main.get().findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.txtEmpty).getVisibility());
    }

    /** A row in every table of resume id, and a declaration signed with file signature. */
    static void fillEveryTable(DBHelper db, String id, String signature) {
        // One add per table, where a section with a list gets both a header row and one list item
        // whose id is the resume id plus a letter, such as "otherw". That makes 19 rows per id.
        db.addContactInfo(id, "T", "N", "A", "e@x.org", "1", "Male", "1-1-2000", "");
        db.addCareerObjective(id, "T", "C");
        db.addKeyQualification(id, "T", "C");
        db.addProfessionalSummary(id, "T", "C");
        db.addWorkExperience(id, "T");
        db.addWorkExperienceListItem(id, id + "w", "P", "C", "S", "2000", "A");
        db.addEducationalDetails(id, "T");
        db.addEducationalDetailsListItem(id, id + "e", "D", "S", "2000", "4", "");
        db.addReference(id, "T", "C");
        db.addProject(id, "T");
        db.addProjectListItem(id, id + "p", "T", "S", "C");
        db.addAchievement(id, "T", "C");
        db.addAreaOfInterest(id, "T", "C");
        db.addComputerSkill(id, "T");
        db.addComputerSkillsListItem(id, id + "c", "T", "C");
        db.addCoCurricularActivities(id, "T", "C");
        db.addAdditionalInfo(id, "T");
        db.addAdditionalInfoListItem(id, id + "a", "T", "C");
        // Only the declaration names a signature file, and that file is what the deletion test
        // looks at.
        db.addDeclaration(id, "T", "C", "1-1-2026", "P", signature);
    }

    static int rows(DBHelper db, String id) {
        // Sums the row counts of the same 19 tables plus the resume table, so 0 means nothing is
        // left for the id, and "other", which has no resume row, counts 19.
        return db.getContactInfo(id).size() + db.getCareerObjective(id).size() + db.getKeyQualification(id).size()
                + db.getProfessionalSummary(id).size() + db.getWorkExperience(id).size()
                + db.getWorkExperienceList(id).size() + db.getEducationalDetails(id).size()
                + db.getEducationalDetailsList(id).size() + db.getReference(id).size() + db.getProject(id).size()
                + db.getProjectList(id).size() + db.getAchievement(id).size() + db.getAreaOfInterest(id).size()
                + db.getComputerSkill(id).size() + db.getComputerSkillList(id).size()
                + db.getCoCurricularActivities(id).size() + db.getAdditionalInfo(id).size()
                + db.getAdditionalInfoList(id).size() + db.getDeclaration(id).size() + db.getResume(id).size();
    }

    @Test
    public void deletingAResumeClearsEveryTableAndItsOwnSignatureOnly() throws Exception {
        ActivityController<MainActivity> main = launch();
        String id = saveResume(main);
        DBHelper db = new DBHelper(main.get());
        fillEveryTable(db, id, "own-sign.png");
        fillEveryTable(db, "other", "other-sign.png");
        // Empty files under path() whose names match the two declarations, so that the effect of
        // each deletion on them can be checked.
        File own = new File(path() + "own-sign.png"), other = new File(path() + "other-sign.png");
        new FileOutputStream(own).close();
        new FileOutputStream(other).close();

        // With useDefaultData true, deleting the saved resume clears all of its rows but leaves
        // own-sign.png on disk.
        PreferenceManager.getDefaultSharedPreferences(main.get()).edit().putBoolean("useDefaultData", true).commit();
        rowMenu(main, R.id.action_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows(db, id));
        // "other" still has all 19 rows, so the deletion only touched rows of the deleted resume's
        // id.
        assertEquals(19, rows(db, "other"));
        assertTrue(own.exists());

        // A resume row gives "other" a home-screen row, and after resume(main) it is the only row,
        // so rowMenu's row 0 is this resume.
        db.addResume("other", "Other", "1,1,1,0,0,1,0,0,0,0,0,0,0,1", 0, "on 01-01-2026 at 10:00");
        resume(main);
        // With useDefaultData false, the declaration's signature file is deleted along with the
        // rows, while own-sign.png stays.
        PreferenceManager.getDefaultSharedPreferences(main.get()).edit().putBoolean("useDefaultData", false).commit();
        rowMenu(main, R.id.action_delete);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows(db, "other"));
        assertFalse(other.exists());
        assertTrue(own.exists());
    }
}
