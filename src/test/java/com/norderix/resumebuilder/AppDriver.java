package com.norderix.resumebuilder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Taps through the app as a user does: starts the screens the app starts and fills them in. */
final class AppDriver {

    /** The app's folder; Robolectric gives each test its own external storage. */
    static String path() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ResumeBuilder/";
    }

    private AppDriver() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the activity that `from` asked for, which must be of class cls. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    static void returnResult(Activity parent, Activity child) {
        Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void menu(Activity activity, int itemId) {
        activity.onOptionsItemSelected(new RoboMenuItem(itemId));
        idle();
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    static void type(Activity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
    }

    static String text(Activity activity, int viewId) {
        return ((EditText) activity.findViewById(viewId)).getText().toString();
    }

    /** The text of the TextView id inside parent, a list row or a screen's decor view. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Lays the list out and returns the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at position, or the child view childId inside it. */
    static void tapRow(RecyclerView list, int position, int childId) {
        View row = row(list, position);
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        idle();
    }

    static View listRow(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    /** The signature pad that the capture screen adds into its frame. */
    static View pad(Activity capture) {
        return ((ViewGroup) capture.findViewById(R.id.signaturePad)).getChildAt(0);
    }

    /** Draws a stroke on the capture screen's pad and saves it. */
    static void sign(Activity capture) {
        View pad = pad(capture);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 110, 20, 0));
        click(capture, R.id.btnSave);
    }

    /** Taps the section titled title in the resume screen's list. */
    static <T extends Activity> ActivityController<T> openSection(AddNewResumeActivity resume, String title, Class<T> cls) {
        RecyclerView list = (RecyclerView) resume.findViewById(R.id.my_recycler_view);
        for (int i = 0; i < resume.title.length; i++) {
            if (resume.title[i].equals(title)) {
                tapRow(list, i, 0);
                return next(resume, cls);
            }
        }
        throw new AssertionError("no section " + title);
    }

    static void contactInfo(AddNewResumeActivity resume, String name, String email) {
        ContactInfoActivity contact = openSection(resume, "Contact Info", ContactInfoActivity.class).get();
        type(contact, R.id.editTextName, name);
        type(contact, R.id.editTextAddress, "12 High Street\nLeeds");
        type(contact, R.id.editTextEmail, email);
        type(contact, R.id.editTextPhoneNumber, "0113 496 0000");
        click(contact, R.id.radioButtonFemale);
        type(contact, R.id.editTextDateOfBirth, "5-3-1990");
        menu(contact, R.id.action_save);
    }

    /** Types a title-and-content section and saves it. */
    static void content(AddNewResumeActivity resume, String section, String content) {
        TitleAndContentActivity screen = openSection(resume, section, TitleAndContentActivity.class).get();
        type(screen, R.id.editTextContent, content);
        menu(screen, R.id.action_save);
    }

    static void workExperience(TitleAndListActivity list, String position, String company, String period) {
        click(list, R.id.fabButton);
        WorkExperienceDetailsActivity job = next(list, WorkExperienceDetailsActivity.class).get();
        type(job, R.id.editTextPosition, position);
        type(job, R.id.editTextCompany, company);
        type(job, R.id.editTextPeriod, period);
        menu(job, R.id.action_save);
    }

    static void education(TitleAndListActivity list, String degree, String school) {
        click(list, R.id.fabButton);
        EducationDetailsActivity education = next(list, EducationDetailsActivity.class).get();
        type(education, R.id.editTextDegree, degree);
        type(education, R.id.editTextNameOfSchool, school);
        type(education, R.id.editTextCompletedYear, "2012");
        type(education, R.id.editTextGPA, "3.8");
        menu(education, R.id.action_save);
    }

    /** Adds a title and content item to a list section that uses TitleAndContentActivity. */
    static void listItem(TitleAndListActivity list, String title, String content) {
        click(list, R.id.fabButton);
        TitleAndContentActivity item = next(list, TitleAndContentActivity.class).get();
        type(item, R.id.editTextTitle, title);
        type(item, R.id.editTextContent, content);
        menu(item, R.id.action_save);
    }

    /** Reloads a screen after a child returns, as the system does by pausing and resuming it. */
    static void resume(ActivityController<?> controller) {
        controller.pause().resume();
        idle();
    }

    /** Checks the sections not yet selected in the preferences screen, then goes back. */
    static void selectSections(ActivityController<AddNewResumeActivity> resume, String... sections) {
        click(resume.get(), R.id.btn_preferences);
        ActivityController<PreferencesActivity> preferences = next(resume.get(), PreferencesActivity.class);
        ListView list = (ListView) preferences.get().findViewById(R.id.listView);
        for (String section : sections) {
            for (int i = 0; i < list.getCount(); i++) {
                View row = listRow(list, i);
                if (text(row, R.id.txtName).equals(section)) {
                    row.findViewById(R.id.checkBox).performClick();
                }
            }
        }
        preferences.get().onBackPressed();
        preferences.pause().stop();
        returnResult(resume.get(), preferences.get());
        resume(resume);
    }

    static File pdf(String resumeId) {
        return new File(path() + resumeId + ".pdf");
    }
}
