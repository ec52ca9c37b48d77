/*
 * Robolectric tests of the default personal details screen, which the home screen's edit button
 * opens. They cover entering a name, taking a photo through the camera intent, drawing a signature
 * and saving, then check what DBHelper stored, the files under path() and the home header. One
 * test recreates the screen partway through to check that the photo and signature results survive.
 * Another checks that a blank name, a missing photo and a signature pad that was only tapped are
 * refused. takePhoto registers MediaScanner before it clicks the camera button, and launchDetails
 * gives other tests a details screen straight from a fresh launch.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.norderix.resumebuilder.model.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DefaultDetailsTest {

    /** The phone's media scanner, which Android asks about a file handed to the camera. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Every call is answered by wrapping arg as a file Uri under EXTRA_STREAM, and method and
         * extras are ignored, so any path string comes back as a file Uri.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * The other overrides do nothing: onCreate reports success so the provider can be used,
         * query and getType return null, insert returns null and the writes report zero rows
         * changed.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Takes a photo with the camera: the camera app writes a large PNG where it was told to. With
     * recreate, Android makes the screen again before the result comes back.
     */
    static void takePhoto(ActivityController<HomePersonalInfoActivity> details, boolean recreate) throws Exception {
        // Registered under MediaStore.AUTHORITY before the click, so anything the screen asks of
        // that authority during the camera flow reaches MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(details.get(), R.id.btnCamera);
        // Item 0 of the dialog that the camera button opens is taken as the camera choice, and the
        // next lines check that an ACTION_IMAGE_CAPTURE intent was started for a result.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(details.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written to the path that the screen put in EXTRA_OUTPUT, as a camera app
        // would, so the screen finds it where it asked for it.
        FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The image is 1000 by 800 pixels at quality 100, and the tests then expect the stored
        // photo to decode 200 pixels high, not 800.
        Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The recreate happens after the file is written but before the result is delivered, so
        // the result reaches a fresh activity instance, which is why details.get() is read again
        // below.
        if (recreate) {
            details.recreate();
        }
        shadowOf(details.get()).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void nameCapturedSignatureAndPhotoBecomeTheDefaultDetails() throws Exception {
        ActivityController<MainActivity> main = launch();
        click(main.get(), R.id.btnEdit);
        ActivityController<HomePersonalInfoActivity> screen = next(main.get(), HomePersonalInfoActivity.class);
        HomePersonalInfoActivity details = screen.get();
        type(details, R.id.editTextName, "Ada Lovelace");
        takePhoto(screen, false);
        click(details, R.id.btnGetSignature);
        ActivityController<CaptureSignatureActivity> capture = next(details, CaptureSignatureActivity.class);
        sign(capture.get());
        assertEquals(Activity.RESULT_OK, shadowOf(capture.get()).getResultCode());
        returnResult(details, capture.get());
        menu(details, R.id.action_save);
        assertTrue(details.isFinishing());

        // get(0) assumes the save produced at least one row, and the stored signature and photo
        // ids are file names that are joined to path().
        HashMap<String, Object> stored = new DBHelper(details).getDefaultDetails().get(0);
        assertEquals("Ada Lovelace", stored.get("key_name"));
        assertTrue(new File(path() + stored.get("key_signature_id")).isFile());
        assertEquals(200, BitmapFactory.decodeFile(path() + stored.get("key_photo_id")).getHeight());
        // Resuming the home screen is expected to reload the header so that it shows the saved
        // name.
        resume(main);
        assertEquals("Ada Lovelace", ((TextView) main.get().findViewById(R.id.textViewFullName)).getText().toString());
    }

    @Test
    public void photoAndSignatureTakenWhileTheScreenIsMadeAgainAreKept() throws Exception {
        MainActivity main = launch().get();
        click(main, R.id.btnEdit);
        ActivityController<HomePersonalInfoActivity> details = next(main, HomePersonalInfoActivity.class);
        takePhoto(details, true);
        assertEquals(200, BitmapFactory.decodeFile(path() + details.get().photoId).getHeight());
        click(details.get(), R.id.btnGetSignature);
        CaptureSignatureActivity capture = next(details.get(), CaptureSignatureActivity.class).get();
        sign(capture);
        // Recreated after signing but before the signature result comes back, the same as the
        // recreate case in takePhoto.
        details.recreate();
        returnResult(details.get(), capture);
        assertTrue(new File(path() + details.get().signatureId).isFile());
    }

    @Test
    public void blankNameMissingPhotoAndEmptyPadAreRefused() throws Exception {
        HomePersonalInfoActivity details = launchDetails();
        menu(details, R.id.action_save);
        // Saving with an empty name sets an error on the field and does not finish the screen.
        assertEquals("Name Should not be blank", ((EditText) details.findViewById(R.id.editTextName)).getError());
        type(details, R.id.editTextName, "Ada");
        menu(details, R.id.action_save);
        // With a name but no photo, saving shows this dialog, and the next line checks that the
        // screen stays open.
        assertEquals("Please Add Your Photo", shadowOf(dialog()).getTitle().toString());
        assertFalse(details.isFinishing());

        click(details, R.id.btnGetSignature);
        CaptureSignatureActivity capture = next(details, CaptureSignatureActivity.class).get();
        // A down and an up at the same point with no move in between is a tap, which the pad
        // refuses as a signature.
        pad(capture).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 30, 0));
        pad(capture).dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 30, 30, 0));
        click(capture, R.id.btnSave);
        assertFalse(capture.isFinishing());
        assertEquals("Please sign first", ShadowToast.getTextOfLatestToast());
        click(capture, R.id.btnCancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        // After Cancel, no signature file exists at the screen's signatureId.
        assertFalse(new File(path() + details.signatureId).exists());
    }

    /**
     * Returns the activity itself rather than its controller, so it suits tests that never
     * recreate the screen.
     */
    static HomePersonalInfoActivity launchDetails() {
        MainActivity main = launch().get();
        click(main, R.id.btnEdit);
        return next(main, HomePersonalInfoActivity.class).get();
    }
}
